package com.solvelix.wordchums;

class c_SizeAction extends c_NodeAction{
}
