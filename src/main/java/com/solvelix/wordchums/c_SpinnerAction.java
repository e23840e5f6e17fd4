package com.solvelix.wordchums;

class c_SpinnerAction extends c_NodeAction{
}
