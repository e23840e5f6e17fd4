/*
 * Modal scene for finding another player by username or email, then reporting the match through
 * event 10015 and closing. The constructor builds the panels, registers the scene in the
 * foreground, fades it in, and scales the dialog from 0.66 to full size. A search rejects invalid
 * text and the user's own name, then checks friends by name and by contact keys of type 0. Only
 * when nothing matches does it send an HTTP request, which p_OnUpdate2 polls for a result. The
 * static m_isOpen stays true from construction until the closing animation ends and the scene is
 * removed.
 */
package com.solvelix.wordchums;

class c_FindPlayerDialog extends c_WordChumsScene implements c_AlertHandler{
	static boolean m_isOpen;
	c_StringSet m_disabledUserIDs=null;
	c_RectangleNode m_background=null;
	c_BaseNode m_dialog=null;
	c_ScaleAction m_showAction=null;
	c_InputNode m_input=null;
	boolean m_done=false;
	String m_inputText="";
	c_EnHttpRequest m_request=null;
	boolean m_buttonLocked=false;
	public final c_FindPlayerDialog m_FindPlayerDialog_new(c_StringSet disabledUserIDs){
		super.m_WordChumsScene_new("FindPlayerDialog");
		// Cleared only in p_OnUpdate2, after the closing animation has finished.
		c_FindPlayerDialog.m_isOpen=true;
		this.m_disabledUserIDs=disabledUserIDs;
		p_SetupPanels();
		p_AutoGenScene();
		c_EngineApp.m_AddForegroundScene(this);
		this.m_background=p_GetMRectangle(1,true);
		this.m_background.p_FadeIn(0.25f,false);
		p_FillScreen(this.m_background);
		this.m_dialog=p_GetMNode(2,true);
		this.m_dialog.p_FadeIn(0.3f,false);
		this.m_dialog.p_SetScale(0.66f,0.66f);
		// Kept so p_OnUpdate2 can focus the input once the scale-in ends.
		this.m_showAction=c_ScaleAction.m_CreateScaleAction2(this.m_dialog,1.0f,1.0f,0.3f,2);
		this.m_input=p_GetMInput(12,true);
		this.m_input.p_PlaceHolderText2("Username or email");
		this.m_input.p_PlaceHolderColor2(13421772);
		this.m_input.p_CursorWidth(4);
		return this;
	}
	public final int p_Close(){
		// m_done makes a second close a no-op and switches p_OnUpdate2 to waiting for removal.
		if(!this.m_done){
			this.m_done=true;
			if(this.m_background!=null){
				this.m_background.p_FadeOut(0.3f,false,false,0);
			}
			if(this.m_dialog!=null){
				this.m_dialog.p_FadeOut(0.3f,false,false,0);
				c_ScaleAction.m_CreateScaleAction2(this.m_dialog,0.66f,0.66f,0.3f,2);
			}
		}
		return 0;
	}
	public final int p_FindPlayer(){
		this.m_inputText=this.m_input.p_Text();
		// Lowercased, and compared with lowercased names, so matching ignores case.
		String foundString=this.m_inputText.toLowerCase();
		// The text is rejected only when both validators return an empty string.
		if(c_GameApp.m_validizeUserName(foundString).compareTo("")==0 && c_GameApp.m_validizeEmailAddress(foundString).compareTo("")==0){
			p_Dialog((new c_AlertNode().m_AlertNode_new3("{$FFFF00}"+foundString+"{$} not recognized.","OK",-1,"",-1,-1,this,false,false,false)));
			return 0;
		}
		if(foundString.compareTo(c_Data.m_getUserName().toLowerCase())==0){
			p_Dialog((new c_AlertNode().m_AlertNode_new3("You can't start a game with yourself.","OK",-1,"",-1,-1,this,false,false,false)));
			return 0;
		}
		int i=0;
		while(true){
			c_FriendData friend;
			if(i>=c_Data.m_getNumberFriends()){
				break;
			}
			friend=c_Data.m_getFriend(i);
			if(foundString.compareTo(friend.p_getName().toLowerCase())==0){
				p_FoundPlayer(friend.p_getName(),friend.p_getFriendID());
				return 0;
			}
			// Each key is serialized to JSON and its quote characters are stripped, so a JSON
			// string key compares as bare text.
			c_EnJsonArray keys=new c_EnJsonArray().m_EnJsonArray_new5(friend.p_getContactKeys());
			int j=0;
			// The loop stops at the first type-0 key whose text matches; j ending below the length
			// means a match was found.
			for(;j<keys.p_Length();j++){
				String k=keys.p_Get2(j).p_ToJson();
				k=bb_std_lang.replace(k,"\"","");
				if(c_Data.m_getTypeFromSearchKey(k)==0){
					if(c_Data.m_getTextFromSearchKey(k).compareTo(foundString)==0){
						break;
					}
				}
			}
			if(j<keys.p_Length()){
				// A contact-key match can point back at the user's own ID, which the name check
				// above would miss.
				if(friend.p_getFriendID().compareTo(c_Data.m_getUserID(false))==0){
					p_Dialog((new c_AlertNode().m_AlertNode_new3("You can't start a game with yourself.","OK",-1,"",-1,-1,this,false,false,false)));
					return 0;
				}
				p_FoundPlayer(friend.p_getName(),friend.p_getFriendID());
				return 0;
			}
			i++;
		}
		// Network fallback; the searched text is also attached to the request through
		// SetUserString.
		this.m_request=c_GameApp.m_newHashIdHttpRequest(0,c_GameApp.m_getServerUrl()+"/fius?us="+c_Data.m_getUserID(false)+"&nm="+foundString,0,false);
		this.m_request.p_SetUserString(foundString);
		this.m_request.p_SetDebug(true);
		this.m_request.p_Start();
		c_WorkingDialog.m_show("",false);
		return 0;
	}
	public final int p_FoundPlayer(String userName,String userID){
		// An ID that is already selected gets an alert, and the dialog stays open for another
		// search.
		if(this.m_disabledUserIDs.p_Contains(userID)){
			p_Dialog((new c_AlertNode().m_AlertNode_new3("{$FFFF00}"+userName+"{$} already selected.","OK",-1,"",-1,-1,this,false,false,false)));
		}else{
			// The event passes the user ID first and the user name second.
			c_EventManager.m_CallEvent(10015,c_EventData.m_Create4(userID),c_EventData.m_Create4(userName),null);
			p_Close();
		}
		return 0;
	}
	public final boolean p_OnBack(){
		if(!this.m_done){
			p_Close();
			return true;
		}
		return false;
	}
	public final int p_OnNodeAction(int id,c_EventData data,c_EventData data2){
		if(id==14){
			p_Close();
		}else{
			// Because && binds tighter than ||, id 13 always searches, while id 12 searches only
			// when the input reports Enter.
			if(id==13 || id==12 && this.m_input.p_Enter()){
				p_FindPlayer();
			}
		}
		return 0;
	}
	public final int p_OnResize(){
		if(this.m_background!=null){
			p_FillScreen(this.m_background);
		}
		return 0;
	}
	public final int p_OnUpdate2(float deltaTime){
		if(this.m_done){
			// Waits until the dialog's fade and scale actions from p_Close have finished before
			// removing the scene.
			if(!this.m_dialog.p_HasActions(0,true)){
				c_FindPlayerDialog.m_isOpen=false;
				c_EngineApp.m_RemoveForegroundScene(this,true);
			}
			return 0;
		}
		if(this.m_showAction!=null && this.m_showAction.p_Done()){
			if(this.m_input!=null){
				this.m_input.p_SetFocus();
			}
			this.m_showAction=null;
		}
		if(this.m_input!=null){
			// The search button stays locked while the text is under 3 characters. m_buttonLocked
			// starts false, so the first update with short text locks it, and lock or unlock is
			// called only when the state changes.
			if(this.m_buttonLocked && this.m_input.p_Text().length()>=3){
				this.m_buttonLocked=false;
				c_WordChumsScene.m_UnlockButton(p_GetMButton(13,true));
			}else{
				if(!this.m_buttonLocked && this.m_input.p_Text().length()<3){
					this.m_buttonLocked=true;
					c_WordChumsScene.m_LockButton(p_GetMButton(13,true));
				}
			}
		}
		if(this.m_request!=null && this.m_request.p_GetDone()){
			String userName="";
			String userID="";
			boolean success=false;
			// Success needs response code 0 and non-empty "us" and "un" fields.
			if(this.m_request.p_GetResponseCode()==0){
				userID=this.m_request.p_GetObjectString("us");
				userName=this.m_request.p_GetObjectString("un");
				if(userID.compareTo("")!=0 && userName.compareTo("")!=0){
					success=true;
				}
			}
			if(success){
				p_FoundPlayer(userName,userID);
			}else{
				// Shows the text as typed, not the lowercased form that was searched.
				p_Dialog((new c_AlertNode().m_AlertNode_new3("{$FFFF00}"+this.m_inputText+"{$} not found.","OK",-1,"",-1,-1,this,false,false,false)));
			}
			c_WorkingDialog.m_close();
			this.m_request=null;
		}
		return 0;
	}
	/**
	 * Panel ids 1, 2, 12, 13 and 14 here are the ones the constructor fetches and that
	 * p_OnNodeAction handles.
	 */
	public final int p_SetupPanels(){
		c_Panel topPanel=p_PortraitPanel();
		c_Panel shade=p_AddShadePanel(topPanel,1);
		shade.p_Visible(false);
		c_Panel dialog=c_WordChumsScene.m_AddDialogPanel(topPanel,0.0f,-128.0f,496.0f,304.0f,126,2);
		dialog.p_Anchor(0.5f,0.5f);
		dialog.p_Visible(false);
		c_Panel transNamePanel=c_Panel.m_AddMLabelPanel(dialog,0.0f,32.0f,496.0f,32.0f,26,10,"FIND PLAYER","hdr",36.0f,16777215,2,0,true,false);
		transNamePanel.p_Anchor(0.5f,0.5f);
		transNamePanel.p_LocalZ(2);
		c_Panel.m_AddMImagePanel(dialog,-16.0f,-32.0f,82.0f,110.0f,10,15,"icon_search_big",-1,0.0f,0.0f,1.0f,1.0f);
		c_Panel slicePanel=c_Panel.m_AddMSlicedImagePanel(dialog,0.0f,92.0f,400.0f,56.0f,26,12,"input_chat_sliced",0,0.5f,0.5f,1.0f,1.0f,16777215);
		slicePanel.p_Anchor(0.0f,0.5f);
		c_Panel.m_AddMInputPanel(slicePanel,12.0f,2.0f,360.0f,56.0f,14,12,"","txt",26.0f,0,0,1,false);
		c_Panel searchPanel=c_WordChumsScene.m_AddCenteredButton(dialog,0.0f,32.0f,440.0f,100.0f,124,13,"SEARCH",2,32.0f,"hdr","ui_button");
		searchPanel.p_Anchor(0.5f,0.5f);
		c_WordChumsScene.m_AddMCloseButtonPanel2(dialog,14);
		p_SizeToScreen(0.0f);
		return 0;
	}
	public final int p_alertAction(c_AlertNode node,int button){
		// Any button just dismisses the alert and returns focus to the input for a new search.
		p_CloseDialog();
		if(this.m_input!=null){
			this.m_input.p_SetFocus();
		}
		return 0;
	}
}
