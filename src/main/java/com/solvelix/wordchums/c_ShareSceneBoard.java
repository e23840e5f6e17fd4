/*
 * Builds a share screen that shows the board capture, the optional rack capture, the local
 * player's username and score, and up to three opponents' chums with their scores. p_SetValues
 * runs first among the three setup methods: it fills m_players and m_opponents and picks the
 * layout numbers that p_SetupNodes and p_SetupPanels then read. p_SetupPanels places panels under
 * numeric IDs, and p_SetupNodes looks up nodes by those same IDs to attach images, chum data and
 * backgrounds, for example 62 for the board image and 63 for the rack image.
 */
package com.solvelix.wordchums;

class c_ShareSceneBoard extends c_ShareSceneBase
{
	c_ScreenCapture m_mScreenCaptureBoard = null;
	c_ScreenCapture m_mScreenCaptureRack = null;
	int m_usernameFlags = 28;
	int m_usernameAlignment = 0;
	int m_playersType = 0;
	int m_numPlayers = 2;
	/**
	 * Holds the local player at index 0 and, in team mode only, the teammate at index 1;
	 * p_SetupPanels reads index 0 and p_SetupNodes reads index 1 in team mode.
	 */
	c_Stack13 m_players = (new c_Stack13()).m_Stack_new();
	c_Stack13 m_opponents = (new c_Stack13()).m_Stack_new();
	/**
	 * Starting x of the first opponent chum; p_SetupPanels adds m_oppBuffer to it after placing
	 * each chum, so this value changes during layout.
	 */
	float m_oppX = 190.0f;
	float m_oppY = 45.0f;
	float m_oppBuffer = 65.0f;
	float m_oppChumMult = 0.45f;
	/**
	 * Fixed target height that the board and rack captures are scaled to share.
	 */
	float m_mPicHeight = 290.0f;
	float m_mPicWidth = 0.0f;
	float m_mBoardWidth = 0.0f;
	float m_mBoardHeight = 0.0f;
	float m_mRackWidth = 0.0f;
	float m_mRackHeight = 0.0f;
	float m_boardX = 5.0f;
	float m_boardY = 0.0f;
	float m_mBoardBuffer = 5.0f;
	/**
	 * Stores both captures before p_Init5, since p_SetValues reads the board capture's size.
	 */
	public final c_ShareSceneBoard m_ShareSceneBoard_new(c_Scene t_mGameScene,c_ScreenCapture t_mScreenCaptureBoard,c_ScreenCapture t_mScreenCaptureRack,float t_scale){
		super.m_ShareSceneBase_new2(t_mGameScene,t_scale);
		this.m_mScreenCaptureBoard=t_mScreenCaptureBoard;
		this.m_mScreenCaptureRack=t_mScreenCaptureRack;
		p_Init5();
		return this;
	}
	/**
	 * Calls no p_Init5, so no values, nodes or panels are set up by this constructor.
	 */
	public final c_ShareSceneBoard m_ShareSceneBoard_new2(){
		super.m_ShareSceneBase_new3();
		return this;
	}
	public final int p_SetValues(){
		super.p_SetValues();
		this.m_mTitle="GREAT GAME";
		this.m_mText="Show your game to your friends!";
		this.m_mFacebookText="Post your game board!";
		this.m_chumFlags=108;
		this.m_logoFlags=106;
		this.m_logoPosX=15.0f;
		this.m_logoPosY=15.0f;
		this.m_logoMult=0.5f;
		this.m_mUsername=c_Data.m_getUserName();
		// Usernames over 14 characters get different label flags and alignment, which
		// p_SetupPanels passes to label 93.
		if(this.m_mUsername.length()>14){
			this.m_usernameFlags=12;
			this.m_usernameAlignment=1;
		}
		if(this.m_mGameScene!=null){
			c_Game t_mGame=this.m_mGameScene.p_getGame();
			int t_localPlayerID=t_mGame.p_getActivePlayerID();
			c_GamePlayer t_localPlayer=t_mGame.p_getActivePlayer();
			this.m_playersType=t_mGame.p_getPlayersType();
			this.m_numPlayers=t_mGame.p_getNumberPlayers();
			this.m_players.p_Push117(t_localPlayer);
			if(this.m_playersType==1){
				this.m_players.p_Push117(t_mGame.p_getPlayer(t_mGame.p_getTeammateID(t_localPlayerID)));
				int t_oppID=0;
				// The opponent is the next player ID, wrapping to 0 after the last one: with 4
				// players, local ID 3 gives opponent 0, and local ID 1 gives opponent 2.
				if(t_localPlayerID==this.m_numPlayers-1){
					t_oppID=0;
				}else{
					t_oppID=t_localPlayerID+1;
				}
				int t_oppTwinID=t_mGame.p_getTeammateID(t_oppID);
				c_GamePlayer t_localOpponent=t_mGame.p_getPlayer(t_oppID);
				c_GamePlayer t_localOpponent2=t_mGame.p_getPlayer(t_oppTwinID);
				this.m_opponents.p_Push117(t_localOpponent);
				this.m_opponents.p_Push117(t_localOpponent2);
				this.m_chumPosX=0.0f;
				this.m_chumPosY=10.0f;
				this.m_chumMult=0.45f;
				this.m_oppX=180.0f;
				this.m_oppY=65.0f;
				this.m_oppBuffer=60.0f;
				this.m_oppChumMult=0.3f;
			}else{
				for(int t_=0;t_<this.m_numPlayers;t_=t_+1){
					if(t_!=t_localPlayerID){
						c_GamePlayer t_opp=t_mGame.p_getPlayer(t_);
						// These are string comparisons, not numeric ones: "5" sorts after "0" and
						// is kept, while "-1" and "" sort before "0" and are dropped; "-2" is kept
						// as a special case that p_SetupNodes handles.
						if(t_opp.p_getUserID().compareTo("0")>0 || t_opp.p_getUserID().compareTo("-2")==0){
							this.m_opponents.p_Push117(t_opp);
						}
					}
				}
				// Each opponent count from 0 to 3 has its own chum and opponent layout; with more
				// than 3, the field defaults stay in place.
				if(this.m_opponents.p_Length()==0){
					this.m_chumPosX=40.0f;
					this.m_chumPosY=10.0f;
					this.m_chumMult=0.75f;
				}else{
					if(this.m_opponents.p_Length()==1){
						this.m_chumPosX=0.0f;
						this.m_chumPosY=10.0f;
						this.m_chumMult=0.65f;
						this.m_oppX=155.0f;
						this.m_oppY=50.0f;
						this.m_oppBuffer=65.0f;
						this.m_oppChumMult=0.5f;
					}else{
						if(this.m_opponents.p_Length()==2){
							this.m_chumPosX=0.0f;
							this.m_chumPosY=10.0f;
							this.m_chumMult=0.6f;
							this.m_oppX=130.0f;
							this.m_oppY=65.0f;
							this.m_oppBuffer=85.0f;
							this.m_oppChumMult=0.45f;
						}else{
							if(this.m_opponents.p_Length()==3){
								this.m_chumPosX=0.0f;
								this.m_chumPosY=10.0f;
								this.m_chumMult=0.55f;
								this.m_oppX=105.0f;
								this.m_oppY=65.0f;
								this.m_oppBuffer=65.0f;
								this.m_oppChumMult=0.35f;
							}
						}
					}
				}
			}
		}
		float t_picHeight=this.m_mScreenCaptureBoard.p_Height();
		float t_picWidth=this.m_mScreenCaptureBoard.p_Width();
		// Caps the board width at its height, so the board image is never wider than it is tall.
		if(t_picWidth>t_picHeight){
			t_picWidth=t_picHeight;
		}
		float t_pic2Height=0.0f;
		float t_pic2Width=0.0f;
		if(this.m_mScreenCaptureRack!=null){
			t_pic2Height=this.m_mScreenCaptureRack.p_Height();
			t_pic2Width=this.m_mScreenCaptureRack.p_Width();
			// The rack width is capped at the board width so that the rack never sticks out past
			// the board.
			if(t_pic2Width>t_picWidth){
				t_pic2Width=t_picWidth;
			}
		}
		// Both captures share m_mPicHeight by their heights. Example: a 600x600 board and a
		// 600x100 rack give a ratio of 290/700 ≈ 0.414, so the board is 248.6x248.6 and the rack
		// is 248.6x41.4. With no rack, the board alone gets all 290.
		float t_pxRatio=this.m_mPicHeight/(t_picHeight+t_pic2Height);
		this.m_mPicWidth=t_picWidth*t_pxRatio;
		this.m_mBoardWidth=this.m_mPicWidth;
		this.m_mBoardHeight=t_picHeight*t_pxRatio;
		this.m_mRackWidth=t_pic2Width*t_pxRatio;
		this.m_mRackHeight=t_pic2Height*t_pxRatio;
		return 0;
	}
	public final int p_SetupNodes(){
		super.p_SetupNodes();
		c_LabelNode t_mHeaderNode=p_GetMLabel(93,true);
		t_mHeaderNode.p_DontProcessTildes();
		t_mHeaderNode.p_SmartNameShrink2(true);
		if(this.m_mGameScene!=null){
			if(this.m_playersType==1){
				// In team mode, chum node 46 shows the teammate (index 1 of m_players), not the
				// local player.
				c_ChumNode t_mPlayerNode=p_GetMChum(46,true);
				t_mPlayerNode.p_setUserID(this.m_players.p_Get2(1).p_getUserID());
				t_mPlayerNode.p_setRibbon(true);
				t_mPlayerNode.p_redoChum(true);
				t_mPlayerNode.p_pauseAnim(true);
			}
			c_Enumerator30 t_=this.m_opponents.p_ObjectEnumerator();
			int t_oppCounter=0;
			while(t_.p_HasNext()){
				c_GamePlayer t_opp=t_.p_NextObject();
				// Opponents take chum nodes 43, 44 and 45 in push order, matching the panel IDs
				// that p_SetupPanels gives them.
				c_ChumNode t_mOppNode=p_GetMChum(43+t_oppCounter,true);
				String t_userIDVar=t_opp.p_getUserID();
				// Players with user ID "-2" get their sprite and colour set straight from the
				// player object before the user ID is applied.
				if(t_userIDVar.compareTo("-2")==0){
					t_mOppNode.p_setChum(t_opp.p_getChumSprite(true));
					t_mOppNode.p_setColor(c_ChumData.m_getColorFromColorID(t_opp.p_getChumColor2(true)));
				}
				t_mOppNode.p_setUserID(t_userIDVar);
				t_mOppNode.p_setRibbon(true);
				t_mOppNode.p_redoChum(true);
				t_mOppNode.p_pauseAnim(true);
				t_oppCounter+=1;
			}
		}
		if(this.m_mScreenCaptureBoard!=null){
			p_GetMImage(62,true).p_Image2(this.m_mScreenCaptureBoard.p_Image());
		}
		if(this.m_mScreenCaptureRack!=null){
			p_GetMImage(63,true).p_Image2(this.m_mScreenCaptureRack.p_Image());
		}
		p_GetMImage(60,true).p_AddBackgroundRectangle(16777215);
		p_GetMImage(61,true).p_AddBackgroundRectangle(16777215);
		return 0;
	}
	public final int p_SetupPanels(){
		super.p_SetupPanels();
		c_Panel t_panel=null;
		// Opponent chum width, for example 0.45 × 200 = 90 at a canvas scale of 1.
		float t_thisChumW=this.m_oppChumMult*200.0f*this.m_canvasScale;
		c_Panel.m_AddMLabelPanel(this.m_chumPanel,0.0f,-15.0f,260.0f,30.0f,this.m_usernameFlags,93,this.m_mUsername,"hdr",14.0f,16777215,2,this.m_usernameAlignment,false,false);
		// Team mode shows only the first opponent's score: chum 44 gets no score label.
		if(this.m_playersType==1){
			float t_chumW=this.m_chumMult*200.0f*this.m_canvasScale;
			float t_startX2=(this.m_chumPosX+65.0f)*this.m_canvasScale;
			float t_startY2=this.m_chumPosY*this.m_canvasScale;
			c_Panel.m_AddMLabelPanel(this.m_chumPanel,32.5f*this.m_canvasScale,0.0f,this.m_chumMult*200.0f,30.0f,26,94,String.valueOf(this.m_players.p_Get2(0).p_getScore()),"hdr",18.0f,16777215,2,0,false,false);
			c_WordChumsScene.m_AddMChumPanel(this.m_canvas,t_startX2,t_startY2,t_chumW,t_chumW,this.m_chumFlags,46,"puppy","idle_neutral",16777215,1.0f,"","",false,false);
			t_panel=c_Panel.m_AddMNodePanel(this.m_canvas,0.0f,0.0f,this.m_portraitSize*this.m_sizeRatio,this.m_portraitSize,30,42);
			c_Panel t_panel2=c_WordChumsScene.m_AddMChumPanel(t_panel,this.m_oppX,this.m_oppY,t_thisChumW,t_thisChumW,110,43,"puppy","idle_neutral",16777215,1.0f,"","",false,false);
			t_panel2.p_LocalZ(2);
			c_Panel.m_AddMLabelPanel(t_panel2,this.m_oppBuffer/2.0f,0.0f,t_thisChumW,25.0f,26,90,String.valueOf(this.m_opponents.p_Get2(0).p_getScore()),"hdr",16.0f,16777215,2,0,false,false);
			// Moves the x position along by one buffer, so the teammate opponent is placed 60
			// units to the right in team mode.
			this.m_oppX+=this.m_oppBuffer;
			c_Panel t_panel22=c_WordChumsScene.m_AddMChumPanel(t_panel,this.m_oppX,this.m_oppY,t_thisChumW,t_thisChumW,110,44,"puppy","idle_neutral",16777215,1.0f,"","",false,false);
			t_panel22.p_LocalZ(1);
		}else{
			c_Panel.m_AddMLabelPanel(this.m_chumPanel,0.0f,0.0f,this.m_chumMult*200.0f,30.0f,26,94,String.valueOf(this.m_players.p_Get2(0).p_getScore()),"hdr",18.0f,16777215,2,0,false,false);
			t_panel=c_Panel.m_AddMNodePanel(this.m_canvas,0.0f,0.0f,this.m_portraitSize*this.m_sizeRatio,this.m_portraitSize,30,42);
			if(this.m_opponents.p_Length()>=1){
				c_Panel t_panel22_2=c_WordChumsScene.m_AddMChumPanel(t_panel,this.m_oppX,this.m_oppY,t_thisChumW,t_thisChumW,110,43,"puppy","idle_neutral",16777215,1.0f,"","",false,false);
				// Each later opponent chum gets a lower LocalZ (2, 1, 0), which keeps their
				// overlap order fixed. With two opponents, oppX 130 and buffer 85 put them at x
				// 130 and 215.
				t_panel22_2.p_LocalZ(2);
				c_Panel.m_AddMLabelPanel(t_panel22_2,0.0f,0.0f,t_thisChumW,25.0f,26,90,String.valueOf(this.m_opponents.p_Get2(0).p_getScore()),"hdr",16.0f,16777215,2,0,false,false);
				this.m_oppX+=this.m_oppBuffer;
			}
			if(this.m_opponents.p_Length()>=2){
				c_Panel t_panel22_3=c_WordChumsScene.m_AddMChumPanel(t_panel,this.m_oppX,this.m_oppY,t_thisChumW,t_thisChumW,110,44,"puppy","idle_neutral",16777215,1.0f,"","",false,false);
				t_panel22_3.p_LocalZ(1);
				c_Panel.m_AddMLabelPanel(t_panel22_3,0.0f,0.0f,t_thisChumW,25.0f,26,91,String.valueOf(this.m_opponents.p_Get2(1).p_getScore()),"hdr",16.0f,16777215,2,0,false,false);
				this.m_oppX+=this.m_oppBuffer;
			}
			if(this.m_opponents.p_Length()>=3){
				c_Panel t_panel22_4=c_WordChumsScene.m_AddMChumPanel(t_panel,this.m_oppX,this.m_oppY,t_thisChumW,t_thisChumW,110,45,"puppy","idle_neutral",16777215,1.0f,"","",false,false);
				t_panel22_4.p_LocalZ(0);
				c_Panel.m_AddMLabelPanel(t_panel22_4,0.0f,0.0f,t_thisChumW,25.0f,26,92,String.valueOf(this.m_opponents.p_Get2(2).p_getScore()),"hdr",16.0f,16777215,2,0,false,false);
			}
		}
		// The frame panel is sized from the values worked out in p_SetValues, plus m_mBoardBuffer.
		// Images 60 and 61 are the backgrounds behind board image 62 and rack image 63, and each
		// image is offset by half the buffer so that it sits centred in its frame.
		t_panel=c_Panel.m_AddMNodePanel(this.m_canvas,this.m_boardX,this.m_boardY,this.m_mPicWidth+this.m_mBoardBuffer,this.m_mPicHeight+this.m_mBoardBuffer,118,60);
		c_Panel.m_AddMImagePanel(t_panel,0.0f,0.0f,this.m_mBoardWidth+this.m_mBoardBuffer,this.m_mBoardHeight+this.m_mBoardBuffer,26,60,"",-1,0.0f,0.0f,1.0f,1.0f);
		c_Panel.m_AddMImagePanel(t_panel,0.0f,this.m_mBoardBuffer/2.0f,this.m_mBoardWidth,this.m_mBoardHeight,26,62,"",-1,0.0f,0.0f,1.0f,1.0f);
		c_Panel.m_AddMImagePanel(t_panel,0.0f,-10.0f,this.m_mRackWidth+this.m_mBoardBuffer,this.m_mRackHeight+this.m_mBoardBuffer,28,61,"",-1,0.0f,0.0f,1.0f,1.0f);
		c_Panel.m_AddMImagePanel(t_panel,0.0f,this.m_mBoardBuffer/2.0f-10.0f,this.m_mRackWidth,this.m_mRackHeight,28,63,"",-1,0.0f,0.0f,1.0f,1.0f);
		return 0;
	}
}
