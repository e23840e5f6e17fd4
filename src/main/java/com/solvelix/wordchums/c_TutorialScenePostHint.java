/*
 * Tutorial step that highlights the board's hint square. The constructor moves the dialog to the
 * lower layout when the hint image is high on screen, adds that image as a target, and subscribes
 * to event 10013. p_OnEvent then clears and re-adds the target so it tracks the current hint
 * image.
 */
package com.solvelix.wordchums;

//${TRANSCODE_BEGIN}

class c_TutorialScenePostHint extends c_TutorialScene{
	c_GameScene m_gameScene=null;
	c_Panel m_dialogLower=null;
	c_Panel m_dialogUpper=null;
	public final c_TutorialScenePostHint m_TutorialScenePostHint_new(c_GameScene t_gameScene){
		super.m_TutorialScene_new(26);
		this.m_gameScene=t_gameScene;
		if(t_gameScene.p_getBoardNode()!=null && t_gameScene.p_getBoardNode().p_getHintImage()!=null){
			// Hint near the top of the screen: move the dialog to the lower layout
			if(t_gameScene.p_getBoardNode().p_getHintImage().p_AbsoluteY()<c_EngineApp.m_GetScreenHeight()*0.4f){
				// Example: with screen height 1000 the cut-off is 400, so a hint at y 250 moves
				// dialog 2 from y 176 to m_dialogLower's y of 360. That field is set only in
				// p_SetupPanels.
				c_SlicedImageNode t_dialog=this.p_GetMSlicedImage(2,false);
				if(t_dialog!=null){
					t_dialog.p_ApplyMPanel(this.m_dialogLower,0.0f,0.0f);
				}
			}
		}
		this.p_AddHintTarget();
		this.p_UpdateTargets();
		this.p_GetMLabel(3,true).p_Text2("The hint word crosses this\nsquare, in the direction\nof the {$00A51C}arrows{$}.");
		this.p_EventWatcher().p_WatchEvent(10013);
		return this;
	}
	public final c_TutorialScenePostHint m_TutorialScenePostHint_new2(){
		super.m_TutorialScene_new2();
		return this;
	}
	public final int p_AddHintTarget(){
		if(this.m_gameScene!=null && this.m_gameScene.p_getBoardNode()!=null){
			c_ImageNode t_hintImage=this.m_gameScene.p_getBoardNode().p_getHintImage();
			if(t_hintImage!=null){
				// No arrow image is attached (null, -1). A missing board or hint image leaves the
				// scene without a target.
				this.p_AddTarget(t_hintImage,false,null,-1);
			}
		}
		return 0;
	}
	public final int p_OnEvent(int t_event,c_EventData t_data,c_EventData t_data2,c_EventData t_data3){
		super.p_OnEvent(t_event,t_data,t_data2,t_data3);
		if(t_event==10013){
			this.p_ClearTargets();
			this.p_AddHintTarget();
			this.p_UpdateTargets();
		}
		return 0;
	}
	public final int p_SetupPanels(){
		c_Panel t_scenePanel=this.p_PortraitPanel();
		this.p_AddShadePanel(t_scenePanel,1).p_Visible(false);
		this.m_dialogUpper=c_Panel.m_AddMSlicedImagePanel(t_scenePanel,0.0f,176.0f,408.0f,156.0f,250,2,"tutorial",0,0.5f,0.5f,1.0f,1.0f,16777215).p_Anchor(0.5f,0.5f).p_Visible(false);
		c_Panel.m_AddMLabelPanel(this.m_dialogUpper,0.0f,0.0f,384.0f,132.0f,30,3,"","txt",28.0f,0,0,0,true,false);
		c_TutorialScene.m_AddMCloseButtonPanel(this.m_dialogUpper,4);
		// The upper dialog's layout copied 184 pixels lower, used only as a template by the
		// constructor.
		this.m_dialogLower=t_scenePanel.p_AddPanel3(0.0f,360.0f,408.0f,156.0f,380,2,null).p_AddTemplate(this.m_dialogUpper,true).p_Anchor(0.5f,0.5f).p_Visible(false);
		this.p_SizeToScreen(0.0f);
		return 0;
	}
}
//${TRANSCODE_END}
