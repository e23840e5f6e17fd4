/*
 * Shader whose material init declares ColorTexture as a white texture, AmbientColor as opaque
 * black and Roughness as 1.0; these become the only names the material's setters accept later.
 */
package com.solvelix.wordchums;

class c_MatteShader extends c_Shader {
    c_MatteShader() {
    }

    public final c_MatteShader m_MatteShader_new(String t_vsource) {
        super.m_Shader_new(t_vsource);
        return this;
    }

    public final c_MatteShader m_MatteShader_new2() {
        super.m_Shader_new2();
        return this;
    }

    @Override
    public final void p_OnInitMaterial(c_Material t_mat) {
        t_mat.p_SetTexture("ColorTexture", c_Texture.m_White());
        t_mat.p_SetVector2("AmbientColor", new float[]{0.0f, 0.0f, 0.0f, 1.0f});
        t_mat.p_SetScalar("Roughness", 1.0f);
    }
}
