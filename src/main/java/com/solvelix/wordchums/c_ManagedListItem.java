package com.solvelix.wordchums;

/**
 * One row of a managed list: which item layout it uses and its number among the rows of that
 * layout.
 */
class c_ManagedListItem{
	int m_itemType=0;
	int m_typeIndex=0;
	public c_ManagedListItem(){
	}
	public final c_ManagedListItem m_ManagedListItem_new(){
		return this;
	}
}
