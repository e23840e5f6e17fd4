package com.solvelix.wordchums;

interface c_AlertHandler{
	//User defined interface handlers
	public int p_alertAction(c_AlertNode t_node,int t_action);//method
}
