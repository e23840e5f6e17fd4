/*
 * Builds and runs a modal invite dialog. It shows coin rewards, invitation counts and one button
 * per invite channel, and routes each press to a social invite dialog or a contact picker scene.
 * The constructor builds the panels, generates the scene, registers it as a foreground scene and
 * slides the dialog in from the bottom. A handled button press or a back press calls p_Close,
 * which starts the exit slide once and sets m_done. p_OnUpdate2 then removes the scene only after
 * the dialog node's actions have finished.
 */
package com.solvelix.wordchums;

class c_InviteMenuScene extends c_WordChumsScene{
    /**
     * Set by the first p_Close call. It stops the exit animation from restarting and signals
     * p_OnUpdate2 to remove the scene.
     */
    boolean m_done=false;
    public c_InviteMenuScene(){
    }
    public final c_InviteMenuScene m_InviteMenuScene_new(){
        super.m_WordChumsScene_new("InviteMenu");
        // The panels must be defined before p_AutoGenScene builds nodes from them, and node 2 must
        // exist before the entrance animation below looks it up.
        p_SetupPanels();
        p_AutoGenScene();
        c_EngineApp.m_AddForegroundScene(this);
        c_WordChumsScene.m_DialogEnterBottom(p_GetMNode(2,false),p_GetMRectangle(1,false));
        return this;
    }
    public final int p_Close(){
        // Guards against a second close, for example a back press during the exit animation, which
        // would otherwise restart the slide-out.
        if(!m_done){
            c_WordChumsScene.m_DialogExitBottom(p_GetMNode(2,false),p_GetMRectangle(1,false));
            m_done=true;
        }
        return 0;
    }
    public final boolean p_OnBack(){
        p_Close();
        return true;
    }
    public final int p_OnNodeAction(int t_ui,c_EventData t_p1,c_EventData t_p2){
        // These ids match the buttons made in p_SetupPanels: 10 is social, 11 is contacts by
        // email, 12 is typed email, 13 is close and 14 is contacts by text. Any other id returns
        // early and leaves the dialog open.
        if(t_ui==10){
            c_Analytics.m_Event("uiInteraction",0).p_Parameter3("UIName","facebookButtonPressed").p_Parameter3("UIAction","pressed").p_Parameter3("UIType","button").p_Parameter3("UILocation","InviteMenu").p_Track();
            c_Facebook.m_ShowInviteDialog("Word Chums Invitation","Come play Word Chums with me!");
        }else{
            if(t_ui==11){
                c_Analytics.m_Event("uiInteraction",0).p_Parameter3("UIName","emailContactsButtonPressed").p_Parameter3("UIAction","pressed").p_Parameter3("UIType","button").p_Parameter3("UILocation","InviteMenu").p_Track();
                new c_ContactScene().m_ContactScene_new(2,0,true,"INVITE FRIENDS",null,null,0);
            }else{
                if(t_ui!=14){
                    if(t_ui==12){
                        c_Analytics.m_Event("uiInteraction",0).p_Parameter3("UIName","emailButtonPressed").p_Parameter3("UIAction","pressed").p_Parameter3("UIType","button").p_Parameter3("UILocation","InviteMenu").p_Track();
                        new c_ContactScene().m_ContactScene_new(3,0,true,"INVITE FRIEND",null,null,-2);
                    }else{
                        // Close (13) has no action of its own, so it only reaches p_Close below.
                        if(t_ui!=13){
                            return 0;
                        }
                    }
                }else{
                    c_Analytics.m_Event("uiInteraction",0).p_Parameter3("UIName","textContactsButtonPressed").p_Parameter3("UIAction","pressed").p_Parameter3("UIType","button").p_Parameter3("UILocation","InviteMenu").p_Track();
                    new c_ContactScene().m_ContactScene_new(2,0,true,"INVITE FRIENDS",null,null,1);
                }
            }
        }
        p_Close();
        return 0;
    }
    public final int p_OnUpdate2(float t_delta){
        if(m_done){
            // Removal waits until the dialog node reports no running actions, so the exit slide is
            // not cut off.
            if(!p_GetMNode(2,false).p_HasActions(0,true)){
                c_EngineApp.m_RemoveForegroundScene(this,true);
            }
        }
        return 0;
    }
    public final int p_SetupPanels(){
        c_Panel t_root=p_PortraitPanel();
        c_StatsData t_stats=c_Data.m_getStatsData();
        int t_sent=t_stats.p_getInvitationsSent();
        int t_accepted=t_stats.p_getInvitationsAccepted();
        // Scans these achievement ids in order and keeps the first one that exists and is not yet
        // achieved. If none qualifies, the message stays "None" and the coins stay 0, which hides
        // the achievement reward row.
        int[] t_achievementIds=new int[]{23,24,42,43};
        int t_count=bb_std_lang.length(t_achievementIds);
        int t_index=0;
        String t_achMessage="None";
        int t_achFreeCoins=0;
        while(t_index<t_count){
            c_EconItem t_ach=c_Data.m_getEconItemByTypeEnum(5,t_achievementIds[t_index]);
            if(t_ach!=null && !t_stats.p_didAchieveByEnum(t_ach.p_getEnum())){
                t_achMessage=t_ach.p_getMessage();
                t_achFreeCoins=t_ach.p_getCoins();
                t_achMessage=t_ach.p_getMessage();
                break;
            }
            t_index=t_index+1;
        }
        c_EconItem t_shop=c_Data.m_getEconItemByTypeEnum(1,8);
        int t_shopFreeCoins;
        if(t_shop!=null){
            t_shopFreeCoins=t_shop.p_getCoins();
        }else{
            t_shopFreeCoins=0;
        }
        // The dialog height grows with its content: a base of 382, plus 14 and the reward block
        // height when any reward shows, plus 334 or 234 depending on text support. For example,
        // both rewards with text support give 382+14+238+334 = 968, and no rewards without text
        // give 382+234 = 616.
        float t_height=382.0f;
        float t_rewardsHeight=0.0f;
        float t_currentY=32.0f;
        // When any reward shows, the reward block is 238 tall for both rows or 138 for one row,
        // and the content below starts at 46 instead of 32.
        if(t_shopFreeCoins>0 || t_achFreeCoins>0){
            if(t_shopFreeCoins>0 && t_achFreeCoins>0){
                t_rewardsHeight=238.0f;
            }else{
                t_rewardsHeight=138.0f;
            }
            t_height=(t_height+(14.0f+t_rewardsHeight));
            t_currentY=46.0f;
        }
        t_height+=(float)(c_EngineApp.m_CanSendText() ? 334 : 234);
        c_Panel t_shade=p_AddShadePanel(t_root,1);
        t_shade.p_Visible(false);
        c_Panel t_dialog=c_WordChumsScene.m_AddMenuDialogPanel(t_root,0.0f,0.0f,640.0f,t_height,6172,2).p_Visible(false);
        c_WordChumsScene.m_AddCenteredButton(t_dialog,0.0f,28.0f,584.0f,100.0f,28,13,"CLOSE",1,32.0f,"hdr","ui_button");
        if(t_rewardsHeight!=0.0f){
            c_Panel t_rewards=c_Panel.m_AddMSlicedImagePanel(t_dialog,0.0f,t_currentY,584.0f,t_rewardsHeight,26,20,"tile_overlay",0,0.5f,0.5f,1.0f,1.0f,16777215).p_Alpha2(0.9f);
            float t_yOfs=28.0f;
            if(t_shopFreeCoins>0){
                String t_coins=String.valueOf(t_shopFreeCoins)+"¢";
                c_Panel.m_AddMLabelPanel(t_rewards,28.0f,28.0f,140.0f,24.0f,10,0,t_coins,"hdr",32.0f,16776960,2,1,false,false);
                c_Panel.m_AddMLabelPanel(t_rewards,156.0f,28.0f,404.0f,60.0f,10,1,"For each invited player who completes Level 1","hdr",32.0f,16777215,2,1,true,false);
                // The achievement row moves down to 128 when the shop row takes the top slot;
                // otherwise it starts at 28.
                t_yOfs=128.0f;
            }
            if(t_achFreeCoins>0){
                String t_coins2=String.valueOf(t_achFreeCoins)+"¢";
                c_Panel.m_AddMLabelPanel(t_rewards,28.0f,t_yOfs,140.0f,24.0f,10,2,t_coins2,"hdr",32.0f,16776960,2,1,false,false);
                c_Panel.m_AddMLabelPanel(t_rewards,156.0f,t_yOfs,404.0f,24.0f,10,3,"For next achievement","hdr",32.0f,16777215,2,1,false,false);
                float t_yOfs2=t_yOfs+40.0f;
                c_Panel.m_AddMLabelPanel(t_rewards,156.0f,t_yOfs2,404.0f,24.0f,10,4,t_achMessage,"hdr",32.0f,16776960,2,1,false,false);
            }
            t_currentY+=t_rewardsHeight;
        }
        float t_stepHeight=96.0f;
        // The stats row advances t_currentY by its own 96. Each button row after it advances by
        // 112, which is its 100 height plus a gap.
        c_Panel t_statsNode=c_Panel.m_AddMNodePanel(t_dialog,0.0f,t_currentY,584.0f,t_stepHeight,26,30);
        c_Panel.m_AddMImagePanel(t_statsNode,0.0f,-12.0f,120.0f,120.0f,10,21,"invite_overlay_icon",-1,0.0f,0.0f,1.0f,1.0f).p_AddMod(63);
        c_Panel.m_AddMLabelPanel(t_statsNode,120.0f,0.0f,140.0f,t_stepHeight,10,31,"INVITED","hdr",32.0f,16777215,2,1,false,false);
        c_Panel.m_AddMLabelPanel(t_statsNode,264.0f,0.0f,68.0f,t_stepHeight,10,32,String.valueOf(t_sent),"hdr",32.0f,16776960,2,1,false,false);
        c_Panel.m_AddMLabelPanel(t_statsNode,332.0f,0.0f,182.0f,t_stepHeight,10,34,"ACCEPTED","hdr",32.0f,16777215,2,1,false,false);
        c_Panel.m_AddMLabelPanel(t_statsNode,518.0f,0.0f,48.0f,t_stepHeight,10,35,String.valueOf(t_accepted),"hdr",32.0f,16776960,2,1,false,false);
        t_currentY=t_currentY+t_stepHeight;
        c_Panel t_fb=c_WordChumsScene.m_AddStandardButton(t_dialog,0.0f,t_currentY,584.0f,100.0f,26,10,"FACEBOOK","Ask Facebook friends to install Word Chums",0,false);
        c_Panel.m_AddMImagePanel(t_fb,24.0f,-4.0f,80.0f,80.0f,118,0,"icon_facebook",-1,0.0f,0.0f,1.0f,1.0f);
        t_currentY=t_currentY+112.0f;
        // The text button is added only when the device can send texts, which matches the extra
        // 100 added to t_height above.
        if(c_EngineApp.m_CanSendText()){
            c_Panel t_txt=c_WordChumsScene.m_AddStandardButton(t_dialog,0.0f,t_currentY,584.0f,100.0f,26,14,"CONTACTS BY TEXT","Invite friends in contacts by text message",0,false);
            c_Panel.m_AddMImagePanel(t_txt,24.0f,-4.0f,90.0f,90.0f,118,0,"icon_contacts_tm",-1,0.0f,0.0f,1.0f,1.0f);
            t_currentY=t_currentY+112.0f;
        }
        c_Panel t_email=c_WordChumsScene.m_AddStandardButton(t_dialog,0.0f,t_currentY,584.0f,100.0f,26,11,"CONTACTS BY EMAIL","Invite friends in contacts by email",0,false);
        c_Panel.m_AddMImagePanel(t_email,24.0f,-4.0f,90.0f,90.0f,118,0,"icon_contacts_email",-1,0.0f,0.0f,1.0f,1.0f);
        t_currentY=t_currentY+112.0f;
        c_Panel t_type=c_WordChumsScene.m_AddStandardButton(t_dialog,0.0f,t_currentY,584.0f,100.0f,26,12,"TYPE AN EMAIL","Invite a friend by typing an email address",0,false);
        c_Panel.m_AddMImagePanel(t_type,24.0f,-4.0f,80.0f,80.0f,118,0,"icon_type",-1,0.0f,0.0f,1.0f,1.0f);
        p_SizeToScreen(0.0f);
        return 0;
    }
}
