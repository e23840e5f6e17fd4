/*
 * Runs the daily login reward dialog: the player picks one of three gift boxes, taps to open it,
 * sees the prize and may double it by watching a rewarded video before claiming. The constructor
 * builds the panels, looks up the nodes by panel id and starts the intro animations. From then on
 * p_OnNodeAction and p_OnTap react to taps, and p_OnUpdate2 drives the timed steps of a state
 * machine in m_state: 0 picking, 1 box picked, 2 opening, 3 revealed. p_Close sets m_done and
 * fades out, and the update loop then removes the scene and notifies the handler once the
 * background fade ends.
 */
package com.solvelix.wordchums;

class c_SceneLoginRewardDialog extends c_WordChumsScene {
    /**
     * Indexed by box 0 to 2 and appended to "dailygift/box_" and "dailygift/lid_" image names, so
     * it must hold at least three entries.
     */
    static String[] m_BOX_COLORS;
    /**
     * Box positions in design units, converted through p_D and p_DY like every other layout
     * coordinate.
     */
    static float[] m_SMALL_BOX_X;
    static float[] m_SMALL_BOX_Y;
    c_LoginRewardDialogHandler m_handler = null;
    c_LoginRewardGift m_gift = null;
    boolean m_done = false;
    /**
     * Set once in the constructor. Until then it is zero, so p_D and p_DY would return 0.
     */
    float m_layoutScale = .0f;
    c_ImageNode m_bg = null;
    c_ButtonNode m_tapArea = null;
    c_BaseNode m_content = null;
    c_ButtonNode m_bigBox = null;
    c_ImageNode m_prize = null;
    c_ImageNode m_rays = null;
    c_ButtonNode m_doubleButton = null;
    c_ImageNode m_videoIcon = null;
    c_ButtonNode m_claimButton = null;
    /**
     * Content width divided by 994, recomputed on every resize. p_PX and p_PY use it for animation
     * targets after layout, while p_D uses the build-time layout scale.
     */
    float m_pixelsPerFigma = .0f;
    int m_state = 0;
    float m_stateTime = .0f;
    /**
     * Records a tap that arrived before its state was ready. p_SetState2 clears it so a tap never
     * carries into the next state.
     */
    boolean m_tapQueued = false;
    boolean m_doubleOfferReported = false;
    boolean m_videoShowing = false;
    /**
     * Seconds left after a video closes during which claim taps are only queued, giving the double
     * reward time to arrive.
     */
    float m_videoRewardWait = .0f;
    int m_pick = -1;
    int m_videoStartTime = 0;
    boolean m_collected = false;
    int m_videoWatchSeconds = 0;
    /**
     * With a layout scale of 0.5, a width of 800 becomes 400.
     */
    public final float p_D(float f) {
        return f * this.m_layoutScale;
    }
    /**
     * Design y is shifted by 120 before scaling, so y 120 maps to 0 and y 640 at scale 0.5 maps to
     * 260.
     */
    public final float p_DY(float f) {
        return (f - 120.0f) * this.m_layoutScale;
    }
    /**
     * Converts a centre point to the top-left corner before scaling, then anchors at the centre.
     * For example, x 497 with width 1061 gives a left edge of -33.5 design units.
     */
    public final c_Panel p_AddCenteredImagePanel(c_Panel parent, float x, float y, float width, float height, int id, String image) {
        return c_Panel.m_AddMImagePanel(parent, p_D(x - (width * 0.5f)), p_DY(y - (height * 0.5f)), p_D(width), p_D(height), 0, id, image, -1, 0.0f, 0.0f, 1.0f, 1.0f).p_Anchor(0.5f, 0.5f);
    }
    /**
     * The box is an 890x900 button scaled by layout scale times scale. It holds image 50 (body,
     * offset down by 260) and image 51 (lid at the top). p_PickBox later recolours both by these
     * ids, and p_OpenBox2 moves them apart.
     */
    public final c_Panel p_AddBoxPanel(c_Panel parent, float x, float y, float scale, int id, String color) {
        float boxScale = this.m_layoutScale * scale;
        float boxWidth = boxScale * 890.0f;
        c_Panel boxPanel = c_Panel.m_AddMButtonPanel(parent, p_D(x), p_DY(y), boxWidth, boxScale * 900.0f, 0, id, "", "ui_button", false, 0.0f, false).p_Anchor(0.5f, 0.5f);
        c_Panel.m_AddMImagePanel(boxPanel, boxScale * 30.0f, boxScale * 260.0f, boxScale * 830.0f, boxScale * 640.0f, 0, 50, "dailygift/box_" + color, -1, 0.0f, 0.0f, 1.0f, 1.0f).p_Anchor(0.5f, 0.5f);
        c_Panel.m_AddMImagePanel(boxPanel, 0.0f, 0.0f, boxWidth, boxScale * 581.0f, 0, 51, "dailygift/lid_" + color, -1, 0.0f, 0.0f, 1.0f, 1.0f).p_Anchor(0.5f, 0.5f);
        return boxPanel;
    }
    /**
     * Panel ids used elsewhere: 1 background, 2 full-screen tap area, 10 content, 12 rays, 13
     * halo, 14 logo, 15 and 16 labels, 17 banner, 18 amount, 19 prize, 20 big box, 30-32 small
     * boxes, 60-62 hit buttons, 40 double, 41 video icon, 42 claim. Most start hidden and are
     * revealed by animations.
     */
    public final int p_SetupPanels() {
        c_Panel panel = p_PortraitPanel();
        c_Panel.m_AddMImagePanel(panel, 0.0f, 0.0f, 640.0f, 1200.0f, 0, 1, "dailygift/daily_reward_bg", 8421504, 0.0f, 0.0f, 1.0f, 1.0f).p_Visible(false);
        c_Panel.m_AddMButtonPanel(panel, 0.0f, 0.0f, 640.0f, 1200.0f, 0, 2, "", "", false, 0.0f, false);
        c_Panel contentPanel = c_Panel.m_AddMNodePanel(panel, 0.0f, 0.0f, p_D(994.0f), p_D(1840.0f), 126, 10);
        p_AddCenteredImagePanel(contentPanel, 497.0f, 1080.0f, 1061.0f, 1061.0f, 12, "dailygift/rays").p_Visible(false);
        p_AddCenteredImagePanel(contentPanel, 497.0f, 1153.0f, 1030.0f, 1030.0f, 13, "playerglow").p_Visible(false);
        for (int i = 0; i < 3; i++) {
            p_AddBoxPanel(contentPanel, m_SMALL_BOX_X[i], m_SMALL_BOX_Y[i], 0.5076f, i + 30, m_BOX_COLORS[i]).p_Visible(false);
        }
        // Hit buttons 60-62 get the same size and position as the small boxes, so they stay
        // tappable even while the boxes are still hidden during the intro.
        float f = this.m_layoutScale * 0.5076f;
        for (int i = 0; i < 3; i++) {
            c_Panel.m_AddMButtonPanel(contentPanel, p_D(m_SMALL_BOX_X[i]), p_DY(m_SMALL_BOX_Y[i]), f * 890.0f, f * 900.0f, 0, i + 60, "", "ui_button", false, 0.0f, false);
        }
        // The big box starts with colour index 2, and p_PickBox swaps its images to the picked
        // colour.
        p_AddBoxPanel(contentPanel, 162.3f, 814.0f, 0.752f, 20, m_BOX_COLORS[2]).p_Visible(false);
        // The prize has no image until opening. Its 500x384 size matches the limits in p_FitPrize.
        p_AddCenteredImagePanel(contentPanel, 497.0f, 1081.0f, 500.0f, 384.0f, 19, "").p_Visible(false);
        p_AddCenteredImagePanel(contentPanel, 497.0f, 430.0f, 515.0f, 329.0f, 14, "dailygift/logo").p_Visible(false);
        c_Panel.m_AddMLabelPanel(contentPanel, p_D(97.0f), p_DY(640.0f), p_D(800.0f), p_D(92.0f), 0, 15, "Pick a gift box", "hdr", p_D(60.0f), 16777215, 9, 0, false, false).p_Anchor(0.5f, 0.5f).p_Visible(false);
        c_Panel.m_AddMLabelPanel(contentPanel, p_D(97.0f), p_DY(1764.0f), p_D(800.0f), p_D(92.0f), 0, 16, "Tap to open!", "hdr", p_D(60.0f), 16777215, 9, 0, false, false).p_Anchor(0.5f, 0.5f).p_Visible(false);
        p_AddCenteredImagePanel(contentPanel, 500.0f, 487.0f, 720.0f, 192.0f, 17, "dailygift/awesome").p_Visible(false);
        c_Panel.m_AddMLabelPanel(contentPanel, p_D(297.0f), p_DY(1230.0f), p_D(400.0f), p_D(92.0f), 0, 18, "+1", "hdr", p_D(72.0f), 16777215, 9, 0, false, false).p_Anchor(0.5f, 0.5f).p_Visible(false);
        c_Panel buttonPanel = c_Panel.m_AddMButtonPanel(contentPanel, p_D(216.0f), p_DY(1536.0f), p_D(541.0f), p_D(160.0f), 0, 40, "dailygift/button_green", "ui_button", false, 0.0f, false).p_Visible(false);
        c_Panel.m_AddMLabelPanel(buttonPanel, 0.0f, -4.0f, p_D(541.0f), p_D(160.0f), 30, 0, "DOUBLE IT", "hdr", p_D(52.0f), 16777215, 2, 0, true, false).p_Anchor(0.5f, 0.5f);
        c_Panel.m_AddMImagePanel(contentPanel, p_D(658.0f), p_DY(1489.0f), p_D(175.0f), p_D(178.0f), 0, 41, "dailygift/icon_video", -1, 0.0f, 0.0f, 1.0f, 1.0f).p_Visible(false);
        c_WordChumsScene.m_AddCenteredButton(contentPanel, p_D(216.0f), p_DY(1763.0f), p_D(562.0f) - 11.667f, p_D(181.0f) - 11.667f, 0, 42, "CLAIM", 0, p_D(52.0f), "hdr", "ui_button").p_Visible(false);
        p_SizeToScreen(0.0f);
        return 0;
    }
    public final int p_UpdatePixelScale() {
        // 994 is the same design width given to the content panel through p_D(994) in
        // p_SetupPanels.
        this.m_pixelsPerFigma = this.m_content.p_Width() / 994.0f;
        return 0;
    }
    public final float p_PX(float f) {
        return f * this.m_pixelsPerFigma;
    }
    public final float p_PY(float f) {
        return (f - 120.0f) * this.m_pixelsPerFigma;
    }
    public final int p_ResizeBackground() {
        // Cover the whole device with the 994x2155 background, keeping it aligned with the content
        float factor = bb_math.g_Max2(bb_app.g_DeviceWidth() / 994.0f, bb_app.g_DeviceHeight() / 2155.0f);
        float width = 994.0f * factor;
        float height = 2155.0f * factor;
        float top = -c_EngineApp.m_DeviceTopOffset;
        // Lines up design y 600 of the background with design y 600 of the content. The clamp
        // keeps the top edge no lower than the device top and the bottom edge no higher than the
        // device bottom. On a 1080x2400 device the factor is max(1.0865, 1.1137) = 1.1137, so the
        // width is about 1107 and the x offset is -13.5.
        float y = this.m_content.p_Y() + p_PY(600.0f) - (factor * 600.0f);
        this.m_bg.p_SetSize(width, height);
        this.m_bg.p_SetPosition(-c_EngineApp.m_DeviceLeftOffset + ((bb_app.g_DeviceWidth() - width) * 0.5f), bb_math.g_Clamp2(y, (bb_app.g_DeviceHeight() + top) - height, top));
        return 0;
    }
    public final c_SceneLoginRewardDialog m_SceneLoginRewardDialog_new(c_LoginRewardDialogHandler handler) {
        super.m_WordChumsScene_new("login_reward");
        this.m_handler = handler;
        this.m_gift = c_AppModuleLoginReward.m_instance.p_BeginGift();
        // When there is no gift, the scene is still added with m_done set. The first update then
        // removes it (m_bg is null) and reports quantity 0 to the handler.
        if (this.m_gift == null) {
            bb_std_lang.print("SceneLoginRewardDialog: no gift is ready, closing.");
            this.m_done = true;
            c_EngineApp.m_AddForegroundScene(this);
            return this;
        }
        this.m_layoutScale = m_FitScale() * 0.6438632f;
        p_SetupPanels();
        // Nodes exist only after p_AutoGenScene, so every lookup by id must come after this call.
        p_AutoGenScene();
        this.m_bg = p_GetMImage(1, true);
        this.m_tapArea = p_GetMButton(2, true);
        this.m_content = p_GetMNode(10, true);
        this.m_bigBox = p_GetMButton(20, true);
        this.m_prize = p_GetMImage(19, true);
        this.m_rays = p_GetMImage(12, true);
        this.m_doubleButton = p_GetMButton(40, true);
        this.m_videoIcon = p_GetMImage(41, true);
        this.m_claimButton = p_GetMButton(42, true);
        // p_ResizeBackground uses p_PY, so the pixel scale must be computed first.
        p_UpdatePixelScale();
        p_ResizeBackground();
        p_ResizeDialogBg(this.m_tapArea);
        // Fetching an ad now gives the double offer a chance to be available by the reveal.
        c_RewardedAds.m_Fetch();
        c_LoginRewardAnalytics.m_RewardShown();
        c_SoundManager.m_PlaySound2("ui_popup", 0, 1.0f, 0, false, false);
        this.m_bg.p_FadeIn(0.25f, false);
        p_GetMImage(14, true).p_Bloop(0.4f, 256);
        for (int i = 0; i < 3; i++) {
            // Staggers the three boxes at 0.1, 0.2 and 0.3 seconds.
            p_GetMButton(i + 30, true).p_Bloop(0.4f, 256).p_Delayed(i * 0.1f + 0.1f);
        }
        p_GetMLabel(15, true).p_FadeIn(0.25f, false).p_Delayed(0.2f);
        c_EngineApp.m_AddForegroundScene(this);
        return this;
    }
    public final c_SceneLoginRewardDialog m_SceneLoginRewardDialog_new2() {
        super.m_WordChumsScene_new2();
        return this;
    }
    /**
     * Pick is 0 to 2. The picked small box is hidden because the big box takes its place, the
     * others fade out, and hiding hit buttons 60-62 blocks further picks.
     */
    public final int p_PickBox(int pick) {
        this.m_pick = pick;
        p_SetState2(1);
        c_LoginRewardAnalytics.m_BoxPicked(pick);
        c_ButtonNode picked = p_GetMButton(pick + 30, true);
        for (int i = 0; i < 3; i++) {
            p_GetMButton(i + 60, true).p_Visible(false);
            c_ButtonNode button = p_GetMButton(i + 30, true);
            button.p_RemoveAllActions();
            if (i == pick) {
                button.p_Visible(false);
            } else {
                button.p_FadeOut(0.2f, false, false, 0);
            }
        }
        c_LabelNode label = p_GetMLabel(15, true);
        label.p_RemoveAllActions();
        label.p_Visible(false);
        this.m_bigBox.p_GetMImage(50, true).p_ImageName2("dailygift/box_" + m_BOX_COLORS[pick]);
        this.m_bigBox.p_GetMImage(51, true).p_ImageName2("dailygift/lid_" + m_BOX_COLORS[pick]);
        // Saves the big box's home position before moving it onto the picked box. The 0.35 s move
        // back home matches the 0.35 s tap delay in p_OnTap and p_OnUpdate2.
        float x = this.m_bigBox.p_X();
        float y = this.m_bigBox.p_Y();
        // The big box starts on top of the picked small box and grows into place
        this.m_bigBox.p_SetPosition(picked.p_X(), picked.p_Y());
        this.m_bigBox.p_SetScale(0.675f, 0.675f);
        this.m_bigBox.p_Visible(true);
        this.m_bigBox.p_DoMove(x, y, 0.35f, 3);
        this.m_bigBox.p_DoRescale(1.0f, 1.0f, 0.35f, 3);
        c_BaseNode halo = p_GetMImage(13, true);
        halo.p_FadeIn(0.35f, false);
        c_RotationAction.m_CreateRotationAction2(halo, 15.0f, 1.0f, 65536);
        c_BaseNode tapLabel = p_GetMLabel(16, true);
        tapLabel.p_FadeIn(0.25f, false).p_Delayed(0.35f);
        c_PulseAction.m_CreatePulseAction2(tapLabel, 1, 1.08f, 1.0f, 16777215, 393216).p_Delayed(0.6f);
        return 0;
    }
    public final int p_OpenBox2() {
        // If the reward module refuses to open the box, the dialog closes without marking the gift
        // collected.
        if (!c_AppModuleLoginReward.m_instance.p_OpenBox(this.m_pick)) {
            p_Close();
            return 0;
        }
        p_SetState2(2);
        c_SoundManager.m_PlaySound2("achievement", 0, 1.0f, 0, false, false);
        p_GetMImage(14, true).p_ExitTop(0.3f, 0);
        c_LabelNode tapLabel = p_GetMLabel(16, true);
        tapLabel.p_RemoveAllActions();
        tapLabel.p_Visible(false);
        c_ImageNode halo = p_GetMImage(13, true);
        halo.p_RemoveAllActions();
        halo.p_FadeOut(0.2f, false, true, 0);
        // Snaps the grow animation to its end so the lid and body move from their final positions:
        // the lid rises 436 units and the body drops 448.
        this.m_bigBox.p_ForceFinishActions();
        c_BaseNode lid = this.m_bigBox.p_GetMImage(51, true);
        c_BaseNode box = this.m_bigBox.p_GetMImage(50, true);
        lid.p_DoMove(lid.p_X(), lid.p_Y() - p_PX(436.0f), 0.4f, 3);
        box.p_DoMove(box.p_X(), box.p_Y() + p_PX(448.0f), 0.4f, 3);
        this.m_rays.p_FadeIn(0.3f, false);
        c_RotationAction.m_CreateRotationAction2(this.m_rays, 15.0f, 1.0f, 65536);
        this.m_prize.p_ImageName2("dailygift/prize_" + c_LoginRewardCycle.m_TypeName(c_AppModuleLoginReward.m_instance.p_GiftType()));
        p_FitPrize();
        this.m_prize.p_SetPosition(p_PX(497.0f), p_PY(1250.0f));
        // The prize grows from 0.2 scale at y 1250 up to full size at y 1081 over 0.4 s, appearing
        // to rise out of the box.
        this.m_prize.p_SetScale(0.2f, 0.2f);
        this.m_prize.p_Visible(true);
        this.m_prize.p_DoMove(p_PX(497.0f), p_PY(1081.0f), 0.4f, 3);
        this.m_prize.p_DoRescale(1.0f, 1.0f, 0.4f, 3);
        return 0;
    }
    /**
     * Reached from the 1.3 s timer in state 2, from a tap in state 2, or from p_LayoutState when a
     * resize happens during state 2.
     */
    public final int p_ShowReveal() {
        p_SetState2(3);
        c_SoundManager.m_PlaySound2("ui_item", 0, 1.0f, 0, false, false);
        this.m_bigBox.p_FadeOut(0.25f, false, false, 0);
        this.m_prize.p_RemoveAllActions();
        this.m_prize.p_DoMove(p_PX(497.0f), p_PY(936.0f), 0.35f, 3);
        this.m_prize.p_DoRescale(1.0f, 1.0f, 0.35f, 3);
        this.m_rays.p_DoMove(p_PX(497.0f), p_PY(936.0f), 0.35f, 3);
        // The rays follow the prize up to y 936 and shrink to the same scale p_LayoutState uses,
        // so both paths end identically.
        this.m_rays.p_DoRescale(0.7238454f, 0.7238454f, 0.35f, 3);
        p_GetMImage(17, true).p_Bloop(0.4f, 256).p_Delayed(0.15f);
        c_LabelNode amountLabel = p_GetMLabel(18, true);
        amountLabel.p_Text2("+1");
        amountLabel.p_FadeIn(0.25f, false).p_Delayed(0.3f);
        this.m_claimButton.p_FadeIn(0.25f, false).p_Delayed(0.4f);
        c_LoginRewardAnalytics.m_RewardRevealed(c_AppModuleLoginReward.m_instance.p_GiftType(), 1);
        // Reports the video as unavailable only when doubling is allowed but cannot happen right
        // now.
        if (c_AppModuleLoginReward.m_instance.p_IsDoubleAllowed() && !c_AppModuleLoginReward.m_instance.p_CanDouble()) {
            c_LoginRewardAnalytics.m_VideoNotAvailable();
        }
        p_SetDoubleVisible(c_AppModuleLoginReward.m_instance.p_CanDouble(), true);
        return 0;
    }
    public final int p_SetDoubleVisible(boolean visible, boolean animate) {
        // Returns early when nothing changes, so the per-frame calls from p_OnUpdate2 do no work
        // and the offer is reported only once per dialog.
        if (this.m_doubleButton.p_Visible2() == visible) {
            return 0;
        }
        if (visible && !this.m_doubleOfferReported) {
            this.m_doubleOfferReported = true;
            c_LoginRewardAnalytics.m_DoubleOfferShown(c_AppModuleLoginReward.m_instance.p_GiftType(), c_AppModuleLoginReward.m_instance.p_DoubleQuantity(null));
        }
        // The fade-in is used only when showing with animation. Hiding is always immediate.
        if (!visible || !animate) {
            this.m_doubleButton.p_Visible(visible);
            this.m_videoIcon.p_Visible(visible);
            return 0;
        }
        this.m_doubleButton.p_FadeIn(0.25f, false).p_Delayed(0.4f);
        this.m_videoIcon.p_FadeIn(0.25f, false).p_Delayed(0.4f);
        return 0;
    }
    /**
     * Fits the prize inside 500x384 while keeping its aspect ratio. A 1000x400 image gets scale
     * min(0.5, 0.96) = 0.5, giving 500x200. An image with zero size falls back to the full box.
     */
    public final int p_FitPrize() {
        float width = 500.0f;
        float height = 384.0f;
        if (this.m_prize.p_ImageWidth() > 0.0f && this.m_prize.p_ImageHeight() > 0.0f) {
            float scale = bb_math.g_Min2(500.0f / this.m_prize.p_ImageWidth(), 384.0f / this.m_prize.p_ImageHeight());
            width = this.m_prize.p_ImageWidth() * scale;
            height = this.m_prize.p_ImageHeight() * scale;
        }
        this.m_prize.p_SetSize(p_PX(width), p_PX(height));
        return 0;
    }
    /**
     * Resetting the timer and tap queue makes each state's delays count from its own start.
     */
    public final int p_SetState2(int state) {
        this.m_state = state;
        this.m_stateTime = 0.0f;
        this.m_tapQueued = false;
        return 0;
    }
    public final int p_LayoutState() {
        // In state 2 this first moves to state 3, so the state 3 branch below also runs and snaps
        // everything to the reveal layout.
        if (this.m_state == 2) {
            p_ShowReveal();
        }
        p_GetMImage(14, true).p_Visible(this.m_state == 0 || this.m_state == 1);
        p_GetMLabel(15, true).p_Visible(this.m_state == 0);
        p_GetMLabel(16, true).p_Visible(this.m_state == 1);
        p_GetMImage(13, true).p_Visible(this.m_state == 1);
        for (int i = 0; i < 3; i++) {
            p_GetMButton(i + 30, true).p_Visible(this.m_state == 0);
            p_GetMButton(i + 60, true).p_Visible(this.m_state == 0);
        }
        if (this.m_state == 1) {
            this.m_bigBox.p_ForceFinishActions();
            this.m_bigBox.p_Visible(true);
        }
        if (this.m_state == 3) {
            // Ends the running reveal animations so the fixed positions set next are not
            // overridden by moves still in progress.
            p_ForceFinish();
            this.m_bigBox.p_Visible(false);
            p_FitPrize();
            this.m_prize.p_SetPosition(p_PX(497.0f), p_PY(936.0f));
            this.m_prize.p_Visible(true);
            this.m_rays.p_SetPosition(p_PX(497.0f), p_PY(936.0f));
            this.m_rays.p_SetScale(0.7238454f, 0.7238454f);
            this.m_rays.p_Visible(true);
            p_GetMImage(17, true).p_Visible(true);
            p_GetMLabel(18, true).p_Visible(true);
            this.m_claimButton.p_Visible(true);
            p_SetDoubleVisible(c_AppModuleLoginReward.m_instance.p_CanDouble(), false);
        }
        return 0;
    }
    public final int p_ForceFinish() {
        this.m_bigBox.p_ForceFinishActions();
        this.m_prize.p_ForceFinishActions();
        p_GetMImage(17, true).p_ForceFinishActions();
        p_GetMLabel(18, true).p_ForceFinishActions();
        this.m_claimButton.p_ForceFinishActions();
        this.m_doubleButton.p_ForceFinishActions();
        this.m_videoIcon.p_ForceFinishActions();
        return 0;
    }
    public final int p_ShowVideo() {
        c_LoginRewardAnalytics.m_DoubleClicked(c_AppModuleLoginReward.m_instance.p_GiftType());
        // Audio is paused before the show and resumed at once if the show fails. On success, touch
        // stays off until p_OnVideoClosed.
        c_SoundManager.m_PauseAudio();
        if (c_RewardedAds.m_Show("loginReward")) {
            this.m_videoShowing = true;
            this.m_videoStartTime = c_Util.m_UTCTime();
            p_SetTouchable(false);
            c_LoginRewardAnalytics.m_VideoStarted();
        } else {
            c_SoundManager.m_ResumeAudio();
            c_LoginRewardAnalytics.m_VideoFailed("show_failed");
        }
        return 0;
    }
    public final int p_OnVideoClosed() {
        this.m_videoShowing = false;
        // Clamped at zero in case the clock moved backwards while the video played.
        this.m_videoWatchSeconds = bb_math.g_Max(0, c_Util.m_UTCTime() - this.m_videoStartTime);
        this.m_videoRewardWait = 1.0f;
        p_SetTouchable(true);
        c_SoundManager.m_ResumeAudio();
        c_RewardedAds.m_Fetch();
        c_Util.m_SetOrientationPortrait();
        return 0;
    }
    @Override
    public final int p_OnResize() {
        super.p_OnResize();
        // Skips layout when the constructor never built the panels, as in the no-gift case.
        if (this.m_content == null) {
            return 0;
        }
        p_UpdatePixelScale();
        p_ResizeBackground();
        p_ResizeDialogBg(this.m_tapArea);
        p_LayoutState();
        return 0;
    }
    @Override
    public final int p_OnUpdate2(float delta) {
        if (this.m_done) {
            // Waits for the background fade from p_Close before removing the scene. The handler is
            // cleared after its call so it runs once, and the quantity is 0 unless p_Claim ran.
            if (this.m_bg == null || !this.m_bg.p_HasActions(0, true)) {
                c_EngineApp.m_RemoveForegroundScene(this, true);
                if (this.m_handler != null) {
                    this.m_handler.p_OnLoginRewardDialogDone(c_AppModuleLoginReward.m_instance.p_GiftType(), this.m_collected ? c_AppModuleLoginReward.m_instance.p_GiftQuantity() : 0);
                    this.m_handler = null;
                    return 0;
                }
                return 0;
            }
            return 0;
        }
        this.m_stateTime += delta;
        // While the video plays the state machine is frozen. Its end is found by polling rather
        // than by a callback.
        if (this.m_videoShowing) {
            if (!c_RewardedAds.m_IsShowing()) {
                p_OnVideoClosed();
                return 0;
            }
            return 0;
        }
        // Give the double reward a moment to arrive after the video closes
        if (this.m_videoRewardWait > 0.0f) {
            this.m_videoRewardWait -= delta;
            if (this.m_gift.m_doubleGranted || this.m_videoRewardWait <= 0.0f) {
                this.m_videoRewardWait = 0.0f;
                // If the wait ran out with no double granted and the show did not fail, the player
                // is taken to have closed the video early.
                if (!this.m_gift.m_doubleGranted && !c_RewardedAds.m_LastShowFailed()) {
                    c_LoginRewardAnalytics.m_VideoClosedEarly(this.m_videoWatchSeconds);
                }
            }
        }
        if (this.m_state == 1) {
            if (this.m_tapQueued && this.m_stateTime >= 0.35f) {
                p_OpenBox2();
            }
        } else if (this.m_state == 2) {
            if (this.m_stateTime >= 1.3f) {
                p_ShowReveal();
            }
        } else if (this.m_state == 3) {
            // A granted double claims at once. A queued claim tap waits for the reward window to
            // end, and after 0.6 s the double offer is refreshed each frame as ad availability
            // changes.
            if (this.m_gift.m_doubleGranted || (this.m_tapQueued && this.m_videoRewardWait <= 0.0f)) {
                p_Claim();
            } else if (this.m_stateTime >= 0.6f) {
                p_SetDoubleVisible(c_AppModuleLoginReward.m_instance.p_CanDouble(), false);
            }
        }
        return 0;
    }
    @Override
    public final boolean p_OnBack() {
        if (!this.m_done && !this.m_videoShowing) {
            if (this.m_state == 0 || this.m_state == 1) {
                p_Close();
            } else {
                p_Claim();
            }
        }
        return true;
    }
    @Override
    public final int p_OnNodeAction(int i, c_EventData eventData, c_EventData eventData2) {
        if (this.m_done || this.m_videoShowing) {
            return 0;
        }
        // During the reward wait only claim taps are kept, as a queued tap for p_OnUpdate2. All
        // other taps are dropped.
        if (this.m_videoRewardWait > 0.0f) {
            if (i == 42) {
                this.m_tapQueued = true;
            }
            return 0;
        }
        // Taps on small boxes outside state 0 are not picks. They fall through to p_OnTap like the
        // big box (20) and tap area (2).
        if (i == 30 || i == 31 || i == 32) {
            if (this.m_state == 0) {
                p_PickBox(i - 30);
                return 0;
            }
        } else if (i == 60 || i == 61 || i == 62) {
            if (this.m_state == 0) {
                p_PickBox(i - 60);
            }
            return 0;
        } else if (i != 20 && i != 2) {
            if (i == 40) {
                if (this.m_state == 3 && c_AppModuleLoginReward.m_instance.p_CanDouble()) {
                    p_ShowVideo();
                }
            } else if (i == 42 && this.m_state == 3) {
                p_Claim();
            }
            return 0;
        }
        p_OnTap();
        return 0;
    }
    /**
     * In state 1 an early tap is queued and then opens the box at 0.35 s. State 2 skips to the
     * reveal. In state 3, a tap before the claim button shows snaps the reveal to its end. State 0
     * ignores taps.
     */
    public final int p_OnTap() {
        if (this.m_state == 1) {
            if (this.m_stateTime >= 0.35f) {
                p_OpenBox2();
                return 0;
            }
            this.m_tapQueued = true;
            return 0;
        } else if (this.m_state == 2) {
            p_ShowReveal();
            return 0;
        } else if (this.m_state != 3 || this.m_claimButton.p_Visible2()) {
            return 0;
        } else {
            p_LayoutState();
            return 0;
        }
    }
    public final int p_Close() {
        // Safe to call twice: p_Claim calls it, and later calls return here.
        if (this.m_done) {
            return 0;
        }
        this.m_done = true;
        // Labels fade in 0.1 s so text disappears before the 0.25 s content and background fades.
        int[] labelIds = {15, 16, 18};
        for (int i : labelIds) {
            c_LabelNode label = p_GetMLabel(i, true);
            label.p_RemoveAllActions();
            label.p_FadeOut(0.1f, false, false, 0);
        }
        this.m_content.p_FadeOut(0.25f, false, false, 0);
        this.m_bg.p_FadeOut(0.25f, false, false, 0);
        c_SoundManager.m_PlaySound2("ui_slide_out", 0, 1.0f, 0, false, false);
        return 0;
    }
    public final int p_Claim() {
        if (this.m_done) {
            return 0;
        }
        // Set before p_Close so the done handler receives the gift quantity instead of 0.
        this.m_collected = true;
        c_LoginRewardAnalytics.m_Claimed(c_AppModuleLoginReward.m_instance.p_GiftType(), c_AppModuleLoginReward.m_instance.p_GiftQuantity());
        p_Close();
        return 0;
    }
    public static float m_FitScale() {
        // Takes the screen height at a 640 width, at least 960, and scales it against 1184.7083
        // with a cap of 1. A 640x960 screen gives 0.81, and a 1080x2400 screen gives 1422.2/1184.7
        // ≈ 1.2, capped to 1. A zero width falls back to 960.
        float height = c_EngineApp.m_GetScreenWidth() > 0.0f ? bb_math.g_Max2(960.0f, (c_EngineApp.m_GetScreenHeight() * 640.0f) / c_EngineApp.m_GetScreenWidth()) : 960.0f;
        return bb_math.g_Min2(1.0f, height / 1184.7083f);
    }
}
