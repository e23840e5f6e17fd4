package com.solvelix.wordchums;

/**
 * Pairs an animatic panel with the node that shows it.
 */
class c_AnimaticPanelNode{
	c_AnimaticPanel m_panel=null;
	c_BaseNode m_node=null;
	public c_AnimaticPanelNode(){
	}
	public final c_AnimaticPanelNode m_AnimaticPanelNode_new(c_AnimaticPanel t_panel,c_BaseNode t_node){
		m_panel=t_panel;
		m_node=t_node;
		return this;
	}
}
