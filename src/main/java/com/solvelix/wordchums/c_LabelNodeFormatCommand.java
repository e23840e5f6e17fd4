/*
 * Holds one formatting run over a range of text: start and end index, colour, underline, and
 * hypertext with its own colour and size.
 */
package com.solvelix.wordchums;

class c_LabelNodeFormatCommand extends Object{
    int m_color = -1;
    boolean m_underlined = false;
    String m_hypertext = "";
    int m_hypertextColor = -1;
    int m_index = 0;
    int m_endIndex = 0;
    int m_hypertextSize = -1;
    public final c_LabelNodeFormatCommand m_LabelNodeFormatCommand_new() {
        return this;
    }
    /**
     * Restores the values the fields start with, so a cleared command matches a newly made one.
     */
    public final int p_Clear() {
        this.m_index = 0;
        this.m_endIndex = 0;
        this.m_color = -1;
        this.m_underlined = false;
        this.m_hypertext = "";
        this.m_hypertextColor = -1;
        this.m_hypertextSize = -1;
        return 0;
    }
    /**
     * Copies all seven fields from t_other, leaving the two commands equal.
     */
    public final int p_Copy(c_LabelNodeFormatCommand t_other) {
        this.m_index = t_other.m_index;
        this.m_endIndex = t_other.m_endIndex;
        this.m_color = t_other.m_color;
        this.m_underlined = t_other.m_underlined;
        this.m_hypertext = t_other.m_hypertext;
        this.m_hypertextColor = t_other.m_hypertextColor;
        this.m_hypertextSize = t_other.m_hypertextSize;
        return 0;
    }
}
