/*
 * Runs a modal dialog where the player picks rack tiles to swap before passing. The constructor
 * recalls tiles to the rack, builds the panels, marks every tile node unselected and slides the
 * dialog in. Tapping a tile toggles its selection and updates the swap button's lock. Swap, cancel
 * or the back action starts the exit animation and sets m_mDone, and p_OnUpdate2 closes the menu
 * once that animation has no actions left. Tile nodes use tags 30 and up, and their glow images
 * use tags 20 and up.
 */
package com.solvelix.wordchums;

class c_SwapTilesScene extends c_WordChumsScene{
	c_GameScene m_mGameScene;
	c_GamePlayer m_mPlayer;
	/**
	 * Tag of the last handled action; p_OnUpdate2 closes the menu only when it is 11 (swap) or 13
	 * (cancel).
	 */
	int m_mButtonTag;
	boolean m_mDone;
	public final c_SwapTilesScene m_SwapTilesScene_new(c_GameScene gameScene,c_GamePlayer player){
		super.m_WordChumsScene_new("Swap");
		m_mGameScene=gameScene;
		// Recalls the player's placed tiles (argument false) before the rack is shown.
		m_mGameScene.p_recallPlayerTiles(false);
		m_mPlayer=player;
		p_UseReusablePanels();
		p_AutoGenScene();
		// Looks up tile nodes by tag 30+i, so the scene must already be built by this point.
		p_UpdateTileContainer();
		p_GetMButton(11,true).p_AlphaOnLock2(true);
		// Every tile starts out committed, so this locks the swap button until a tile is tapped.
		p_UpdateOKButton();
		m_DialogEnterBottom(p_GetMNode(2,false),p_GetMRectangle(1,false));
		c_EngineApp.m_AddForegroundScene(this);
		return this;
	}
	public final c_SwapTilesScene m_SwapTilesScene_new2(){
		super.m_WordChumsScene_new2();
		return this;
	}
	/**
	 * A tile counts as selected when its node is not committed; an empty rack gives false.
	 */
	public final boolean p_AnyTilesSelected(){
		int t_tileCount=m_mPlayer.p_getTileCount();
		boolean t_anyTilesSelected=false;
		for(int t_i=0;t_i<t_tileCount;t_i=t_i+1){
			if(!p_GetMTile(t_i+30,true).p_getCommitted()){
				t_anyTilesSelected=true;
			}
		}
		return t_anyTilesSelected;
	}
	public final c_IntMap5 p_GetReusablePanels(){
		return m_mReuseablePanels;
	}
	/**
	 * Back behaves exactly like tapping Cancel and reports the event as handled.
	 */
	public final boolean p_OnBack(){
		p_OnNodeAction(13,null,null);
		return true;
	}
	/**
	 * Routes taps: 13 cancels, 11 swaps and 30 and up toggles a tile, while any other tag is
	 * ignored. Only 11 and 13 fall through to the exit animation.
	 */
	public final int p_OnNodeAction(int tag,c_EventData e1,c_EventData e2){
		m_mButtonTag=tag;
		// Cancel clears the committed flag on every player tile.
		if(tag==13){
			int t_tileCount=m_mPlayer.p_getTileCount();
			for(int t_i=0;t_i<t_tileCount;t_i=t_i+1){
				m_mPlayer.p_getTile2(t_i).p_setCommitted(false);
			}
		}else if(tag==11){
			// Collects the rack locations of player tiles whose committed flag is false, in rack
			// index order. For example, if tiles 1 and 4 are uncommitted, the list holds those two
			// rack locations.
			c_IntStack t_pickTilesList=new c_IntStack().m_IntStack_new2();
			int t_tileCount2=m_mPlayer.p_getTileCount();
			for(int t_i2=0;t_i2<t_tileCount2;t_i2=t_i2+1){
				c_GameTile t_gt=m_mPlayer.p_getTile2(t_i2);
				t_gt.p_getCommitted();
				if(!t_gt.p_getCommitted()){
					t_pickTilesList.p_Push95(t_gt.p_getRackLocation());
				}
			}
			m_mGameScene.p_setPickTilesResult(t_pickTilesList);
			// After the list is handed over, every player tile is left uncommitted, the same as on
			// cancel.
			int t_tileCount3=m_mPlayer.p_getTileCount();
			for(int t_i3=0;t_i3<t_tileCount3;t_i3=t_i3+1){
				m_mPlayer.p_getTile2(t_i3).p_setCommitted(false);
			}
		}else if(tag>=30){
			c_TileNode t_ps=p_GetMTile(tag,true);
			// Toggles the tile. Its glow image (tag minus 10, so tile 32 uses image 22) shows only
			// while the tile is uncommitted, that is selected, and the highlight follows the same
			// state.
			t_ps.p_setCommitted(!t_ps.p_getCommitted());
			p_GetMImage(tag-10,true).p_Visible(!t_ps.p_getCommitted());
			if(t_ps.p_getCommitted()){
				t_ps.p_setHighlight(0);
			}else{
				t_ps.p_setHighlight(1);
			}
			t_ps.p_updateImage();
			// Returns without closing, so the dialog stays open for more picks.
			p_UpdateOKButton();
			return 0;
		}else{
			return 0;
		}
		// Starts the slide-out; p_OnUpdate2 waits for it to finish before closing.
		m_DialogExitBottom(p_GetMNode(2,false),p_GetMRectangle(1,false));
		m_mDone=true;
		return 0;
	}
	public final int p_OnUpdate2(float elapsed){
		// Waits until dialog node 2 has no running actions, meaning the exit animation started in
		// p_OnNodeAction has finished.
		if(m_mDone && !p_GetMNode(2,false).p_HasActions(0,true)){
			c_IntStack t_filter=new c_IntStack().m_IntStack_new2();
			if(m_mButtonTag!=13){
				if(m_mButtonTag!=11){
					return 0;
				}
			}
			// Closes the menu for both swap and cancel; for swap, the pick result was already
			// passed on in p_OnNodeAction.
			m_mGameScene.p_closeMenu();
		}
		return 0;
	}
	public final int p_SetupReusablePanels(){
		c_Panel t_mp=p_PortraitPanel();
		p_AddShadePanel(t_mp,1);
		c_Panel t_ol=m_AddMenuDialogPanel(t_mp,0.0f,0.0f,640.0f,422.0f,6172,2);
		c_Panel t_vp=t_ol.p_Visible(false);
		c_Panel.m_AddMLabelPanel(t_vp,0.0f,16.0f,564.0f,32.0f,24,3,"SELECT TILES TO SWAP","hdr",32.0f,16777215,2,3,false,false);
		m_AddCenteredButton(t_vp,0.0f,170.0f,584.0f,100.0f,26,11,"SWAP & PASS",0,32.0f,"hdr","ui_button");
		m_AddCenteredButton(t_vp,0.0f,294.0f,584.0f,100.0f,26,13,"CANCEL",1,32.0f,"hdr","ui_button");
		// Rack container; each tile slot is 80 px wide.
		c_Panel t_tileRackContainer=c_Panel.m_AddMNodePanel(t_vp,0.0f,76.0f,560.0f,66.0f,122,15);
		int t_tileCount=m_mPlayer.p_getTileCount();
		for(int t_i=0;t_i<t_tileCount;t_i=t_i+1){
			// Empty rack slots get no panels, so their tags stay unused.
			if(m_mPlayer.p_getTile2(t_i)!=null){
				// Slot i sits at x = i*80. For tile i=2, the tile is drawn at 162 and its 85 px
				// glow at 157, so the glow overhangs the 75 px tile by 5 px on each side.
				int t_x=t_i*80;
				int t_tag=t_i+30;
				c_Panel t_tp=m_AddMTilePanel(t_tileRackContainer,(float)(t_x+2),0.0f,75.0f,66.0f,0,t_tag,"a",true);
				c_Panel.m_AddMImagePanel(t_tileRackContainer,(float)(t_x-3),-5.0f,85.0f,76.0f,0,t_i+20,"tile_big_glow",-1,0.0f,0.0f,1.0f,1.0f).p_Visible(false);
				// Invisible button over the tile carries the tile's tag, so taps reach
				// p_OnNodeAction as 30+i.
				c_Panel.m_AddMButtonPanel(t_tp,0.0f,0.0f,75.0f,66.0f,30,t_tag,"","ui_button",false,0.0f,false);
			}
		}
		p_SizeToScreen(0.0f);
		return 0;
	}
	public final int p_UpdateOKButton(){
		if(p_AnyTilesSelected()){
			m_UnlockButton(p_GetMButton(11,true));
		}else{
			m_LockButton(p_GetMButton(11,true));
		}
		return 0;
	}
	public final int p_UpdateTileContainer(){
		int t_tileCount=m_mPlayer.p_getTileCount();
		for(int t_i=0;t_i<t_tileCount;t_i=t_i+1){
			c_TileNode t_tp=p_GetMTile(t_i+30,true);
			t_tp.p_setTile(m_mPlayer.p_getTile2(t_i));
			// Committed marks a tile as not chosen, so every tile starts unselected.
			t_tp.p_setCommitted(true);
			t_tp.p_updateImage();
		}
		return 0;
	}
	public c_SwapTilesScene(){
		m_mGameScene=null;
		m_mPlayer=null;
		m_mButtonTag=0;
		m_mDone=false;
	}
	/**
	 * Static, so the reusable panels are shared by every instance of this scene.
	 */
	static c_IntMap5 m_mReuseablePanels;
}
