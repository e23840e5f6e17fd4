/*
 * Holds a uniform's name, location, size and type as passed to m_GLUniform_new, and c_GLProgram
 * keeps an array of them as m_matuniforms.
 */
package com.solvelix.wordchums;

class c_GLUniform {
    String m_name = "";
    int m_location = 0;
    int m_size = 0;
    int m_type = 0;

    c_GLUniform() {
    }

    public final c_GLUniform m_GLUniform_new(String name, int location, int size, int type) {
        this.m_name = name;
        this.m_location = location;
        this.m_size = size;
        this.m_type = type;
        return this;
    }

    public final c_GLUniform m_GLUniform_new2() {
        return this;
    }
}
