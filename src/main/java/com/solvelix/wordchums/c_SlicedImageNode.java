package com.solvelix.wordchums;

class c_SlicedImageNode extends c_BaseNode{
}
