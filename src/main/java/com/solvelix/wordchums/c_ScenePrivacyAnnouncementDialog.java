/*
 * Shows a foreground dialog with a privacy announcement whose title, body, button labels and links
 * come from config data. If there is no config, the constructor only sets m_done and returns, so
 * no panels are built and the scene is not added. Otherwise it builds the panels, gets the dialog
 * and overlay nodes by their ids, starts the popup animation, sets the per-session shown flag and
 * adds itself as a foreground scene. Button presses set the persistent shown flag, open the
 * matching link if it is non-empty and call p_Close. p_Close starts the exit animation, and
 * p_OnUpdate2 removes the scene once the overlay has finished its fade. m_done blocks repeated
 * closes and ignores presses while the dialog is closing.
 */
package com.solvelix.wordchums;

class c_ScenePrivacyAnnouncementDialog extends c_WordChumsScene{
    boolean m_done=false;
    String m_primaryUrl="";
    String m_secondaryUrl="";
    c_BaseNode m_dialog=null;
    c_RectangleNode m_bg=null;
    public final c_ScenePrivacyAnnouncementDialog m_ScenePrivacyAnnouncementDialog_new(){
        super.m_WordChumsScene_new("announcement");
        c_PrivacyAnnouncementConfigData t_configData=c_Data.m_GetPrivacyAnnouncementConfigData();
        if(t_configData==null){
            bb_std_lang.print("ScenePrivacyAnnouncementDialog: configData is Null, closing.");
            m_done=true;
            return this;
        }
        m_primaryUrl=t_configData.p_PrimaryButtonUrl();
        m_secondaryUrl=t_configData.p_SecondaryButtonUrl();
        String t_primaryText=t_configData.p_PrimaryButtonText();
        // An empty primary label falls back to "OKAY"; the secondary label gets no default,
        // because an empty one means no second button is shown.
        if(t_primaryText.length()==0){
            t_primaryText="OKAY";
        }
        p_SetupPanels6(t_configData.p_Title(),t_configData.p_Body(),t_primaryText,t_configData.p_SecondaryButtonText());
        p_AutoGenScene();
        // Ids 10 and 1 match the sliced-image dialog panel and the rectangle overlay panel created
        // in p_SetupPanels6.
        m_dialog=p_GetMSlicedImage(10,true);
        m_bg=p_GetMRectangle(1,true);
        p_ResizeDialogBg(m_bg);
        c_SoundManager.m_PlaySound2("ui_popup",0,1.0f,0,false,false);
        m_dialog.p_Bloop(0.4f,256);
        m_bg.p_FadeIn(0.25f,false);
        // The session flag is set as soon as the dialog appears, but the persistent flag is set
        // only by a button press.
        c_Data.m_SetPrivacyAnnouncementShownThisSession();
        c_EngineApp.m_AddForegroundScene((c_WordChumsScene)(this));
        return this;
    }
    public final int p_SetupPanels6(String t_title,String t_body,String t_primaryButtonText,String t_secondaryButtonText){
        c_Panel t_panel=p_PortraitPanel();
        boolean t_showSecondaryButton=t_secondaryButtonText.compareTo("")!=0;
        // The dim overlay and the dialog panel start hidden, and the constructor's Bloop and
        // FadeIn calls run on them after the scene is built.
        c_Panel.m_AddMRectanglePanel(t_panel,0.0f,0.0f,640.0f,1200.0f,0,1,0).p_Alpha2(0.6f).p_Visible(false);
        c_Panel t_dialogPanel=c_Panel.m_AddMSlicedImagePanel(t_panel,0.0f,0.0f,560.0f,700.0f,126,10,"art/ageRestrictionPopup_bgSlice",0,0.5f,0.5f,1.0f,1.0f,16777215).p_Visible(false).p_Anchor(0.5f,0.5f);
        c_Panel.m_AddMImagePanel(t_dialogPanel,0.0f,-90.0f,250.0f,300.0f,26,31,"art/NotePad",-1,0.0f,0.0f,1.0f,1.0f).p_Anchor(0.5f,0.5f);
        // offset copies of the title drawn behind it
        c_Panel.m_AddMLabelPanel(t_dialogPanel,-1.0f,130.0f,500.0f,95.0f,26,21,t_title,"txt",40.0f,0,0,0,true,false);
        c_Panel.m_AddMLabelPanel(t_dialogPanel,1.0f,130.0f,500.0f,95.0f,26,21,t_title,"txt",40.0f,0,0,0,true,false);
        c_Panel.m_AddMLabelPanel(t_dialogPanel,0.0f,130.0f,500.0f,95.0f,26,20,t_title,"txt",40.0f,0,0,0,true,false);
        c_Panel.m_AddMLabelPanel(t_dialogPanel,0.0f,190.0f,500.0f,400.0f,26,30,t_body,"txt",28.0f,0,0,0,true,false);
        if(t_showSecondaryButton){
            // With two buttons they sit side by side at x -130 and +130, and their ids 40 and 41
            // are the cases handled in p_OnNodeAction.
            c_Panel.m_AddMLabelPanel(c_Panel.m_AddMButtonPanel(t_dialogPanel,-130.0f,70.0f,220.0f,80.0f,28,40,"art/newbutton","click",false,0.0f,true).p_Anchor(0.5f,0.5f),0.0f,-4.0f,220.0f,80.0f,0,40,t_primaryButtonText,"txt",28.0f,16777215,0,0,true,false);
            c_Panel.m_AddMLabelPanel(c_Panel.m_AddMButtonPanel(t_dialogPanel,130.0f,70.0f,220.0f,80.0f,28,41,"art/newbutton","click",false,0.0f,true).p_Anchor(0.5f,0.5f),0.0f,-4.0f,220.0f,84.0f,0,41,t_secondaryButtonText,"txt",22.0f,16777215,0,0,true,false);
        }else{
            // With only one button it is wider and centred, and its id 42 is handled the same way
            // as the primary button 40.
            c_Panel.m_AddMLabelPanel(c_Panel.m_AddMButtonPanel(t_dialogPanel,0.0f,70.0f,320.0f,80.0f,28,42,"art/newbutton","click",false,0.0f,true).p_Anchor(0.5f,0.5f),0.0f,-4.0f,320.0f,80.0f,0,42,t_primaryButtonText,"txt",30.0f,16777215,0,0,true,false);
        }
        p_SizeToScreen(0.0f);
        return 0;
    }
    public final int p_Close(){
        // Makes p_Close safe to call more than once, so Back and a button press together start
        // only one exit animation.
        if(m_done){
            return 0;
        }
        m_done=true;
        m_dialog.p_ShrinkOut(0.25f,0);
        m_dialog.p_FadeOut(0.25f,false,false,0);
        // The overlay fade is the action p_OnUpdate2 waits on before it removes the scene.
        m_bg.p_FadeOut(0.25f,false,false,0);
        c_SoundManager.m_PlaySound2("ui_slide_out",0,1.0f,0,false,false);
        return 0;
    }
    @Override
    public final boolean p_OnBack(){
        p_Close();
        // Returning true consumes the back press, and because only p_Close runs, the persistent
        // shown flag is not set on this path.
        return true;
    }
    @Override
    public final int p_OnNodeAction(int t_who,c_EventData t_data,c_EventData t_eventData2){
        // Presses that arrive during the exit animation are ignored, so no link can be opened
        // twice.
        if(m_done){
            return 0;
        }
        switch(t_who){
            case 40:
            case 42:
                c_Data.m_SetPrivacyAnnouncementShown();
                if(m_primaryUrl.length()!=0){
                    bb_app.g_OpenUrl(m_primaryUrl);
                }
                p_Close();
                break;
            case 41:
                c_Data.m_SetPrivacyAnnouncementShown();
                if(m_secondaryUrl.length()!=0){
                    bb_app.g_OpenUrl(m_secondaryUrl);
                }
                p_Close();
                break;
        }
        return 0;
    }
    @Override
    public final int p_OnUpdate2(float t_delta){
        // Removal waits until the overlay has no running actions, so the 0.25 s fade started in
        // p_Close can finish first.
        if(m_done && !m_bg.p_HasActions(0,true)){
            c_EngineApp.m_RemoveForegroundScene((c_WordChumsScene)(this),true);
        }
        return 0;
    }
    @Override
    public final int p_OnResize(){
        // Fits the overlay to the new screen size so it still covers the whole screen.
        p_ResizeDialogBg(m_bg);
        return 0;
    }
    public c_ScenePrivacyAnnouncementDialog(){
    }
}
