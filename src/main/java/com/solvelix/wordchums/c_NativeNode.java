package com.solvelix.wordchums;

class c_NativeNode extends c_BaseNode{
}
