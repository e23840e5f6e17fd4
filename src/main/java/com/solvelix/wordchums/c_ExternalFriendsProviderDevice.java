/*
 * Imports device address-book contacts into a friends manager and sends SMS or email invitations.
 * requestFriendsFromSource stores the manager and checks the saved permission. Only permission 2
 * sets mode 1; any other value sets status -1. The caller then polls requestStatus. On mode 1 it
 * starts one contact request, and each returned contact arrives through OnRequestContact until
 * OnRequestContactsComplete sets status 2. SystemAlertAction records the answer to a permission
 * alert and either enables the request or fails it. invite hands a filled-in message to the
 * engine, and updateInvite polls the engine's send result.
 */
package com.solvelix.wordchums;

class c_ExternalFriendsProviderDevice implements c_ExternalFriendsProvider,c_SystemAlertHandler,c_IContactsHandler{
	/**
	 * Set only by requestFriendsFromSource; OnRequestContact dereferences it, so that call must
	 * come first.
	 */
	c_ExternalFriendsManager m_mContactManager=null;
	int m_mStatus=0;
	/**
	 * 1 means a contact request is due, 2 means it has been started, 3 means access was refused.
	 */
	int m_mMode=0;
	int m_mUseAddressBookOK=0;
	boolean m_mMultiMode=false;
	public final c_ExternalFriendsProviderDevice m_ExternalFriendsProviderDevice_new(){
		this.m_mStatus=1;
		this.m_mUseAddressBookOK=0;
		return this;
	}
	public final int p_OnRequestContact(c_Contact t_contact){
		// A null result skips this contact's emails and phones entirely.
		c_ExternalFriend t_contactRef=this.m_mContactManager.p_addFriend(t_contact.m_FirstName,t_contact.m_LastName,t_contact.m_Id,"","",false);
		if(t_contactRef!=null){
			int t_nEmails=t_contact.m_Emails.p_Length();
			for(int t_i=0;t_i<t_nEmails;t_i=t_i+1){
				// Emails are stored under key type 0 and phones under key type 1, the same types
				// invite reads back for email and SMS.
				t_contactRef.p_addContact(0,t_contact.m_Emails.p_Get2(t_i));
			}
			int t_nPhones=t_contact.m_Phones.p_Length();
			for(int t_i2=0;t_i2<t_nPhones;t_i2=t_i2+1){
				t_contactRef.p_addContact(1,t_contact.m_Phones.p_Get2(t_i2));
			}
		}
		return 0;
	}
	public final int p_OnRequestContactsComplete(){
		this.m_mStatus=2;
		return 0;
	}
	/**
	 * Button 1 saves permission 2 and sets mode 1, so the next requestStatus starts the request;
	 * any other button saves 1 and fails the load.
	 */
	public final int p_SystemAlertAction(int t_alertNum,int t_button){
		if(t_button==1){
			this.m_mMode=1;
			c_Data.m_setAddressBookPermission(2);
		}else{
			c_Data.m_setAddressBookPermission(1);
			this.m_mStatus=-1;
		}
		return 0;
	}
	public final String p_getName(){
		return "Contacts";
	}
	public final int p_setRetry(boolean t_retryOn){
		return 0;
	}
	public final int p_invite(String t_to,String t_letters,c_ExternalFriend t_friendRef,int t_inviteType,c_ExternalFriendsManager t_contactManagerRef){
		// No friend means the recipients come from the raw string.
		this.m_mMultiMode=t_friendRef==null;
		boolean t_multiInvite=this.m_mMultiMode;
		boolean t_autoGrouping=t_multiInvite;
		String t_to2=t_to;
		// Grouping needs both a null friend and a comma, e.g. "a@x,b@y" with no friend goes into
		// the grouped field and the plain recipient becomes empty.
		if(t_to.indexOf(",",0)==-1){
			t_autoGrouping=false;
		}
		int t_sendType=1;
		String t_subject="";
		String t_fb_name="";
		boolean t_bodyHTML=false;
		String t_sender="";
		String t_url="";
		String t_to_grouped="";
		// Type 1 is a text message: phone keys, server template 65, and send type 2 for the
		// referral link.
		if(t_inviteType==1){
			t_sendType=2;
			if(t_friendRef!=null){
				t_to2=t_friendRef.p_getContactKeysAsCSV(true,1);
			}
			t_url=c_Data.m_getServerValue(65,"");
		}else{
			t_sendType=1;
			if(t_friendRef!=null){
				t_fb_name=t_friendRef.p_getFirstName();
				t_to2=t_friendRef.p_getContactKeysAsCSV(true,0);
				t_url=c_Util.m_DecodeUrl(c_Data.m_getServerValue(14,""));
			}else{
				t_fb_name="";
				t_url=c_Data.m_getServerValue(30,"");
				t_url=c_Util.m_DecodeUrl(t_url);
			}
			// a comma separated recipient list without a friend goes out as one grouped mail
			if(t_autoGrouping){
				t_to_grouped=t_to2;
				t_to2="";
			}
			t_subject=c_Data.m_getServerValue(16,"");
			if(t_subject.length()==0){
				t_subject="Come play Word Chums";
			}
			t_sender=c_Data.m_getServerValue(15,"");
			// An empty server value turns on the HTML body; otherwise only the exact string "1"
			// does.
			int t_allow=-1;
			String t_allow_str=c_Data.m_getServerValue(17,"");
			if(t_allow_str.length()==0){
				t_allow=1;
			}else{
				t_allow=0;
				if(t_allow_str.compareTo("1")==0){
					t_allow=1;
				}
			}
			t_bodyHTML=t_allow==1;
		}
		String t_referral_url=c_Data.m_getURLWithReferrer2(t_sendType,4);
		// Placeholders are replaced in the template in this order, with the letters spaced out by
		// character 32.
		t_url=bb_std_lang.replace(t_url,"friend_letters",c_Util.m_SpaceOut(t_letters,32));
		t_url=bb_std_lang.replace(t_url,"wc_web_link",c_Data.m_getServerValue(3,""));
		t_url=bb_std_lang.replace(t_url,"app_store_link",t_referral_url);
		t_url=bb_std_lang.replace(t_url,"user_name",c_Data.m_getUserName());
		t_url=bb_std_lang.replace(t_url,"friend_name",t_fb_name);
		if(t_inviteType==1){
			c_EngineApp.m_SendText(t_to2,t_url);
		}else{
			c_EngineApp.m_SendEmail(t_to2,t_to_grouped,t_subject,t_url,t_sender,t_bodyHTML);
		}
		return 0;
	}
	public final int p_requestFriendsFromSource(c_ExternalFriendsManager t_contactManagerRef,String t_accessToken){
		this.m_mContactManager=t_contactManagerRef;
		this.m_mStatus=3;
		int t_permission=c_Data.m_getAddressBookPermission();
		// Permissions 0 and 1 both end as failure with mode 3; only 2 allows reading contacts.
		if(t_permission==0){
			this.m_mStatus=-1;
			this.m_mMode=3;
		}else{
			if(t_permission==2){
				this.m_mMode=1;
			}else{
				this.m_mStatus=-1;
				this.m_mMode=3;
			}
		}
		return 0;
	}
	public final int p_requestStatus(){
		int t_mode=this.m_mMode;
		// Switching mode to 2 first makes later polls return the status without requesting
		// contacts again.
		if(t_mode==1){
			this.m_mStatus=3;
			this.m_mMode=2;
			c_Contacts.m_RequestContacts(this);
		}
		return this.m_mStatus;
	}
	public final int p_updateInvite(){
		// Engine -1 maps to 3 (still waiting), 0 to -1 (failed), and any other value to 2 (sent).
		int t_sendResponse=c_EngineApp.m_GetSendResponse();
		if(t_sendResponse==-1){
			return 3;
		}else{
			if(t_sendResponse==0){
				return -1;
			}else{
				return 2;
			}
		}
	}
	public final c_ExternalFriend p_makeClean(c_ExternalFriend t_friend){
		// isClean is always true here, so the friend is returned unchanged.
		if(this.p_isClean(t_friend)){
			return t_friend;
		}
		return null;
	}
	public final boolean p_isClean(c_ExternalFriend t_friend){
		return true;
	}
	public final int p_reset(){
		return 0;
	}
	public final int p_getFriendsFromSource(){
		return 0;
	}
	public final int p_getFilterOnType(){
		return 0;
	}
}
