package com.solvelix.wordchums;

class c_InputNode extends c_BaseNode{
}
