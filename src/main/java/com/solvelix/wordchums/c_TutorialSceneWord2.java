/*
 * Shows a tutorial step that asks for a word crossing or extending one already on the board, with
 * a repeating hint. A hand image starts on the first rack tile holding the word's first letter,
 * slides to the board's center tile and fades out. SetTargets registers the rack tiles, starts
 * that animation and keeps its final delayed fade-out in m_handMoveAction. OnUpdate2 restarts the
 * pass whenever that action completes, until the scene is done. Event 10013 rebuilds the targets
 * in place, while a resize replaces the scene.
 */
package com.solvelix.wordchums;

class c_TutorialSceneWord2 extends c_TutorialScene{
	String m_word="";
	c_BoardNode m_boardNode=null;
	c_RackNode m_rackNode=null;
	c_ImageNode m_handNode=null;
	c_NodeAction m_handMoveAction=null;
	c_EnStack55 m_lineNodes=(new c_EnStack55()).m_EnStack_new();
	public final c_TutorialSceneWord2 m_TutorialSceneWord2_new(c_BoardNode boardNode2,c_RackNode rackNode2,String word2){
		super.m_TutorialScene_new(3);
		m_word=word2;
		m_boardNode=boardNode2;
		m_rackNode=rackNode2;
		// Image 100 is the tutorial_hand panel from SetupPanels; it is fetched before SetTargets,
		// which positions and animates it.
		m_handNode=p_GetMImage(100,true);
		this.p_SetTargets();
		this.p_GetMLabel(3,true).p_Text2("Place a word, like {$00A51C}"+word2+"{$},\nthat crosses or adds to a\nword already on the board");
		this.p_EventWatcher().p_WatchEvent(10013);
		return this;
	}
	public final c_TutorialSceneWord2 m_TutorialSceneWord2_new2(){
		super.m_TutorialScene_new2();
		return this;
	}
	public final boolean p_Close(){
		// Hand and any segments are faded out alongside the closing scene rather than destroyed
		// immediately.
		super.p_Close();
		for(int i=0;i<this.m_lineNodes.p_Length();i=i+1){
			this.m_lineNodes.p_Get2(i).p_FadeOut(0.25f,false,false,0);
		}
		this.m_handNode.p_FadeOut(0.25f,false,false,0);
		return false;
	}
	public final int p_OnEvent(int id,c_EventData data,c_EventData data2,c_EventData data3){
		super.p_OnEvent(id,data,data2,data3);
		if(id==10013){
			// Rebuild order matters: stale segments go first, targets are cleared so rack tiles
			// are not registered twice, then SetTargets restarts the hand animation and
			// UpdateTargets runs on the new list.
			for(int i=0;i<this.m_lineNodes.p_Length();i=i+1){
				this.m_lineNodes.p_Get2(i).p_Destroy();
			}
			this.m_lineNodes.p_Clear();
			this.p_ClearTargets();
			this.p_SetTargets();
			this.p_UpdateTargets();
		}
		return 0;
	}
	public final int p_OnResize(){
		(new c_TutorialSceneWord2()).m_TutorialSceneWord2_new(this.m_boardNode,this.m_rackNode,this.m_word);
		c_EngineApp.m_RemoveForegroundScene(this,true);
		return 0;
	}
	public final int p_OnUpdate2(float dt){
		super.p_OnUpdate2(dt);
		if(!this.m_done){
			// Each time the hand's delayed fade-out completes, targets and animation are rebuilt
			// so the hint keeps repeating while m_done is false.
			if(this.m_handMoveAction!=null && this.m_handMoveAction.p_Done()){
				for(int i=0;i<this.m_lineNodes.p_Length();i=i+1){
					this.m_lineNodes.p_Get2(i).p_Destroy();
				}
				this.m_lineNodes.p_Clear();
				this.p_ClearTargets();
				this.p_SetTargets();
			}
		}
		return 0;
	}
	public final int p_SetTargets(){
		c_BonusSprite centerTile=null;
		c_ImageNode centerImage=null;
		if(this.m_boardNode!=null){
			centerTile=this.m_boardNode.p_getCenterTile();
			if(centerTile!=null){
				centerImage=centerTile.p_getImage();
			}
		}
		c_TileNode letterTile=null;
		if(this.m_rackNode!=null){
			for(int i=0;i<this.m_rackNode.p_getRackColumns();i=i+1){
				c_TileNode tileNode=this.m_rackNode.p_getTileNode2(i);
				if(tileNode!=null){
					this.p_AddTarget(tileNode,true,null,-1);
					// The first matching tile in column order is kept, while every non-null rack
					// tile still becomes a target.
					if(letterTile==null && tileNode.p_getLetter().compareTo(bb_std_lang.slice(this.m_word,0,1))==0){
						letterTile=tileNode;
					}
				}
			}
		}
		// Without a center tile image or a rack tile matching the first letter, no hand animation
		// runs.
		if(centerImage!=null && letterTile!=null){
			float x1=centerImage.p_AbsoluteX();
			float w1=centerImage.p_Width();
			float y1=centerImage.p_AbsoluteY();
			float h1=centerImage.p_Height();
			float x2=letterTile.p_AbsoluteX();
			float w2=letterTile.p_Width();
			float y2=letterTile.p_AbsoluteY();
			float h2=letterTile.p_Height();
			this.m_handNode.p_GlobalZ(this.p_SceneNode().p_GlobalZ2()+3);
			this.m_handNode.p_FadeIn(0.25f,false);
			// Example: a tile at (40,600) sized 64 with a 172 hand gives a start of (40 + 86 + 16,
			// 600 + 86 + 16) = (142,702).
			float hx1=letterTile.p_AbsoluteX()+this.m_handNode.p_Width()/2.0f+letterTile.p_Width()/4.0f;
			float hy1=letterTile.p_AbsoluteY()+this.m_handNode.p_Height()/2.0f+letterTile.p_Height()/4.0f;
			this.m_handNode.p_SetPosition(hx1,hy1);
			float hx2=centerImage.p_AbsoluteX()+this.m_handNode.p_Width()/2.0f;
			float hy2=centerImage.p_AbsoluteY()+this.m_handNode.p_Height()/2.0f;
			this.m_handNode.p_Visible(false);
			this.m_handNode.p_FadeIn(0.25f,false);
			// The hand's fade-out is delayed by 2.0 so it starts after the move, and that action
			// marks the end of one pass.
			c_MoveAction.m_CreateMoveAction2(this.m_handNode,hx2,hy2,2.0f,2);
			c_NodeAction action=this.m_handNode.p_FadeOut(0.25f,false,false,0);
			this.m_handMoveAction=action.p_Delayed(2.0f);
		}
		return 0;
	}
	public final int p_SetupPanels(){
		c_Panel panel=this.p_PortraitPanel();
		c_Panel shadePanel=this.p_AddShadePanel(panel,1);
		shadePanel.p_Visible(false);
		// The info box is 408 wide and its label 384, leaving room for the three-line prompt.
		float panelW=408.0f;
		float sliceSize=124.0f;
		c_Panel infoPanel=c_Panel.m_AddMSlicedImagePanel(panel,0.0f,sliceSize,panelW,148.0f,250,2,"tutorial",0,0.5f,0.5f,1.0f,1.0f,16777215);
		infoPanel.p_Anchor(0.5f,0.5f);
		infoPanel.p_Visible(false);
		c_Panel.m_AddMLabelPanel(infoPanel,0.0f,0.0f,384.0f,sliceSize,30,3,"","txt",28.0f,0,0,0,true,false);
		c_TutorialScene.m_AddMCloseButtonPanel(infoPanel,4);
		float s=92.0f;
		String img="tutorial_arrow";
		c_Panel arrowPanel1=c_Panel.m_AddMImagePanel(panel,0.0f,0.0f,s,s,96,10,img,-1,0.0f,0.0f,1.0f,1.0f);
		arrowPanel1.p_Anchor(0.5f,0.5f);
		arrowPanel1.p_Flip(true,false);
		arrowPanel1.p_Visible(false);
		float s2=s;
		float size=3.0f;
		// Arrow 1 hangs off arrow 10, offset by 3 on each axis and one level beneath it.
		c_Panel arrowPanel2=c_Panel.m_AddMImagePanel(arrowPanel1,size,size,s2,s,96,1,"tutorial_arrow2",-1,0.0f,0.0f,1.0f,1.0f);
		arrowPanel2.p_Flip(true,false);
		arrowPanel2.p_LocalZ(-1);
		float s3=172.0f;
		c_Panel arrowPanel3=c_Panel.m_AddMImagePanel(panel,0.0f,0.0f,s3,s3,96,100,"tutorial_hand",-1,0.0f,0.0f,1.0f,1.0f);
		arrowPanel3.p_Anchor(0.5f,0.5f);
		arrowPanel3.p_Visible(false);
		this.p_SizeToScreen(0.0f);
		return 0;
	}
}
