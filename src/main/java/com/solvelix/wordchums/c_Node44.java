package com.solvelix.wordchums;

/**
 * Link of a circular list of c_CommandStep. Creating a node links it between pred and succ.
 */
class c_Node44{
	c_Node44 m__succ=null;
	c_Node44 m__pred=null;
	c_CommandStep m__data=null;
	public final c_Node44 m_Node_new(c_Node44 t_succ,c_Node44 t_pred,c_CommandStep t_data){
		m__succ=t_succ;
		m__pred=t_pred;
		m__succ.m__pred=this;
		m__pred.m__succ=this;
		m__data=t_data;
		return this;
	}
	public final c_Node44 m_Node_new2(){
		return this;
	}
	/**
	 * Unlinks the node. Its own links stay, so an enumerator standing on it can still move on.
	 */
	public final int p_Remove3(){
		m__succ.m__pred=m__pred;
		m__pred.m__succ=m__succ;
		return 0;
	}
}
