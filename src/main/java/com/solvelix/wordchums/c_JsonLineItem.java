/*
 * Holds one row of the JSON dialog: its display text, the group path used as its toggle tag, and
 * whether it is an object or array.
 */
package com.solvelix.wordchums;

class c_JsonLineItem extends Object{
    String m_line = "";
    String m_key = "";
    boolean m_isCollection = false;
    public final c_JsonLineItem m_JsonLineItem_new(String t_line,String t_key,boolean t_isCollection) {
        this.m_line = t_line;
        this.m_key = t_key;
        this.m_isCollection = t_isCollection;
        return this;
    }
    public final c_JsonLineItem m_JsonLineItem_new2() {
        return this;
    }
}
