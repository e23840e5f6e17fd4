/*
 * A modal alert scene with a title, up to two buttons and a handler. p_init5 records the handler
 * and tags, builds the panels through p_SetupPanels2, chooses which button layout stays visible
 * and adds the scene to the foreground; p_open then fades it in. Button presses, the back key and
 * the auto-dismiss timer all reach the handler through p_alertAction with a tag. p_Close fades the
 * dialog out and sets m_mDone, and p_OnUpdate2 removes the scene once that fade has finished.
 */
package com.solvelix.wordchums;

class c_AlertNode extends c_WordChumsScene{
	c_AlertHandler m_mHandler=null;
	int m_mTag=0;
	boolean m_mBackPressed=false;
	/**
	 * The default button tags 21, 22 and 23 are replaced in p_init5 with the caller's tags before
	 * the buttons are created, so the created buttons carry the caller's tags.
	 */
	int m_mTagSingleButton=23;
	int m_mTagYesButton=21;
	int m_mTagNoButton=22;
	/**
	 * A negative value means no auto-dismiss; p_init5 sets it to 2.5 seconds only when both button
	 * labels are empty.
	 */
	float m_mDismissTimer=-1.0f;
	c_ButtonNode m_mMainButton=null;
	/**
	 * This tag goes to the handler on a back press. It is the single button's tag in one-button
	 * mode and the No tag in two-button mode, and it stays 0 when there are no buttons.
	 */
	int m_mCancelTag=0;
	String m_mUserString="";
	/**
	 * Set by p_Close. It stops a second fade-out and switches p_OnUpdate2 from timing to waiting
	 * for removal.
	 */
	boolean m_mDone=false;
	int m_mUserInt=0;
	public c_AlertNode(){
	}
	public final c_AlertNode m_AlertNode_new(String t_sceneName){
		super.m_WordChumsScene_new(t_sceneName);
		return this;
	}
	public final c_AlertNode m_AlertNode_new2(c_AlertHandler t_handler){
		super.m_WordChumsScene_new("alert");
		m_mHandler=t_handler;
		return this;
	}
	public final c_AlertNode m_AlertNode_new3(String t_title, String t_yesLabel, int t_yesTag, String t_noLabel, int t_noTag, int t_tag, c_AlertHandler t_handler, boolean t_hideRectangle, boolean t_largeYes, boolean t_overrideBack){
		super.m_WordChumsScene_new("alert");
		p_init5(t_title,t_yesLabel,t_yesTag,t_noLabel,t_noTag,t_tag,t_handler,t_hideRectangle,t_largeYes,t_overrideBack);
		p_open();
		return this;
	}
	public final c_AlertNode m_AlertNode_new4(String t_title, String t_yesLabel, int t_yesTag, String t_noLabel, int t_noTag, int t_tag, String t_dummy, boolean t_hideRectangle, boolean t_largeYes, boolean t_overrideBack, float t_imgx, float t_imgy, float t_imgwidth, float t_imgheight, c_AlertHandler t_handler){
		super.m_WordChumsScene_new("alert");
		p_init5(t_title,t_yesLabel,t_yesTag,t_noLabel,t_noTag,t_tag,t_handler,t_hideRectangle,t_largeYes,t_overrideBack);
		p_open();
		return this;
	}
	/**
	 * Fades out the shade rectangle 1, the dialog node 2 and back button 300 over 0.25 seconds and
	 * disables touch. Only the first call has any effect, and the handler is not notified.
	 */
	public int p_Close(){
		if(!m_mDone){
			p_SetTouchable(false);
			c_BaseNode t_rect=p_GetMRectangle(1,false);
			c_BaseNode t_childn=p_GetMNode(2,false);
			c_BaseNode t_closeb=p_GetMButton(300,true);
			if(t_rect!=null){
				t_rect.p_FadeOut(0.25f,false,false,0);
			}
			if(t_childn!=null){
				t_childn.p_FadeOut(0.25f,false,false,0);
			}
			if(t_closeb!=null){
				t_closeb.p_FadeOut(0.25f,false,false,0);
			}
			m_mDone=true;
		}
		return 0;
	}
	@Override
	public final int p_ForceClose(){
		p_Close();
		return 0;
	}
	@Override
	public final boolean p_OnBack(){
		m_mBackPressed=true;
		if(m_mHandler!=null){
			m_mHandler.p_alertAction(this,m_mCancelTag);
		}
		return true;
	}
	@Override
	public int p_OnNodeAction(int tag, c_EventData t_eventdata1, c_EventData t_eventdata2){
		// Tag 300 is the hidden back button added in p_SetupPanels2, so pressing it counts as a
		// back press, while its raw tag is still forwarded.
		if(tag==300){
			m_mBackPressed=true;
		}
		if(m_mHandler!=null){
			m_mHandler.p_alertAction(this,tag);
		}
		return 0;
	}
	@Override
	public int p_OnUpdate2(float delta){
		// The scene is removed only after node 2 has no running actions, which lets the fade-out
		// finish; if the node is missing, removal happens at once.
		if(m_mDone){
			c_BaseNode t_childn=p_GetMNode(2,false);
			if(t_childn==null || !t_childn.p_HasActions(0,true)){
				c_EngineApp.m_RemoveScene(this,true);
			}
		}else{
			// Example: with a timer of 2.5 and a delta of 1.0 per frame, the timer goes to 1.5,
			// then 0.5, then -0.5; on that third update the handler gets tag -1 and the alert
			// closes.
			if(m_mDismissTimer>0.0f){
				m_mDismissTimer=m_mDismissTimer-delta;
				if(m_mDismissTimer<0.0f){
					if(m_mHandler!=null){
						m_mHandler.p_alertAction(this,-1);
					}
					p_Close();
				}
			}
		}
		return 0;
	}
	public final int p_SetupPanels2(String t_labelText, String t_yesLabel, int t_yesTag, String t_noLabel, int t_noTag){
		c_Panel t_mainpanel=p_PortraitPanel();
		// The label is measured at a width of 500. The panel height is 178 plus the label height,
		// and it shrinks by 128 (a 100-high button row plus a 28 margin) when there are no
		// buttons. For a label 64 high, that gives 242, or 114 with no buttons.
		float t_labelHeight=c_WordChumsScene.m_CalcLabelHeight(t_labelText,500.0f,"txt",32.0f,0);
		int t_insetHeight=(int)(178.0f+t_labelHeight);
		if(t_yesLabel.compareTo("")==0 && t_noLabel.compareTo("")==0){
			t_insetHeight-=128;
		}
		c_WordChumsScene.m_AddBackButton(t_mainpanel,300).p_Visible(false);
		p_AddShadePanel(t_mainpanel,1).p_Visible(false);
		c_Panel t_insetpanel=c_WordChumsScene.m_AddDialogPanel(t_mainpanel,0.0f,0.0f,556.0f,(float)(t_insetHeight),126,2).p_Visible(false);
		c_Panel.m_AddMLabelPanel(t_insetpanel,0.0f,26.0f,500.0f,t_labelHeight,24,30,t_labelText,"txt",32.0f,16777215,1,0,true,false);
		// All three buttons are always created; p_init5 hides the ones the chosen layout does not
		// use.
		c_WordChumsScene.m_AddCenteredButton(t_insetpanel,28.0f,28.0f,243.0f,100.0f,20,m_mTagYesButton,t_yesLabel,0,32.0f,"hdr","ui_button");
		c_WordChumsScene.m_AddCenteredButton(t_insetpanel,28.0f,28.0f,243.0f,100.0f,12,m_mTagNoButton,t_noLabel,1,32.0f,"hdr","ui_button");
		c_WordChumsScene.m_AddCenteredButton(t_insetpanel,0.0f,28.0f,500.0f,100.0f,28,m_mTagSingleButton,t_yesLabel,0,32.0f,"hdr","ui_button");
		p_SizeToScreen(0.0f);
		return 0;
	}
	public final c_ButtonNode p_getMainButton(){
		return m_mMainButton;
	}
	public final int p_getUserInt(){
		return m_mUserInt;
	}
	public final String p_getUserString(){
		return m_mUserString;
	}
	/**
	 * p_init5 must run before p_open, because p_open looks up nodes 1 and 2 that this method
	 * creates.
	 */
	public final int p_init5(String t_title,String t_yesLabel, int t_yesTag,String t_noLabel, int t_noTag, int t_tag, c_AlertHandler t_handler, boolean t_hideRectangle, boolean t_largeYes, boolean t_overrideBack){
		m_mHandler=t_handler;
		m_mTag=t_tag;
		m_mBackPressed=false;
		if(t_noLabel.length()==0){
			m_mTagSingleButton=t_yesTag;
		}else{
			m_mTagYesButton=t_yesTag;
			m_mTagNoButton=t_noTag;
		}
		p_SetupPanels2(t_title,t_yesLabel,t_yesTag,t_noLabel,t_noTag);
		p_AutoGenScene();
		// Tildes in the title label are shown literally rather than processed.
		p_GetMLabel(30,true).p_DontProcessTildes();
		if(t_hideRectangle){
			p_GetMRectangle(1,true).p_Visible(false);
		}
		c_BaseNode t_childn=p_GetMNode(2,false);
		// With no labels, the alert acts as a timed notice: every button is hidden and the alert
		// dismisses itself after 2.5 seconds.
		if(t_yesLabel.length()==0 && t_noLabel.length()==0){
			m_mDismissTimer=2.5f;
			t_childn.p_GetMButton(m_mTagYesButton,true).p_Visible(false);
			t_childn.p_GetMButton(m_mTagNoButton,true).p_Visible(false);
			t_childn.p_GetMButton(m_mTagSingleButton,true).p_Visible(false);
		}else{
			if(t_noLabel.length()==0){
				t_childn.p_GetMButton(m_mTagYesButton,true).p_Visible(false);
				t_childn.p_GetMButton(m_mTagNoButton,true).p_Visible(false);
				m_mMainButton=t_childn.p_GetMButton(m_mTagSingleButton,true);
				m_mCancelTag=m_mTagSingleButton;
			}else{
				t_childn.p_GetMButton(m_mTagSingleButton,true).p_Visible(false);
				// The large-Yes option only swaps the Yes button's image.
				if(t_largeYes){
					t_childn.p_GetMButton(m_mTagYesButton,true).p_ImageName2("button_tile_darkblue");
				}
				m_mMainButton=t_childn.p_GetMButton(m_mTagYesButton,true);
				m_mCancelTag=m_mTagNoButton;
			}
		}
		// Back button 300 becomes visible only when this option is set.
		if(t_overrideBack){
			p_GetMButton(300,true).p_Visible(true);
		}
		c_EngineApp.m_AddForegroundScene(this);
		return 0;
	}
	public int p_open(){
		// Fades in whichever of the rectangle and the dialog node exist over 0.25 seconds.
		c_BaseNode t_rect=p_GetMRectangle(1,false);
		c_BaseNode t_childn=p_GetMNode(2,false);
		if(t_rect!=null){
			t_rect.p_FadeIn(0.25f,false);
		}
		if(t_childn!=null){
			t_childn.p_FadeIn(0.25f,false);
		}
		return 0;
	}
	public final int p_setAlertHandler(c_AlertHandler t_handler){
		m_mHandler=t_handler;
		return 0;
	}
	public final int p_setCancelTag(int t_tag){
		m_mCancelTag=t_tag;
		return 0;
	}
	public final int p_setUserInt(int t_data){
		m_mUserInt=t_data;
		return 0;
	}
	public final int p_setUserString(String t_data){
		m_mUserString=t_data;
		return 0;
	}
	/**
	 * This lets a handler tell a back press apart from a press of the No button, even when both
	 * send the same tag.
	 */
	public final boolean p_wasBackPressed(){
		return m_mBackPressed;
	}
}
