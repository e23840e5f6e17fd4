/*
 * A text-input node, kept in object pool 29, that mirrors its text, font, colour, shadow and flags
 * to a native widget and reports completion or cancellation to an optional event watcher. Both
 * factories take an instance from the pool and run an OnCreate overload, which stores the fields,
 * computes the scaled font size, registers the handler and finally builds the native node. Setters
 * store a value only when it differs and then push it with p_UpdateNativeNode(false). Native
 * callbacks feed typed text, done, escape and focus changes back into the node, and p_OnDestroy
 * stops watching and resets the fields to defaults.
 */
package com.solvelix.wordchums;

class c_NativeInputNode extends c_NativeNode {
    /**
     * Rectangle-based factory: the pooled instance is cast and then fully reinitialized by the
     * OnCreate overload, so a reused instance gets the same setup as a new one.
     */
    static public c_NativeInputNode m_CreateNativeInputNode(c_BaseNode t_parent, int t_tag, float t_x, float t_y, float t_width, float t_height, String t_text, String t_fontName, float t_fontSize, int t_fontColor, int t_shadow, boolean t_chat, boolean t_noBackground, boolean t_readOnly, c_EventWatcher t_handler) {
        c_NativeInputNode t_node = bb_std_lang.as(c_NativeInputNode.class, c_NativeInputNode.m_GetFromPool());
        t_node.p_OnCreateNativeInputNode(t_parent, t_tag, t_x, t_y, t_width, t_height, t_text, t_fontName, t_fontSize, t_fontColor, t_shadow, t_chat, t_noBackground, t_readOnly, t_handler);
        return t_node;
    }
    
