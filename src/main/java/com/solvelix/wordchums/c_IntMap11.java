/*
 * Integer-keyed map variant whose p_Compare2 returns a minus b.
 */
package com.solvelix.wordchums;

class c_IntMap11 extends c_Map34{
	public final c_IntMap11 m_IntMap_new(){
		super.m_Map_new();
		return this;
	}
	public final int p_Compare2(int a,int b){
		return a-b;
	}
}
