/*
 * A modal text-entry dialog scene. The constructor stores the prompt, help, default and button
 * text, builds the layout in p_SetupPanels, looks up the generated nodes by tag, focuses the input
 * and adds itself as a foreground scene. Back (2) or a canceled input reports cancel to the
 * c_EditHandler, while OK (10) or an uncanceled input action (15) reports the entered text.
 * p_Close makes the scene untouchable and marks it done, and p_OnUpdate2 then removes it once the
 * dialog panel has no running actions.
 */
package com.solvelix.wordchums;

class c_EditDialogScene extends c_WordChumsScene {
	c_EditHandler m_mHandler = null;
	String m_mPromptText = "";
	String m_mHelpText = "";
	String m_mDefaultText = "";
	int m_mType = 0;
	String m_mButtonText = "";
	c_BaseNode m_mBackgroundPanel = null;
	c_LabelNode m_mHelpLabel1 = null;
	c_ButtonNode m_mOKButton = null;
	c_ButtonNode m_mBackButton = null;
	c_NativeInputNode m_mInputNode = null;
	int m_mTag = 0;
	boolean m_mDone = false;

	public final c_EditDialogScene m_EditDialogScene_new(String t_promptText,String t_helpText,String t_defaultText,int t_type,String t_buttonText,c_EditHandler t_handler) {
		super.m_WordChumsScene_new("EditDialog");
		m_mHandler=t_handler;
		m_mPromptText=t_promptText;
		m_mHelpText=t_helpText;
		m_mDefaultText=t_defaultText;
		m_mType=t_type;
		m_mButtonText=t_buttonText;
		// The lookups below use the tags set in p_SetupPanels (1 panel, 2 back, 10 OK, 13 help, 15
		// input), so it and p_AutoGenScene must run first.
		p_SetupPanels();
		p_AutoGenScene();
		m_mBackgroundPanel=p_GetMNode(1,true);
		m_mHelpLabel1=m_mBackgroundPanel.p_GetMLabel(13,false);
		m_mOKButton=m_mBackgroundPanel.p_GetMButton(10,false);
		m_mBackButton=p_GetMButton(2,true);
		m_mInputNode=m_mBackgroundPanel.p_GetMNativeInput(15,true);
		m_mInputNode.p_SetFocus();
		c_EngineApp.m_AddForegroundScene(this);
		return this;
	}

	public final c_EditDialogScene m_EditDialogScene_new2() {
		super.m_WordChumsScene_new2();
		return this;
	}

	public final int p_OnDestroy() {
		return 0;
	}

	public final int p_SetupPanels() {
		c_Panel t_root = p_PortraitPanel();
		c_EngineApp.m_IsWide();
		c_WordChumsScene.m_AddBackButton(t_root,2);
		// The dialog panel is 640 by 889 and holds the prompt, the input, the help text and the
		// button from top to bottom.
		int t_h = 889;
		int t_w = 640;
		c_Panel t_DlgPanel = c_Panel.m_AddMNodePanel(t_root,0.0f,0.0f,(float)t_w,(float)t_h,1948,1);
		c_Panel.m_AddMTiledImagePanel(t_DlgPanel,0.0f,0.0f,(float)t_w,(float)t_h,0,1,"tile_menu_dialog",0,0.3333f,0.6667f,0.3333f,0.6667f,0xffffff,false);
		c_Panel.m_AddMLabelPanel(t_DlgPanel,0.0f,40.0f,(float)(564),22.0f,26,12,m_mPromptText,"hdr",32.0f,0xffffff,2,1,false,false);
		int t_h2 = 75;
		int t_y = 79;
		int t_3 = t_h2;
		// The input slot sits at y 79 with height 75; the native input inside is inset by 8 and 6,
		// giving it height 75-8 = 67.
		c_Panel t_pInput = c_Panel.m_AddMSlicedImagePanel(t_DlgPanel,0.0f,(float)(t_y),(float)(554),(float)(t_3),26,14,"input_chat_sliced",0,0.5f,0.5f,1.0f,1.0f,0xffffff);
		c_Panel.m_AddMNativeInputPanel(t_pInput,(float)(8),(float)(6),(float)(538),(float)(t_h2+0-8),0,15,m_mDefaultText,"",32.0f,0,-1,false,true,false);
		c_Panel t_lHelp = c_Panel.m_AddMLabelPanel(t_DlgPanel,0.0f,180.0f,(float)(564),(float)(100),26,13,m_mHelpText,"txt",26.0f,0xffffff,1,0,false,false);
		t_lHelp.p_AddMod(12);
		c_WordChumsScene.m_AddCenteredButton(t_DlgPanel,0.0f,310.0f,(float)(564),100.0f,122,10,m_mButtonText,0,32.0f,"hdr","ui_button");
		p_SizeToScreen(0.0f);
		return 0;
	}

	public final boolean p_OnBack() {
		// Routing through action 2 makes the hardware back key behave like the back button and
		// report a cancel.
		p_OnNodeAction(2,null,null);
		return true;
	}

	public final int p_setHelp(String t_text,boolean t_highlight) {
		m_mHelpLabel1.p_Text2(t_text);
		// Highlighted help turns yellow (0xffff00) and plain help is white, and the input regains
		// focus either way.
		m_mHelpLabel1.p_Color2(t_highlight?0xffff00:0xffffff);
		m_mInputNode.p_SetFocus();
		return 0;
	}

	public final int p_setText(String t_text) {
		m_mInputNode.p_Text2(t_text);
		return 0;
	}

	public final int p_setBusy(boolean t_busy) {
		if(t_busy){
			// While busy the input is read-only; clearing busy makes it editable and refocuses it.
			m_mInputNode.p_ReadOnly2(true);
		} else {
			m_mInputNode.p_ReadOnly2(false);
			m_mInputNode.p_SetFocus();
		}
		return 0;
	}

	public final String p_getDefaultText() {
		return m_mDefaultText;
	}

	public final String p_getText() {
		return m_mInputNode.p_Text();
	}

	public final int p_Tag() {
		return m_mTag;
	}

	public final int p_Tag2(int t_tag) {
		m_mTag=t_tag;
		return 0;
	}

	public final int p_ForceClose() {
		p_Close();
		return 0;
	}

	public final int p_Close() {
		// The m_mDone guard makes repeated p_Close or p_ForceClose calls act only once.
		if(!m_mDone){
			p_SetTouchable(false);
			m_mDone=true;
		}
		return 0;
	}

	public final int p_OnUpdate2(float t_elapsed) {
		// remove the scene once the closing actions on the dialog have finished
		if(m_mDone){
			// Looks up the same dialog panel (tag 1) and waits until it has no running actions
			// before removing the scene.
			c_BaseNode t_Center = p_GetMNode(1,false);
			if(!t_Center.p_HasActions(0,true)){
				c_EngineApp.m_RemoveScene(this,true);
			}
		}
		return 0;
	}

	public final int p_OnNodeAction(int t_action,c_EventData t_data,c_EventData t_data2) {
		switch(t_action){
			case 2:{
				m_mHandler.p_editDialogCancelled(this);
				break;
			}
			// An uncanceled input action has no break, so it falls through to case 10 and reports
			// the current text as done. The break in the canceled branch stops a cancel from also
			// reporting done.
			case 15:{
				if(m_mInputNode.p_Canceled()){
					m_mHandler.p_editDialogCancelled(this);
					break;
				}
			}
			case 10:{
				m_mHandler.p_editDialogDone(this,m_mInputNode.p_Text());
			}
		}
		return 0;
	}
}
