/*
 * Builds a hint prompt over the game screen and shows it, picking the message, best-word lines,
 * dialog height and buttons from a numeric type code. The full constructor stores the game, type
 * and hint points, then p_initDialog2 sets the handler and cancel tag 100 and builds the panels
 * before p_open runs. The OK and CANCEL buttons pass 100, the value also set as the cancel tag,
 * while HINT passes 105. Types 101 to 107 each have their own layout, and any other value gets a
 * one-button HINT dialog.
 */
package com.solvelix.wordchums;

class c_HintDialog extends c_AlertNode{
	c_Game m_mGame=null;
	int m_mType=0;
	/**
	 * Both -1 and 0 count as having no point target, which selects the wording without a score.
	 */
	int m_mHintPoints=-1;
	public final c_HintDialog m_HintDialog_new(c_AlertHandler t_handler,c_Game t_inGame,int t_inType,int t_hintPoints){
		super.m_AlertNode_new("hint alert");
		this.m_mGame=t_inGame;
		this.m_mType=t_inType;
		this.m_mHintPoints=t_hintPoints;
		p_initDialog2(t_handler);
		p_open();
		return this;
	}
	/**
	 * Only names the node: it stores no game and neither builds nor opens the dialog.
	 */
	public final c_HintDialog m_HintDialog_new2(){
		super.m_AlertNode_new("alert");
		return this;
	}
	public final int p_SetupDialogPanels(){
		c_Panel t_pnl=p_PortraitPanel();
		String t_msg="";
		String t_desc="Your best:";
		String t_pts="";
		int t_dialogHeight=0;
		String t_btnLabel="";
		int t_numButtons=0;
		int t_rankY=96;
		// A positive target of 30 gives "See where you can\nscore 30 points or more?"; types 101,
		// 102, 105, 106 and 107 later replace this default message.
		if(m_mHintPoints>0){
			t_msg=String.valueOf(m_mHintPoints);
			t_msg="See where you can\nscore "+t_msg+" points or more?";
		}else{
			t_msg="See where you\ncan make a better word?";
		}
		// Before this chain the caption is "Your best:", the points line is empty and the rank
		// lines sit at y 96; an unknown type ends in the last branch at height 336 with both lines
		// blank.
		int t_1=m_mType;
		if(t_1==101){
			// The best word is shown only when it is non-empty and has positive points; it then
			// also moves the rank lines to 226 and grows the dialog to 464.
			if(m_mGame.p_getHighWord().toUpperCase().compareTo("")!=0 && m_mGame.p_getHighWordPoints()>0){
				t_pts=m_mGame.p_getHighWord().toUpperCase()+" for ";
				t_pts=(t_pts+String.valueOf(m_mGame.p_getHighWordPoints()))+" points";
				t_rankY=226;
				t_dialogHeight=464;
			}else{
				t_dialogHeight=364;
				t_desc="";
			}
			t_msg="Hints show where you can\nmake a better word. They aren't available on the first turn, so come back after a word has been played.";
			t_btnLabel="OK";
			t_numButtons=1;
		}else{
			if(t_1==102){
				t_msg="A hint isn't available because\nthere are no words to play.";
				t_btnLabel="OK";
				t_desc="";
				t_pts="";
				t_numButtons=1;
				t_dialogHeight=256;
			}else{
				t_dialogHeight=336;
				if(t_1==103){
					t_desc="Tip: For the best hint, first find a high-point word!";
					t_rankY=112;
					t_numButtons=2;
					t_btnLabel="HINT";
				}else{
					if(t_1==104){
						// With no point target the caption is reworded to say the hint beats the
						// best word shown below it; this type shows the best word without checking
						// it first.
						if(m_mHintPoints<=0){
							t_desc="It will exceed your best:";
						}
						t_pts=m_mGame.p_getHighWord().toUpperCase()+" for ";
						t_pts=(t_pts+String.valueOf(m_mGame.p_getHighWordPoints()))+" points";
						t_numButtons=2;
						t_btnLabel="HINT";
					}else{
						if(t_1==105){
							t_pts=m_mGame.p_getHighWord().toUpperCase()+" for ";
							t_pts=(t_pts+String.valueOf(m_mGame.p_getHighWordPoints()))+" points";
							t_dialogHeight=296;
							t_rankY=56;
							t_msg="Better hint not available.";
							t_btnLabel="OK";
							t_numButtons=1;
						}else{
							if(t_1==106){
								if(m_mGame.p_getHighWord().toUpperCase().compareTo("")!=0 && m_mGame.p_getHighWordPoints()>0){
									t_pts=m_mGame.p_getHighWord().toUpperCase()+" for ";
									t_pts=(t_pts+String.valueOf(m_mGame.p_getHighWordPoints()))+" points";
									t_dialogHeight=336;
								}else{
									t_desc="";
									t_dialogHeight=256;
								}
								t_msg="See where you\ncan make a good word?";
								t_numButtons=2;
								t_btnLabel="HINT";
							}else{
								if(t_1==107){
									// A second hint is refused when the turn stored for lifeline 0
									// equals the current turn, the hint points are positive and
									// the hint X is -1.
									if(m_mGame.p_getLifelineTurn(0)==m_mGame.p_getTurnNumber() && m_mGame.p_getHintHighWordPoints()>0 && m_mGame.p_getHintX()==-1){
										t_msg="Can't use another hint this\nturn.";
									}else{
										t_msg="Showing a hint that exceeds\n";
										if(m_mGame.p_getHintHighWord().toUpperCase().compareTo("")!=0 && m_mGame.p_getHintHighWordPoints()>0){
											// With a target the text reads "Showing a hint
											// that\nexceeds 40 points"; with no target the hint
											// word comes first, as "...exceeds\nWORD for 40
											// points".
											if(m_mHintPoints>0){
												t_msg="Showing a hint that\nexceeds ";
											}else{
												t_msg=t_msg+m_mGame.p_getHintHighWord().toUpperCase()+" for ";
											}
											t_msg=t_msg+String.valueOf(m_mGame.p_getHintHighWordPoints());
											t_msg=t_msg+" points";
										}else{
											t_msg="Showing a hint to see where\nyou can make a good word.";
										}
									}
									if(m_mGame.p_getHighWord().toUpperCase().compareTo("")!=0 && m_mGame.p_getHighWordPoints()>0){
										t_pts=m_mGame.p_getHighWord().toUpperCase()+" for ";
										t_pts=(t_pts+String.valueOf(m_mGame.p_getHighWordPoints()))+" points";
									}else{
										t_desc="";
										t_dialogHeight=256;
									}
									t_btnLabel="OK";
									t_numButtons=1;
								}else{
									t_desc="";
									t_pts="";
									t_numButtons=1;
									t_btnLabel="HINT";
								}
							}
						}
					}
				}
			}
		}
		// The shade (alpha 0.6) and the dialog panel are created hidden; the constructor calls
		// p_open only after this setup and the scene generation have finished.
		p_AddShadePanel(t_pnl,1).p_Alpha2(0.6f).p_Visible(false);
		c_Panel t_panel=c_WordChumsScene.m_AddDialogPanel(t_pnl,0.0f,0.0f,556.0f,(float)(t_dialogHeight),126,2).p_Visible(false);
		c_Panel.m_AddMImagePanel(t_panel,-36.0f,-66.0f,117.0f,134.0f,10,1,"popup_hint",-1,0.0f,0.0f,1.0f,1.0f);
		// The message label shrinks with the dialog: a height of 336 leaves 336 - 184 = 152, and a
		// height of 256 leaves 72.
		c_Panel.m_AddMLabelPanel(t_panel,0.0f,24.0f,496.0f,(float)(t_dialogHeight-184),24,1,t_msg,"txt",32.0f,16777215,2,3,true,false);
		c_Panel.m_AddMLabelPanel(t_panel,0.0f,(float)(t_rankY),432.0f,80.0f,26,2,t_desc,"txt",26.0f,16776960,1,0,true,false);
		// The points line sits 32 below the caption, so changing t_rankY moves both lines
		// together.
		c_Panel.m_AddMLabelPanel(t_panel,0.0f,(float)(t_rankY+32),432.0f,80.0f,26,3,t_pts,"txt",26.0f,16776960,1,0,true,false);
		if(t_numButtons==1){
			c_WordChumsScene.m_AddCenteredButton(t_panel,0.0f,28.0f,500.0f,100.0f,28,100,t_btnLabel,0,32.0f,"hdr","ui_button");
		}else{
			if(t_numButtons==2){
				c_WordChumsScene.m_AddCenteredButton(t_panel,28.0f,28.0f,243.0f,100.0f,20,105,t_btnLabel,0,32.0f,"hdr","ui_button");
				c_WordChumsScene.m_AddCenteredButton(t_panel,28.0f,28.0f,243.0f,100.0f,12,100,"CANCEL",1,32.0f,"hdr","ui_button");
			}
		}
		p_SizeToScreen(0.0f);
		return 0;
	}
	/**
	 * Sets the handler and cancel tag, builds the panels, generates the scene from them, then adds
	 * this node to the foreground scenes.
	 */
	public final int p_initDialog2(c_AlertHandler t_handler){
		p_setAlertHandler(t_handler);
		p_setCancelTag(100);
		p_SetupDialogPanels();
		p_AutoGenScene();
		c_EngineApp.m_AddForegroundScene(this);
		return 0;
	}
}
