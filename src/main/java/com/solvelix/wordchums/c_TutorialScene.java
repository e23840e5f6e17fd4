/*
 * Shows a one-time tutorial dialog as a foreground scene and can highlight target nodes with
 * arrows. The constructor records the tutorial as done and logs it right away. It then builds the
 * layout through the overridable p_SetupPanels, fades in the background and pops in the dialog.
 * The close button (action 4), the enter key, back, or event 306 carrying a target's unique id all
 * lead to p_Close, which starts the fade-outs and sets m_done. p_OnUpdate2 then waits for the
 * dialog fade to finish before it restores the targets, fires event 10011 with the tutorial id and
 * removes the scene.
 */
package com.solvelix.wordchums;

class c_TutorialScene extends c_WordChumsScene{
	int m_tutorialID=0;
	c_RectangleNode m_background=null;
	c_SlicedImageNode m_dialog=null;
	/**
	 * Each target is created with the scene's z-order, and p_ClearTargets resets its global Z
	 * before emptying the list.
	 */
	c_EnStack54 m_targets=(new c_EnStack54()).m_EnStack_new();
	/**
	 * Set once by p_Close. It blocks further closing and node actions, and tells p_OnUpdate2 to
	 * start teardown.
	 */
	boolean m_done=false;
	public c_TutorialScene() {
	}
	public static c_Panel m_AddMCloseButtonPanel(c_Panel par,int priority){
		return c_WordChumsScene.m_AddMCloseButtonPanel(par,-16.0f,-16.0f,54.0f,54.0f,18,priority);
	}
	public final c_TutorialScene m_TutorialScene_new(int tutorialID){
		super.m_WordChumsScene_new("Tutorial");
		m_tutorialID=tutorialID;
		// Completion is recorded and tracked when the tutorial is shown, not when it is dismissed.
		c_Data.m_SetTutorialDone(tutorialID);
		c_Analytics.m_Event("tutorialCompleted",0).p_Parameter("tutorialID",tutorialID).p_Track();
		// Virtual call, so a subclass layout is built here, before p_AutoGenScene creates nodes
		// from it; subclass fields such as m_gameScene are still null while it runs.
		p_SetupPanels();
		p_AutoGenScene();
		c_EngineApp.m_AddForegroundScene(this);
		p_SceneNode().p_CanParseTouch2(true);
		// Id 1 is the shade panel and id 2 the dialog panel from p_SetupPanels; the background may
		// be null, but the dialog is used without a check.
		m_background=p_GetMRectangle(1,false);
		p_UpdateBackground();
		m_dialog=p_GetMSlicedImage(2,false);
		if(m_background!=null){
			m_background.p_FadeIn(0.25f,false);
		}
		m_dialog.p_Bloop(0.4f,256).p_Delayed(0.15f);
		c_SoundManager.m_PlaySound2("tutorial",0,1.0f,0,false,false);
		// p_OnEvent compares the int payload of event 306 with each target's unique id.
		p_EventWatcher().p_WatchEvent(306);
		return this;
	}
	public final c_TutorialScene m_TutorialScene_new2(){
		super.m_WordChumsScene_new2();
		return this;
	}
	/**
	 * A null target adds nothing and returns null.
	 */
	public final c_TutorialTarget p_AddTarget(c_BaseNode target,boolean autoArrow,c_ImageNode arrowImage,int arrowSid){
		if(target!=null){
			c_TutorialTarget ttTarget=(new c_TutorialTarget()).m_TutorialTarget_new(target,p_GetSceneZOrder(),autoArrow,arrowImage,arrowSid);
			m_targets.p_Push556(ttTarget);
			return ttTarget;
		}
		return null;
	}
	public final int p_ClearTargets(){
		for(int i=0;i<m_targets.p_Length();i=i+1){
			m_targets.p_Get2(i).p_ResetGlobalZ();
		}
		m_targets.p_Clear();
		return 0;
	}
	/**
	 * Only the first call does anything; later calls just return false. The scene stays until
	 * p_OnUpdate2 sees the dialog fade end.
	 */
	public boolean p_Close(){
		if(!m_done){
			if(m_background!=null){
				m_background.p_FadeOut(0.25f,false,false,0);
			}
			m_dialog.p_FadeOut(0.25f,false,false,0);
			for(int i=0;i<m_targets.p_Length();i=i+1){
				m_targets.p_Get2(i).p_HideArrow();
			}
			m_done=true;
		}
		return false;
	}
	/**
	 * Back is consumed only while the tutorial is still open.
	 */
	public final boolean p_OnBack(){
		if(!m_done){
			p_Close();
			return true;
		}
		return false;
	}
	public int p_OnEvent(int eventID,c_EventData eventData,c_EventData sender,c_EventData context){
		if(eventID==306){
			for(int i=0;i<m_targets.p_Length();i=i+1){
				if(eventData.p_GetInt3()==m_targets.p_Get2(i).p_UniqueId()){
					p_Close();
				}
			}
		}
		return 0;
	}
	public final boolean p_OnKeyboardInput(String text){
		// Enter works the same as tapping the close button, action 4.
		if(text.compareTo("enter")==0){
			p_OnNodeAction(4,null,null);
		}
		return false;
	}
	public int p_OnNodeAction(int actionId,c_EventData eventData,c_EventData context){
		if(m_done){
			return 0;
		}
		if(actionId==4){
			p_Close();
		}
		return 0;
	}
	public int p_OnResize(){
		p_UpdateTargets();
		p_UpdateBackground();
		return 0;
	}
	public int p_OnUpdate2(float dt){
		// The scene is removed only after the dialog's fade-out has no actions left, so the fade
		// is not cut off; targets are reset before the scene goes away.
		if(m_done && !m_dialog.p_HasActions(0,true) ){
			p_ClearTargets();
			c_EventManager.m_CallEvent(10011,c_EventData.m_Create2(m_tutorialID),null,null);
			c_EngineApp.m_RemoveForegroundScene(this,true);
		}
		return 0;
	}
	public int p_SetupPanels(){
		c_Panel rp=p_PortraitPanel();
		c_Panel shade=p_AddShadePanel(rp,1);
		shade.p_Visible(false);
		// The dialog is centred at 320x160 and hidden until the constructor pops it in; its label
		// gets id 3.
		c_Panel dialog=c_Panel.m_AddMSlicedImagePanel(rp,0.0f,0.0f,320.0f,160.0f,126,2,"tutorial",0,0.5f,0.5f,1.0f,1.0f,16777215).p_Anchor(0.5f,0.5f).p_Visible(false);
		m_AddMCloseButtonPanel(dialog,4);
		c_Panel.m_AddMLabelPanel(dialog,0.0f,0.0f,288.0f,128.0f,30,3,"Start playing by tapping NEW GAME","txt",28.0f,0,0,0,true,false);
		p_SizeToScreen(0.0f);
		return 0;
	}
	public final int p_UpdateBackground(){
		c_RectangleNode image=p_GetMRectangle(1,true);
		if(image!=null){
			p_FillScreen(image);
		}
		return 0;
	}
	public final int p_UpdateTargets(){
		for(int i=0;i<m_targets.p_Length();i=i+1){
			m_targets.p_Get2(i).p_Update6();
		}
		return 0;
	}
}
