/*
 * Holds a command code, a render node and a Z value, filled by p_Setup3 or the first constructor.
 */
package com.solvelix.wordchums;

class c_RenderNodeAction{
	int m_command;
	c_RenderNode m_node;
	int m_z;
	public c_RenderNodeAction() {
		super();
		this.m_command = 0;
		this.m_node = null;
		this.m_z = 0;
	}
	public final c_RenderNodeAction m_RenderNodeAction_new(int t_command,c_RenderNode t_node,int t_z){
		p_Setup3(t_command,t_node,t_z);
		return this;
	}
	public final c_RenderNodeAction m_RenderNodeAction_new2(){
		return this;
	}
	/**
	 * Leaves m_z as it was; only command and node are reset.
	 */
	public final int p_Clear(){
		this.m_command=0;
		this.m_node=null;
		return 0;
	}
	public final int p_Setup3(int t_command,c_RenderNode t_node,int t_z){
		this.m_command=t_command;
		this.m_node=t_node;
		this.m_z=t_z;
		return 0;
	}
}
