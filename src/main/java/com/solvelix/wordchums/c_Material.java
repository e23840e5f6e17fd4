/*
 * Holds a shader plus named scalar, vector and texture parameters, and uploads them as GL uniforms
 * when bound. During construction the shader's OnInitMaterial fills in the parameters while
 * m__inited is still false. After that the three setters only accept names already present, so the
 * shader fixes the set of names. Bind writes the current program's material uniforms and caches
 * the bound material in g_rs_material so repeat binds skip the upload. Textures are reference
 * counted: setting one retains it, replacing one releases the old one, and Destroy releases all of
 * them.
 */
package com.solvelix.wordchums;

import android.opengl.GLES20;

class c_Material extends c_RefCounted {
    c_Shader m__shader = null;
    boolean m__inited = false;
    c_StringMap6 m__textures = new c_StringMap6().m_StringMap_new();
    c_Texture m__colorTexture = null;
    String m__mpath = "";
    c_StringMap7 m__scalars = new c_StringMap7().m_StringMap_new();
    c_StringMap8 m__vectors = new c_StringMap8().m_StringMap_new();

    c_Material() {
    }

    /**
     * The shader's OnLoadMaterial gets the new material and makes the result, which may be a
     * different object or null; the path is recorded only on a non-null result.
     */
    public static c_Material m_Load(String t_path, int t_flags, c_Shader t_shader) {
        c_Material t_mat = new c_Material().m_Material_new(t_shader);
        c_Material t_matnew = t_mat.p_Shader().p_OnLoadMaterial(t_mat, t_path, t_flags);
        if (t_matnew != null) {
            t_matnew.m__mpath = t_path;
        }
        return t_matnew;
    }

    public final c_Material m_Material_new(c_Shader t_shader) {
        super.m_RefCounted_new();
        // Graphics setup is called first because the fallback below reads g_defaultShader.
        bb_graphics2.g_InitMojo2();
        if (t_shader == null) {
            t_shader = bb_graphics2.g_defaultShader;
        }
        m__shader = t_shader;
        // OnInitMaterial runs while m__inited is still false, so its Set calls can add new names;
        // setting m__inited next locks that set of names.
        t_shader.p_OnInitMaterial(this);
        m__inited = true;
        return this;
    }

    public final boolean p_Bind() {
        this.m__shader.p_Bind();
        // The shader is bound on every call, but the uniform upload is skipped when this material
        // is already the cached current one.
        if (bb_graphics2.g_rs_material == this) {
            return true;
        }
        // The material is marked current before the upload, so a texture that is still loading can
        // clear the mark, and the next Bind tries the upload again.
        bb_graphics2.g_rs_material = (c_Material)this;
        c_GLUniform[] t_=bb_graphics2.g_rs_program.m_matuniforms;
        int t_2 = 0;
        // Each sampler uniform takes the next texture unit in order; for example, two samplers get
        // units 0 and 1, activated as 33984 and 33985.
        int t_tunit = 0;
        while (t_2 < bb_std_lang.length(t_)) {
            c_GLUniform t_u = t_[t_2];
            t_2 = t_2 + 1;
            // 5126 = GL_FLOAT, 35666 = GL_FLOAT_VEC4, 35678 = GL_SAMPLER_2D
            if (t_u.m_type == 5126) {
                // A scalar name the material lacks is sent as 1.0, and a missing vector is sent as
                // 1,1,1,1.
                GLES20.glUniform1f(t_u.m_location, p_GetScalar(t_u.m_name, 1.0f));
            } else {
                if (t_u.m_type == 35666) {
                    bb_opengl_gles20._glUniform4fv(t_u.m_location, 1, p_GetVector(t_u.m_name, new float[]{1.0f, 1.0f, 1.0f, 1.0f}));
                } else {
                    if (t_u.m_type == 35678) {
                        c_Texture t_tex = p_GetTexture(t_u.m_name, (c_Texture)null);
                        if (t_tex.p_Loading()) {
                            // Breaking out here leaves the remaining uniforms unset and makes Bind
                            // return false.
                            bb_graphics2.g_rs_material = null;
                            break;
                        } else {
                            int tloc = t_u.m_location;
                            int tunit = t_tunit;
                            // 33984 = GL_TEXTURE0, 3553 = GL_TEXTURE_2D
                            GLES20.glActiveTexture(33984 + tunit);
                            GLES20.glBindTexture(3553, t_tex.p_GLTexture());
                            GLES20.glUniform1i(tloc, tunit);
                            t_tunit += 1;
                        }
                    } else {
                        bb_std_lang.error("Unsupported uniform type: name=" + t_u.m_name + ", location=" + String.valueOf(t_u.m_location) + ", size=" + String.valueOf(t_u.m_size) + ", type=" + String.valueOf(t_u.m_type));
                    }
                }
            }
        }
        if (t_tunit != 0) {
            // Any texture use leaves a higher unit active, so unit 0 is made active again for
            // later GL calls.
            GLES20.glActiveTexture(33984);
        }
        return bb_graphics2.g_rs_material == this;
    }

