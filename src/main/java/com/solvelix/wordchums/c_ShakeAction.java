package com.solvelix.wordchums;

class c_ShakeAction extends c_NodeAction{
}
