/*
 * Orders layout nodes for sorting by ascending layout order, breaking ties by ascending tag; for
 * example, equal orders with tags 7 and 3 return 4, so the first node sorts after the second.
 */
package com.solvelix.wordchums;

class c_LayoutNodes extends c_EnStack19
{
	public final c_LayoutNodes m_LayoutNodes_new(){
		super.m_EnStack_new();
		return this;
	}
	public final int p_Compare4(c_BaseNode t_a,c_BaseNode t_b){
		int t_a_order=t_a.p_LayoutOrder();
		int t_b_order=t_b.p_LayoutOrder();
		if(t_a_order==t_b_order){
			return t_a.p_Tag()-t_b.p_Tag();
		}
		return t_a_order-t_b_order;
	}
}