    public final c_Texture p_ColorTexture() {
        return this.m__colorTexture;
    }

    @Override
    public final void p_Destroy() {
        // This releases each texture reference that p_SetTexture retained.
        c_NodeEnumerator4 t_=m__textures.p_ObjectEnumerator();
        while (t_.p_HasNext()) {
            c_Texture t_tex = t_.p_NextObject().p_Value();
            t_tex.p_Release();
        }
    }

    public final float p_GetScalar(String t_name, float t_defaultValue) {
        if (!m__scalars.p_Contains(t_name)) {
            return t_defaultValue;
        }
        return m__scalars.p_Get(t_name);
    }

    public final c_Texture p_GetTexture(String t_name, c_Texture t_defaultValue) {
        if (!m__textures.p_Contains(t_name)) {
            return t_defaultValue;
        }
        return m__textures.p_Get(t_name);
    }

    public final float[] p_GetVector(String t_name, float[] t_defaultValue) {
        if (!m__vectors.p_Contains(t_name)) {
            return t_defaultValue;
        }
        return m__vectors.p_Get(t_name);
    }

    public final int p_Height() {
        // Width and Height come from the ColorTexture entry and are 0 when none has been set.
        if ((this.m__colorTexture) != null) {
            return this.m__colorTexture.m__height;
        }
        return 0;
    }

    public final void p_SetScalar(String t_name, float t_value) {
        // After init, a name the shader did not declare is silently ignored rather than added.
        if (this.m__inited && !m__scalars.p_Contains(t_name)) {
            return;
        }
        m__scalars.p_Set11((String)t_name, (float)t_value);
    }

    public final void p_SetTexture(String t_name, c_Texture t_texture) {
        if ((t_texture) == null) {
            return;
        }
        if (this.m__inited && !m__textures.p_Contains(t_name)) {
            return;
        }
        // The new texture is retained before the old one is released, so setting the same texture
        // again never drops its count to zero in between.
        c_RefCounted t_tex = m__textures.p_Get(t_name);
        t_texture.p_Retain();
        m__textures.p_Set24(t_name, (c_Texture)t_texture);
        if ((t_tex) != null) {
            t_tex.p_Release();
        }
        // Only the "ColorTexture" entry is mirrored into m__colorTexture, which Width, Height and
        // ColorTexture read.
        if (t_name.compareTo("ColorTexture") == 0) {
            this.m__colorTexture = t_texture;
        }
    }

    public final void p_SetVector2(String t_name, float[] t_value) {
        if (this.m__inited && !m__vectors.p_Contains(t_name)) {
            return;
        }
        m__vectors.p_Set25(t_name, t_value);
    }

    public final c_Shader p_Shader() {
        return this.m__shader;
    }

    public final int p_Width() {
        if ((this.m__colorTexture) != null) {
            return this.m__colorTexture.m__width;
        }
        return 0;
    }
}
