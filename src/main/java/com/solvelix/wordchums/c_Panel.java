/*
 * Builds and lays out a tree of rectangular UI panels, each holding a base position and size, a
 * flags bitmask, anchors and a map of integer-keyed string "mods" that later drive node creation.
 * The static m_AddM* factories create a child under a parent through p_AddPanel3 with an id from
 * bb_uiid.g_UIId(typeCode, ref), and record only non-default settings as mods. Layout runs
 * top-down: p_Resize or p_ResizeSubPanel computes this panel's scaled size, then position, then
 * margin pins, then anchor, and recurses through p_ResizeSubPanels over a stack of children.
 * p_SetResizeRequired marks dirtiness upward through parents. p_AutoGenMNodes then walks the
 * children and turns each one with mods into a node, choosing the node kind from the type code in
 * its id.
 */
package com.solvelix.wordchums;

class c_Panel {
    /**
     * Direct children keyed by panel id; one id maps to at most one child, which p_AddPanel3
     * relies on to return an existing panel instead of creating a duplicate.
     */
    c_IntMap5 m_subPanels = new c_IntMap5().m_IntMap_new();
    /**
     * Computed size after the last layout pass; m_sizeX/m_sizeY hold the unscaled base size, and
     * the ratio of the two is the scale handed to children.
     */
    float m_panelSizeX = 0f;
    float m_panelSizeY = 0f;
    /**
     * Set by p_SetResizeRequired and cleared by p_Resize/p_ResizeSubPanel; lets p_Resize skip work
     * when neither size nor state changed.
     */
    boolean m_resizeRequired = false;
    /**
     * Base (design) size. Scale ratios divide by these fields, so a zero base size yields infinite
     * or NaN ratios unless the caller guards as p_GetSizeDeltaScaleX does.
     */
    float m_sizeX = 0f;
    float m_sizeY = 0f;
    /**
     * Guard so p_AddToResizingStack pushes a panel at most once per stack even when it is reached
     * both as a child and as a custom margin panel.
     */
    boolean m_inResizeStack = false;
    /**
     * Created by p_SetupMarginData only when the flags contain a margin-pin bit; every margin path
     * checks for null first.
     */
    c_PanelMarginData m_marginData = null;
    /**
     * Computed position from the last layout pass, including alignment, margin pins, parent offset
     * and anchor shift.
     */
    float m_panelPosX = 0f;
    float m_panelPosY = 0f;
    /**
     * Negative disables the cap; otherwise p_ResizeSubPanel limits the ratio between the two scale
     * factors to this value.
     */
    float m_aspectCap = -1f;
    /**
     * Bitmask read through p_GetFlagsSet and direct masks; it selects alignment, aspect-lock,
     * fill, margin pinning, fixed size and parent-offset behaviour during layout.
     */
    int m_flags = 0;
    /**
     * When true, p_CalcPanelSize multiplies the computed size by a factor interpolated between the
     * small and large screen settings below, based on the smaller screen dimension.
     */
    boolean m_scaleByScreenSize = false;
    float m_smallScreen = -1f;
    float m_smallScreenScale = -1f;
    float m_largeScreen = -1f;
    float m_largeScreenScale = -1f;
    /**
     * Base position before scaling; p_CalcPanelPosX/Y multiply it by the current scale and
     * p_ResizeSubPanels with retroactive set rescales it in place.
     */
    float m_posX = 0f;
    float m_posY = 0f;
    /**
     * Fractions of the panel size added to the computed position by p_CalcAnchorPos; 0 leaves the
     * position untouched.
     */
    float m_anchorY = 0f;
    /**
     * Set by p_AddPanel and the m_Panel_new3 constructor path; p_SetResizeRequired climbs through
     * it and p_Destroy detaches from it.
     */
    c_Panel m_parent = null;
    float m_anchorX = 0f;
    /**
     * Mod values are stored as strings: flags as "1", integers in decimal, and floats as value
     * times 100 truncated to an integer (see p_AddMod4 and p_GetMod3).
     */
    c_IntMap6 m_mods = new c_IntMap6().m_IntMap_new();
    int m_layoutStyle = 0;
    /**
     * Non-zero marks a panel as laid out; p_LayOutPriority derives a priority from it by
     * subtracting one.
     */
    int m_layedOut = 0;
    int m_panelId = 0;
    c_Panel() {
        // Every new panel starts with the id produced by bb_uiid.g_UIId(0,-1); the
        // m_Panel_new2/new3 initialisers overwrite it with the caller's id.
        this.m_panelId = bb_uiid.g_UIId(0, -1);
    }
    /**
     * Button factory: image names go to keys 4 and 18, toggle to 62, state restore to 45 and a
     * non-zero touch border to 56 as a scaled float. p_AutoGenMNodeFromPanel reads these same keys
     * back for type 1014.
     */
    public static c_Panel m_AddMButtonPanel(c_Panel p_parent,float p_posX,float p_posY,float p_sizeX,float p_sizeY,int p_flags,int p_id,String p_nodeOn,String p_nodeOff,boolean p_stateRestore,float p_border,boolean p_toggle) {
        // If the parent already has a child with this id, p_AddPanel3 returns that existing panel,
        // so the mods below are added onto it and the position, size and flags arguments are
        // ignored.
        c_Panel r_panel = p_parent.p_AddPanel3(p_posX,p_posY,p_sizeX,p_sizeY,p_flags,bb_uiid.g_UIId(1014,p_id),null);
        if(p_nodeOn.length()!=0) {
            r_panel.p_AddMod2(4,p_nodeOn);
        }
        if(p_toggle) {
            r_panel.p_AddMod(62);
        }
        if(p_nodeOff.length()!=0) {
            r_panel.p_AddMod2(18,p_nodeOff);
        }
        if(p_stateRestore) {
            r_panel.p_AddMod(45);
        }
        if(p_border!=0.0f) {
            r_panel.p_AddMod4(56,p_border);
        }
        // p_AutoGenMNodes skips panels with no mods, so a placeholder key 0 is stored whenever
        // every argument matched its default, which keeps the panel eligible for node generation.
        if(r_panel.p_GetModCount()==0) {
            r_panel.p_AddMod(0);
        }
        return r_panel;
    }
    /**
     * Gesture panels carry no settings of their own, so the only mod ever added here is the key 0
     * placeholder.
     */
    public static c_Panel m_AddMGesturePanel(c_Panel p_parent,float p_posX,float p_posY,float p_sizeX,float p_sizeY,int p_flags,int p_id) {
        c_Panel r_panel = p_parent.p_AddPanel3(p_posX,p_posY,p_sizeX,p_sizeY,p_flags,bb_uiid.g_UIId(1013,p_id),null);
        if(r_panel.p_GetModCount()==0) {
            r_panel.p_AddMod(0);
        }
        return r_panel;
    }
    /**
     * The anchor is set before any mod, which also marks the new panel and its ancestors as
     * needing a resize.
     */
    public static c_Panel m_AddMImagePanel(c_Panel p_parent,float p_posX,float p_posY,float p_sizeX,float p_sizeY,int p_flags,int p_id,String p_node,int p_color,float p_anchorX,float p_anchorY,float p_scaleX,float p_scaleY) {
        c_Panel r_panel = p_parent.p_AddPanel3(p_posX,p_posY,p_sizeX,p_sizeY,p_flags,bb_uiid.g_UIId(1012,p_id),null);
        r_panel.p_Anchor(p_anchorX,p_anchorY);
        if(p_node.length()!=0) {
            r_panel.p_AddMod2(4,p_node);
        }
        // Both -1 and 16777215 count as "no colour" here; p_AutoGenMNodeFromPanel falls back to
        // 16777215 when key 6 is absent, so skipping it loses nothing.
        if(p_color!=-1 && p_color!=16777215) {
            r_panel.p_AddMod3(6,p_color);
        }
        // Scales are stored only when they differ from 1; p_AddMod4 keeps two decimals, so 1.257
        // is stored as "125" and read back as 1.25.
        if(p_scaleX!=1.0f) {
            r_panel.p_AddMod4(29,p_scaleX);
        }
        if(p_scaleY!=1.0f) {
            r_panel.p_AddMod4(30,p_scaleY);
        }
        if(r_panel.p_GetModCount()==0) {
            r_panel.p_AddMod(0);
        }
        return r_panel;
    }
    /**
     * Input factory writes the same text/hint/alpha/colour keys (8, 9, 10, 6, 7) that
     * p_AutoGenMNodeFromPanel later reads for type 1016.
     */
    public static c_Panel m_AddMInputPanel(c_Panel p_parent,float p_posX,float p_posY,float p_sizeX,float p_sizeY,int p_flags,int p_id,String p_text,String p_hint,float p_hintAlpha,int p_textColor,int p_hintColor,int p_type,boolean p_travelPointer) {
        c_Panel r_panel = p_parent.p_AddPanel3(p_posX,p_posY,p_sizeX,p_sizeY,p_flags,bb_uiid.g_UIId(1016,p_id),null);
        if(p_text.length()!=0) {
            r_panel.p_AddMod2(8,p_text);
        }
        if(p_hint.length()!=0) {
            r_panel.p_AddMod2(9,p_hint);
        }
        if(p_hintAlpha!=0.0f) {
            r_panel.p_AddMod4(10,p_hintAlpha);
        }
        if(p_textColor!=-1 && p_textColor!=0) {
            r_panel.p_AddMod3(6,p_textColor);
        }
        if(p_hintColor!=-1) {
            r_panel.p_AddMod3(7,p_hintColor);
        }
        // Type 1 is the default that p_AutoGenMNodeFromPanel passes when key 11 is absent, so only
        // other values are stored.
        if(p_type!=1) {
            r_panel.p_AddMod3(11,p_type);
        }
        if(p_travelPointer) {
            r_panel.p_AddMod(72);
        }
        if(r_panel.p_GetModCount()==0) {
            r_panel.p_AddMod(0);
        }
        return r_panel;
    }
    public static c_Panel m_AddMItemPanel(c_Panel p_parent,float p_posX,float p_posY,float p_sizeX,float p_sizeY,int p_flags,int p_id) {
        c_Panel r_panel = p_parent.p_AddPanel3(p_posX,p_posY,p_sizeX,p_sizeY,p_flags,bb_uiid.g_UIId(1006,p_id),null);
        if(r_panel.p_GetModCount()==0) {
            r_panel.p_AddMod(0);
        }
        return r_panel;
    }
    /**
     * Label factory; key 7 holds the sampler and key 11 the alignment, and each is stored only
     * when it differs from the default the node builder uses (-1 and 0).
     */
    public static c_Panel m_AddMLabelPanel(c_Panel p_parent,float p_posX,float p_posY,float p_sizeX,float p_sizeY,int p_flags,int p_id,String p_text,String p_font,float p_alpha,int p_color,int p_sampler,int p_alignment,boolean p_scale,boolean p_travelPointer) {
        c_Panel r_panel = p_parent.p_AddPanel3(p_posX,p_posY,p_sizeX,p_sizeY,p_flags,bb_uiid.g_UIId(1015,p_id),null);
        if(p_text.length()!=0) {
            r_panel.p_AddMod2(8,p_text);
        }
        if(p_font.length()!=0) {
            r_panel.p_AddMod2(9,p_font);
        }
        if(p_alpha!=0.0f) {
            r_panel.p_AddMod4(10,p_alpha);
        }
        if(p_color!=-1 && p_color!=0) {
            r_panel.p_AddMod3(6,p_color);
        }
        if(p_sampler!=-1) {
            r_panel.p_AddMod3(7,p_sampler);
        }
        if(p_alignment!=0) {
            r_panel.p_AddMod3(11,p_alignment);
        }
        if(p_scale) {
            r_panel.p_AddMod(12);
        }
        if(p_travelPointer) {
            r_panel.p_AddMod(72);
        }
        if(r_panel.p_GetModCount()==0) {
            r_panel.p_AddMod(0);
        }
        return r_panel;
    }
    /**
     * The list flag is stored under key 19; p_AutoGenMNodeFromPanel only tests for its presence,
     * so the stored value does not matter.
     */
    public static c_Panel m_AddMListPanel(c_Panel p_parent,float p_posX,float p_posY,float p_sizeX,float p_sizeY,int p_flags,int p_id,boolean p_resizeItems) {
        c_Panel r_panel = p_parent.p_AddPanel3(p_posX,p_posY,p_sizeX,p_sizeY,p_flags,bb_uiid.g_UIId(1005,p_id),null);
        if(p_resizeItems) {
            r_panel.p_AddMod3(19,p_resizeItems?1:0);
        }
        if(r_panel.p_GetModCount()==0) {
            r_panel.p_AddMod(0);
        }
        return r_panel;
    }
    /**
     * Movie factory: base path to key 4, extension to 27 and sound name to 36. The seek frame
     * shares key 6, which p_AutoGenMNodeFromPanel reads for type 1017 with default 16777215.
     */
    public static c_Panel m_AddMMoviePanel(c_Panel p_parent,float p_posX,float p_posY,float p_sizeX,float p_sizeY,int p_flags,int p_id,String p_basePath,String p_ext,String p_playSound,boolean p_playSoundWhenDone,boolean p_prevent,int p_seekFrame,float p_anchorX,float p_anchorY,float p_stretchX,float p_stretchY) {
        c_Panel r_panel = p_parent.p_AddPanel3(p_posX,p_posY,p_sizeX,p_sizeY,p_flags,bb_uiid.g_UIId(1017,p_id),null);
        r_panel.p_Anchor(p_anchorX,p_anchorY);
        if(p_basePath.length()!=0) {
            r_panel.p_AddMod2(4,p_basePath);
        }
        if(p_ext.length()!=0) {
            r_panel.p_AddMod2(27,p_ext);
        }
        if(p_playSound.length()!=0) {
            r_panel.p_AddMod2(36,p_playSound);
        }
        if(p_seekFrame!=-1 && p_seekFrame!=16777215) {
            r_panel.p_AddMod3(6,p_seekFrame);
        }
        if(p_playSoundWhenDone) {
            r_panel.p_AddMod(28);
        }
        if(p_prevent) {
            r_panel.p_AddMod(37);
        }
        if(p_stretchX!=1.0f) {
            r_panel.p_AddMod4(29,p_stretchX);
        }
        if(p_stretchY!=1.0f) {
            r_panel.p_AddMod4(30,p_stretchY);
        }
        if(r_panel.p_GetModCount()==0) {
            r_panel.p_AddMod(0);
        }
        return r_panel;
    }
    /**
     * Native clip panels store only the placeholder mod.
     */
    public static c_Panel m_AddMNativeClipPanel(c_Panel p_parent,float p_posX,float p_posY,float p_sizeX,float p_sizeY,int p_flags,int p_id) {
        c_Panel r_panel = p_parent.p_AddPanel3(p_posX,p_posY,p_sizeX,p_sizeY,p_flags,bb_uiid.g_UIId(1023,p_id),null);
        if(r_panel.p_GetModCount()==0) {
            r_panel.p_AddMod(0);
        }
        return r_panel;
    }
    /**
     * Html factory stores the path under 4, the bridge name under 8 and a non-zero history value
     * under 23, matching the reads for type 1024.
     */
    public static c_Panel m_AddMNativeHtmlPanel(c_Panel p_parent,float p_posX,float p_posY,float p_sizeX,float p_sizeY,int p_flags,int p_id,String p_path,String p_jsBridge,int p_history) {
        c_Panel r_panel = p_parent.p_AddPanel3(p_posX,p_posY,p_sizeX,p_sizeY,p_flags,bb_uiid.g_UIId(1024,p_id),null);
        if(p_path.length()!=0) {
            r_panel.p_AddMod2(4,p_path);
        }
        if(p_jsBridge.length()!=0) {
            r_panel.p_AddMod2(8,p_jsBridge);
        }
        if(p_history!=0) {
            r_panel.p_AddMod3(23,p_history);
        }
        if(r_panel.p_GetModCount()==0) {
            r_panel.p_AddMod(0);
        }
        return r_panel;
    }
    /**
     * Native input factory; the three boolean options are stored under keys 66, 68 and 67, which
     * p_AutoGenMNodeFromPanel checks only for presence.
     */
    public static c_Panel m_AddMNativeInputPanel(c_Panel p_parent,float p_posX,float p_posY,float p_sizeX,float p_sizeY,int p_flags,int p_id,String p_text,String p_hint,float p_hintAlpha,int p_textColor,int p_hintColor,boolean p_password,boolean p_autocorrect,boolean p_multiline) {
        c_Panel r_panel = p_parent.p_AddPanel3(p_posX,p_posY,p_sizeX,p_sizeY,p_flags,bb_uiid.g_UIId(1027,p_id),null);
        if(p_text.length()!=0) {
            r_panel.p_AddMod2(8,p_text);
        }
        if(p_hint.length()!=0) {
            r_panel.p_AddMod2(9,p_hint);
        }
        if(p_hintAlpha!=0.0f) {
            r_panel.p_AddMod4(10,p_hintAlpha);
        }
        if(p_textColor!=-1 && p_textColor!=0) {
            r_panel.p_AddMod3(6,p_textColor);
        }
        if(p_hintColor!=-1) {
            r_panel.p_AddMod3(7,p_hintColor);
        }
        if(p_password) {
            r_panel.p_AddMod3(66,p_password?1:0);
        }
        if(p_autocorrect) {
            r_panel.p_AddMod3(68,p_autocorrect?1:0);
        }
        if(p_multiline) {
            r_panel.p_AddMod3(67,p_password?1:0);
        }
        if(r_panel.p_GetModCount()==0) {
            r_panel.p_AddMod(0);
        }
        return r_panel;
    }
    /**
     * Native label factory mirrors m_AddMLabelPanel, minus the pointer flag, plus a texture string
     * under key 74.
     */
    public static c_Panel m_AddMNativeLabelPanel(c_Panel p_parent,float p_posX,float p_posY,float p_sizeX,float p_sizeY,int p_flags,int p_id,String p_text,String p_font,float p_alpha,int p_color,int p_sampler,int p_alignment,boolean p_scale,String p_tex) {
        c_Panel r_panel = p_parent.p_AddPanel3(p_posX,p_posY,p_sizeX,p_sizeY,p_flags,bb_uiid.g_UIId(1026,p_id),null);
        if(p_text.length()!=0) {
            r_panel.p_AddMod2(8,p_text);
        }
        if(p_font.length()!=0) {
            r_panel.p_AddMod2(9,p_font);
        }
        if(p_alpha!=0.0f) {
            r_panel.p_AddMod4(10,p_alpha);
        }
        if(p_color!=-1 && p_color!=0) {
            r_panel.p_AddMod3(6,p_color);
        }
        if(p_sampler!=-1) {
            r_panel.p_AddMod3(7,p_sampler);
        }
        if(p_alignment!=0) {
            r_panel.p_AddMod3(11,p_alignment);
        }
        if(p_scale) {
            r_panel.p_AddMod(12);
        }
        if(r_panel.p_GetModCount()==0) {
            r_panel.p_AddMod(0);
        }
        // This key is written after the empty-mods check, so a panel given only a texture string
        // carries both key 0 and key 74.
        if(p_tex.length()!=0) {
            r_panel.p_AddMod2(74,p_tex);
        }
        return r_panel;
    }
    /**
     * Plain node panels always receive key 0, even when the panel already existed and had mods.
     */
    public static c_Panel m_AddMNodePanel(c_Panel p_parent,float p_posX,float p_posY,float p_sizeX,float p_sizeY,int p_flags,int p_id) {
        c_Panel r_panel = p_parent.p_AddPanel3(p_posX,p_posY,p_sizeX,p_sizeY,p_flags,bb_uiid.g_UIId(1000,p_id),null);
        r_panel.p_AddMod(0);
        return r_panel;
    }
    /**
     * Parallax factory stores each non-zero integer option under keys 47 to 50, velocities as
     * scaled floats under 51 and 52, and boolean options under 53 to 55.
     */
    public static c_Panel m_AddMParallaxPanel(c_Panel p_parent,float p_posX,float p_posY,float p_sizeX,float p_sizeY,int p_flags,int p_id,String p_path,int p_serial,int p_repeatX,int p_autoScroll1,int p_autoScroll2,boolean p_cameraConstrain,boolean p_keepLargest,float p_velX,float p_velY,boolean p_touchScroll) {
        c_Panel r_panel = p_parent.p_AddPanel3(p_posX,p_posY,p_sizeX,p_sizeY,p_flags,bb_uiid.g_UIId(1021,p_id),null);
        // String compareTo returns 0 only for an equal string, so this has the same effect as the
        // length checks in the other factories.
        if(p_path.compareTo("")!=0) {
            r_panel.p_AddMod2(4,p_path);
        }
        if(p_serial!=0) {
            r_panel.p_AddMod3(47,p_serial);
        }
        if(p_repeatX!=0) {
            r_panel.p_AddMod3(48,p_repeatX);
        }
        if(p_autoScroll1!=0) {
            r_panel.p_AddMod3(49,p_autoScroll1);
        }
        if(p_autoScroll2!=0) {
            r_panel.p_AddMod3(50,p_autoScroll2);
        }
        if(p_velX!=0.0f) {
            r_panel.p_AddMod4(51,p_velX);
        }
        if(p_velY!=0.0f) {
            r_panel.p_AddMod4(52,p_velY);
        }
        if(p_cameraConstrain) {
            r_panel.p_AddMod(53);
        }
        if(p_keepLargest) {
            r_panel.p_AddMod(54);
        }
        if(p_touchScroll) {
            r_panel.p_AddMod(55);
        }
        if(r_panel.p_GetModCount()==0) {
            r_panel.p_AddMod(0);
        }
        return r_panel;
    }
    /**
     * The particle definition name is the only optional setting, under key 4.
     */
    public static c_Panel m_AddMParticlePanel(c_Panel p_parent,float p_posX,float p_posY,float p_sizeX,float p_sizeY,int p_flags,int p_id,String p_node) {
        c_Panel r_panel = p_parent.p_AddPanel3(p_posX,p_posY,p_sizeX,p_sizeY,p_flags,bb_uiid.g_UIId(1019,p_id),null);
        if(p_node.length()!=0) {
            r_panel.p_AddMod2(4,p_node);
        }
        if(r_panel.p_GetModCount()==0) {
            r_panel.p_AddMod(0);
        }
        return r_panel;
    }
    /**
     * Rectangle colour is stored under key 6 unless it is -1 or the default 16777215.
     */
    public static c_Panel m_AddMRectanglePanel(c_Panel p_parent,float p_posX,float p_posY,float p_sizeX,float p_sizeY,int p_flags,int p_id,int p_color) {
        c_Panel r_panel = p_parent.p_AddPanel3(p_posX,p_posY,p_sizeX,p_sizeY,p_flags,bb_uiid.g_UIId(1001,p_id),null);
        if(p_color!=-1 && p_color!=16777215) {
            r_panel.p_AddMod3(6,p_color);
        }
        if(r_panel.p_GetModCount()==0) {
            r_panel.p_AddMod(0);
        }
        return r_panel;
    }
    /**
     * Rounded image factory: same keys as the image factory, plus a corner radius under key 73
     * when it is not 1, which p_AutoGenMNodeFromPanel reads with default 1.
     */
    public static c_Panel m_AddMRoundedImagePanel(c_Panel p_parent,float p_posX,float p_posY,float p_sizeX,float p_sizeY,int p_flags,int p_id,String p_node,int p_color,float p_radius,float p_anchorX,float p_anchorY,float p_scaleX,float p_scaleY) {
        c_Panel r_panel = p_parent.p_AddPanel3(p_posX,p_posY,p_sizeX,p_sizeY,p_flags,bb_uiid.g_UIId(1011,p_id),null);
        r_panel.p_Anchor(p_anchorX,p_anchorY);
        if(p_node.length()!=0) {
            r_panel.p_AddMod2(4,p_node);
        }
        if(p_color!=-1 && p_color!=16777215) {
            r_panel.p_AddMod3(6,p_color);
        }
        if(p_scaleX!=1.0f) {
            r_panel.p_AddMod4(29,p_scaleX);
        }
        if(p_scaleY!=1.0f) {
            r_panel.p_AddMod4(30,p_scaleY);
        }
        if(p_radius!=1.0f) {
            r_panel.p_AddMod4(73,p_radius);
        }
        if(r_panel.p_GetModCount()==0) {
            r_panel.p_AddMod(0);
        }
        return r_panel;
    }
    /**
     * Screen capture panels store only the placeholder mod.
     */
    public static c_Panel m_AddMScreenCapturePanel(c_Panel p_parent,float p_posX,float p_posY,float p_sizeX,float p_sizeY,int p_flags,int p_id) {
        c_Panel r_panel = p_parent.p_AddPanel3(p_posX,p_posY,p_sizeX,p_sizeY,p_flags,bb_uiid.g_UIId(1028,p_id),null);
        if(r_panel.p_GetModCount()==0) {
            r_panel.p_AddMod(0);
        }
        return r_panel;
    }
    /**
     * Sliced image factory; the defaults skipped here (slice 0, scale 1, stretch 0.5) are the same
     * values p_AutoGenMNodeFromPanel supplies for type 1008.
     */
    public static c_Panel m_AddMSlicedImagePanel(c_Panel p_parent,float p_posX,float p_posY,float p_sizeX,float p_sizeY,int p_flags,int p_id,String p_node,int p_slice,float p_stretchX,float p_stretchY,float p_scaleX,float p_scaleY,int p_color) {
        c_Panel r_panel = p_parent.p_AddPanel3(p_posX,p_posY,p_sizeX,p_sizeY,p_flags,bb_uiid.g_UIId(1008,p_id),null);
        if(p_node.length()!=0) {
            r_panel.p_AddMod2(4,p_node);
        }
        if(p_slice!=0) {
            r_panel.p_AddMod3(61,p_slice);
        }
        // Unlike the other image factories, -1 is not treated as "no colour" here, so a colour of
        // -1 is stored.
        if(p_color!=16777215) {
            r_panel.p_AddMod3(6,p_color);
        }
        if(p_scaleX!=1.0f) {
            r_panel.p_AddMod4(29,p_scaleX);
        }
        if(p_scaleY!=1.0f) {
            r_panel.p_AddMod4(30,p_scaleY);
        }
        // Stretch values default to 0.5; anything else is stored under keys 31/32 with two
        // decimals kept.
        if(p_stretchX!=0.5f) {
            r_panel.p_AddMod4(31,p_stretchX);
        }
        if(p_stretchY!=0.5f) {
            r_panel.p_AddMod4(32,p_stretchY);
        }
        if(r_panel.p_GetModCount()==0) {
            r_panel.p_AddMod(0);
        }
        return r_panel;
    }
    /**
     * Slider factory: cursor image under key 4, finger image under key 5, toggle under 62.
     */
    public static c_Panel m_AddMSliderPanel(c_Panel p_parent,float p_posX,float p_posY,float p_sizeX,float p_sizeY,int p_flags,int p_id,String p_cursor,String p_finger,boolean p_toggle) {
        c_Panel r_panel = p_parent.p_AddPanel3(p_posX,p_posY,p_sizeX,p_sizeY,p_flags,bb_uiid.g_UIId(1007,p_id),null);
        if(p_finger.length()!=0) {
            r_panel.p_AddMod2(5,p_finger);
        }
        if(p_toggle) {
            r_panel.p_AddMod(62);
        }
        if(p_cursor.length()!=0) {
            r_panel.p_AddMod2(4,p_cursor);
        }
        if(r_panel.p_GetModCount()==0) {
            r_panel.p_AddMod(0);
        }
        return r_panel;
    }
    /**
     * Spine factory: animation under 27, json under 33, skeleton under 4 and default skin under
     * 40, matching the argument order read for type 1018.
     */
    public static c_Panel m_AddMSpinePanel(c_Panel p_parent,float p_posX,float p_posY,float p_sizeX,float p_sizeY,int p_flags,int p_id,String p_json,String p_skel,String p_anim,String p_defaultSkin) {
        c_Panel r_panel = p_parent.p_AddPanel3(p_posX,p_posY,p_sizeX,p_sizeY,p_flags,bb_uiid.g_UIId(1018,p_id),null);
        if(p_anim.length()!=0) {
            r_panel.p_AddMod2(27,p_anim);
        }
        if(p_json.length()!=0) {
            r_panel.p_AddMod2(33,p_json);
        }
        if(p_skel.length()!=0) {
            r_panel.p_AddMod2(4,p_skel);
        }
        if(p_defaultSkin.length()!=0) {
            r_panel.p_AddMod2(40,p_defaultSkin);
        }
        if(r_panel.p_GetModCount()==0) {
            r_panel.p_AddMod(0);
        }
        return r_panel;
    }
    /**
     * Tiled image factory; stretch defaults 0.3333 and 0.6667 match the fallbacks used for type
     * 1009, though a stored value keeps only two decimals (0.25 becomes "25").
     */
    public static c_Panel m_AddMTiledImagePanel(c_Panel p_parent,float p_posX,float p_posY,float p_sizeX,float p_sizeY,int p_flags,int p_id,String p_node,int p_slice,float p_stretchX1,float p_stretchX2,float p_stretchY1,float p_stretchY2,int p_color,boolean p_moveX) {
        c_Panel r_panel = p_parent.p_AddPanel3(p_posX,p_posY,p_sizeX,p_sizeY,p_flags,bb_uiid.g_UIId(1009,p_id),null);
        if(p_node.length()!=0) {
            r_panel.p_AddMod2(4,p_node);
        }
        if(p_color!=-1 && p_color!=16777215) {
            r_panel.p_AddMod3(6,p_color);
        }
        if(p_slice!=0) {
            r_panel.p_AddMod3(61,p_slice);
        }
        if(p_color!=-1 && p_color!=16777215) {
            r_panel.p_AddMod3(6,p_color);
        }
        // Float comparison is exact, so only the literal 0.3333f default is skipped; a stored
        // 0.3333 would read back as 0.33.
        if(p_stretchX1!=0.3333f) {
            r_panel.p_AddMod4(57,p_stretchX1);
        }
        if(p_stretchY1!=0.3333f) {
            r_panel.p_AddMod4(58,p_stretchY1);
        }
        if(p_stretchX2!=0.6667f) {
            r_panel.p_AddMod4(59,p_stretchX2);
        }
        if(p_stretchY2!=0.6667f) {
            r_panel.p_AddMod4(60,p_stretchY2);
        }
        if(p_moveX) {
            r_panel.p_AddMod3(77,1);
        }
        if(r_panel.p_GetModCount()==0) {
            r_panel.p_AddMod(0);
        }
        return r_panel;
    }
    /**
     * Root-style initialiser: sets flag 1 and the resize flag directly without climbing to a
     * parent. m_panelSizeX/Y stay 0, so the first p_Resize call cannot take its early return.
     */
    public final c_Panel m_Panel_new(float p_newSizeX,float p_newSizeY) {
        this.m_sizeX = p_newSizeX;
        this.m_sizeY = p_newSizeY;
        this.m_flags = 1;
        this.m_resizeRequired = true;
        return this;
    }
    /**
     * Initialiser without a parent; it computes no position and leaves m_panelSizeX/Y at 0 until a
     * resize pass runs.
     */
    public final c_Panel m_Panel_new2(float p_newPosX,float p_newPosY,float p_newSizeX,float p_newSizeY,int p_newFlags,int p_newId) {
        this.m_panelId = p_newId;
        this.m_flags = p_newFlags;
        this.m_posX = p_newPosX;
        this.m_posY = p_newPosY;
        this.m_sizeX = p_newSizeX;
        this.m_sizeY = p_newSizeY;
        // 0x3c1e780 is the union of the three margin-pin groups that p_AdjustToMargins tests
        // (1920, 122880 and 62914560), so margin data exists exactly when some pin bit is set.
        if((p_newFlags & 0x3c1e780)!=0) {
            p_SetupMarginData();
        }
        p_SetResizeRequired();
        return this;
    }
    /**
     * Child initialiser used by p_AddPanel3; computed size starts equal to base size, so the first
     * position calculation uses the unscaled size.
     */
    public final c_Panel m_Panel_new3(c_Panel p_newParent,float p_newPosX,float p_newPosY,float p_newSizeX,float p_newSizeY,int p_newFlags,float p_screenScaleX,float p_screenScaleY,int p_newPanelId,c_Panel p_copyFrom) {
        this.m_panelId = p_newPanelId;
        this.m_flags = p_newFlags;
        this.m_posX = p_newPosX;
        this.m_posY = p_newPosY;
        this.m_sizeX = p_newSizeX;
        this.m_sizeY = p_newSizeY;
        this.m_panelSizeX = p_newSizeX;
        this.m_panelSizeY = p_newSizeY;
        this.m_parent = p_newParent;
        if((p_newFlags & 0x3c1e780)!=0) {
            p_SetupMarginData();
        }
        p_SetResizeRequired();
        // The screen scale passed in by p_AddPanel3 is the parent's base size, so right and centre
        // alignment start relative to the parent's unscaled box. Example: parent base width 800,
        // child width 100, right-aligned with posX 20 gives panelPosX 680.
        p_CalcPanelPos(p_screenScaleX,p_screenScaleY,1.0f,1.0f);
        // Children of the template are copied after this panel has its size, because
        // p_CopySubPanelsInto scales by this panel's base size divided by the template's.
        if(p_copyFrom!=null) {
            p_copyFrom.p_CopySubPanelsInto(this,true);
        }
        return this;
    }
    /**
     * Flag-style mod; presence is what matters, since p_HasMod checks only whether the key exists.
     */
    public final c_Panel p_AddMod(int p_key) {
        this.m_mods.p_Set7(p_key,"1");
        return this;
    }
    public final c_Panel p_AddMod2(int p_key,String p_value) {
        this.m_mods.p_Set7(p_key,p_value);
        return this;
    }
    public final c_Panel p_AddMod3(int p_key,int p_value) {
        this.m_mods.p_Set7(p_key,String.valueOf(p_value));
        return this;
    }
    /**
     * Floats are stored as value times 100 cast to int, which truncates toward zero: 0.755 becomes
     * "75" and -1.239 becomes "-123"; p_GetMod3 multiplies by 0.01 on read.
     */
    public final c_Panel p_AddMod4(int p_key,float p_value) {
        int t_value = (int)(p_value*100.0f);
        this.m_mods.p_Set7(p_key,String.valueOf(t_value));
        return this;
    }
    /**
     * Attaches an already-built panel: sets its parent, positions it against this panel's computed
     * size and lays it out with the current computed-to-base ratio before registering it under its
     * own id.
     */
    public final c_Panel p_AddPanel(c_Panel p_panel) {
        p_panel.m_parent = this;
        p_panel.p_SetResizeRequired();
        p_panel.p_CalcPanelPos(this.m_panelSizeX,this.m_panelSizeY,1.0f,1.0f);
        p_panel.p_ResizeSubPanel(this.m_panelSizeX,this.m_panelSizeY,this.m_panelSizeX/this.m_sizeX,this.m_panelSizeY/this.m_sizeY,this.m_posX,this.m_posY,false);
        this.m_subPanels.p_Set31(p_panel.m_panelId,p_panel);
        return p_panel;
    }
    /**
     * Registers a panel under a caller-chosen id without setting its parent; the resize pass runs
     * only when this panel is currently scaled away from its base size.
     */
    public final c_Panel p_AddPanel2(c_Panel p_panel,int p_id) {
        if(this.m_sizeX!=this.m_panelSizeX || this.m_sizeY!=this.m_panelSizeY) {
            p_panel.p_ResizeSubPanel(this.m_panelSizeX,this.m_panelSizeY,this.m_panelSizeX/this.m_sizeX,this.m_panelSizeY/this.m_sizeY,this.m_posX,this.m_posY,false);
        }
        this.m_subPanels.p_Set31(p_id,p_panel);
        return p_panel;
    }
    /**
     * Creates or returns the child with the given id; the copyFrom template is applied only when
     * the child is newly created.
     */
    public final c_Panel p_AddPanel3(float p_posX,float p_posY,float p_sizeX,float p_sizeY,int p_flags,int p_id,c_Panel p_copyFrom) {
        // Returns the existing child untouched, so later calls with the same id cannot change its
        // geometry or flags through this method.
        if(m_subPanels.p_Contains3(p_id)) {
            c_Panel existingPanel = p_GetPanel(p_id,false);
            return existingPanel;
        }
        c_Panel r_panel = new c_Panel().m_Panel_new3(this,p_posX,p_posY,p_sizeX,p_sizeY,p_flags,m_sizeX,m_sizeY,p_id,p_copyFrom);
        // When this panel is unscaled (computed size equal to base size) the constructor's
        // position already fits, so the extra layout pass is skipped.
        if(this.m_sizeX!=this.m_panelSizeX || this.m_sizeY!=this.m_panelSizeY) {
            r_panel.p_ResizeSubPanel(this.m_panelSizeX,this.m_panelSizeY,this.m_panelSizeX/this.m_sizeX,this.m_panelSizeY/this.m_sizeY,this.m_posX,this.m_posY,false);
        }
        this.m_subPanels.p_Set31(p_id,r_panel);
        return r_panel;
    }
    /**
     * Copies the template's children into this panel; with p_resize they are scaled by the ratio
     * of this panel's base size to the template's base size.
     */
    public final c_Panel p_AddTemplate(c_Panel p_template,boolean p_resize) {
        if(p_template!=null) {
            p_template.p_CopySubPanelsInto(this,p_resize);
        }
        return this;
    }
    /**
     * Pushes this panel onto the resize stack after first pushing any custom margin panels it
     * refers to, so those margin panels sit below it on the stack.
     */
    public final int p_AddToResizingStack(c_EnStack13 p_stack) {
        // A panel already pushed in this pass is skipped, which also stops recursion if two panels
        // refer to each other as margin panels.
        if(!this.m_inResizeStack) {
            this.m_inResizeStack = true;
            if(this.m_marginData!=null && this.m_marginData.p_HasCustomMarginPanels()) {
                c_Panel t_panel0 = this.m_marginData.p_GetMarginPanel(0);
                c_Panel t_panel1 = this.m_marginData.p_GetMarginPanel(1);
                c_Panel t_panel2 = this.m_marginData.p_GetMarginPanel(2);
                c_Panel t_panel3 = this.m_marginData.p_GetMarginPanel(3);
                if(t_panel0!=null) {
                    t_panel0.p_AddToResizingStack(p_stack);
                }
                if(t_panel1!=null) {
                    t_panel1.p_AddToResizingStack(p_stack);
                }
                if(t_panel2!=null) {
                    t_panel2.p_AddToResizingStack(p_stack);
                }
                if(t_panel3!=null) {
                    t_panel3.p_AddToResizingStack(p_stack);
                }
            }
            p_stack.p_Push123(this);
        }
        return 0;
    }
    /**
     * Pins panel edges to margins held in m_marginData. p_screenScaleX/Y are the parent's computed
     * size from p_ResizeSubPanel, and the t_sizeX/t_sizeY locals hold the right or bottom edge
     * coordinate, not a size, until the combine step below.
     */
    public final int p_AdjustToMargins(float p_screenScaleX,float p_screenScaleY,float p_scaleX,float p_scaleY,float p_fitScale,float p_fillScale) {
        // -9999 marks an edge that is not pinned to a margin
        float t_posX = -9999.0f;
        float t_posY = -9999.0f;
        float t_sizeX = -9999.0f;
        float t_sizeY = -9999.0f;
        float t_topMargin = this.m_marginData.m_TopMarginY;
        float t_botMargin = this.m_marginData.m_BotMarginY;
        float t_leftMargin = this.m_marginData.m_LeftMarginX;
        float t_rightMargin = this.m_marginData.m_RightMarginX;
        // Group 1920 (bits 128, 256, 512, 1024: top, bottom, left, right) scales margins by
        // p_fitScale, which p_ResizeSubPanel passes as the smaller of the two scale factors.
        if((this.m_flags & 1920)!=0) {
            float t_top = t_topMargin*p_fitScale+this.m_marginData.p_TopMarginYOffset();
            float t_bot = t_botMargin*p_fitScale+this.m_marginData.p_BotMarginYOffset();
            float t_left = t_leftMargin*p_fitScale+this.m_marginData.p_LeftMarginXOffset();
            float t_right = t_rightMargin*p_fitScale+this.m_marginData.p_RightMarginXOffset();
            if(p_GetFlagsSet(512)!=0) {
                t_posX = t_left;
            }
            if(p_GetFlagsSet(1024)!=0) {
                t_sizeX = p_screenScaleX-t_right;
            }
            if(p_GetFlagsSet(128)!=0) {
                t_posY = t_top;
            }
            if(p_GetFlagsSet(256)!=0) {
                t_sizeY = p_screenScaleY-t_bot;
            }
        }
        // Group 122880 (bits 8192 to 65536) scales margins by p_fillScale, the larger scale
        // factor; it runs after the first group, so it overrides any edge both groups pin.
        if((this.m_flags & 122880)!=0) {
            float t_top = t_topMargin*p_fillScale+this.m_marginData.p_TopMarginYOffset();
            float t_bot = t_botMargin*p_fillScale+this.m_marginData.p_BotMarginYOffset();
            float t_left = t_leftMargin*p_fillScale+this.m_marginData.p_LeftMarginXOffset();
            float t_right = t_rightMargin*p_fillScale+this.m_marginData.p_RightMarginXOffset();
            if(p_GetFlagsSet(32768)!=0) {
                t_posX = t_left;
            }
            if(p_GetFlagsSet(65536)!=0) {
                t_sizeX = p_screenScaleX-t_right;
            }
            if(p_GetFlagsSet(8192)!=0) {
                t_posY = t_top;
            }
            if(p_GetFlagsSet(16384)!=0) {
                t_sizeY = p_screenScaleY-t_bot;
            }
        }
        // Group 62914560 (bits 4194304 to 33554432) uses margins unscaled and runs last, so its
        // pins win over both scaled groups.
        if((this.m_flags & 62914560)!=0) {
            float t_top = t_topMargin+this.m_marginData.p_TopMarginYOffset();
            float t_bot = t_botMargin+this.m_marginData.p_BotMarginYOffset();
            float t_left = t_leftMargin+this.m_marginData.p_LeftMarginXOffset();
            float t_right = t_rightMargin+this.m_marginData.p_RightMarginXOffset();
            if(p_GetFlagsSet(4194304)!=0) {
                t_posX = t_left;
            }
            if(p_GetFlagsSet(8388608)!=0) {
                t_sizeX = p_screenScaleX-t_right;
            }
            if(p_GetFlagsSet(16777216)!=0) {
                t_posY = t_top;
            }
            if(p_GetFlagsSet(33554432)!=0) {
                t_sizeY = p_screenScaleY-t_bot;
            }
        }
        // Both edges pinned stretches the panel between them; one edge moves it and keeps its
        // size. Example: parent width 800, left margin 20, right margin 30: both give pos 20 and
        // width 750; right only with width 100 gives pos 670.
        if(t_posX>-9998.0f && t_sizeX>-9998.0f) {
            this.m_panelPosX = t_posX;
            this.m_panelSizeX = t_sizeX-t_posX;
        } else if(t_posX>-9998.0f) {
            this.m_panelPosX = t_posX;
        } else if(t_sizeX>-9998.0f) {
            this.m_panelPosX = t_sizeX-this.m_panelSizeX;
        }
        if(t_posY>-9998.0f && t_sizeY>-9998.0f) {
            this.m_panelPosY = t_posY;
            this.m_panelSizeY = t_sizeY-t_posY;
        } else if(t_posY>-9998.0f) {
            this.m_panelPosY = t_posY;
        } else if(t_sizeY>-9998.0f) {
            this.m_panelPosY = t_sizeY-this.m_panelSizeY;
        }
        return 0;
    }
    /**
     * Values below 1 are stored under key 2; 1 or more removes the mod, so a missing key 2 means
     * fully opaque to whatever reads it.
     */
    public final c_Panel p_Alpha2(float p_alpha) {
        if(p_alpha<1.0f) {
            p_AddMod4(2,p_alpha);
        } else {
            p_RemoveMod(2);
        }
        return this;
    }
    /**
     * Sets both anchors and marks this panel and its ancestors dirty, since p_CalcAnchorPos reads
     * the anchors in the next layout pass.
     */
    public final c_Panel p_Anchor(float p_anchorX,float p_anchorY) {
        this.m_anchorX = p_anchorX;
        this.m_anchorY = p_anchorY;
        p_SetResizeRequired();
        return this;
    }
    public final float p_AnchorX(){
        return m_anchorX;
    }
    public final int p_AnchorX2(float m_anchorX){
        this.m_anchorX=m_anchorX;
        p_SetResizeRequired();
        return 0;
    }
    public final float p_AnchorY(){
        return m_anchorY;
    }
    public final int p_AnchorY2(float m_anchorY){
        this.m_anchorY=m_anchorY;
        p_SetResizeRequired();
        return 0;
    }
    /**
     * Splits the panel id into a type code and a tag with bb_uiid, then calls the matching
     * p_Create* builder on the parent node, passing mods with the same defaults the factories
     * skipped. Type codes not listed here create nothing.
     */
    public final int p_AutoGenMNodeFromPanel(c_BaseNode p_parentNode,c_Scene p_scene) {
        int t_type = bb_uiid.g_GetUIIdType(this.m_panelId);
        int t_ref = bb_uiid.g_GetUIIdTag(this.m_panelId);
        if(t_type==1011) {
            c_RoundedImageNode t_n = p_parentNode.p_CreateMRoundedImage(this,t_ref,p_scene,p_GetMod(4,""),p_GetMod2(6,16777215),p_GetMod3(73,1.0f),p_HasMod(46));
            if(p_HasMod(35)) {
                t_n.p_FlipY2(true);
            }
            if(p_HasMod(34)) {
                t_n.p_FlipX2(true);
            }
            if(p_HasMod(63)) {
                t_n.p_AutoPreserveImageShape2(true);
            }
        } else if(t_type==1012) {
            c_ImageNode t_n2 = p_parentNode.p_CreateMImage(this,t_ref,p_scene,p_GetMod(4,""),p_GetMod2(6,16777215),p_HasMod(46));
            if(p_HasMod(35)) {
                t_n2.p_FlipY2(true);
            }
            if(p_HasMod(34)) {
                t_n2.p_FlipX2(true);
            }
            if(p_HasMod(63)) {
                t_n2.p_AutoPreserveImageShape2(true);
            }
        } else if(t_type==1014) {
            c_ButtonNode t_n3 = p_parentNode.p_CreateMButton(this,t_ref,p_scene,p_GetMod(4,""),p_GetMod(18,""),p_HasMod(45),p_HasMod(62));
            if(p_HasMod(35)) {
                t_n3.p_FlipY2(true);
            }
            if(p_HasMod(34)) {
                t_n3.p_FlipX2(true);
            }
            if(p_HasMod(31)) {
                t_n3.p_SliceX2(p_GetMod3(31,0.5f));
            }
            if(p_HasMod(32)) {
                t_n3.p_SliceY2(p_GetMod3(32,0.5f));
            }
            // A border of 0 is the default the button factory skips, so only a stored border is
            // applied.
            float t_border = p_GetMod3(56,0.0f);
            if(t_border!=0.0f) {
                t_n3.p_TouchBorderPercent(t_border);
            }
        } else if(t_type==1013) {
            p_parentNode.p_CreateMGesture(this,t_ref,p_scene);
        } else if(t_type==1000) {
            p_parentNode.p_CreateMNode(this,t_ref,p_scene);
        } else if(t_type==1001) {
            p_parentNode.p_CreateMRectangle(this,t_ref,p_scene,p_GetMod2(6,16777215));
        } else if(t_type==1008) {
            // Sliced and tiled images also receive the computed-to-base size ratios, so the
            // builder sees how far the panel was stretched from its design size.
            p_parentNode.p_CreateMSlicedImage(this,t_ref,p_scene,p_GetMod(4,""),p_GetMod2(61,0),p_GetMod3(31,0.5f),p_GetMod3(32,0.5f),p_GetSizeDeltaScaleX(),p_GetSizeDeltaScaleY(),p_GetMod2(6,16777215));
        } else if(t_type==1009) {
            p_parentNode.p_CreateMTiledImage(this,t_ref,p_scene,p_GetMod(4,""),p_GetMod2(61,0),p_GetMod3(57,0.3333f),p_GetMod3(59,0.6667f),p_GetMod3(58,0.3333f),p_GetMod3(60,0.6667f),p_GetSizeDeltaScaleX(),p_GetSizeDeltaScaleY(),p_GetMod2(6,16777215),p_HasMod(77));
        } else if(t_type==1010) {
            p_parentNode.p_CreateMCircleSlice(this,t_ref,p_scene,p_GetMod(4,""),p_GetMod2(61,0),p_GetMod2(6,16777215),p_HasMod(46));
        } else if(t_type==1015) {
            p_parentNode.p_CreateMLabel(this,t_ref,p_scene,p_GetMod(8,""),p_GetMod(9,""),p_GetMod3(10,0.0f),p_GetMod2(6,0),p_GetMod2(7,-1),p_GetMod2(11,0),p_HasMod(12),p_HasMod(72));
        } else if(t_type==1016) {
            p_parentNode.p_CreateMInput(this,t_ref,p_scene,p_GetMod(8,""),p_GetMod(9,""),p_GetMod3(10,0.0f),p_GetMod2(6,0),p_GetMod2(7,-1),p_GetMod2(11,1),p_HasMod(72));
        } else if(t_type==1005) {
            p_parentNode.p_CreateMList(this,t_ref,p_scene,p_HasMod(19),0);
        } else if(t_type==1004) {
            p_parentNode.p_CreateMScroll(this,t_ref,p_scene,p_GetMod3(23,0.0f),p_GetMod3(24,0.0f),0.0f,0.0f,p_HasMod(25),p_HasMod(26));
        } else if(t_type==1017) {
            p_parentNode.p_CreateMMovie(this,t_ref,p_scene,p_GetMod(4,""),p_GetMod(27,""),p_GetMod(36,""),p_HasMod(28),p_HasMod(37),p_GetMod2(6,16777215));
        } else if(t_type==1019) {
            p_parentNode.p_CreateMParticle(this,t_ref,p_scene,p_GetMod(4,""));
        } else if(t_type==1007) {
            p_parentNode.p_CreateMSlider(this,t_ref,p_scene,p_GetMod(4,""),p_GetMod(5,""),p_HasMod(62));
        } else if(t_type==1018) {
            p_parentNode.p_CreateMSpine(this,t_ref,p_scene,p_GetMod(33,""),p_GetMod(4,""),p_GetMod(27,""),p_GetMod(40,""),p_GetMod2(6,16777215));
        } else if(t_type==1002) {
            p_parentNode.p_CreateMCircle(this,t_ref,p_scene,p_GetMod2(6,16777215));
        } else if(t_type==1020) {
            p_parentNode.p_CreateMAudio(this,t_ref,p_scene,p_GetMod(41,""),p_GetMod2(42,0),p_GetMod3(43,1.0f),p_GetMod3(44,0.0f));
        } else if(t_type==1021) {
            p_parentNode.p_CreateMParallax(this,t_ref,p_scene,p_GetMod(4,""),p_GetMod2(47,0),p_GetMod2(48,0),p_GetMod2(49,0),p_GetMod2(50,0),p_HasMod(53),p_HasMod(54),p_GetMod3(51,0.0f),p_GetMod3(52,0.0f),p_HasMod(55),p_HasMod(46));
        } else if(t_type==1022) {
            p_parentNode.p_CreateMNativeButton(this,t_ref,p_scene);
        } else if(t_type==1023) {
            p_parentNode.p_CreateMNativeClip(this,t_ref,p_scene);
        } else if(t_type==1024) {
            p_parentNode.p_CreateMNativeHtml(this,t_ref,p_scene,p_GetMod(4,""),p_GetMod(8,""),p_GetMod2(23,0));
        } else if(t_type==1025) {
            p_parentNode.p_CreateMNativeImage(this,t_ref,p_scene,p_GetMod(4,""));
        } else if(t_type==1026) {
            p_parentNode.p_CreateMNativeLabel(this,t_ref,p_scene,p_GetMod(8,""),p_GetMod(9,""),p_GetMod3(10,0.0f),p_GetMod2(6,0),p_GetMod2(7,-1),p_GetMod2(11,0),p_HasMod(12),p_GetMod(74,""));
        } else if(t_type==1027) {
            p_parentNode.p_CreateMNativeInput(this,t_ref,p_scene,p_GetMod(8,""),p_GetMod(9,""),p_GetMod3(10,0.0f),p_GetMod2(6,0),p_GetMod2(7,-1),p_HasMod(66),p_HasMod(68),p_HasMod(67));
        } else if(t_type==1003) {
            p_parentNode.p_CreateMAnimatic(this,t_ref,p_scene,p_GetMod(27,""),p_GetMod(36,""));
        } else if(t_type==1028) {
            p_parentNode.p_CreateMScreenCapture(this,t_ref,p_scene);
        } else if(t_type==1029) {
            p_parentNode.p_CreateMBox2d(this,t_ref,p_scene,0.0f,0.0f,0.015625f);
        }
        return 0;
    }
    /**
     * Only direct children are visited here. With a scene the scene's p_AutoGenMNode does the
     * work; without one the panel builds its node directly and passes a null scene.
     */
    public final int p_AutoGenMNodes(c_BaseNode p_parentNode,c_Scene p_scene) {
        c_NodeEnumerator2 t_enumerator=this.m_subPanels.p_ObjectEnumerator();
        while(t_enumerator.p_HasNext()) {
            c_Panel t_panel = t_enumerator.p_NextObject().p_Value();
            // Children with no mods are skipped, which is why every factory guarantees at least
            // one mod.
            if(t_panel.p_GetModCount()!=0) {
                if(p_scene!=null) {
                    p_scene.p_AutoGenMNode(t_panel,p_parentNode);
                } else {
                    t_panel.p_AutoGenMNodeFromPanel(p_parentNode,null);
                }
            }
        }
        return 0;
    }
    /**
     * Base-size accessors; the setters mark the panel dirty because layout derives computed size
     * and position from these values.
     */
    public final float p_BaseHeight(){
        return m_sizeY;
    }
    public final int p_BaseHeight2(float m_sizeY){
        this.m_sizeY=m_sizeY;
        p_SetResizeRequired();
        return 0;
    }
    public final float p_BaseSizeX(){
        return m_sizeX;
    }
    public final float p_BaseY(){
        return m_posY;
    }
    public final int p_BaseY2(float m_posY){
        this.m_posY=m_posY;
        p_SetResizeRequired();
        return 0;
    }
    /**
     * Shifts the computed position by size times anchor unless flag 268435456 is set. Example:
     * width 200 with anchorX 0.5 adds 100 to panelPosX.
     */
    public final int p_CalcAnchorPos() {
        if((this.m_flags & 268435456)==0) {
            this.m_panelPosX += this.m_panelSizeX*this.m_anchorX;
            this.m_panelPosY += this.m_panelSizeY*this.m_anchorY;
        }
        return 0;
    }
    /**
     * Position depends on m_panelSizeX/Y for right and centre alignment, so callers compute the
     * size first.
     */
    public final int p_CalcPanelPos(float p_screenScaleX,float p_screenScaleY,float p_newScaleX,float p_newScaleY) {
        this.m_panelPosX = p_CalcPanelPosX(p_screenScaleX,p_newScaleX,p_newScaleY);
        this.m_panelPosY = p_CalcPanelPosY(p_screenScaleY,p_newScaleX,p_newScaleY);
        return 0;
    }
    /**
     * Bits 8 and 16 select horizontal alignment: 16 alone measures posX from the right edge, both
     * centre the panel plus posX, 8 alone keeps the scaled posX, and neither adds the aspect-lock
     * offset. Example centred: parent 800, width 100, posX 0 gives 350.
     */
    public final float p_CalcPanelPosX(float p_screenScaleX,float p_newScaleX,float p_newScaleY) {
        float r_panelPosX = m_posX*p_newScaleX;
        if((this.m_flags & 24)==16) {
            r_panelPosX = p_screenScaleX-this.m_panelSizeX-r_panelPosX;
        } else if((this.m_flags & 24)==24) {
            r_panelPosX = r_panelPosX+(p_screenScaleX-this.m_panelSizeX)/2.0f;
        } else if((this.m_flags & 24)!=8) {
            float t_offsetX = 0.0f;
            // With aspect lock (flag 32) and a smaller Y scale, the panel is pushed right by half
            // the scale difference times its width: scales 2 and 1 with width 100 add 50.
            if(p_GetFlagsSet(32)!=0 && p_newScaleY<p_newScaleX) {
                t_offsetX = (p_newScaleX-p_newScaleY)*0.5f;
            }
            r_panelPosX += this.m_panelSizeX*t_offsetX;
        }
        return r_panelPosX;
    }
    /**
     * Mirrors p_CalcPanelPosX using bits 2 and 4 and aspect flag 64; the result is cast to int, so
     * any fractional part is truncated before storage.
     */
    public final int p_CalcPanelPosY(float p_screenScaleY,float p_newScaleX,float p_newScaleY) {
        float r_panelPosY = m_posY*p_newScaleY;
        if((this.m_flags & 6)==4) {
            r_panelPosY = p_screenScaleY-this.m_panelSizeY-r_panelPosY;
        } else if((this.m_flags & 6)==6) {
            r_panelPosY = r_panelPosY+(p_screenScaleY-this.m_panelSizeY)/2.0f;
        } else if((this.m_flags & 6)!=2) {
            float t_offsetY = 0.0f;
            if(p_GetFlagsSet(64)!=0 && p_newScaleX<p_newScaleY) {
                t_offsetY = (p_newScaleY-p_newScaleX)*0.5f;
            }
            r_panelPosY += this.m_panelSizeY*t_offsetY;
        }
        return (int)r_panelPosY;
    }
    /**
     * Computes the scaled size per axis: flags 1048576/2097152 keep the base size, flag 32/64 uses
     * the smaller scale, fill bits use the larger scale, otherwise the axis's own scale. The X
     * fill test needs both 2048 and 4096, while Y needs only 2048.
     */
    public final int p_CalcPanelSize(float p_newScaleX,float p_newScaleY,float p_minsize,float p_maxSize) {
        if(p_GetFlagsSet(1048576)==0) {
            if(p_GetFlagsSet(32)!=0) {
                this.m_panelSizeX = this.m_sizeX*p_minsize;
            } else if(p_GetFlagsSet(6144)!=0) {
                this.m_panelSizeX = this.m_sizeX*p_maxSize;
            } else {
                this.m_panelSizeX = this.m_sizeX*p_newScaleX;
            }
        } else {
            this.m_panelSizeX = this.m_sizeX;
        }
        if(p_GetFlagsSet(2097152)==0) {
            if(p_GetFlagsSet(64)!=0) {
                this.m_panelSizeY = this.m_sizeY*p_minsize;
            } else if(p_GetFlagsSet(2048)!=0) {
                this.m_panelSizeY = this.m_sizeY*p_maxSize;
            } else {
                this.m_panelSizeY = this.m_sizeY*p_newScaleY;
            }
        } else {
            this.m_panelSizeY = this.m_sizeY;
        }
        // Extra screen-size factor uses the smaller of the screen width and height, so portrait
        // and landscape give the same factor on one device.
        if(this.m_scaleByScreenSize) {
            float t_scale;
            float t_width = c_EngineApp.m_GetScreenWidth();
            float t_height = c_EngineApp.m_GetScreenHeight();
            float t_minSize;
            if(t_height<t_width) {
                t_minSize = t_height;
            } else {
                t_minSize = t_width;
            }
            if(t_minSize<this.m_smallScreen) {
                t_scale = this.m_smallScreenScale;
            } else if(t_minSize>this.m_largeScreen) {
                t_scale = this.m_largeScreenScale;
            } else {
                // Linear interpolation between the two screen settings. Example: small 320 at 0.8,
                // large 1080 at 1.2, min dimension 700 gives pct 0.5 and scale 1.0.
                float t_sizeRange = this.m_largeScreen-this.m_smallScreen;
                float t_scaleRange = this.m_largeScreenScale-this.m_smallScreenScale;
                float t_pct = (t_minSize-this.m_smallScreen)/t_sizeRange;
                t_scale = this.m_smallScreenScale+t_scaleRange*t_pct;
            }
            if(p_GetFlagsSet(1048576)==0) {
                this.m_panelSizeX *= t_scale;
            }
            if(p_GetFlagsSet(2097152)==0) {
                this.m_panelSizeY *= t_scale;
            }
        }
        return 0;
    }
    public final c_Panel p_Clip(boolean p_apply) {
        if(p_apply) {
            p_AddMod(22);
        } else {
            p_RemoveMod(22);
        }
        return this;
    }
    /**
     * Adds each key/value pair from the other map into this panel's mods through p_Add12.
     */
    public final int p_CopyMods(c_IntMap6 p_otherMods) {
        c_NodeEnumerator5 t_enumerator=p_otherMods.p_ObjectEnumerator();
        while(t_enumerator.p_HasNext()) {
            c_Node14 t_modData = t_enumerator.p_NextObject();
            this.m_mods.p_Add12(t_modData.p_Key(),t_modData.p_Value());
        }
        return 0;
    }
    /**
     * Recreates this panel inside the target at scaled position and size, keeping its id, flags,
     * anchors, mods and layout state, then recurses into its own children.
     */
    public final int p_CopyPanelInto(c_Panel p_target,float p_scaleX,float p_scaleY) {
        float t_minScaleX = p_scaleX;
        float t_minScaleY = p_scaleY;
        // An aspect-locked axis takes the smaller scale so the copy keeps its proportions: scales
        // 2 and 1 with flag 32 give a width scale of 1.
        if(p_GetFlagsSet(32)!=0 && p_scaleY<p_scaleX) {
            t_minScaleX = p_scaleY;
        }
        if(p_GetFlagsSet(64)!=0 && p_scaleX<p_scaleY) {
            t_minScaleY = p_scaleX;
        }
        // Goes through p_AddPanel3, so if the target already has this id, the existing child gets
        // these anchors and mods but keeps its own geometry.
        c_Panel t_subpanel = p_target.p_AddPanel3(this.m_posX*p_scaleX,this.m_posY*p_scaleY,this.m_sizeX*t_minScaleX,this.m_sizeY*t_minScaleY,this.m_flags,this.m_panelId,null);
        t_subpanel.m_anchorX = this.m_anchorX;
        t_subpanel.m_anchorY = this.m_anchorY;
        t_subpanel.p_CopyMods(this.m_mods);
        t_subpanel.m_layedOut = this.m_layedOut;
        t_subpanel.m_layoutStyle = this.m_layoutStyle;
        // Key 10 is rescaled by the smaller of the two scales and written back; a missing or zero
        // value stays as it is.
        float t_spacing = t_subpanel.p_GetMod3(10,0.0f);
        if(t_spacing>0.0f) {
            t_spacing *= (t_minScaleY<t_minScaleX) ? t_minScaleY : t_minScaleX;
            t_subpanel.p_AddMod4(10,t_spacing);
        }
        // The copy's base size already includes the scale, so the recursive copy's proportional
        // ratio equals t_minScaleX/t_minScaleY.
        if(!m_subPanels.p_IsEmpty()) {
            this.p_CopySubPanelsInto(t_subpanel,true);
        }
        return 0;
    }
    /**
     * Proportional copying scales by target base size over source base size: a 100x100 template
     * into a 200x50 target gives scales 2 and 0.5.
     */
    public final int p_CopySubPanelsInto(c_Panel p_target,boolean p_resizeProportionally) {
        float t_scaleX = 1.0f;
        float t_scaleY = 1.0f;
        if(p_resizeProportionally) {
            t_scaleX = p_target.m_sizeX/this.m_sizeX;
            t_scaleY = p_target.m_sizeY/this.m_sizeY;
        }
        c_NodeEnumerator2 t_enumerator=this.m_subPanels.p_ObjectEnumerator();
        while(t_enumerator.p_HasNext()) {
            c_Panel t_panel = t_enumerator.p_NextObject().p_Value();
            t_panel.p_CopyPanelInto(p_target,t_scaleX,t_scaleY);
        }
        return 0;
    }
    /**
     * Builds a fresh stack of this panel's children for one resize pass.
     */
    public final c_EnStack13 p_CreateResizingStack() {
        c_EnStack13 t_stack = new c_EnStack13().m_EnStack_new();
        // Flags are cleared on all children before any push, so the guard in p_AddToResizingStack
        // reflects only this pass.
        c_ValueEnumerator t_resetEnumerator=this.m_subPanels.p_Values().p_ObjectEnumerator();
        while(t_resetEnumerator.p_HasNext()) {
            c_Panel t_panel = t_resetEnumerator.p_NextObject();
            t_panel.m_inResizeStack = false;
        }
        c_ValueEnumerator t_addEnumerator=this.m_subPanels.p_Values().p_ObjectEnumerator();
        while(t_addEnumerator.p_HasNext()) {
            c_Panel t_panel2 = t_addEnumerator.p_NextObject();
            t_panel2.p_AddToResizingStack(t_stack);
        }
        return t_stack;
    }
    /**
     * Detaches from the parent's child map and drops the parent link; this panel's own children
     * stay attached to it.
     */
    public int p_Destroy() {
        if(this.m_parent!=null) {
            this.m_parent.p_RemovePanel(this.m_panelId);
            this.m_parent = null;
        }
        return 0;
    }
    /**
     * Flip flags are stored as integer 1 under keys 34 and 35; p_AutoGenMNodeFromPanel only tests
     * for their presence.
     */
    public final c_Panel p_Flip(boolean p_flipX,boolean p_flipY) {
        if(p_flipX) {
            this.p_AddMod3(34,1);
        } else {
            this.p_RemoveMod(34);
        }
        if(p_flipY) {
            this.p_AddMod3(35,1);
        } else {
            this.p_RemoveMod(35);
        }
        return this;
    }
    /**
     * Returns 1 only when every bit of the mask is set, so a multi-bit mask such as 6144 requires
     * both 2048 and 4096.
     */
    public final int p_GetFlagsSet(int p_flags) {
        if((this.m_flags & p_flags)==p_flags) {
            return 1;
        }
        return 0;
    }
    public final int p_GetLayoutStyle(){
        return m_layoutStyle;
    }
    /**
     * Typed lookups build the id from the same type code the matching factory uses, so only panels
     * created with that type and ref are found.
     */
    public c_Panel p_GetMItemPanel(int p_ref,boolean p_recursive) {
        return this.p_GetPanel(bb_uiid.g_UIId(1006,p_ref),p_recursive);
    }
    public c_Panel p_GetMListPanel(int p_ref,boolean p_recursive) {
        return this.p_GetPanel(bb_uiid.g_UIId(1005,p_ref),p_recursive);
    }
    public c_Panel p_GetMNativeClipPanel(int p_ref,boolean p_recursive) {
        return this.p_GetPanel(bb_uiid.g_UIId(1023,p_ref),p_recursive);
    }
    public c_Panel p_GetMNodePanel(int p_ref,boolean p_recursive) {
        return this.p_GetPanel(bb_uiid.g_UIId(1000,p_ref),p_recursive);
    }
    public c_Panel p_GetMRectanglePanel(int p_ref,boolean p_recursive) {
        return this.p_GetPanel(bb_uiid.g_UIId(1001,p_ref),p_recursive);
    }
    public c_Panel p_GetMSlicedImagePanel(int p_ref,boolean p_recursive) {
        return this.p_GetPanel(bb_uiid.g_UIId(1008,p_ref),p_recursive);
    }
    /**
     * Raw string lookup; the default is returned only when the key is absent, so a stored empty
     * string comes back as empty.
     */
    public final String p_GetMod(int p_key,String p_defvalue) {
        if(this.m_mods.p_Contains3(p_key)) {
            return this.m_mods.p_Get2(p_key);
        }
        return p_defvalue;
    }
    /**
     * Parses the trimmed value with Integer.parseInt, which throws NumberFormatException for a
     * non-integer string; values stored by p_AddMod, p_AddMod3 and p_AddMod4 are all integer text.
     */
    public final int p_GetMod2(int p_key,int p_defvalue) {
        if(this.m_mods.p_Contains3(p_key)) {
            String t_sValue = this.m_mods.p_Get2(p_key);
            t_sValue = t_sValue.trim();
            return Integer.parseInt(t_sValue);
        }
        return p_defvalue;
    }
    /**
     * Undoes p_AddMod4's scaling: stored "75" returns 0.75. The default is returned unscaled, so
     * callers pass defaults in real units.
     */
    public final float p_GetMod3(int p_key,float p_defvalue) {
        if(this.m_mods.p_Contains3(p_key)) {
            String t_sValue = this.m_mods.p_Get2(p_key);
            t_sValue = t_sValue.trim();
            return Float.parseFloat(t_sValue)*0.01f;
        }
        return p_defvalue;
    }
    public final int p_GetModCount() {
        return this.m_mods.p_Count();
    }
    /**
     * Checks direct children first, then searches depth-first through each child in map order when
     * recursive; the first match is returned, or null.
     */
    public final c_Panel p_GetPanel(int p_id,boolean p_recursive) {
        c_Panel t_found = this.m_subPanels.p_Get2(p_id);
        if(t_found!=null) {
            return t_found;
        }
        if(p_recursive) {
            c_NodeEnumerator2 t_enumerator=this.m_subPanels.p_ObjectEnumerator();
            while(t_enumerator.p_HasNext()) {
                c_Panel t_panel = t_enumerator.p_NextObject().p_Value();
                c_Panel t_subpanel = t_panel.p_GetPanel(p_id,true);
                if(t_subpanel!=null) {
                    return t_subpanel;
                }
            }
        }
        return null;
    }
    /**
     * Ratio of computed to base width, or 1 when the base width is 0 to avoid dividing by zero.
     */
    public final float p_GetSizeDeltaScaleX() {
        float r_deltaScaleX = 1.0f;
        if(this.m_sizeX!=0.0f) {
            r_deltaScaleX = this.m_panelSizeX/this.m_sizeX;
        }
        return r_deltaScaleX;
    }
    public final float p_GetSizeDeltaScaleY() {
        float r_deltaScaleY = 1.0f;
        if(this.m_sizeY!=0.0f) {
            r_deltaScaleY = this.m_panelSizeY/this.m_sizeY;
        }
        return r_deltaScaleY;
    }
    /**
     * Always stores key 39, including for 0, unlike p_LocalZ which removes its key for 0.
     */
    public final c_Panel p_GlobalZ(int p_z) {
        this.p_AddMod3(39,p_z);
        return this;
    }
    public final boolean p_HasMod(int p_key) {
        return this.m_mods.p_Contains3(p_key);
    }
    public float p_Height() {
        return this.m_panelSizeY;
    }
    public final boolean p_IsEmpty(){
        return m_subPanels.p_IsEmpty();
    }
    /**
     * Any non-zero m_layedOut, including negatives, counts as laid out.
     */
    public final boolean p_IsLayedOut() {
        return this.m_layedOut!=0;
    }
    /**
     * Positive values drop by one, while zero and negatives pass through: 3 gives 2, 1 gives 0 and
     * 0 gives 0.
     */
    public final int p_LayOutPriority() {
        int t_priority = this.m_layedOut;
        if(t_priority>0) {
            t_priority -= 1;
        }
        return t_priority;
    }
    /**
     * Padding from key 76 scaled by the smaller size ratio, so padding grows no faster than the
     * tighter axis. Example: stored 10 with ratios 2 and 1.5 gives 15.
     */
    public final float p_LayoutInnerPadding() {
        float t_inPad = this.p_GetMod3(76,0.0f);
        float t_scaleX = this.p_GetSizeDeltaScaleX();
        float t_scaleY = this.p_GetSizeDeltaScaleY();
        if(t_scaleX<t_scaleY) {
            return t_inPad*t_scaleX;
        }
        return t_inPad*t_scaleY;
    }
    /**
     * Same rule as p_LayoutInnerPadding applied to key 75.
     */
    public final float p_LayoutOutterPadding() {
        float t_outerPad = this.p_GetMod3(75,0.0f);
        float t_scaleX = this.p_GetSizeDeltaScaleX();
        float t_scaleY = this.p_GetSizeDeltaScaleY();
        if(t_scaleX<t_scaleY) {
            return t_outerPad*t_scaleX;
        }
        return t_outerPad*t_scaleY;
    }
    /**
     * Zero removes key 38, so a missing key stands for the default depth.
     */
    public final c_Panel p_LocalZ(int p_z) {
        if(p_z!=0) {
            this.p_AddMod3(38,p_z);
        } else {
            this.p_RemoveMod(38);
        }
        return this;
    }
    /**
     * Key 3 works like p_Alpha2's key 2: stored only below 1, removed otherwise.
     */
    public final c_Panel p_Opacity(float p_opacity) {
        if(p_opacity<1.0f) {
            this.p_AddMod4(3,p_opacity);
        } else {
            this.p_RemoveMod(3);
        }
        return this;
    }
    public final int p_PanelId(){
        return m_panelId;
    }
    public final int p_PanelId2(int m_panelId){
        this.m_panelId=m_panelId;
        return 0;
    }
    public final float p_PanelSizeX(){
        return m_panelSizeX;
    }
    public final c_Panel p_Parent(){
        return m_parent;
    }
    /**
     * Mod and child removal go straight to the maps and do not mark the panel dirty.
     */
    public final int p_RemoveMod(int p_key) {
        this.m_mods.p_Remove(p_key);
        return 0;
    }
    public final int p_RemovePanel(int p_id) {
        this.m_subPanels.p_Remove(p_id);
        return 0;
    }
    public final int p_RemovePanels() {
        this.m_subPanels.p_Clear();
        return 0;
    }
    /**
     * Lays this panel out at an explicit computed size and rescales children by new size over base
     * size. Example: base 400x300 resized to 800x600 gives scales 2 and 2.
     */
    public final int p_Resize(float p_newSizeX,float p_newSizeY,boolean p_retroactive) {
        // The early return needs an unchanged size and a clear resize flag, so a dirty child
        // forces a full pass even at the same size.
        if(this.m_panelSizeX==p_newSizeX && this.m_panelSizeY==p_newSizeY && !this.m_resizeRequired) {
            return 0;
        }
        this.m_resizeRequired = false;
        float t_scaleX = p_newSizeX/this.m_sizeX;
        float t_scaleY = p_newSizeY/this.m_sizeY;
        this.m_panelSizeX = p_newSizeX;
        this.m_panelSizeY = p_newSizeY;
        this.p_ResizeSubPanels(t_scaleX,t_scaleY,p_retroactive);
        return 0;
    }
    /**
     * Lays out one child inside a parent of computed size p_parentSizeX/Y at the given scales.
     * Size comes before position because alignment reads the size, and margins and anchor come
     * after so they override alignment.
     */
    public final int p_ResizeSubPanel(float p_parentSizeX,float p_parentSizeY,float p_newScaleX,float p_newScaleY,float p_basePosX,float p_basePosY,boolean p_retroactive) {
        this.m_resizeRequired = false;
        // Clamps the ratio of the scales to the cap. Example: cap 2 with scales 3 and 1 reduces X
        // to 2.
        if(this.m_aspectCap>=0.0f) {
            if(p_newScaleX/p_newScaleY>this.m_aspectCap) {
                p_newScaleX = p_newScaleY*this.m_aspectCap;
            }
            if(p_newScaleY/p_newScaleX>this.m_aspectCap) {
                p_newScaleY = p_newScaleX*this.m_aspectCap;
            }
        }
        float t_baseSizeX = this.m_sizeX;
        float t_baseSizeY = this.m_sizeY;
        float t_maxScale;
        float t_minScale;
        // The smaller scale is used for aspect-locked sizing and fit margins, the larger one for
        // fill sizing and fill margins.
        if(p_newScaleX<p_newScaleY) {
            t_maxScale = p_newScaleY;
            t_minScale = p_newScaleX;
        } else {
            t_maxScale = p_newScaleX;
            t_minScale = p_newScaleY;
        }
        // Fill panels are limited so their scaled base size does not exceed the parent, unless
        // flag 67108864 or 134217728 lifts the limit on that axis. Example: width 100, max scale
        // 3, parent 250 gives a max scale of 2.5.
        if(p_GetFlagsSet(6144)!=0) {
            if(this.m_sizeX*t_maxScale>p_parentSizeX && p_GetFlagsSet(67108864)==0) {
                t_maxScale = p_parentSizeX/this.m_sizeX;
            }
            if(this.m_sizeY*t_maxScale>p_parentSizeY && p_GetFlagsSet(134217728)==0) {
                t_maxScale = p_parentSizeY/this.m_sizeY;
            }
        }
        // When margins are dirty, the unscaled layout is computed against the parent's base size
        // (parent size over scale) and passed to the margin data. This writes m_panelSizeX/Y,
        // which the next call then replaces.
        if(this.m_marginData!=null && this.m_marginData.p_IsDirty() && p_newScaleX!=0.0f && p_newScaleY!=0.0f) {
            float t_baseScreenScaleX = p_parentSizeX/p_newScaleX;
            float t_baseScreenScaleY = p_parentSizeY/p_newScaleY;
            this.p_CalcPanelSize(1.0f,1.0f,1.0f,1.0f);
            float t_baseXPos = this.p_CalcPanelPosX(t_baseScreenScaleX,1.0f,1.0f);
            float t_baseYPos = (float)this.p_CalcPanelPosY(t_baseScreenScaleY,1.0f,1.0f);
            this.m_marginData.p_SetPanelInfo(t_baseXPos,t_baseYPos,this.m_sizeX,this.m_sizeY,t_baseScreenScaleX,t_baseScreenScaleY);
        }
        // Computed size must be final before p_CalcPanelPos, because right and centre alignment
        // subtract m_panelSizeX/Y.
        this.p_CalcPanelSize(p_newScaleX,p_newScaleY,t_minScale,t_maxScale);
        this.p_CalcPanelPos(p_parentSizeX,p_parentSizeY,p_newScaleX,p_newScaleY);
        // p_CalcCustomMargins runs first so the margin values are current before p_AdjustToMargins
        // pins edges with them.
        if(this.m_marginData!=null && (this.m_flags & 0x3c1e780)!=0) {
            this.m_marginData.p_CalcCustomMargins(this,p_newScaleX,p_newScaleY);
            this.p_AdjustToMargins(p_parentSizeX,p_parentSizeY,p_newScaleX,p_newScaleY,t_minScale,t_maxScale);
        }
        // Flag 131072 makes the position relative to the parent by adding the base position the
        // caller passes in.
        if((this.m_flags & 131072)!=0) {
            this.m_panelPosX += p_basePosX;
            this.m_panelPosY += p_basePosY;
        }
        // The anchor shift applies after margins, so a pinned panel with a non-zero anchor ends up
        // offset from its margin.
        this.p_CalcAnchorPos();
        // Children are scaled by this panel's final size over its base size, which already
        // includes caps, fill limits and margin stretching.
        float t_newScaleX = m_panelSizeX/t_baseSizeX;
        float t_newScaleY = m_panelSizeY/t_baseSizeY;
        this.p_ResizeSubPanels(t_newScaleX,t_newScaleY,p_retroactive);
        return 0;
    }
    /**
     * Lays out every stacked child against this panel's computed size and position at the given
     * scales.
     */
    public final int p_ResizeSubPanels(float p_newScaleX,float p_newScaleY,boolean p_retroactive) {
        c_EnStack13 t_stack = this.p_CreateResizingStack();
        c_EnStackEnumerator2 t_enumerator=t_stack.p_ObjectEnumerator();
        while(t_enumerator.p_HasNext()) {
            c_Panel t_panel = t_enumerator.p_NextObject();
            if(t_panel!=null) {
                t_panel.p_ResizeSubPanel(this.m_panelSizeX,this.m_panelSizeY,p_newScaleX,p_newScaleY,this.m_panelPosX,this.m_panelPosY,p_retroactive);
            }
        }
        // Retroactive mode makes the current computed size the new base size and rescales base
        // position and spacing key 10 to match. Example: base 100x50 at computed 200x150 gives
        // ratios 2 and 3, and bb_enif.g_EnIf3 picks the spacing scale from them by the comparison.
        if(p_retroactive) {
            float t_scaleX = this.m_panelSizeX/this.m_sizeX;
            float t_scaleY = this.m_panelSizeY/this.m_sizeY;
            float t_scale = bb_enif.g_EnIf3(t_scaleX<t_scaleY,t_scaleX,t_scaleY);
            float t_spacing = this.p_GetMod3(10,0.0f);
            t_spacing *= t_scale;
            if(t_spacing>0.0f) {
                this.p_AddMod4(10,t_spacing);
            }
            this.m_posX *= t_scaleX;
            this.m_posY *= t_scaleY;
            this.m_sizeX = this.m_panelSizeX;
            this.m_sizeY = this.m_panelSizeY;
        }
        return 0;
    }
    /**
     * Degrees are stored with two decimals (45.5 becomes "4550"); zero removes key 20.
     */
    public final c_Panel p_Rotation(float p_degrees) {
        if(p_degrees!=0.0f) {
            this.p_AddMod4(20,p_degrees);
        } else {
            this.p_RemoveMod(20);
        }
        return this;
    }
    /**
     * Scales base size and base position of this panel and its whole subtree by the same factors
     * and marks each one dirty; computed sizes change only on the next layout pass.
     */
    public final int p_ScaleBase(float p_scaleX,float p_scaleY) {
        this.m_sizeX *= p_scaleX;
        this.m_sizeY *= p_scaleY;
        this.m_posX *= p_scaleX;
        this.m_posY *= p_scaleY;
        this.p_SetResizeRequired();
        c_NodeEnumerator2 t_enumerator=this.m_subPanels.p_ObjectEnumerator();
        while(t_enumerator.p_HasNext()) {
            c_Panel t_panel = t_enumerator.p_NextObject().p_Value();
            t_panel.p_ScaleBase(p_scaleX,p_scaleY);
        }
        return 0;
    }
    /**
     * Replaces the base size and scales the children's base geometry by new over old size.
     * Example: old 100x200 to new 200x200 doubles the children on X only. This panel's own
     * position is left unchanged.
     */
    public final int p_SetBaseSize(float p_baseSizeX,float p_baseSizeY) {
        float t_oldSizeX = this.m_sizeX;
        float t_oldSizeY = this.m_sizeY;
        this.m_sizeX = p_baseSizeX;
        this.m_sizeY = p_baseSizeY;
        if(t_oldSizeX!=0.0f || t_oldSizeY!=0.0f) {
            float t_scaleX = p_baseSizeX/t_oldSizeX;
            float t_scaleY = p_baseSizeY/t_oldSizeY;
            c_NodeEnumerator2 t_enumerator=this.m_subPanels.p_ObjectEnumerator();
            while(t_enumerator.p_HasNext()) {
                c_Panel t_panel = t_enumerator.p_NextObject().p_Value();
                t_panel.p_ScaleBase(t_scaleX,t_scaleY);
            }
        }
        return 0;
    }
    /**
     * Climbing stops at the first ancestor whose flag is already set, because it and its ancestors
     * were marked when it became dirty.
     */
    public final int p_SetResizeRequired() {
        if(!this.m_resizeRequired) {
            this.m_resizeRequired = true;
            if(this.m_parent!=null) {
                this.m_parent.p_SetResizeRequired();
            }
        }
        // Margin data is marked dirty on every call, even when the resize flag was already set, so
        // the next pass recomputes margin geometry.
        if(this.m_marginData!=null) {
            this.m_marginData.p_SetDirty();
        }
        return 0;
    }
    /**
     * Creating the margin data only once keeps earlier margin settings when a panel is set up
     * again.
     */
    public final int p_SetupMarginData() {
        if(this.m_marginData==null) {
            this.m_marginData = new c_PanelMarginData().m_PanelMarginData_new();
        }
        return 0;
    }
    public final c_IntMap5 p_SubPanels(){
        return m_subPanels;
    }
    /**
     * Replaces the child map wholesale without updating the children's parent links or resize
     * flags.
     */
    public final int p_SubPanels2(c_IntMap5 m_subPanels){
        this.m_subPanels=m_subPanels;
        return 0;
    }
    /**
     * An empty string removes key 65 instead of storing an empty value.
     */
    public final c_Panel p_UserString(String p_value) {
        if(p_value.compareTo("")!=0) {
            this.p_AddMod2(65,p_value);
        } else {
            this.p_RemoveMod(65);
        }
        return this;
    }
    /**
     * Key 1 marks the panel hidden: p_Visible(false) adds it and p_Visible(true) removes it.
     */
    public final c_Panel p_Visible(boolean p_visible) {
        if(!p_visible) {
            this.p_AddMod(1);
        } else {
            this.p_RemoveMod(1);
        }
        return this;
    }
    /**
     * Width, height, X and Y report computed layout values, which are stale until a resize pass
     * runs after the panel is marked dirty.
     */
    public float p_Width() {
        return this.m_panelSizeX;
    }
    public final float p_X() {
        return m_panelPosX;
    }
    public final float p_Y() {
        return m_panelPosY;
    }
}
