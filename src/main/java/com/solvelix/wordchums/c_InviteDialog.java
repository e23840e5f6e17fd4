/*
 * Shows a dialog for inviting friends and sharing a personalized picture, and runs as a foreground
 * scene until its closing animation ends. The constructor lays out the panels, generates their
 * nodes, then looks nodes up by the same numeric ids to animate them in and personalize the chum.
 * Button presses arrive in p_OnNodeAction by panel id and go to the invite, email, text,
 * share-sheet or picture-post paths. p_OnUpdate2 runs every frame: it captures the picture once
 * the entry animation stops, polls a pending Facebook login, and removes the scene after p_Close's
 * animations finish. The picture paths (ids 61 and 63) read m_screenCapture, which is set only
 * after that capture completes.
 */
package com.solvelix.wordchums;

class c_InviteDialog extends c_WordChumsScene implements c_AlertHandler{
	/**
	 * Static, so it is shared by all instances; set true on construction and false only when
	 * p_OnUpdate2 removes the scene.
	 */
	static boolean m_isOpen=false;
	/**
	 * Set by p_ShareToFacebook and never cleared in this class.
	 */
	static boolean m_didFacebookPost=false;
	/**
	 * Panels must be defined by p_SetupPanels before p_AutoGenScene builds nodes from them,
	 * because the lookups that follow use ids defined there (1 shade, 2 dialog, 49 chum, 60
	 * capture).
	 */
	public final c_InviteDialog m_InviteDialog_new(){
		super.m_WordChumsScene_new("InviteDialog");
		m_isOpen=true;
		p_SetupPanels();
		p_AutoGenScene();
		c_EngineApp.m_AddForegroundScene(this);
		m_background=p_GetMRectangle(1,true);
		m_background.p_FadeIn(0.25f,false);
		p_FillScreen(m_background);
		m_dialog=p_GetMNode(2,true);
		// The dialog starts at 0.75 scale and grows to 1.0 over 0.3 s while fading in; p_Close
		// plays the reverse.
		m_dialog.p_SetScale(0.75f,0.75f);
		c_ScaleAction.m_CreateScaleAction2(m_dialog,1.0f,1.0f,0.3f,16);
		c_FadeAction.m_CreateFadeAction2(m_dialog,1.0f,0.3f,65552);
		// The chum in the picture is switched to the current user with a ribbon, and its animation
		// is paused before p_OnUpdate2 captures the picture.
		c_ChumNode t_ribbonChum=p_GetMChum(49,true);
		t_ribbonChum.p_setUserID(c_Data.m_getUserID(false));
		t_ribbonChum.p_setRibbon(true);
		t_ribbonChum.p_redoChum(true);
		t_ribbonChum.p_pauseAnim(true);
		m_captureNode=p_GetMScreenCapture(60,true);
		return this;
	}
	public final int p_InviteViaFacebook(){
		c_Facebook.m_ShowInviteDialog("Word Chums Invitation","Come play Word Chums with me!");
		return 0;
	}
	c_RectangleNode m_background=null;
	c_BaseNode m_dialog=null;
	c_ScreenCaptureNode m_captureNode=null;
	/**
	 * m_done makes this run once, so a close-button press followed by a back press starts the fade
	 * and scale only once. The scene is not removed here; p_OnUpdate2 removes it when the dialog
	 * has no actions left.
	 */
	public final int p_Close(){
		if(!m_done){
			m_done=true;
			if((m_background)!=null){
				m_background.p_FadeOut(0.3f,false,false,0);
			}
			if((m_dialog)!=null){
				c_FadeAction.m_CreateFadeAction2(m_dialog,0.0f,0.3f,131074);
				c_ScaleAction.m_CreateScaleAction2(m_dialog,0.75f,0.75f,0.3f,2);
			}
		}
		return 0;
	}
	@Override
	public final boolean p_OnBack(){
		if(m_done){
			return false;
		}
		p_Close();
		return true;
	}
	boolean m_done=false;
	/**
	 * Cached after the first lookup, so later presses reuse the same login object.
	 */
	c_FacebookLogin m_facebookLogin=null;
	/**
	 * While non-null, p_OnUpdate2 polls its status every frame.
	 */
	c_ExternalLogin m_externalLogin=null;
	/**
	 * Tells p_OnUpdate2 what to do after a successful login: 1 posts the picture, 2 sends the
	 * invite.
	 */
	int m_facebookAction=0;
	@Override
	public final int p_OnNodeAction(int t_id,c_EventData t_data,c_EventData t_endData){
		if(t_id==11){
			p_Close();
		}else if(t_id==32){
			c_Analytics.m_Event("uiInteraction",0).p_Parameter3("UIName","inviteFacebook").p_Parameter3("UIAction","pressed").p_Parameter3("UIType","button").p_Parameter3("UILocation","InviteDialog").p_Track();
			p_InviteViaFacebook();
		}else if(t_id==30){
			p_SendEmail();
		}else if(t_id==31){
			p_SendText();
		}else if(t_id==33){
			// Same template as p_SendText, but handed to the system share sheet with a subject.
			// Server value 16 gives the subject, and "Word Chums" is used when it is empty.
			String t_subject=c_Data.m_getServerValue(16,"");
			if(t_subject.length()==0){
				t_subject="Word Chums";
			}
			String t_message=c_Util.m_DecodeUrl(c_Data.m_getServerValue(30,""));
			t_message=bb_std_lang.replace(t_message,"wc_web_link",c_Data.m_getServerValue(3,""));
			t_message=bb_std_lang.replace(t_message,"app_store_link",c_Data.m_getURLWithReferrer2(2,4));
			t_message=bb_std_lang.replace(t_message,"user_name",c_Data.m_getUserName());
			c_Util.m_ShareText(t_message,t_subject);
		}else if(t_id==61){
			if(c_Facebook.m_IsAppInstalled()){
				c_Analytics.m_Event("uiInteraction",0).p_Parameter3("UIName","facebookButtonPressed").p_Parameter3("UIAction","pressed").p_Parameter3("UIType","button").p_Parameter3("UILocation","InviteDialog").p_Track();
				// Without a valid session, an offline state (last update failed) shows an alert.
				// Otherwise a login is started and the post is deferred to p_OnUpdate2 through
				// m_facebookAction=1.
				if(!c_FacebookLogin.m_isSessionValid()){
					if(c_GameApp.m_getLastUpdateFailed()){
						p_Dialog((new c_AlertNode()).m_AlertNode_new3("Logging in requires an internet connection.","OK",0,"",0,0,this,false,false,false));
					}else{
						c_WorkingDialog.m_show("Connecting...",false);
						if(m_facebookLogin==null){
							c_ExternalFriendsManager t_cm=c_GameApp.m_getContactsManagerFacebook();
							if(t_cm!=null){
								c_ExternalFriendsProviderFacebook t_p=bb_std_lang.as(c_ExternalFriendsProviderFacebook.class,t_cm.p_getProvider());
								if(t_p!=null){
									m_facebookLogin=t_p.p_getFacebookLogin();
								}
							}
						}
						// Assigning m_externalLogin is what starts the per-frame polling in
						// p_OnUpdate2.
						m_externalLogin=m_facebookLogin;
						m_facebookLogin.p_setRetry(true);
						m_facebookLogin.p_requestLogin2("ShareScene");
						m_facebookAction=1;
					}
				}else{
					p_ShareToFacebook();
				}
			}else{
				c_Analytics.m_Event("uiInteraction",0).p_Parameter3("UIName","facebookNotInstalled").p_Parameter3("UIAction","popup").p_Parameter3("UIType","alertNode").p_Parameter3("UILocation","InviteDialog").p_Track();
				p_Dialog((new c_AlertNode()).m_AlertNode_new3("The Facebook app must be installed before you can post to Facebook.","OK",0,"",0,0,this,false,false,false));
			}
		}else if(t_id==63){
			// Uses the pixels stored by the capture step in p_OnUpdate2.
			c_Util.m_ShareImage(m_screenCapture.p_Pixels(),m_screenCapture.p_Width(),m_screenCapture.p_Height());
		}
		return 0;
	}
	@Override
	public final int p_OnResize(){
		// Refits the shade to the new screen size; it can be null only before the constructor
		// assigns it.
		if((m_background)!=null){
			p_FillScreen(m_background);
		}
		return 0;
	}
	@Override
	public final int p_OnUpdate2(float t_elapsed){
		// While closing, the scene stays until the fade and scale started by p_Close finish.
		// Returning early also stops capture and login polling during the exit.
		if(m_done){
			if(!m_dialog.p_HasActions(0,true)){
				m_isOpen=false;
				c_EngineApp.m_RemoveForegroundScene(this,true);
			}
			return 0;
		}
		// capture the personalized picture once the dialog has finished animating in
		if(!m_captureDone && !m_dialog.p_HasActions(0,true)){
			// Capture spans frames: the first pass calls p_Capture, and a later pass sees
			// p_Captured, stores the result and sets m_captureDone so it never repeats.
			if(m_captureNode.p_Captured()){
				m_screenCapture=m_captureNode.p_ScreenCapture();
				m_captureDone=true;
			}else{
				m_captureNode.p_Capture();
			}
		}
		if((m_externalLogin)!=null){
			// Status 2 means finished and -1 means failed; any other value returns early, keeping
			// m_externalLogin, so polling goes on next frame. A status of 2 with an empty ID
			// clears the login without an alert or follow-up action.
			int t_status=m_externalLogin.p_requestStatus();
			if(t_status==2){
				c_WorkingDialog.m_close();
				if(m_externalLogin.p_getID().length()!=0){
					// The search key is built from the login's key type and ID before the deferred
					// action runs.
					c_Data.m_makeSearchKey(m_externalLogin.p_mainKeyType(),m_externalLogin.p_getID());
					m_externalLogin=null;
					if(m_facebookAction==1){
						p_ShareToFacebook();
					}else if(m_facebookAction==2){
						p_InviteViaFacebook();
					}
					return 0;
				}
			}else if(t_status!=-1){
				return 0;
			}else{
				c_WorkingDialog.m_close();
				p_Dialog((new c_AlertNode()).m_AlertNode_new3("There was a problem connecting to Facebook.","OK",0,"",0,0,this,false,false,false));
			}
			// Reached after a failure alert or an empty-ID completion, and ends polling.
			m_externalLogin=null;
		}
		return 0;
	}
	/**
	 * Unlike p_SendText, this adds a subject (server value 16, with the same fallback) and a
	 * footer from server value 15. It also passes 1 rather than 2 as the first referrer argument
	 * for the app store link.
	 */
	public final int p_SendEmail(){
		String t_subject=c_Data.m_getServerValue(16,"");
		if(t_subject.length()==0){
			t_subject="Word Chums";
		}
		// The template is URL-decoded, then the placeholders wc_web_link, app_store_link and
		// user_name are replaced in turn.
		String t_message=c_Util.m_DecodeUrl(c_Data.m_getServerValue(30,""));
		String t_footer=c_Data.m_getServerValue(15,"");
		t_message=bb_std_lang.replace(t_message,"wc_web_link",c_Data.m_getServerValue(3,""));
		t_message=bb_std_lang.replace(t_message,"app_store_link",c_Data.m_getURLWithReferrer2(1,4));
		t_message=bb_std_lang.replace(t_message,"user_name",c_Data.m_getUserName());
		c_EngineApp.m_SendEmail("","",t_subject,t_message,t_footer,false);
		return 0;
	}
	/**
	 * Builds the same decoded template as p_SendEmail, with referrer argument 2, and hands it to
	 * the text composer without a recipient.
	 */
	public final int p_SendText(){
		String t_message=c_Util.m_DecodeUrl(c_Data.m_getServerValue(30,""));
		t_message=bb_std_lang.replace(t_message,"wc_web_link",c_Data.m_getServerValue(3,""));
		t_message=bb_std_lang.replace(t_message,"app_store_link",c_Data.m_getURLWithReferrer2(2,4));
		t_message=bb_std_lang.replace(t_message,"user_name",c_Data.m_getUserName());
		c_EngineApp.m_SendText("",t_message);
		return 0;
	}
	c_ScreenCapture m_screenCapture=null;
	boolean m_captureDone=false;
	/**
	 * The last numeric argument before each label or image name is the panel id used by node
	 * lookups and p_OnNodeAction. The shade and dialog start hidden, and the constructor's fades
	 * reveal them.
	 */
	public final int p_SetupPanels(){
		c_Panel t_portraitPanel=p_PortraitPanel();
		c_Panel t_background=p_AddShadePanel(t_portraitPanel,1);
		t_background.p_Visible(false);
		c_Panel t_dialog=c_WordChumsScene.m_AddDialogPanel(t_portraitPanel,0.0f,0.0f,556.0f,832.0f,126,2);
		t_dialog.p_Anchor(0.5f,0.5f);
		t_dialog.p_Visible(false);
		c_Panel.m_AddMLabelPanel(t_dialog,0.0f,28.0f,556.0f,32.0f,26,10,"SPREAD THE WORD","hdr",36.0f,16777215,2,0,true,false).p_Anchor(0.5f,0.5f).p_LocalZ(2);
		c_Panel.m_AddMSlicedImagePanel(t_dialog,0.0f,80.0f,528.0f,260.0f,1946,3,"list_border",0,0.5f,0.5f,1.0f,1.0f,16777215).p_LocalZ(2);
		c_Panel.m_AddMRectanglePanel(t_dialog,0.0f,88.0f,512.0f,244.0f,1946,4,0).p_Alpha2(0.33f);
		c_WordChumsScene.m_AddMCloseButtonPanel2(t_dialog,11);
		c_Panel.m_AddMLabelPanel(t_dialog,0.0f,104.0f,556.0f,26.0f,26,20,"Invite friends and family and get {$FFFF00}+300\u00a2","txt",26.0f,16777215,2,0,true,false).p_Anchor(0.5f,0.5f).p_LocalZ(2);
		c_Panel.m_AddMLabelPanel(t_dialog,0.0f,136.0f,556.0f,26.0f,26,21,"for each person who completes Level 1","txt",26.0f,16777215,2,0,true,false).p_Anchor(0.5f,0.5f).p_LocalZ(2);
		// Four 100x100 tiles sit at x = -184, -62, 62 and 184, spaced 122 apart on one row at y
		// 184.
		c_Panel t_facebook=c_WordChumsScene.m_AddTileButton(t_dialog,-184.0f,184.0f,100.0f,100.0f,26,32,0);
		c_Panel.m_AddMImagePanel(t_facebook,-6.0f,-6.0f,72.0f,72.0f,30,1,"icon_facebook",-1,0.0f,0.0f,1.0f,1.0f).p_AddMod(63);
		c_Panel.m_AddMLabelPanel(t_facebook,-6.0f,-20.0f,200.0f,20.0f,28,2,"INVITE","hdr",20.0f,16777215,2,0,true,false);
		c_Panel t_email=c_WordChumsScene.m_AddTileButton(t_dialog,-62.0f,184.0f,100.0f,100.0f,26,30,0);
		c_Panel.m_AddMImagePanel(t_email,-6.0f,-6.0f,72.0f,72.0f,30,1,"icon_email",-1,0.0f,0.0f,1.0f,1.0f).p_AddMod(63);
		c_Panel.m_AddMLabelPanel(t_email,-6.0f,-20.0f,200.0f,20.0f,28,2,"EMAIL","hdr",20.0f,16777215,2,0,true,false);
		c_Panel t_text=c_WordChumsScene.m_AddTileButton(t_dialog,62.0f,184.0f,100.0f,100.0f,26,31,0);
		c_Panel.m_AddMImagePanel(t_text,-6.0f,-6.0f,72.0f,72.0f,30,1,"icon_contacts",-1,0.0f,0.0f,1.0f,1.0f).p_AddMod(63);
		c_Panel.m_AddMLabelPanel(t_text,-6.0f,-20.0f,200.0f,20.0f,28,2,"TEXT","hdr",20.0f,16777215,2,0,true,false);
		c_Panel t_more=c_WordChumsScene.m_AddTileButton(t_dialog,184.0f,184.0f,100.0f,100.0f,26,33,0);
		c_Panel.m_AddMImagePanel(t_more,-2.0f,-2.0f,72.0f,72.0f,30,1,"ellipse",-1,0.0f,0.0f,1.0f,1.0f).p_AddMod(63);
		c_Panel.m_AddMLabelPanel(t_more,-6.0f,-20.0f,200.0f,20.0f,28,2,"MORE","hdr",20.0f,16777215,2,0,true,false);
		c_Panel.m_AddMLabelPanel(t_dialog,0.0f,364.0f,556.0f,26.0f,26,22,"... or share this personalized picture!","txt",26.0f,16777215,2,0,true,false).p_Anchor(0.5f,0.5f).p_LocalZ(2);
		c_Panel t_share=c_WordChumsScene.m_AddTileButton(t_dialog,-108,708.0f,196.0f,100.0f,26,61,0);
		c_Panel.m_AddMImagePanel(t_share,15.0f,-6.0f,60.0f,60.0f,14,1,"icon_facebook",-1,0.0f,0.0f,1.0f,1.0f).p_AddMod(63);
		c_Panel.m_AddMLabelPanel(t_share,82.0f,-6.0f,200.0f,28.0f,14,2,"SHARE","hdr",27.0f,16777215,2,1,true,false);
		// personalized picture that gets captured for sharing
		c_StatsData t_s=c_Data.m_getStatsData();
		int t_level=c_Data.m_calcLevel(t_s.p_getXP());
		String t_avgWord=c_Util.m_FloatToText(t_s.p_getAverageWordScore(),1);
		c_Panel t_picFrame=c_Panel.m_AddMRectanglePanel(t_dialog,0.0f,400.0f,504.0f,287.0f,26,41,16777215);
		t_picFrame.p_LocalZ(1);
		c_Panel t_picFrameShadow=c_Panel.m_AddMRectanglePanel(t_dialog,6.0f,406.0f,504.0f,287.0f,26,42,0);
		t_picFrameShadow.p_Alpha2(0.4f);
		// The picture node clips its children to 496x279, so backdrop layers taller than that
		// (371.07 for themes 1 and 5) are cut off at the frame.
		c_Panel t_picture=c_Panel.m_AddMNodePanel(t_dialog,0.0f,404.0f,496.0f,279.0f,26,40);
		t_picture.p_LocalZ(2);
		t_picture.p_Clip(true);
		// Capture node id 60 covers the whole picture area, so the captured image is exactly the
		// clipped 496x279 composition.
		c_Panel t_screenCapture=c_Panel.m_AddMScreenCapturePanel(t_picture,0.0f,0.0f,496.0f,279.0f,30,60);
		t_screenCapture.p_LocalZ(10);
		c_Panel.m_AddMImagePanel(t_picture,12.0f,12.0f,198.40001f,96.20416f,18,47,"logo",-1,0.0f,0.0f,1.0f,1.0f).p_LocalZ(2);
		c_WordChumsScene.m_AddMChumPanel(t_picture,48.0f,24.0f,198.40001f,198.40001f,12,49,"puppy","idle_neutral",16777215,1.0f,"","",false,false).p_LocalZ(2);
		c_Panel t_userPanel=c_Panel.m_AddMLabelPanel(t_picture,36.0f,12.0f,222.40001f,24.0f,12,50,c_Data.m_getUserName(),"hdr",24.0f,16777215,2,0,false,false);
		t_userPanel.p_LocalZ(2);
		c_Panel.m_AddMImagePanel(t_picture,48.0f,26.0f,198.40001f,58.230404f,10,48,"shoutout",-1,0.0f,0.0f,1.0f,1.0f).p_LocalZ(2);
		c_Panel t_levelBadge=c_Panel.m_AddMNodePanel(t_picture,40.0f,18.0f,136.0f,136.0f,20,51);
		t_levelBadge.p_LocalZ(2);
		c_Panel.m_AddMLabelPanel(t_levelBadge,0.0f,0.0f,100.0f,40.0f,26,0,"LEVEL","hdr",24.0f,16777215,2,0,false,false);
		c_Panel.m_AddMLabelPanel(t_levelBadge,0.0f,88.0f,100.0f,18.0f,26,1,"Avg. Word","hdr",18.0f,16777215,2,0,false,false);
		c_Panel.m_AddMLabelPanel(t_levelBadge,0.0f,112.0f,100.0f,24.0f,26,2,t_avgWord+" pts","hdr",24.0f,16777215,2,0,false,false);
		// The badge image is the same for every level; only the number label over it changes with
		// t_level.
		String t_levelImage="levelbadge01";
		c_Panel t_levelPanel=c_Panel.m_AddMImagePanel(t_levelBadge,-2.0f,38.0f,40.0f,40.0f,26,52,t_levelImage,-1,0.0f,0.0f,1.0f,1.0f);
		c_Panel.m_AddMLabelPanel(t_levelPanel,3.0f,-1.0f,40.0f,40.0f,30,0,String.valueOf(t_level),"txt",20.0f,0,0,0,false,false).p_Alpha2(0.8f);
		// theme-specific backdrop for the picture
		int t_theme=c_Data.m_getTheme();
		if(t_theme==0){
			c_Panel.m_AddMImagePanel(t_picture,0.0f,0.0f,496.0f,279.0f,12,43,"themes/base/backdrop_base.jpg",-1,0.0f,0.0f,1.0f,1.0f);
			c_Panel.m_AddMImagePanel(t_picture,0.0f,0.0f,496.0f,139.5f,4,44,"themes/base/grass_base",-1,0.0f,0.0f,1.0f,1.0f).p_LocalZ(1);
			c_Panel.m_AddMImagePanel(t_picture,0.0f,0.0f,496.0f,199.81715f,0,45,"themes/base/clouds_base1",-1,0.0f,0.0f,1.0f,1.0f);
			c_Panel.m_AddMImagePanel(t_picture,0.0f,88.0f,496.0f,53.851425f,0,46,"themes/base/clouds_base2",-1,0.0f,0.0f,1.0f,1.0f);
		}else if(t_theme==1){
			c_Panel.m_AddMImagePanel(t_picture,0.0f,0.0f,496.0f,371.07f,12,43,"themes/night/backdrop_night.jpg",-1,0.0f,0.0f,1.0f,1.0f);
			c_Panel.m_AddMImagePanel(t_picture,0.0f,0.0f,496.0f,139.5f,4,44,"themes/night/grass_night",-1,0.0f,0.0f,1.0f,1.0f).p_LocalZ(1);
			c_Panel.m_AddMImagePanel(t_picture,0.0f,-48.0f,496.0f,276.34286f,0,45,"themes/night/clouds_night1",-1,0.0f,0.0f,1.0f,1.0f);
			c_Panel.m_AddMImagePanel(t_picture,0.0f,84.0f,496.0f,53.142857f,0,46,"themes/night/clouds_night2",-1,0.0f,0.0f,1.0f,1.0f);
		}else if(t_theme==2){
			c_Panel.m_AddMImagePanel(t_picture,0.0f,0.0f,496.0f,279.0f,12,43,"themes/storm/backdrop_storm.jpg",-1,0.0f,0.0f,1.0f,1.0f);
			c_Panel.m_AddMImagePanel(t_picture,0.0f,0.0f,496.0f,139.5f,4,44,"themes/storm/grass_storm",-1,0.0f,0.0f,1.0f,1.0f).p_LocalZ(1);
			c_Panel.m_AddMImagePanel(t_picture,0.0f,8.0f,496.0f,165.09714f,0,45,"themes/storm/clouds_storm1",-1,0.0f,0.0f,1.0f,1.0f);
			c_Panel.m_AddMImagePanel(t_picture,0.0f,96.0f,496.0f,39.68f,0,46,"themes/storm/clouds_storm2",-1,0.0f,0.0f,1.0f,1.0f);
		}else if(t_theme==3){
			c_Panel.m_AddMImagePanel(t_picture,0.0f,0.0f,496.0f,279.0f,12,43,"themes/fall/backdrop_fall.jpg",-1,0.0f,0.0f,1.0f,1.0f);
			c_Panel.m_AddMImagePanel(t_picture,0.0f,0.0f,496.0f,139.5f,4,44,"themes/fall/grass_fall",-1,0.0f,0.0f,1.0f,1.0f).p_LocalZ(1);
			c_Panel.m_AddMImagePanel(t_picture,0.0f,0.0f,496.0f,199.81715f,0,45,"themes/fall/clouds_fall1",-1,0.0f,0.0f,1.0f,1.0f);
			c_Panel.m_AddMImagePanel(t_picture,0.0f,88.0f,496.0f,53.851425f,0,46,"themes/fall/clouds_fall2",-1,0.0f,0.0f,1.0f,1.0f);
		}else if(t_theme==4){
			c_Panel.m_AddMImagePanel(t_picture,0.0f,0.0f,496.0f,279.0f,12,43,"themes/winter/backdrop_winter.jpg",-1,0.0f,0.0f,1.0f,1.0f);
			c_Panel.m_AddMImagePanel(t_picture,0.0f,0.0f,496.0f,139.5f,4,44,"themes/winter/grass_winter",-1,0.0f,0.0f,1.0f,1.0f).p_LocalZ(1);
			c_Panel.m_AddMImagePanel(t_picture,0.0f,-64.0f,496.0f,199.81715f,0,45,"themes/winter/clouds_winter1",-1,0.0f,0.0f,1.0f,1.0f);
			c_Panel.m_AddMImagePanel(t_picture,0.0f,0.0f,496.0f,53.851425f,0,46,"themes/winter/clouds_winter2",-1,0.0f,0.0f,1.0f,1.0f);
		}else if(t_theme==5){
			c_Panel.m_AddMImagePanel(t_picture,0.0f,0.0f,496.0f,371.07f,12,43,"themes/xmas/backdrop_xmas.jpg",-1,0.0f,0.0f,1.0f,1.0f).p_LocalZ(-1);
			c_Panel.m_AddMImagePanel(t_picture,0.0f,-24.0f,694.39996f,195.3f,4,44,"themes/xmas/grass_xmas",-1,0.0f,0.0f,1.0f,1.0f).p_LocalZ(1);
			c_Panel.m_AddMImagePanel(t_picture,16.0f,4.0f,327.36002f,131.87933f,18,45,"themes/xmas/clouds_xmas1",-1,0.0f,0.0f,1.0f,1.0f).p_LocalZ(1);
			c_Panel.m_AddMImagePanel(t_picture,24.0f,24.0f,327.36002f,82.37143f,10,46,"themes/xmas/clouds_xmas2",-1,0.0f,0.0f,1.0f,1.0f).p_LocalZ(1);
			c_Panel.m_AddMImagePanel(t_picture,12.0f,98.0f,124.5f,30.0f,26,53,"themes/xmas/santa2",-1,0.0f,0.0f,1.0f,1.0f).p_LocalZ(0);
		}else if(t_theme==6){
			c_Panel.m_AddMImagePanel(t_picture,0.0f,0.0f,496.0f,279.0f,12,43,"themes/xmas02/backdrop_xmas02.jpg",-1,0.0f,0.0f,1.0f,1.0f);
			c_Panel.m_AddMImagePanel(t_picture,0.0f,0.0f,496.0f,184.14001f,4,44,"themes/xmas02/grass_xmas02",-1,0.0f,0.0f,1.0f,1.0f).p_LocalZ(1);
			c_Panel.m_AddMImagePanel(t_picture,-24.0f,12.0f,496.0f,100.61714f,0,45,"themes/xmas02/clouds01_xmas02",-1,0.0f,0.0f,1.0f,1.0f);
			c_Panel.m_AddMImagePanel(t_picture,24.0f,64.0f,496.0f,80.06857f,0,46,"themes/xmas02/clouds02_xmas02",-1,0.0f,0.0f,1.0f,1.0f);
		}
		// Called after every panel has been added, so the layout is sized against the screen in
		// one pass.
		p_SizeToScreen(0.0f);
		return 0;
	}
	/**
	 * Logs the share, posts the captured pixels with their width and height, and marks the static
	 * post flag.
	 */
	public final int p_ShareToFacebook(){
		c_Analytics.m_Event("social",0).p_Parameter3("socialProvider","Facebook").p_Parameter3("socialType","shoutout").p_Track();
		c_FacebookLogin.m_postImage(m_screenCapture.p_Pixels(),m_screenCapture.p_Width(),m_screenCapture.p_Height());
		m_didFacebookPost=true;
		return 0;
	}
	@Override
	public final int p_alertAction(c_AlertNode t_alert,int t_action){
		p_CloseDialog();
		return 0;
	}
}
