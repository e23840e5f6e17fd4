/*
 * A label node, kept in object pool 28, that holds text, font, colour, shadow, alignment, word
 * wrap and a background image name and pushes changes to its native node through
 * p_UpdateNativeNode(false). The static measuring helpers hand the work directly to
 * NativeNodeManager. The scaled font size combines the managed panel's delta scale, or the global
 * text scale when there is no panel, with the node's own absolute scale, and is recomputed on
 * create, resize, panel apply, setup and every absolute-scale update. p_OnDestroy resets the
 * fields and discards any held image.
 */
package com.solvelix.wordchums;

class c_NativeLabelNode extends c_NativeNode {
    /**
     * Returns whatever NativeNodeManager computes for these arguments; no node instance is needed.
     */
    public static float m_CalcTextHeight(String t_txt, String t_fontName, float t_fontSizePct, float t_maxWidth, float t_minScale, boolean t_wrap) {
        return NativeNodeManager.CalcTextHeight(t_txt, t_fontName, t_fontSizePct, t_maxWidth, t_minScale, t_wrap);
    }
    public static float m_CalcTextWidth(String t_txt, String t_fontName, float t_fontSizePct, float t_maxWidth, float t_minScale, boolean t_wrap) {
        return NativeNodeManager.CalcTextWidth(t_txt, t_fontName, t_fontSizePct, t_maxWidth, t_minScale, t_wrap);
    }
    /**
     * The pooled instance is cast and reinitialized by the rectangle-based OnCreate overload
     * before it is returned.
     */
    static public c_NativeLabelNode m_CreateNativeLabelNode(c_BaseNode t_parent, int t_tag, float t_x, float t_y, float t_baseWidth, float t_baseHeight, String t_text, String t_fontName, float t_fontSizeScaledPercentage, int t_fontColor, int t_shadow, int t_align, boolean t_wordwrap, String t_backgroundImage) {
        c_NativeLabelNode t_node = bb_std_lang.as(c_NativeLabelNode.class, c_NativeLabelNode.m_GetFromPool());
        t_node.p_OnCreateNativeLabelNode(t_parent, t_tag, t_x, t_y, t_baseWidth, t_baseHeight, t_text, t_fontName, t_fontSizeScaledPercentage, t_fontColor, t_shadow, t_align, t_wordwrap, t_backgroundImage);
        return t_node;
    }
    static public c_NativeLabelNode m_CreateNativeLabelNode2(c_BaseNode t_parent, int t_tag, c_Panel t_panel, String t_text, String t_fontName, float t_fontSizeScaledPercentage, int t_fontColor, int t_shadow, int t_align, boolean t_wordwrap, String t_backgroundImage) {
        c_NativeLabelNode t_node = bb_std_lang.as(c_NativeLabelNode.class, c_NativeLabelNode.m_GetFromPool());
        t_node.p_OnCreateNativeLabelNode2(t_parent, t_tag, t_panel, t_text, t_fontName, t_fontSizeScaledPercentage, t_fontColor, t_shadow, t_align, t_wordwrap, t_backgroundImage);
        return t_node;
    }
    /**
     * Pops a spare from pool 28 when one exists; otherwise it constructs one with the same pool
     * id.
     */
    static public Object m_GetFromPool() {
        c_Stack15 t_list = c_ObjectPool.m_GetPool(28);
        if (t_list.p_Length() > 0) {
            return t_list.p_Pop();
        } else {
            return (new c_NativeLabelNode().m_NativeLabelNode_new(28));
        }
    }
    public c_NativeLabelNode m_NativeLabelNode_new(int t_poolID) {
        super.m_NativeNode_new(t_poolID);
        return this;
    }
    String m_text = "";
    String m_fontName = "";
    float m_scaledFontSize = Float.intBitsToFloat(0);
    int m_fontColor = 0;
    int m_shadow = 0;
    int m_align = 0;
    boolean m_wordwrap = false;
    String m_backgroundImage = "";
    float m_fontSize = 0.0f;
    c_Image m_image = null;
    String m_cachedImageKey = "";
    /**
     * When there is no managed panel, true makes the global text scale apply; it is not changed
     * anywhere in this class.
     */
    boolean m_scaleWithScreen = true;
    public int p_Align() {
        return m_align;
    }
    public int p_Align2(int t_align) {
        if (t_align != this.m_align) {
            this.m_align = t_align;
            super.p_UpdateNativeNode(false);
        }
        return 0;
    }
    @Override
    public int p_ApplyMPanel(c_Panel t_mpanel, float t_sizeWidth, float t_sizeHeight) {
        super.p_ApplyMPanel(t_mpanel, t_sizeWidth, t_sizeHeight);
        // A positive panel modifier 10 overrides the font size; the scaled size is recomputed
        // regardless.
        float t_fontSize = t_mpanel.p_GetMod3(10, 0.0f);
        if (t_fontSize > 0.0f) {
            this.p_FontSize2(t_fontSize);
        }
        this.p_CalcScaledFontSize();
        return 0;
    }
    public String p_BackgroundImage() {
        return m_backgroundImage;
    }
    public int p_BackgroundImage2(String t_backgroundImage) {
        if (t_backgroundImage.compareTo(this.m_backgroundImage) != 0) {
            this.m_backgroundImage = t_backgroundImage;
            super.p_UpdateNativeNode(false);
        }
        return 0;
    }
    public int p_CalcScaledFontSize() {
        // Starts from the smaller panel delta scale, or from the global text scale when there is
        // no panel, then multiplies by the smaller absolute scale; e.g. size 20, no panel, text
        // scale 1.25, absolute scales 0.5 and 1 gives 20 * 1.25 * 0.5 = 12.5.
        float t_scale = 1.0f;
        if (this.p_ManagedPanel2() != null) {
            if (this.p_ManagedPanel2().p_GetSizeDeltaScaleY() <= this.p_ManagedPanel2().p_GetSizeDeltaScaleX()) {
                t_scale = this.p_ManagedPanel2().p_GetSizeDeltaScaleY();
            } else {
                t_scale = this.p_ManagedPanel2().p_GetSizeDeltaScaleX();
            }
        } else {
            if (m_scaleWithScreen) {
                t_scale = c_EngineApp.m_GetTextScale();
            }
        }
        if (this.p_AbsoluteScaleX() <= this.p_AbsoluteScaleY()) {
            t_scale *= this.p_AbsoluteScaleX();
        } else {
            t_scale *= this.p_AbsoluteScaleY();
        }
        this.m_scaledFontSize = this.m_fontSize * t_scale;
        return 0;
    }
    public int p_FontColor() {
        return m_fontColor;
    }
    public int p_FontColor2(int t_fontColor) {
        // Unlike the alignment and word-wrap setters, this one pushes a native update on every
        // call, even for an unchanged value; the font name, font size and shadow setters do the
        // same.
        this.m_fontColor = t_fontColor;
        super.p_UpdateNativeNode(false);
        return 0;
    }
    public String p_FontName() {
        return m_fontName;
    }
    public int p_FontName2(String t_fontName) {
        this.m_fontName = t_fontName;
        super.p_UpdateNativeNode(false);
        return 0;
    }
    public float p_FontSize() {
        return m_fontSize;
    }
    public int p_FontSize2(float t_fontSize) {
        this.m_fontSize = t_fontSize;
        // The scaled size is refreshed before the update so the new value is current when the push
        // happens.
        this.p_CalcScaledFontSize();
        super.p_UpdateNativeNode(false);
        return 0;
    }
    public int p_OnCreateNativeLabelNode(c_BaseNode t_parent, int t_tag, float t_x, float t_y, float t_baseWidth, float t_baseHeight, String t_text, String t_fontName, float t_fontSizeScaledPercentage, int t_fontColor, int t_shadow, int t_align, boolean t_wordwrap, String t_backgroundImage) {
        // Fields and the scaled size are set between the base create and p_CreateNativeNode, so
        // the native node is built from complete state.
        super.p_OnCreateNativeNode(t_parent, t_tag, t_x, t_y, t_baseWidth, t_baseHeight);
        this.m_fontColor = t_fontColor;
        this.m_align = t_align;
        this.m_shadow = t_shadow;
        this.m_fontName = t_fontName;
        this.m_fontSize = t_fontSizeScaledPercentage;
        this.m_wordwrap = t_wordwrap;
        this.m_text = t_text;
        this.m_backgroundImage = t_backgroundImage;
        this.p_CalcScaledFontSize();
        super.p_CreateNativeNode();
        return 0;
    }
    public int p_OnCreateNativeLabelNode2(c_BaseNode t_parent, int t_tag, c_Panel t_panel, String t_text, String t_fontName, float t_fontSizeScaledPercentage, int t_fontColor, int t_shadow, int t_align, boolean t_wordwrap, String t_backgroundImage) {
        // Panel-based variant; the same field setup is followed by native creation last.
        super.p_OnCreateNativeNode2(t_parent, t_tag, t_panel);
        this.m_fontName = t_fontName;
        this.m_fontSize = t_fontSizeScaledPercentage;
        this.m_fontColor = t_fontColor;
        this.m_shadow = t_shadow;
        this.m_align = t_align;
        this.m_wordwrap = t_wordwrap;
        this.m_text = t_text;
        this.m_backgroundImage = t_backgroundImage;
        this.p_CalcScaledFontSize();
        super.p_CreateNativeNode();
        return 0;
    }
    @Override
    public int p_OnDestroy() {
        // The held image is discarded as well as dropped, and the cache key is cleared together
        // with it.
        super.p_OnDestroy();
        this.m_fontName = "";
        this.m_fontSize = 0.0f;
        this.m_scaledFontSize = 0.0f;
        this.m_fontColor = 0;
        this.m_shadow = 0;
        this.m_align = 0;
        this.m_wordwrap = false;
        this.m_text = "";
        this.m_backgroundImage = "";
        if (this.m_image != null) {
            this.m_image.p_Discard();
            this.m_image = null;
        }
        this.m_cachedImageKey = "";
        return 0;
    }
    @Override
    public int p_OnRender() {
        super.p_OnRender();
        return 0;
    }
    @Override
    public int p_OnResize() {
        this.p_CalcScaledFontSize();
        return 0;
    }
    public float p_ScaledFontSize() {
        return m_scaledFontSize;
    }
    @Override
    public int p_SetupMNode(c_Panel t_mpanel, c_BaseNode t_target, c_Scene t_scene) {
        super.p_SetupMNode(t_mpanel, t_target, t_scene);
        this.p_OnResize();
        return 0;
    }
    public int p_Shadow() {
        return m_shadow;
    }
    public int p_Shadow2(int t_shadow) {
        this.m_shadow = t_shadow;
        super.p_UpdateNativeNode(false);
        return 0;
    }
    public String p_Text() {
        return m_text;
    }
    public int p_Text2(String t_text) {
        // A null argument throws NullPointerException; the native update runs even when the text
        // is unchanged.
        if (t_text.compareTo(this.p_Text()) != 0) {
            this.m_text = t_text;
        }
        super.p_UpdateNativeNode(false);
        return 0;
    }
    @Override
    public int p_UpdateAbsoluteScaleX() {
        // The base call runs first because the scaled font size reads the freshly updated absolute
        // scale; the Y override follows the same order.
        super.p_UpdateAbsoluteScaleX();
        this.p_CalcScaledFontSize();
        return 0;
    }
    @Override
    public int p_UpdateAbsoluteScaleY() {
        super.p_UpdateAbsoluteScaleY();
        this.p_CalcScaledFontSize();
        return 0;
    }
    public boolean p_Wordwrap() {
        return m_wordwrap;
    }
    public int p_Wordwrap2(boolean t_wordwrap) {
        if (t_wordwrap != this.m_wordwrap) {
            this.m_wordwrap = t_wordwrap;
            super.p_UpdateNativeNode(false);
        }
        return 0;
    }
}
