package com.solvelix.wordchums;

// c_XMLDoc
class c_XMLDoc extends c_XMLNode{
}
