/*
 * An integer-keyed map on c_EnMap11 that orders keys by lhs minus rhs.
 */
package com.solvelix.wordchums;

class c_EnIntMap2 extends c_EnMap11{
    public final c_EnIntMap2 m_EnIntMap_new(){
        super.m_EnMap_new();
        return this;
    }
    public final int p_Compare2(int t_lhs,int t_rhs){
        return t_lhs-t_rhs;
    }
}
