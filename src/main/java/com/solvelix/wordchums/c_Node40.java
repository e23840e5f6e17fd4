package com.solvelix.wordchums;

/**
 * Link of a circular list of c_Game. Creating a node links it between pred and succ.
 */
class c_Node40{
	c_Node40 m__succ=null;
	c_Node40 m__pred=null;
	c_Game m__data=null;
	public final c_Node40 m_Node_new(c_Node40 t_succ,c_Node40 t_pred,c_Game t_data){
		m__succ=t_succ;
		m__pred=t_pred;
		m__succ.m__pred=this;
		m__pred.m__succ=this;
		m__data=t_data;
		return this;
	}
	public final c_Node40 m_Node_new2(){
		return this;
	}
}
