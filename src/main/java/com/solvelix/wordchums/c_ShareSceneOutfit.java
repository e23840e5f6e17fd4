/*
 * A share screen for the player's chum. It sets its own title, texts and logo placement on top of
 * the base values, turns off tilde processing on header label 93, and adds that label with the
 * username to the canvas.
 */
package com.solvelix.wordchums;

class c_ShareSceneOutfit extends c_ShareSceneBase
{
	public final c_ShareSceneOutfit m_ShareSceneOutfit_new(c_Scene t_mGameScene){
		super.m_ShareSceneBase_new(t_mGameScene);
		p_Init5();
		return this;
	}
	/**
	 * Calls no p_Init5, so this constructor sets nothing up.
	 */
	public final c_ShareSceneOutfit m_ShareSceneOutfit_new2(){
		super.m_ShareSceneBase_new3();
		return this;
	}
	public final int p_SetValues(){
		super.p_SetValues();
		this.m_mTitle="SHARE YOUR CHUM";
		this.m_mText="Show off your fabulous look!";
		this.m_mFacebookText="Post a pic of your chum!";
		this.m_logoPosX=5.0f;
		this.m_logoPosY=5.0f;
		this.m_logoMult=0.4f;
		this.m_logoFlags=108;
		return 0;
	}
	public final int p_SetupNodes(){
		super.p_SetupNodes();
		c_LabelNode t_mHeaderNode=p_GetMLabel(93,true);
		t_mHeaderNode.p_DontProcessTildes();
		return 0;
	}
	public final int p_SetupPanels(){
		super.p_SetupPanels();
		c_Panel.m_AddMLabelPanel(this.m_canvas,0.0f,0.0f,300.0f,50.0f,26,93,this.m_mUsername,"hdr",24.0f,16777215,2,0,false,false);
		return 0;
	}
}
