/*
 * Tutorial step that points at the board's points badge once it turns green. The constructor finds
 * which side of the screen the badge is on and whether the dialog must use its lower layout, then
 * adds a target with the matching arrow. Both arrows and both dialog layouts come from
 * p_SetupPanels. Event 10013 makes p_OnEvent rebuild the target from the badge's current
 * visibility.
 */
package com.solvelix.wordchums;

//${TRANSCODE_BEGIN}

class c_TutorialScenePointsBadge extends c_TutorialScene{
	c_GameScene m_gameScene=null;
	/**
	 * Set once in the constructor and not recomputed on later events; true selects mirrored arrow
	 * 101 and a positive offset.
	 */
	boolean m_left=false;
	/**
	 * A layout source only: it is assigned in p_SetupPanels and copied onto dialog 2 when the
	 * badge sits high on screen.
	 */
	c_Panel m_dialogLower=null;
	c_Panel m_dialogUpper=null;
	public final c_TutorialScenePointsBadge m_TutorialScenePointsBadge_new(c_GameScene t_gameScene){
		super.m_TutorialScene_new(8);
		this.m_gameScene=t_gameScene;
		if(t_gameScene.p_getBoardNode()!=null && t_gameScene.p_getBoardNode().p_getPointsNode()!=null){
			// Example: on a 720-wide screen, a badge at x 200 is left of 360, so m_left becomes
			// true.
			if(t_gameScene.p_getBoardNode().p_getPointsNode().p_AbsoluteX()<c_EngineApp.m_GetScreenWidth()*0.5f){
				this.m_left=true;
			}
			// Badge near the top of the screen: move the dialog to the lower layout
			if(t_gameScene.p_getBoardNode().p_getPointsNode().p_AbsoluteY()<c_EngineApp.m_GetScreenHeight()*0.4f){
				// Example: with screen height 1280 the cut-off is 512, so a badge at y 300 moves
				// the dialog from y 176 to y 360. m_dialogLower is assigned only in p_SetupPanels
				// and is still null here unless that has already run.
				c_SlicedImageNode t_dialog=this.p_GetMSlicedImage(2,false);
				if(t_dialog!=null){
					t_dialog.p_ApplyMPanel(this.m_dialogLower,0.0f,0.0f);
				}
			}
		}
		this.p_AddPointsBadgeTarget();
		this.p_UpdateTargets();
		this.p_GetMLabel(3,true).p_Text2("Your points badge turned\n{$00A51C}GREEN{$}, you're at least halfway\nto the best word you can play!");
		this.p_EventWatcher().p_WatchEvent(10013);
		return this;
	}
	public final c_TutorialScenePointsBadge m_TutorialScenePointsBadge_new2(){
		super.m_TutorialScene_new2();
		return this;
	}
	public final int p_AddPointsBadgeTarget(){
		if(this.m_gameScene!=null && this.m_gameScene.p_getBoardNode()!=null){
			c_BaseNode t_pointsNode=this.m_gameScene.p_getBoardNode().p_getPointsNode();
			// A hidden or missing badge adds no target, so once p_OnEvent hides both arrows,
			// neither comes back.
			if(t_pointsNode!=null && t_pointsNode.p_Visible2()){
				c_TutorialTarget t_target=null;
				float t_offsetX=0.0f;
				if(this.m_left){
					t_target=this.p_AddTarget(t_pointsNode,false,this.p_GetMImage(101,true),2);
					t_offsetX=0.3f;
				}else{
					t_target=this.p_AddTarget(t_pointsNode,false,this.p_GetMImage(100,true),3);
					t_offsetX=-0.3f;
				}
				// On the left the target uses arrow 101, argument 2 and offset +0.3. On the right
				// it uses arrow 100, argument 3 and offset -0.3, so the two sides shift the point
				// in opposite directions.
				t_target.p_SetOffsetPercent(t_offsetX,0.0f);
			}
		}
		return 0;
	}
	public final int p_OnEvent(int t_event,c_EventData t_data,c_EventData t_data2,c_EventData t_data3){
		super.p_OnEvent(t_event,t_data,t_data2,t_data3);
		if(t_event==10013){
			if(this.p_GetMImage(101,true)!=null){
				this.p_GetMImage(101,true).p_Visible(false);
			}
			if(this.p_GetMImage(100,true)!=null){
				this.p_GetMImage(100,true).p_Visible(false);
			}
			this.p_ClearTargets();
			this.p_AddPointsBadgeTarget();
			this.p_UpdateTargets();
		}
		return 0;
	}
	public final int p_SetupPanels(){
		c_Panel t_scenePanel=this.p_PortraitPanel();
		this.p_AddShadePanel(t_scenePanel,1).p_Visible(false);
		this.m_dialogUpper=c_Panel.m_AddMSlicedImagePanel(t_scenePanel,0.0f,176.0f,448.0f,156.0f,250,2,"tutorial",0,0.5f,0.5f,1.0f,1.0f,16777215).p_Anchor(0.5f,0.5f).p_Visible(false);
		c_Panel.m_AddMLabelPanel(this.m_dialogUpper,0.0f,0.0f,424.0f,132.0f,30,3,"","txt",28.0f,0,0,0,true,false);
		c_TutorialScene.m_AddMCloseButtonPanel(this.m_dialogUpper,4);
		c_Panel t_arrow=c_Panel.m_AddMImagePanel(t_scenePanel,0.0f,0.0f,92.0f,92.0f,96,100,"tutorial_arrow",-1,0.0f,0.0f,1.0f,1.0f).p_Anchor(0.5f,0.5f).p_Visible(false);
		c_Panel.m_AddMImagePanel(t_arrow,3.0f,3.0f,92.0f,92.0f,96,1,"tutorial_arrow2",-1,0.0f,0.0f,1.0f,1.0f).p_LocalZ(-1);
		c_Panel t_arrow2=c_Panel.m_AddMImagePanel(t_scenePanel,0.0f,0.0f,92.0f,92.0f,96,101,"tutorial_arrow",-1,0.0f,0.0f,1.0f,1.0f).p_Anchor(0.5f,0.5f).p_Flip(true,false).p_Visible(false);
		c_Panel.m_AddMImagePanel(t_arrow2,-3.0f,3.0f,92.0f,92.0f,96,1,"tutorial_arrow2",-1,0.0f,0.0f,1.0f,1.0f).p_Flip(true,false).p_LocalZ(-1);
		this.m_dialogLower=t_scenePanel.p_AddPanel3(0.0f,360.0f,448.0f,156.0f,380,2,null).p_AddTemplate(this.m_dialogUpper,true).p_Anchor(0.5f,0.5f).p_Visible(false);
		this.p_SizeToScreen(0.0f);
		return 0;
	}
}
//${TRANSCODE_END}
