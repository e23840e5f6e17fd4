/*
 * Holds one queued render-list change: a command code, the node, an optional second node, a
 * placement flag and z values. Setup2 fills every field, both on construction and on reuse from
 * the pool. Clear resets only the code and the node references.
 */
package com.solvelix.wordchums;

class c_RenderNodeListAction extends Object{
	int m_command=0;
	c_RenderNode m_node=null;
	c_RenderNode m_other=null;
	boolean m_ahead=false;
	int m_newZ=0;
	int m_oldZ=0;
	public final c_RenderNodeListAction m_RenderNodeListAction_new(int t_cmd,c_RenderNode t_node,c_RenderNode t_other,boolean t_ahead,int t_newZ,int t_oldZ){
		this.p_Setup2(t_cmd,t_node,t_other,t_ahead,t_newZ,t_oldZ);
		return this;
	}
	public final c_RenderNodeListAction m_RenderNodeListAction_new2(){
		return this;
	}
	public final int p_Clear(){
		this.m_command = 0;
		this.m_node = null;
		this.m_other = null;
		return 0;
	}
	public final int p_Setup2(int t_cmd,c_RenderNode t_node,c_RenderNode t_other,boolean t_ahead,int t_newZ,int t_oldZ){
		this.m_command = t_cmd;
		this.m_node = t_node;
		this.m_other = t_other;
		this.m_ahead = t_ahead;
		this.m_newZ = t_newZ;
		this.m_oldZ = t_oldZ;
		return 0;
	}
}
