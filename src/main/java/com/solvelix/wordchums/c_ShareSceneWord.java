/*
 * A share screen for a played word. It shows the board capture, the player's level badge and
 * username, a chum played through the "outburst_happy" animation, and "best word" and/or "bingo"
 * images chosen from the two constructor flags. p_SetValues picks the sizes and positions, and
 * p_SetupPanels then scales them by m_canvasScale. p_SetupNodes finds the panels by ID (93, 60,
 * 62, 48) to attach the capture, a background and the animation.
 */
package com.solvelix.wordchums;

class c_ShareSceneWord extends c_ShareSceneBase
{
	c_ScreenCapture m_mScreenCaptureBoard = null;
	boolean m_mBestWord = false;
	boolean m_mBingo = false;
	String m_mLevel = "";
	float m_levelSize = 16.0f;
	float m_mUsernameSize = 16.0f;
	float m_mBoardFrameSize = 215.0f;
	float m_mBoardSize = 210.0f;
	float m_rotation = 0.0f;
	/**
	 * Stores the capture and both flags before p_Init5, because p_SetValues and p_SetupPanels read
	 * the flags to choose the layout.
	 */
	public final c_ShareSceneWord m_ShareSceneWord_new(c_Scene t_mGameScene,c_ScreenCapture t_mScreenCaptureBoard,float t_scale,boolean t_bestWord,boolean t_bingo){
		super.m_ShareSceneBase_new2(t_mGameScene,t_scale);
		this.m_mScreenCaptureBoard=t_mScreenCaptureBoard;
		this.m_mBestWord=t_bestWord;
		this.m_mBingo=t_bingo;
		if(t_bestWord){
			bb_std_lang.print("best word");
		}
		if(t_bingo){
			bb_std_lang.print("seven letter bingo");
		}
		p_Init5();
		return this;
	}
	public final c_ShareSceneWord m_ShareSceneWord_new2(){
		super.m_ShareSceneBase_new3();
		return this;
	}
	public final int p_SetValues(){
		super.p_SetValues();
		this.m_mTitle="WORD WARRIOR";
		this.m_mText="Show your friends the word you played!";
		this.m_mFacebookText="Post the word you played!";
		this.m_chumFlags=108;
		this.m_logoFlags=106;
		this.m_logoPosX=10.0f;
		this.m_logoPosY=10.0f;
		this.m_logoMult=0.4f;
		// With no badge to show, the chum moves left and gets larger; with a badge, it sits
		// further right and smaller to leave room.
		if(!this.m_mBestWord && !this.m_mBingo){
			this.m_chumPosX=24.0f;
			this.m_chumPosY=24.0f;
			this.m_chumMult=0.7f;
			this.m_logoMult=0.5f;
		}else{
			this.m_chumPosX=44.0f;
			this.m_chumPosY=24.0f;
			this.m_chumMult=0.6f;
		}
		int t_XP=c_Data.m_getStatsData().p_getXP();
		this.m_mUsername=c_Data.m_getUserName();
		this.m_mLevel=String.valueOf(c_Data.m_calcLevel(t_XP));
		// Levels of three or more digits use a smaller font so that they fit on the badge.
		if(this.m_mLevel.length()>=3){
			this.m_levelSize=14.0f;
		}
		// Username font size by length: under 13 characters stays at 16, 13–14 gives 14, 15–17
		// gives 12, and 18 or more gives 10.
		if(this.m_mUsername.length()<18){
			if(this.m_mUsername.length()<15){
				if(this.m_mUsername.length()>=13){
					this.m_mUsernameSize=14.0f;
				}
			}else{
				this.m_mUsernameSize=12.0f;
			}
		}else{
			this.m_mUsernameSize=10.0f;
		}
		return 0;
	}
	public final int p_SetupNodes(){
		super.p_SetupNodes();
		c_LabelNode t_mHeaderNode=p_GetMLabel(93,true);
		t_mHeaderNode.p_DontProcessTildes();
		if(this.m_mScreenCaptureBoard!=null){
			p_GetMImage(62,true).p_Image2(this.m_mScreenCaptureBoard.p_Image());
		}
		p_GetMImage(60,true).p_AddBackgroundRectangle(16777215);
		c_ChumNode t_mNode=p_GetMChum(48,true);
		// The animation is set only if chum node 48 is found.
		if(t_mNode!=null){
			bb_std_lang.print("got chum");
			t_mNode.p_setAnim("outburst_happy",false,false);
		}
		return 0;
	}
	public final int p_SetupPanels(){
		super.p_SetupPanels();
		float t_badgeSize=34.0f*this.m_canvasScale;
		// Scales the stored sizes in place, so each call to this method multiplies them by
		// m_canvasScale again.
		this.m_levelSize*=this.m_canvasScale;
		this.m_mUsernameSize*=this.m_canvasScale;
		c_Panel t_panel=c_Panel.m_AddMNodePanel(this.m_canvas,0.0f,0.0f,300.0f+t_badgeSize,t_badgeSize,12,93);
		c_Panel t_panelLevel=c_Panel.m_AddMImagePanel(t_panel,0.0f,0.0f,t_badgeSize,t_badgeSize,14,52,"levelbadge01.png",-1,0.0f,0.0f,1.0f,1.0f);
		c_Panel.m_AddMLabelPanel(t_panelLevel,3.0f*this.m_canvasScale,0.0f,t_badgeSize,t_badgeSize,30,52,this.m_mLevel,"txt",this.m_levelSize,0,0,0,false,false);
		c_Panel.m_AddMLabelPanel(t_panel,38.0f*this.m_canvasScale,0.0f,300.0f,40.0f*this.m_canvasScale,14,93,this.m_mUsername,"hdr",this.m_mUsernameSize,16777215,2,1,false,false);
		// The board frame is rotated by m_rotation, which nothing here changes from 0.
		t_panel=c_Panel.m_AddMNodePanel(this.m_canvas,10.0f*this.m_canvasScale,0.0f,this.m_mBoardFrameSize*this.m_canvasScale,this.m_mBoardFrameSize*this.m_canvasScale,118,60).p_Rotation(this.m_rotation);
		c_Panel.m_AddMImagePanel(t_panel,0.0f,0.0f,this.m_mBoardFrameSize*this.m_canvasScale,this.m_mBoardFrameSize*this.m_canvasScale,30,60,"",-1,0.0f,0.0f,1.0f,1.0f);
		c_Panel.m_AddMImagePanel(t_panel,0.0f,0.0f,this.m_mBoardSize*this.m_canvasScale,this.m_mBoardSize*this.m_canvasScale,30,62,"",-1,0.0f,0.0f,1.0f,1.0f);
		float t_bestX=25.0f*this.m_canvasScale;
		float t_soloX=70.0f*this.m_canvasScale;
		float t_bingoX=110.0f*this.m_canvasScale;
		float t_bestY=65.0f*this.m_canvasScale;
		float t_bestW=65.1f*this.m_canvasScale;
		float t_bestH=47.6f*this.m_canvasScale;
		float t_bingoW=81.2f*this.m_canvasScale;
		float t_bingoH=50.05f*this.m_canvasScale;
		// When both badges are shown, they sit side by side at x 25 and 110; a single badge is
		// centred at x 70. Each badge uses its own width and height.
		if(this.m_mBestWord && this.m_mBingo){
			c_Panel.m_AddMImagePanel(this.m_canvas,t_bestX,t_bestY,t_bestW,t_bestH,106,70,"share_word_best.png",-1,0.0f,0.0f,1.0f,1.0f);
			c_Panel.m_AddMImagePanel(this.m_canvas,t_bingoX,t_bestY,t_bingoW,t_bingoH,106,71,"share_word_bingo.png",-1,0.0f,0.0f,1.0f,1.0f);
		}else{
			if(this.m_mBestWord){
				c_Panel.m_AddMImagePanel(this.m_canvas,t_soloX,t_bestY,t_bestW,t_bestH,106,70,"share_word_best.png",-1,0.0f,0.0f,1.0f,1.0f);
			}else{
				if(this.m_mBingo){
					c_Panel.m_AddMImagePanel(this.m_canvas,t_soloX,t_bestY,t_bingoW,t_bingoH,106,71,"share_word_bingo.png",-1,0.0f,0.0f,1.0f,1.0f);
				}
			}
		}
		return 0;
	}
}
