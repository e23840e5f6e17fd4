package com.solvelix.wordchums;

/**
 * Link of a circular list of c_FriendData. Creating a node links it between pred and succ.
 */
class c_Node39{
	c_Node39 m__succ=null;
	c_Node39 m__pred=null;
	c_FriendData m__data=null;
	public final c_Node39 m_Node_new(c_Node39 t_succ,c_Node39 t_pred,c_FriendData t_data){
		m__succ=t_succ;
		m__pred=t_pred;
		m__succ.m__pred=this;
		m__pred.m__succ=this;
		m__data=t_data;
		return this;
	}
	public final c_Node39 m_Node_new2(){
		return this;
	}
}
