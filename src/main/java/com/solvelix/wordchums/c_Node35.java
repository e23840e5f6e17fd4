package com.solvelix.wordchums;

/**
 * Link of a circular list of c_JSONDataItem. Creating a node links it between pred and succ.
 */
class c_Node35{
	c_Node35 m__succ=null;
	c_Node35 m__pred=null;
	c_JSONDataItem m__data=null;
	public final c_Node35 m_Node_new(c_Node35 t_succ,c_Node35 t_pred,c_JSONDataItem t_data){
		m__succ=t_succ;
		m__pred=t_pred;
		m__succ.m__pred=this;
		m__pred.m__succ=this;
		m__data=t_data;
		return this;
	}
	public final c_Node35 m_Node_new2(){
		return this;
	}
}
