/*
 * Wraps a linked GLES 2.0 program handle. On construction it caches the locations of a fixed set
 * of renderer uniforms by name, and it keeps the material uniforms it is given in m_matuniforms.
 * Each p_Bind makes the program current and uploads the current renderer state from the
 * bb_graphics2 globals. glGetUniformLocation returns -1 for a uniform the shader lacks or never
 * uses, and p_Bind skips each of those. As with any GLES call, construction and binding need the
 * GL context current on the calling thread.
 */
package com.solvelix.wordchums;

import android.opengl.GLES20;

class c_GLProgram {
    int m_program = 0;
    c_GLUniform[] m_matuniforms = new c_GLUniform[0];
    int m_mvpMatrix = 0;
    int m_mvMatrix = 0;
    int m_clipPosScale = 0;
    int m_globalColor = 0;
    int m_fogColor = 0;
    int m_ambientLight = 0;
    int m_lightColors = 0;
    int m_lightVectors = 0;
    int m_shadowTexture = 0;

    c_GLProgram() {
    }

    public final c_GLProgram m_GLProgram_new(int program, c_GLUniform[] matUniforms) {
        this.m_program = program;
        this.m_matuniforms = matUniforms;
        this.m_mvpMatrix = GLES20.glGetUniformLocation(program, "ModelViewProjectionMatrix");
        this.m_mvMatrix = GLES20.glGetUniformLocation(program, "ModelViewMatrix");
        this.m_clipPosScale = GLES20.glGetUniformLocation(program, "ClipPosScale");
        this.m_globalColor = GLES20.glGetUniformLocation(program, "GlobalColor");
        this.m_fogColor = GLES20.glGetUniformLocation(program, "FogColor");
        this.m_ambientLight = GLES20.glGetUniformLocation(program, "AmbientLight");
        this.m_lightColors = GLES20.glGetUniformLocation(program, "LightColors");
        this.m_lightVectors = GLES20.glGetUniformLocation(program, "LightVectors");
        this.m_shadowTexture = GLES20.glGetUniformLocation(program, "ShadowTexture");
        return this;
    }

    /**
     * Leaves every location at its default of 0 and the material uniform array empty.
     */
    public final c_GLProgram m_GLProgram_new2() {
        return this;
    }

    public final void p_Bind() {
        // The program must be current before the glUniform calls below, because they write to the
        // program in use.
        GLES20.glUseProgram(this.m_program);
        int mvpMatrix = this.m_mvpMatrix;
        if (mvpMatrix != -1) {
            bb_opengl_gles20._glUniformMatrix4fv(mvpMatrix, 1, false, bb_graphics2.g_rs_modelViewProjMatrix);
        }
        int mvMatrix = this.m_mvMatrix;
        if (mvMatrix != -1) {
            bb_opengl_gles20._glUniformMatrix4fv(mvMatrix, 1, false, bb_graphics2.g_rs_modelViewMatrix);
        }
        int clipPosScale = this.m_clipPosScale;
        if (clipPosScale != -1) {
            bb_opengl_gles20._glUniform4fv(clipPosScale, 1, bb_graphics2.g_rs_clipPosScale);
        }
        int globalColor = this.m_globalColor;
        if (globalColor != -1) {
            bb_opengl_gles20._glUniform4fv(globalColor, 1, bb_graphics2.g_rs_globalColor);
        }
        int fogColor = this.m_fogColor;
        if (fogColor != -1) {
            bb_opengl_gles20._glUniform4fv(fogColor, 1, bb_graphics2.g_rs_fogColor);
        }
        int ambientLight = this.m_ambientLight;
        if (ambientLight != -1) {
            bb_opengl_gles20._glUniform4fv(ambientLight, 1, bb_graphics2.g_rs_ambientLight);
        }
        int lightColors = this.m_lightColors;
        if (lightColors != -1) {
            // The light arrays upload g_rs_numLights vec4 entries each, so that count must not
            // exceed the array length the shader declares.
            bb_opengl_gles20._glUniform4fv(lightColors, bb_graphics2.g_rs_numLights, bb_graphics2.g_rs_lightColors);
        }
        int lightVectors = this.m_lightVectors;
        if (lightVectors != -1) {
            bb_opengl_gles20._glUniform4fv(lightVectors, bb_graphics2.g_rs_numLights, bb_graphics2.g_rs_lightVectors);
        }
        // The shadow map is bound on texture unit 7; unit 0 is restored afterwards.
        GLES20.glActiveTexture(33991);
        // 3553 is GL_TEXTURE_2D. When the program has no shadow sampler or no shadow texture is
        // set, the white texture is bound on unit 7 and the sampler uniform is left unset.
        if (this.m_shadowTexture == -1 || bb_graphics2.g_rs_shadowTexture == null) {
            GLES20.glBindTexture(3553, c_Texture.m_White().p_GLTexture());
        } else {
            GLES20.glBindTexture(3553, bb_graphics2.g_rs_shadowTexture.p_GLTexture());
            GLES20.glUniform1i(this.m_shadowTexture, 7);
        }
        GLES20.glActiveTexture(33984);
    }
}
