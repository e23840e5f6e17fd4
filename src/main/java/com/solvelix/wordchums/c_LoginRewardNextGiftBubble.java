package com.solvelix.wordchums;

/**
 * Bubble that tells how long until the next daily gift ("Next gift in H:MM:SS"), shown above the
 * gift button for a few seconds. t_bottom is the bubble's lower edge in portrait design units,
 * measured up from the bottom of the screen as the gift button's place is.
 * Opening a new bubble closes the one still showing.
 */
class c_LoginRewardNextGiftBubble extends c_WordChumsScene{
	static c_LoginRewardNextGiftBubble m_current;
	float m_time=0.0f;
	boolean m_closing=false;
	boolean m_removed=false;
	public final c_LoginRewardNextGiftBubble m_LoginRewardNextGiftBubble_new(float t_bottom){
		super.m_WordChumsScene_new("login_reward_next_gift");
		if(m_current!=null){
			m_current.p_Close();
		}
		m_current=this;
		c_Panel t_panelPort=p_PortraitPanel();
		float t_width=440.0f;
		float t_height=84.0f;
		// Placed as the gift box is (flags 876: from the left and the bottom edges), on its left
		// edge, with its lower edge at t_bottom.
		c_Panel t_panel=c_Panel.m_AddMSlicedImagePanel(t_panelPort,10.0f,t_bottom,t_width,t_height,876,1,"tutorial",0,0.5f,0.5f,1.0f,1.0f,16777215).p_GlobalZ(103);
		c_Panel.m_AddMLabelPanel(t_panel,16.0f,12.0f,t_width-32.0f,t_height-24.0f,0,2,"","txt",30.0f,0,0,0,true,false);
		p_LandscapePanel().p_AddTemplate(t_panelPort,true);
		p_SizeToScreen(0.0f);
		p_AutoGenScene();
		p_UpdateText();
		c_SlicedImageNode t_bubble=p_GetMSlicedImage(1,true);
		if(t_bubble!=null){
			t_bubble.p_Visible(false);
			t_bubble.p_FadeIn(0.25f,false);
		}
		// A plain scene, so the menu under it keeps its taps.
		c_EngineApp.m_AddScene(this);
		return this;
	}
	public final int p_UpdateText(){
		c_LabelNode t_label=p_GetMLabel(2,true);
		if(t_label==null){
			return 0;
		}
		int t_seconds=c_AppModuleLoginReward.m_instance.p_SecondsUntilReady();
		int t_h=t_seconds/3600;
		int t_m=t_seconds/60%60;
		int t_s=t_seconds%60;
		String t_time=String.valueOf(t_h)+":"+(t_m<10?"0":"")+String.valueOf(t_m)+":"+(t_s<10?"0":"")+String.valueOf(t_s);
		t_label.p_Text2("Next gift in "+t_time);
		return 0;
	}
	/**
	 * Fades the bubble out; the scene goes once the fade is done.
	 */
	public final int p_Close(){
		if(m_closing){
			return 0;
		}
		m_closing=true;
		if(m_current==this){
			m_current=null;
		}
		c_SlicedImageNode t_bubble=p_GetMSlicedImage(1,true);
		if(t_bubble!=null){
			t_bubble.p_RemoveAllActions();
			t_bubble.p_FadeOut(0.25f,false,false,0);
		}
		return 0;
	}
	/**
	 * The time counts down while shown; after 3 seconds the bubble closes itself.
	 */
	@Override
	public final int p_OnUpdate2(float t_dt){
		m_time+=t_dt;
		if(!m_closing){
			p_UpdateText();
			if(m_time>=3.0f){
				p_Close();
			}
		}else{
			c_SlicedImageNode t_bubble=p_GetMSlicedImage(1,true);
			if(!m_removed && (t_bubble==null || !t_bubble.p_HasActions(0,true))){
				m_removed=true;
				c_EngineApp.m_RemoveScene(this,true);
			}
		}
		return 0;
	}
}
