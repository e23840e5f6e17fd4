/*
 * A modal dialog that asks for a one-to-five star rating and then sends the user to the app store
 * or to feedback, or simply closes. The constructor builds the panels, slides the dialog in,
 * registers the scene as foreground and keeps the RATE! button (tag 4) locked until a star is
 * tapped. p_OnNodeAction records the choice and its analytics, then calls p_StartClose.
 * p_OnUpdate2 waits for the dialog node to finish its actions, then opens the store or feedback
 * and closes through the main scene.
 */
package com.solvelix.wordchums;

class c_RatingScene extends c_WordChumsScene
{
	c_Scene m_mMainScene = null;
	String m_mContext = "";
	int m_mStarRating = -1;
	boolean m_mOpenAppStore = false;
	boolean m_mDone = false;
	boolean m_mOpenSupport = false;
	public final c_RatingScene m_RatingScene_new(c_Scene t_mainScene,String t_context){
		super.m_WordChumsScene_new("Rating");
		m_mMainScene=t_mainScene;
		m_mContext=t_context;
		p_SetupPanels();
		p_AutoGenScene();
		m_DialogEnterBottom(p_GetMNode(2,false),p_GetMRectangle(1,false));
		c_EngineApp.m_AddForegroundScene(this);
		p_SceneNode().p_CanParseTouch2(true);
		m_LockButton(p_GetMButton(4,true));
		c_Analytics.m_Event("ratingShown",0).p_Parameter3("context",m_mContext).p_Track();
		return this;
	}
	public final c_RatingScene m_RatingScene_new2(){
		super.m_WordChumsScene_new2();
		return this;
	}
	@Override
	public final boolean p_OnBack(){
		p_OnNodeAction(6,null,null);
		return true;
	}
	@Override
	public final int p_OnNodeAction(int t_tag,c_EventData t_eventData0,c_EventData t_eventData1){
		// Star buttons use tags 11–15; tag 13 gives a rating of 3, fills stars 1–3 and unlocks
		// RATE!.
		if(t_tag>10){
			m_mStarRating=t_tag-10;
			for(int t_i=1;t_i<=5;t_i=t_i+1){
				String t_image="star_empty";
				if(t_i<=m_mStarRating){
					t_image="star_filled";
				}
				p_GetMButton(t_i+10,true).p_ImageName2(t_image);
			}
			m_UnlockButton(p_GetMButton(4,true));
		}else{
			if(t_tag==4){
				// Ratings 1 to 3 lead to feedback. Any other value marks the app rated, saves it
				// and opens the store.
				if(m_mStarRating<4 && m_mStarRating!=-1){
					c_Analytics.m_Event("ratingComplete",0).p_Parameter3("ratingResult","feedback").p_Parameter3("context",m_mContext).p_Parameter("ratingScore",m_mStarRating).p_Track();
					m_mOpenSupport=true;
				}else{
					c_Analytics.m_Event("ratingComplete",0).p_Parameter3("ratingResult","rate").p_Parameter3("context",m_mContext).p_Parameter("ratingScore",m_mStarRating).p_Track();
					c_Data.m_setRated(true);
					c_Data.m_saveAppData();
					m_mOpenAppStore=true;
				}
			}else{
				if(t_tag==5){
					c_Analytics.m_Event("ratingComplete",0).p_Parameter3("ratingResult","later").p_Parameter3("context",m_mContext).p_Track();
					c_Data.m_setRemindRating();
				}else{
					if(t_tag==6){
						c_Analytics.m_Event("ratingComplete",0).p_Parameter3("ratingResult","no").p_Parameter3("context",m_mContext).p_Track();
						c_Data.m_setRated(false);
						c_Data.m_saveAppData();
					}else{
						// Any other tag of 10 or less is ignored and doesn't close the dialog.
						return 0;
					}
				}
			}
			p_StartClose();
		}
		return 0;
	}
	@Override
	public final int p_OnTouchDown(float t_x,float t_y){
		if(!m_mDone){
			c_SoundManager.m_PlaySound2("ui_back",0,1.0f,0,false,false);
			p_StartClose();
		}
		return 0;
	}
	public final int p_SetupPanels(){
		c_Panel t_portrait=p_PortraitPanel();
		p_AddShadePanel(t_portrait,1).p_Visible(false);
		int t_colorKey=2;
		int t_id=6172;
		c_Panel t_content=m_AddMenuDialogPanel(t_portrait,0.0f,0.0f,640.0f,560.0f,t_id,t_colorKey).p_Visible(false);
		c_Panel.m_AddMLabelPanel(t_content,0.0f,28.0f,564.0f,36.0f,26,3,"What do you think of Word Chums?","hdr",32.0f,16777215,2,0,false,false);
		c_Panel t_stars=c_Panel.m_AddMNodePanel(t_content,0.0f,96.0f,400.0f,80.0f,122,10);
		c_Panel.m_AddMButtonPanel(t_stars,0.0f,0.0f,80.0f,80.0f,0,11,"star_empty","ui_button",false,0.0f,false);
		c_Panel.m_AddMButtonPanel(t_stars,80.0f,0.0f,80.0f,80.0f,0,12,"star_empty","ui_button",false,0.0f,false);
		c_Panel.m_AddMButtonPanel(t_stars,160.0f,0.0f,80.0f,80.0f,0,13,"star_empty","ui_button",false,0.0f,false);
		c_Panel.m_AddMButtonPanel(t_stars,240.0f,0.0f,80.0f,80.0f,0,14,"star_empty","ui_button",false,0.0f,false);
		c_Panel.m_AddMButtonPanel(t_stars,320.0f,0.0f,80.0f,80.0f,0,15,"star_empty","ui_button",false,0.0f,false);
		m_AddCenteredButton(t_content,0.0f,256.0f,584.0f,100.0f,28,4,"RATE!",0,32.0f,"hdr","ui_button");
		m_AddCenteredButton(t_content,0.0f,142.0f,584.0f,100.0f,28,5,"NOT NOW",0,32.0f,"hdr","ui_button");
		m_AddCenteredButton(t_content,0.0f,28.0f,584.0f,100.0f,28,6,"NO, THANKS",1,32.0f,"hdr","ui_button");
		p_SizeToScreen(0.0f);
		return 0;
	}
	/**
	 * m_mDone ensures the exit slide starts only once, however many actions or touches arrive.
	 */
	public final int p_StartClose(){
		if(!m_mDone){
			m_DialogExitBottom(p_GetMNode(2,false),p_GetMRectangle(1,false));
			m_mDone=true;
		}
		return 0;
	}
	@Override
	public final int p_OnUpdate2(float t_elapsed){
		// After closing begins, nothing happens until node 2 has no running actions; the store or
		// feedback then opens and the main scene closes the dialog.
		if(m_mDone && !p_GetMNode(2,false).p_HasActions(0,true)){
			if(m_mOpenAppStore){
				c_GameApp.m_OpenAppStore("com.solvelix.wordchums",517840944,true);
			}else{
				if(m_mOpenSupport){
					c_GameApp.m_displayFeedback(false);
				}
			}
			m_mMainScene.p_CloseDialog();
		}
		return 0;
	}
}
