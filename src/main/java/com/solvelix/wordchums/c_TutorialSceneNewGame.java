/*
 * Tutorial step that points an arrow at the new-game button. The constructor ties arrow image 10
 * to the target node and subscribes to event 10012, and p_OnEvent reruns target placement whenever
 * that event arrives. Unlike most scenes here, its text is fixed in p_SetupPanels, and the
 * constructor does not set it.
 */
package com.solvelix.wordchums;

//${TRANSCODE_BEGIN}

class c_TutorialSceneNewGame extends c_TutorialScene{
	public final c_TutorialSceneNewGame m_TutorialSceneNewGame_new(c_BaseNode t_targetNode){
		super.m_TutorialScene_new(1);
		this.p_AddTarget(t_targetNode,true,this.p_GetMImage(10,true),2);
		this.p_EventWatcher().p_WatchEvent(10012);
		return this;
	}
	public final c_TutorialSceneNewGame m_TutorialSceneNewGame_new2(){
		super.m_TutorialScene_new2();
		return this;
	}
	public final int p_OnEvent(int t_event,c_EventData t_data,c_EventData t_data2,c_EventData t_data3){
		super.p_OnEvent(t_event,t_data,t_data2,t_data3);
		// Base handling runs first; on 10012 the targets are recomputed from the button's current
		// state.
		if(t_event==10012){
			this.p_UpdateTargets();
		}
		return 0;
	}
	public final int p_SetupPanels(){
		c_Panel t_scenePanel=this.p_PortraitPanel();
		this.p_AddShadePanel(t_scenePanel,1).p_Visible(false);
		c_Panel t_dialog=c_Panel.m_AddMSlicedImagePanel(t_scenePanel,292.0f,208.0f,272.0f,124.0f,746,2,"tutorial",0,0.5f,0.5f,1.0f,1.0f,16777215).p_Anchor(0.5f,0.5f).p_Visible(false);
		c_Panel.m_AddMLabelPanel(t_dialog,0.0f,0.0f,248.0f,100.0f,30,3,"Tap {$00A51C}NEW GAME{$}\nto start playing","txt",28.0f,0,0,0,true,false);
		c_TutorialScene.m_AddMCloseButtonPanel(t_dialog,4);
		// The arrow has id 10, matching the constructor's lookup, and is mirrored horizontally.
		// The second image is mirrored too and is drawn behind it at LocalZ -1 with offset 3,3.
		c_Panel t_arrow=c_Panel.m_AddMImagePanel(t_scenePanel,0.0f,0.0f,92.0f,92.0f,96,10,"tutorial_arrow",-1,0.0f,0.0f,1.0f,1.0f).p_Anchor(0.5f,0.5f).p_Flip(true,false).p_Visible(false);
		c_Panel.m_AddMImagePanel(t_arrow,3.0f,3.0f,92.0f,92.0f,96,1,"tutorial_arrow2",-1,0.0f,0.0f,1.0f,1.0f).p_Flip(true,false).p_LocalZ(-1);
		this.p_SizeToScreen(0.0f);
		return 0;
	}
}
//${TRANSCODE_END}