    /**
     * Same flow as the rectangle factory, but placement comes from the given panel through the
     * base's panel-based create.
     */
    static public c_NativeInputNode m_CreateNativeInputNode2(c_BaseNode t_parent, int t_tag, c_Panel t_panel, String t_text, String t_fontName, float t_fontSize, int t_fontColor, int t_shadow, boolean t_chat, boolean t_noBackground, boolean t_readOnly, c_EventWatcher t_handler) {
        c_NativeInputNode t_node = bb_std_lang.as(c_NativeInputNode.class, c_NativeInputNode.m_GetFromPool());
        t_node.p_OnCreateNativeInputNode2(t_parent, t_tag, t_panel, t_text, t_fontName, t_fontSize, t_fontColor, t_shadow, t_chat, t_noBackground, t_readOnly, t_handler);
        return t_node;
    }
    /**
     * Pops a spare instance when the pool is non-empty; otherwise it constructs one with the same
     * pool id 29.
     */
    static public Object m_GetFromPool() {
        c_Stack15 t_list = c_ObjectPool.m_GetPool(29);
        if (t_list.p_Length() > 0) {
            return t_list.p_Pop();
        } else {
            return (new c_NativeInputNode().m_NativeInputNode_new(29));
        }
    }
    public c_NativeInputNode m_NativeInputNode_new(int t_poolID) {
        super.m_NativeNode_new(t_poolID);
        return this;
    }
    String m_text = "";
    /**
     * Dirty flag set only by p_Text2 and read-and-cleared by p_SetText2; text arriving from the
     * native widget never sets it.
     */
    boolean m_setText = false;
    String m_fontName = "";
    float m_scaledFontSize = Float.intBitsToFloat(0);
    int m_fontColor = 0;
    int m_shadow = 0;
    boolean m_chat = false;
    boolean m_noBackground = false;
    boolean m_readOnly = false;
    int m_maxLength = -1;
    /**
     * Defaults to true; the rectangle-based create clears it for chat nodes.
     */
    boolean m_doneOnEnter = true;
    boolean m_canceled = false;
    c_EventWatcher m_handler = null;
    @Override
    public int p_ApplyMPanel(c_Panel t_mpanel, float t_sizeWidth, float t_sizeHeight) {
        super.p_ApplyMPanel(t_mpanel, t_sizeWidth, t_sizeHeight);
        // Panel modifier 10 replaces the font size only when positive; the scaled size is
        // recomputed either way because the panel's delta scale may have changed.
        float t_fontSize = t_mpanel.p_GetMod3(10, 0.0f);
        if (t_fontSize > 0.0f) {
            this.p_FontSize2(t_fontSize);
        }
        this.p_CalcScaledFontSize();
        return 0;
    }
    public boolean p_Canceled() {
        return m_canceled;
    }
    public boolean p_Chat() {
        return m_chat;
    }
    public int p_Chat2(boolean t_chat) {
        // Property setters follow this pattern: an unchanged value causes no native update.
        if (t_chat != this.m_chat) {
            this.m_chat = t_chat;
            super.p_UpdateNativeNode(false);
        }
        return 0;
    }
    public boolean p_DoneOnEnter() {
        return m_doneOnEnter;
    }
    public int p_DoneOnEnter2(boolean t_doneOnEnter) {
        if (t_doneOnEnter != m_doneOnEnter) {
            m_doneOnEnter = t_doneOnEnter;
            super.p_UpdateNativeNode(false);
        }
        return 0;
    }
    boolean m_enter = false;
    public boolean p_Enter() {
        return m_enter;
    }
    public int p_FontColor() {
        return m_fontColor;
    }
    public int p_FontColor2(int t_fontColor) {
        if (t_fontColor != this.m_fontColor) {
            this.m_fontColor = t_fontColor;
            super.p_UpdateNativeNode(false);
        }
        return 0;
    }
    public String p_FontName() {
        return m_fontName;
    }
    public int p_FontName2(String t_fontname) {
        // The receiver is the argument, so a null name throws NullPointerException.
        if (t_fontname.compareTo(this.m_fontName) != 0) {
            this.m_fontName = t_fontname;
            super.p_UpdateNativeNode(false);
        }
        return 0;
    }
    float m_fontSize = Float.intBitsToFloat(0);
    public float p_FontSize() {
        return m_fontSize;
    }
    public int p_FontSize2(float t_fontSize) {
        if (t_fontSize != this.m_fontSize) {
            this.m_fontSize = t_fontSize;
            // Recomputed before the native update so the scaled size is already current when the
            // update runs.
            this.p_CalcScaledFontSize();
            super.p_UpdateNativeNode(false);
        }
        return 0;
    }
    public int p_MaxLength() {
        return m_maxLength;
    }
    public int p_MaxLength2(int t_maxLength) {
        if (t_maxLength != m_maxLength) {
            m_maxLength = t_maxLength;
            super.p_UpdateNativeNode(false);
        }
        return 0;
    }
    public boolean p_NoBackground() {
        return m_noBackground;
    }
    public int p_NoBackground2(boolean t_noBackground) {
        if (t_noBackground != this.m_noBackground) {
            this.m_noBackground = t_noBackground;
            super.p_UpdateNativeNode(false);
        }
        return 0;
    }
    public int p_OnCreateNativeInputNode(c_BaseNode t_parent, int t_tag, float t_x, float t_y, float t_width, float t_height, String t_text, String t_fontName, float t_fontSize, int t_fontColor, int t_shadow, boolean t_chat, boolean t_noBackground, boolean t_readOnly, c_EventWatcher t_handler) {
        // The base create comes first and p_CreateNativeNode last, so the native widget is built
        // only after every field and the scaled size are set.
        super.p_OnCreateNativeNode(t_parent, t_tag, t_x, t_y, t_width, t_height);
        this.m_handler = t_handler;
        this.m_text = t_text;
        this.m_fontName = t_fontName;
        this.m_fontSize = t_fontSize;
        this.m_fontColor = t_fontColor;
        this.m_shadow = t_shadow;
        this.m_chat = t_chat;
        if (t_chat) {
            m_doneOnEnter = false;
        }
        this.m_noBackground = t_noBackground;
        this.m_readOnly = t_readOnly;
        this.p_CalcScaledFontSize();
        if (t_handler != null) {
            // The watcher listens on the id built from 100 and this node's unique id; the done and
            // escape events and p_WatchEventStop use the same id.
            t_handler.p_WatchEvent(bb_uiid.g_UIId(100, this.p_UniqueId()));
        }
        super.p_CreateNativeNode();
        return 0;
    }
    public int p_OnCreateNativeInputNode2(c_BaseNode t_parent, int t_tag, c_Panel t_panel, String t_text, String t_fontName, float t_fontSize, int t_fontColor, int t_shadow, boolean t_chat, boolean t_noBackground, boolean t_readOnly, c_EventWatcher t_handler) {
        super.p_OnCreateNativeNode2(t_parent, t_tag, t_panel);
        this.m_handler = t_handler;
        this.m_text = t_text;
        this.m_fontName = t_fontName;
        this.m_fontSize = t_fontSize;
        this.m_fontColor = t_fontColor;
        this.m_shadow = t_shadow;
        this.m_chat = t_chat;
        this.m_noBackground = t_noBackground;
        this.m_readOnly = t_readOnly;
        this.p_CalcScaledFontSize();
        if (t_handler != null) {
            t_handler.p_WatchEvent(bb_uiid.g_UIId(100, this.p_UniqueId()));
        }
        super.p_CreateNativeNode();
        return 0;
    }
    @Override
    public int p_OnDestroy() {
        // Base teardown runs first, then the handler stops watching so no later event reaches it;
        // m_enter and m_canceled are not reset here.
        super.p_OnDestroy();
        if (this.m_handler != null) {
            this.m_handler.p_WatchEventStop(bb_uiid.g_UIId(100, this.p_UniqueId()));
            this.m_handler = null;
        }
        this.m_text = "";
        this.m_fontName = "";
        this.m_fontSize = 0.0f;
        this.m_fontColor = 0;
        this.m_shadow = -1;
        this.m_chat = false;
        this.m_noBackground = false;
        this.m_readOnly = false;
        this.m_maxLength = -1;
        this.m_doneOnEnter = true;
        this.m_setText = false;
        this.m_releasingNativeFocus = false;
        return 0;
    }
    @Override
    public int p_OnNativeNodeChanged(String t_uniqueText) {
        // Text typed natively replaces m_text without raising m_setText, so it is not treated as a
        // pending push back to the widget.
        this.m_text = t_uniqueText;
        return 0;
    }
    @Override
    public int p_OnNativeNodeDone() {
        // Focus is released before the event fires, so listeners see the node unfocused; m_enter
        // and m_canceled are set only when a handler exists.
        if (this.p_HaveFocus()) {
            c_BaseNode.m_ReleaseFocus(false);
        }
        if (this.m_handler != null) {
            m_enter = true;
            m_canceled = false;
            c_EventManager.m_CallEvent(bb_uiid.g_UIId(100, this.p_UniqueId()), c_EventData.m_Create2(this.p_Tag()), c_EventData.m_Create4(this.p_Text()), this.p_UserEventData());
        }
        return 0;
    }
    @Override
    public int p_OnNativeNodeEscape() {
        // Escape reports a cancel: the second event datum is 0 instead of the text, with
        // m_canceled true and m_enter false.
        if (this.m_handler != null) {
            m_enter = false;
            m_canceled = true;
            c_EventManager.m_CallEvent(bb_uiid.g_UIId(100, this.p_UniqueId()), c_EventData.m_Create2(this.p_Tag()), c_EventData.m_Create2(0), this.p_UserEventData());
        }
        return 0;
    }
    boolean m_releasingNativeFocus = false;
    @Override
    public int p_OnNativeNodeReleaseFocus() {
        // When this release began in p_OnReleaseFocus, the flag is consumed and the engine focus
        // is not released again; otherwise a release started by the native side drops the engine
        // focus too.
        if (this.m_releasingNativeFocus) {
            m_releasingNativeFocus = false;
        } else {
            if (this.p_HaveFocus()) {
                c_BaseNode.m_ReleaseFocus(false);
            }
        }
        return 0;
    }
    @Override
    public int p_OnNativeNodeSetFocus() {
        if (!this.p_HaveFocus()) {
            this.p_SetFocus();
        }
        return 0;
    }
    @Override
    public int p_OnReleaseFocus(boolean t_attemptSave) {
        // The flag must be set before asking the native side to release, because that request may
        // call back into p_OnNativeNodeReleaseFocus.
        m_releasingNativeFocus = true;
        this.p_ReleaseNativeNodeFocus();
        return 0;
    }
    @Override
    public int p_OnResize() {
        this.p_CalcScaledFontSize();
        return 0;
    }
    @Override
    public int p_OnSetFocus() {
        // A new focus clears the previous done or cancel result before native focus is requested.
        m_canceled = false;
        m_enter = false;
        this.p_SetNativeNodeFocus();
        return 0;
    }
    public boolean p_ReadOnly() {
        return m_readOnly;
    }
    public int p_ReadOnly2(boolean t_readOnly) {
        if (t_readOnly != this.m_readOnly) {
            this.m_readOnly = t_readOnly;
            super.p_UpdateNativeNode(false);
        }
        return 0;
    }
    public int p_CalcScaledFontSize() {
        // Uses the smaller of the managed panel's X and Y delta scales, or 1 without a panel; e.g.
        // font size 20 with scale X 1.5 and Y 0.8 gives 20 * 0.8 = 16.
        float t_scale = 1.0f;
        if (this.p_ManagedPanel2() != null) {
            if (this.p_ManagedPanel2().p_GetSizeDeltaScaleY() <= this.p_ManagedPanel2().p_GetSizeDeltaScaleX()) {
                t_scale = this.p_ManagedPanel2().p_GetSizeDeltaScaleY();
            } else {
                t_scale = this.p_ManagedPanel2().p_GetSizeDeltaScaleX();
            }
        }
        m_scaledFontSize = m_fontSize * t_scale;
        return 0;
    }
    public float p_ScaledFontSize() {
        return m_scaledFontSize;
    }
    public boolean p_SetText2() {
        // One-shot read: returns whether p_Text2 changed the text since the last call and clears
        // the flag.
        boolean t_dirty = m_setText;
        m_setText = false;
        return t_dirty;
    }
    @Override
    public int p_SetupMNode(c_Panel t_mpanel, c_BaseNode t_target, c_Scene t_scene) {
        super.p_SetupMNode(t_mpanel, t_target, t_scene);
        // After base setup attaches the managed panel, the scaled font size is recomputed from
        // that panel's scales.
        this.p_OnResize();
        return 0;
    }
    public int p_Shadow() {
        return m_shadow;
    }
    public int p_Shadow2(int t_shadow) {
        if (t_shadow != this.m_shadow) {
            this.m_shadow = t_shadow;
            super.p_UpdateNativeNode(false);
        }
        return 0;
    }
    public String p_Text() {
        return m_text;
    }
    public int p_Text2(String t_text) {
        // Only a real change marks m_setText and updates the native node; a null argument throws
        // NullPointerException.
        if (t_text.compareTo(this.m_text) != 0) {
            this.m_text = t_text;
            m_setText = true;
            super.p_UpdateNativeNode(false);
        }
        return 0;
    }
}
