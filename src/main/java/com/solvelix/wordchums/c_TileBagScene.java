/*
 * Shows a dialog listing how many of each letter tile are still in a game's bag. The constructor
 * builds the panels, plays the entry animation and starts an HTTP request. p_OnUpdate2 polls that
 * request each frame and parses the reply into two parallel stacks of letter slot and count. Once
 * the dialog's animations have finished, it fills the list, whose rows p_ListSetupItem populates
 * four tiles at a time. Closing sets a flag and plays an exit animation; the handler is told and
 * the scene removed only after that animation ends.
 */
package com.solvelix.wordchums;

class c_TileBagScene extends c_WordChumsScene{
	/**
	 * Indexed by tile slot (0 to 26) to pick each letter's image name suffix.
	 */
	static String[] m_cTileAlpha;
	c_TileBagHandler m_mHandler=null;
	int m_mTilesRemaining=0;
	c_EnHttpRequest m_mRequest=null;
	/**
	 * Parallel to m_mTilesNum: entry k holds the slot of the k-th letter with a nonzero count, in
	 * slot order.
	 */
	c_IntStack m_mTilesIndex=new c_IntStack().m_IntStack_new2();
	c_IntStack m_mTilesNum=new c_IntStack().m_IntStack_new2();
	/**
	 * Set by p_ForceClose; p_OnUpdate2 finishes closing once node 2's exit animation ends.
	 */
	boolean m_mReadyToClose=false;
	/**
	 * Set when the reply parsed into at least one usable tile string; cleared once the list has
	 * been filled.
	 */
	boolean m_mLoadList=false;
	public final c_TileBagScene m_TileBagScene_new(c_TileBagHandler t_handler,String t_userId,String t_gameId,int t_numRemaining){
		super.m_WordChumsScene_new("Menu");
		m_mHandler=t_handler;
		m_mTilesRemaining=t_numRemaining;
		// Runs first so the nodes 1, 2 and 12 fetched below for the animations and spinner exist.
		p_SetupPanels();
		p_AutoGenScene();
		c_WordChumsScene.m_DialogEnterBottom(p_GetMNode(2,false),p_GetMRectangle(1,false));
		c_SpinnerAction.m_CreateSpinnerAction(p_GetMImage(12,true),1.0f,-1);
		c_EngineApp.m_AddForegroundScene(this);
		// The reply is polled in p_OnUpdate2 rather than awaited here; the current user's id and
		// t_userId are both sent under the us parameter.
		m_mRequest=c_GameApp.m_newHashIdHttpRequest(1,c_GameApp.m_getServerUrl()+"/gttb?us="+c_Data.m_getUserID(false)+"&us="+t_userId+"&gm="+t_gameId,0,false);
		m_mRequest.p_SetDebug(true);
		m_mRequest.p_Start();
		return this;
	}
	public final c_TileBagScene m_TileBagScene_new2(){
		super.m_WordChumsScene_new2();
		return this;
	}
	/**
	 * Touch is disabled so no further taps act while the exit animation plays; removal happens
	 * later in p_OnUpdate2.
	 */
	public final int p_ForceClose(){
		p_SetTouchable(false);
		m_mReadyToClose=true;
		c_WordChumsScene.m_DialogExitBottom(p_GetMNode(2,false),p_GetMRectangle(1,false));
		return 0;
	}
	public final int p_ListSetupItem(c_ItemNode t_item,int t_id,int t_itemId,boolean t_select){
		if((t_select)==false){
			if(t_itemId==8){
				// Even rows get a tinted background, giving alternating row colours.
				if(t_id%2==0 && t_item.p_GetMRectangle(19,true)!=null){
					t_item.p_GetMRectangle(19,true).p_Color2(13622524);
				}
				// Row t_id shows entries t_id*4 to t_id*4+3; e.g. with 10 letters, row 2 fills its
				// first two slots from entries 8 and 9 and hides the base tile and count of the
				// last two.
				int t_count=t_id*4;
				if(t_count<m_mTilesIndex.p_Length()){
					int t_index=m_mTilesIndex.p_Get2(t_count);
					t_item.p_GetMImage(30,false).p_ImageName2("letter_big1_"+c_TileBagScene.m_cTileAlpha[t_index]);
					t_item.p_GetMLabel(40,false).p_Text2(String.valueOf(m_mTilesNum.p_Get2(t_count)));
					t_count+=1;
				}else{
					t_item.p_GetMImage(20,false).p_Visible(false);
					t_item.p_GetMLabel(40,false).p_Visible(false);
				}
				if(t_count<m_mTilesIndex.p_Length()){
					int t_index2=m_mTilesIndex.p_Get2(t_count);
					t_item.p_GetMImage(31,false).p_ImageName2("letter_big1_"+c_TileBagScene.m_cTileAlpha[t_index2]);
					t_item.p_GetMLabel(41,false).p_Text2(String.valueOf(m_mTilesNum.p_Get2(t_count)));
					t_count+=1;
				}else{
					t_item.p_GetMImage(21,false).p_Visible(false);
					t_item.p_GetMLabel(41,false).p_Visible(false);
				}
				if(t_count<m_mTilesIndex.p_Length()){
					int t_index3=m_mTilesIndex.p_Get2(t_count);
					t_item.p_GetMImage(32,false).p_ImageName2("letter_big1_"+c_TileBagScene.m_cTileAlpha[t_index3]);
					t_item.p_GetMLabel(42,false).p_Text2(String.valueOf(m_mTilesNum.p_Get2(t_count)));
					t_count+=1;
				}else{
					t_item.p_GetMImage(22,false).p_Visible(false);
					t_item.p_GetMLabel(42,false).p_Visible(false);
				}
				if(t_count<m_mTilesIndex.p_Length()){
					int t_index4=m_mTilesIndex.p_Get2(t_count);
					t_item.p_GetMImage(33,false).p_ImageName2("letter_big1_"+c_TileBagScene.m_cTileAlpha[t_index4]);
					t_item.p_GetMLabel(43,false).p_Text2(String.valueOf(m_mTilesNum.p_Get2(t_count)));
				}else{
					t_item.p_GetMImage(23,false).p_Visible(false);
					t_item.p_GetMLabel(43,false).p_Visible(false);
				}
			}
		}
		return 0;
	}
	/**
	 * Back acts like the OK button: it starts the animated close and reports the event as handled.
	 */
	public final boolean p_OnBack(){
		p_ForceClose();
		return true;
	}
	public final int p_OnNodeAction(int t_source,c_EventData t_data,c_EventData t_extra){
		// Source 11 is the OK button created in p_SetupPanels.
		if(t_source==11){
			p_ForceClose();
		}
		return 0;
	}
	public final int p_OnUpdate2(float t_elapsed){
		// Waits until node 2 has no running actions, so the handler call and removal follow the
		// end of the exit animation.
		if(m_mReadyToClose && p_GetMNode(2,false).p_HasActions(0,true)==false){
			if(m_mHandler!=null){
				m_mHandler.p_TileBagDone();
			}
			c_EngineApp.m_RemoveScene(this,true);
		}
		// Also waits for the entry animation, so a fast reply does not fill the list while the
		// dialog is still sliding in.
		if(m_mLoadList && p_GetMNode(2,false).p_HasActions(0,true)==false){
			m_mLoadList=false;
			// Adding 3 before dividing by 4 rounds the row count up: 10 letters give 13/4 = 3
			// rows, 8 give 11/4 = 2.
			int t_height=m_mTilesIndex.p_Length()+3;
			p_GetMList(6,true).p_InsertMItems(8,t_height/4,-1);
			p_GetMList(6,true).p_Reload(false);
			p_GetMList(6,true).p_FadeIn(0.25f,false);
		}
		// Polled each frame until the request completes; nulling it below makes the parse run
		// once.
		if(m_mRequest!=null && m_mRequest.p_GetDone()){
			boolean t_loadedTiles=false;
			// Success needs response code 0 and ok equal to 1; anything else, or a tb string
			// shorter than 27 characters, leaves t_loadedTiles false and shows the error label.
			if(m_mRequest.p_GetResponseCode()==0 && m_mRequest.p_GetObjectInt("ok")==1){
				String t_tilesString=m_mRequest.p_GetObjectString("tb");
				if(t_tilesString.length()>=27){
					t_loadedTiles=true;
					// One hex digit per letter slot: the count of that tile still in the bag
					for(int t_i=0;t_i<27;t_i=t_i+1){
						int t_num=c_Util.m_HexToInt(bb_std_lang.slice(t_tilesString,t_i,t_i+1));
						// Zero counts are skipped, so the stacks hold only letters still present;
						// e.g. digits 2, 0, A at slots 0 to 2 push slot 0 with count 2 and slot 2
						// with count 10.
						if(t_num>0){
							m_mTilesNum.p_Push95(t_num);
							m_mTilesIndex.p_Push95(t_i);
						}
					}
				}
			}
			m_mRequest=null;
			// The spinner is hidden on both success and failure.
			p_GetMImage(12,true).p_Visible(false);
			if(t_loadedTiles==true){
				m_mLoadList=true;
			}else{
				p_GetMLabel(13,true).p_FadeIn(0.25f,false);
			}
		}
		return 0;
	}
	public final int p_SetupPanels(){
		c_Panel t_screen=p_PortraitPanel();
		p_AddShadePanel(t_screen,1).p_Visible(false);
		c_Panel t_exitOutPanel=c_Panel.m_AddMNodePanel(t_screen,0.0f,0.0f,640.0f,785.0f,6172,2).p_Visible(false);
		c_Panel t_container=c_WordChumsScene.m_AddMenuDialogPanel(t_exitOutPanel,0.0f,0.0f,640.0f,720.0f,6172,3);
		// Header text uses the count passed to the constructor, so m_mTilesRemaining must be set
		// before this runs.
		c_Panel.m_AddMLabelPanel(t_container,0.0f,22.0f,111.0f,32.0f,24,10,String.valueOf(m_mTilesRemaining)+" TILES LEFT","hdr",32.0f,16777215,2,0,false,false);
		c_Panel.m_AddMImagePanel(t_container,24.0f,-65.0f,143.0f,130.0f,106,14,"popup_tiles",-1,0.0f,0.0f,1.0f,1.0f);
		float t_listWidth=608.0f;
		float t_listHeight=496.0f;
		c_Panel t_listContainer=c_Panel.m_AddMNodePanel(t_container,0.0f,72.0f,t_listWidth,t_listHeight,1946,7);
		c_Panel.m_AddMRectanglePanel(t_listContainer,0.0f,0.0f,t_listWidth,t_listHeight,1946,4,0).p_Alpha2(0.5f);
		c_Panel.m_AddMSlicedImagePanel(t_listContainer,-8.0f,-8.0f,624.0f,512.0f,1920,5,"list_border",0,0.5f,0.5f,1.0f,1.0f,16777215).p_LocalZ(1);
		c_Panel.m_AddMImagePanel(t_listContainer,0.0f,0.0f,32.0f,32.0f,126,12,"spinner",6710886,0.5f,0.5f,1.0f,1.0f);
		c_Panel.m_AddMLabelPanel(t_listContainer,0.0f,0.0f,360.0f,28.0f,30,13,"An error occured, please try again later...","txt",28.0f,16777215,2,0,true,false).p_Visible(false);
		c_EngineApp.m_IsWide();
		// The list stays hidden until p_OnUpdate2 inserts rows and fades it in.
		c_Panel t_recycler=c_Panel.m_AddMListPanel(t_listContainer,0.0f,0.0f,t_listWidth,t_listHeight,1946,6,false).p_Visible(false);
		// Item 8 is the row template whose ids 19, 20 to 23, 30 to 33 and 40 to 43 p_ListSetupItem
		// looks up.
		c_Panel t_row=c_Panel.m_AddMItemPanel(t_recycler,0.0f,0.0f,t_listWidth,100.0f,64,8);
		// The four tile columns start at x 33, 180, 327 and 474; each count label sits just right
		// of its tile.
		float t_posX=33.0f;
		float t_posIncr=147.0f;
		c_Panel.m_AddMRectanglePanel(t_row,0.0f,0.0f,t_listWidth,100.0f,0,19,16777215);
		c_Panel.m_AddMImagePanel(t_row,t_posX,0.0f,75.0f,75.0f,6,20,"tile_big_base1",-1,0.0f,0.0f,1.0f,1.0f);
		c_Panel.m_AddMImagePanel(t_row,t_posX+t_posIncr,0.0f,75.0f,75.0f,6,21,"tile_big_base1",-1,0.0f,0.0f,1.0f,1.0f);
		c_Panel.m_AddMImagePanel(t_row,t_posX+t_posIncr*2.0f,0.0f,75.0f,75.0f,6,22,"tile_big_base1",-1,0.0f,0.0f,1.0f,1.0f);
		c_Panel.m_AddMImagePanel(t_row,t_posX+t_posIncr*3.0f,0.0f,75.0f,75.0f,6,23,"tile_big_base1",-1,0.0f,0.0f,1.0f,1.0f);
		// Letter images share the base tiles' positions and are added after them; their names are
		// set per row.
		c_Panel.m_AddMImagePanel(t_row,t_posX,0.0f,75.0f,75.0f,6,30,"",-1,0.0f,0.0f,1.0f,1.0f);
		c_Panel.m_AddMImagePanel(t_row,t_posX+t_posIncr,0.0f,75.0f,75.0f,6,31,"",-1,0.0f,0.0f,1.0f,1.0f);
		c_Panel.m_AddMImagePanel(t_row,t_posX+t_posIncr*2.0f,0.0f,75.0f,75.0f,6,32,"",-1,0.0f,0.0f,1.0f,1.0f);
		c_Panel.m_AddMImagePanel(t_row,t_posX+t_posIncr*3.0f,0.0f,75.0f,75.0f,6,33,"",-1,0.0f,0.0f,1.0f,1.0f);
		c_Panel.m_AddMLabelPanel(t_row,116.0f,0.0f,48.0f,100.0f,6,40,"0","txt",24.0f,2373081,0,1,false,false);
		c_Panel.m_AddMLabelPanel(t_row,266.0f,0.0f,48.0f,100.0f,6,41,"0","txt",24.0f,2373081,0,1,false,false);
		c_Panel.m_AddMLabelPanel(t_row,413.0f,0.0f,48.0f,100.0f,6,42,"0","txt",24.0f,2373081,0,1,false,false);
		c_Panel.m_AddMLabelPanel(t_row,560.0f,0.0f,48.0f,100.0f,6,43,"0","txt",24.0f,2373081,0,1,false,false);
		c_WordChumsScene.m_AddCenteredButton(t_container,0.0f,28.0f,584.0f,100.0f,28,11,"OK",0,32.0f,"hdr","ui_button");
		p_SizeToScreen(0.0f);
		return 0;
	}
}
