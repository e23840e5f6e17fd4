package com.solvelix.wordchums;

class c_ScrollNode extends c_BaseNode{
}
