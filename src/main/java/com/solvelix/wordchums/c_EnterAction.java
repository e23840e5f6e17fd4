package com.solvelix.wordchums;

class c_EnterAction extends c_NodeAction{
}
