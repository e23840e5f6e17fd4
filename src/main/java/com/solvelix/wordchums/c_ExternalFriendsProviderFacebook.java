/*
 * Loads Facebook friends and invitable friends into a friends manager, sends Facebook app
 * requests, and strips conflicting ids from friend records. requestFriendsFromSource starts a
 * login and sets status 3, and requestStatus must then be polled. Once login reports 2 and the
 * connection is up, polling requests invitable friends, waits for them, requests friends, waits
 * again, and sets status 2. getFriendsFromSource then copies both lists into the manager. invite
 * opens a request dialog. updateInvite tracks its outcome through the shared dialog status and, on
 * success, rewrites invited friends' keys with the ids the send returned.
 */
package com.solvelix.wordchums;

class c_ExternalFriendsProviderFacebook implements c_ExternalFriendsProvider{
	c_FacebookLogin m_mLogin=null;
	int m_mStatus=0;
	/**
	 * Each flag marks that its fetch has been issued; requestStatus uses them to run the two
	 * fetches one after the other.
	 */
	boolean m_mRequestingFriends=false;
	boolean m_mRequestingPlayers=false;
	c_ExternalFriendsManager m_mContactManager=null;
	public final c_ExternalFriendsProviderFacebook m_ExternalFriendsProviderFacebook_new(){
		this.m_mLogin=new c_FacebookLogin().m_FacebookLogin_new();
		return this;
	}
	/**
	 * An empty id yields an empty URL instead of a malformed link.
	 */
	public final String p_GetFacebookImageURL(String t_fb_id,int t_iconSize){
		String t_img_url="";
		if(t_fb_id.length()!=0){
			t_img_url="https://graph.facebook.com/"+t_fb_id+"/picture?width="+String.valueOf(t_iconSize)+"&height="+String.valueOf(t_iconSize)+"&access_token="+c_Facebook.m_GetAccessToken();
		}
		return t_img_url;
	}
	public final int p_requestFriendsFromSource(c_ExternalFriendsManager t_contactManagerRef,String t_accessToken){
		// Status 3 means a load is already under way, so repeated calls are ignored.
		if(this.m_mStatus==3){
			return 0;
		}
		this.m_mRequestingFriends=false;
		this.m_mRequestingPlayers=false;
		this.m_mContactManager=t_contactManagerRef;
		this.m_mLogin.p_requestLogin2(t_accessToken);
		this.m_mStatus=3;
		return 0;
	}
	public final c_FacebookLogin p_getFacebookLogin(){
		return this.m_mLogin;
	}
	/**
	 * Type 1 reads friends and type 2 reads invitable friends; any other type leaves the count at
	 * 0 and adds nothing.
	 */
	public final int p_getFriendsByType(int t_type){
		boolean t_invitable=false;
		c_FacebookFriend t_fb_friend=null;
		int t_numFriends=0;
		if(t_type==1){
			t_numFriends=c_Facebook.m_GetNumFriends();
		}else{
			if(t_type==2){
				t_numFriends=c_Facebook.m_GetNumInvitableFriends();
			}
		}
		for(int t_i=0;t_i<t_numFriends;t_i=t_i+1){
			if(t_type==1){
				t_fb_friend=c_Facebook.m_GetFriend(t_i);
				t_invitable=false;
			}else{
				if(t_type==2){
					t_fb_friend=c_Facebook.m_GetInvitableFriend(t_i);
					t_invitable=true;
				}
			}
			String t_first_name=t_fb_friend.p_FirstName();
			String t_last_name=t_fb_friend.p_LastName();
			String t_fbid=t_fb_friend.p_UserId();
			String t_image_url=this.p_GetFacebookImageURL(t_fbid,128);
			c_ExternalFriend t_info=this.m_mContactManager.p_addFriend(t_first_name,t_last_name,t_fbid,t_image_url,"",t_invitable);
			if(t_info!=null){
				t_info.p_addContact(2,t_fbid);
			}else{
				// Once the manager returns null, the rest of this type's friends are skipped.
				break;
			}
		}
		return 0;
	}
	public final int p_getFriendsFromSource(){
		this.p_getFriendsByType(1);
		this.p_getFriendsByType(2);
		return 0;
	}
	public final String p_getName(){
		return "Facebook";
	}
	public final int p_requestStatus(){
		if(this.m_mStatus==3){
			int t_loginStatus=this.m_mLogin.p_requestStatus();
			if(t_loginStatus==2){
				if(c_Facebook.m_GetConnected()){
					if(!this.m_mRequestingFriends){
						// Invitable friends are fetched first, capped at 500; friends are fetched
						// only after that fetch finishes.
						c_Facebook.m_RequestInvitableFriends(500);
						this.m_mRequestingFriends=true;
					}else{
						if(!c_Facebook.m_GetRequestingInvitableFriends()){
							if(!this.m_mRequestingPlayers){
								c_Facebook.m_RequestFriends(500);
								this.m_mRequestingPlayers=true;
							}else{
								if(!c_Facebook.m_GetRequestingFriends()){
									this.m_mRequestingPlayers=false;
									this.m_mRequestingFriends=false;
									this.m_mStatus=2;
								}
							}
						}
					}
				}else{
					this.m_mStatus=-1;
				}
			}else{
				// Login statuses other than 2 and -1 leave status 3, so polling continues.
				if(t_loginStatus==-1){
					this.m_mStatus=-1;
				}
			}
		}
		return this.m_mStatus;
	}
	public final int p_setRetry(boolean t_retryOn){
		this.m_mLogin.p_setRetry(t_retryOn);
		return 0;
	}
	public final int p_invite(String t_fb_id,String t_letters,c_ExternalFriend t_friendRef,int t_inviteType,c_ExternalFriendsManager t_contactManagerRef){
		int t_linkType=5;
		// A manager already set by requestFriendsFromSource is kept.
		if(t_contactManagerRef!=null&&this.m_mContactManager==null){
			this.m_mContactManager=t_contactManagerRef;
		}
		// the captions are built but not passed on to the request
		String t_preSelCaption=c_Data.m_getServerValue(23,"");
		if(t_friendRef!=null){
			bb_std_lang.replace(t_preSelCaption,"first_name",t_friendRef.p_getFirstName());
		}
		String t_nameSelCaption=c_Data.m_getServerValue(24,"");
		bb_std_lang.replace(t_nameSelCaption,"recipient_tiles",c_Util.m_SpaceOut(t_letters,32));
		c_Data.m_getServerValue(25,"");
		c_Data.m_getServerValue(26,"");
		String t_body2="";
		String t_deepLink="";
		if(t_friendRef!=null){
			// A non-empty first contact key switches the referral token to link type 3; otherwise
			// type 5 is used.
			String t_fbid=t_friendRef.p_getContactInfo(0).p_getKeyText();
			if(t_fbid.length()!=0){
				t_linkType=3;
			}else{
				t_fbid="";
			}
			t_deepLink=c_Data.m_genReferrerToken(t_linkType);
			t_body2=t_fbid;
			c_FacebookLogin.m_setDialogStatus(1);
		}else{
			t_deepLink=c_Data.m_getURLWithReferrer2(5,4);
			c_FacebookLogin.m_setDialogStatus(1);
			t_body2=t_fb_id;
		}
		c_Facebook.m_SendRequest(t_body2,"Word Chums Invitation","Come play Word Chums!",t_deepLink,"","");
		return 0;
	}
	public final int p_updateInvite(){
		// Dialog 2 returns 2 and dialog 3 returns -1. Dialog 1 reads the send status: on 2 it
		// updates ids and sets dialog 2, on 3 it sets dialog 3, and otherwise it returns 3. After
		// a change the send status is cleared and 3 is returned, so the result is reported on the
		// next poll. Any other dialog status returns 1.
		int t_status=c_FacebookLogin.m_getDialogStatus();
		if(t_status==2){
			return 2;
		}
		if(t_status==3){
			return -1;
		}
		if(t_status==1){
			if(c_Facebook.m_GetSendStatus()==2){
				this.p_updateFBContactTypeIDs();
				c_FacebookLogin.m_setDialogStatus(2);
			}else{
				if(c_Facebook.m_GetSendStatus()==3){
					c_FacebookLogin.m_setDialogStatus(3);
				}else{
					return 3;
				}
			}
			c_Facebook.m_SetSendStatus(0);
			return 3;
		}
		return 1;
	}
	/**
	 * Only key type 2 is checked, and keys that match the digit pattern count as phones. For
	 * example, keys "123" and "abc" give one of each and fail, and two non-numeric keys also fail.
	 */
	public final boolean p_isClean(c_ExternalFriend t_friend){
		int t_numPhones=0;
		int t_numFBs=0;
		for(int t_i=0;t_i<t_friend.p_numContacts();t_i=t_i+1){
			c_ExternalContact t_contact=t_friend.p_getContactInfo(t_i);
			int t_keyType=t_contact.p_getKeyType();
			if(t_keyType==2){
				int t_isNumeric=0;
				t_isNumeric=c_Util.m_RegexMatch("[0-9]*",t_contact.p_getKeyText())?1:0;
				if(t_isNumeric!=0){
					t_numPhones+=1;
				}else{
					t_numFBs+=1;
				}
				if(t_numFBs>1||t_numPhones>0&&t_numFBs>0){
					return false;
				}
			}
		}
		return true;
	}
	public final c_ExternalFriend p_makeClean(c_ExternalFriend t_friend){
		// The clone is edited, so the caller's friend keeps all its contacts.
		c_ExternalFriend t_cleanFriendRef=t_friend.p_Clone();
		c_Stack30 t_indicesToDelete=new c_Stack30().m_Stack_new();
		boolean t_foundPhone=false;
		for(int t_i=0;t_i<t_cleanFriendRef.p_numContacts();t_i=t_i+1){
			c_ExternalContact t_contact=t_cleanFriendRef.p_getContactInfo(t_i);
			int t_keyType=t_contact.p_getKeyType();
			if(t_keyType==2){
				int t_isNumeric=0;
				t_isNumeric=c_Util.m_RegexMatch("[0-9]*",t_contact.p_getKeyText())?1:0;
				if(t_isNumeric!=0){
					t_foundPhone=true;
				}else{
					t_indicesToDelete.p_Push95(t_i);
				}
			}
		}
		// without a numeric id the last non-numeric id is kept; removal runs backwards so indices stay valid
		int t_length=t_indicesToDelete.p_Length();
		// For example, non-numeric ids at indices 1 and 3 with no numeric id give length 2 and
		// start 0, so only index 1 is removed; with a numeric id, start 1 removes both.
		int t_start=(t_foundPhone?t_length:t_length-1)-1;
		for(int t_j=t_start;t_j>=0;t_j=t_j-1){
			t_cleanFriendRef.p_removeContact(t_indicesToDelete.p_Get2(t_j));
		}
		return t_cleanFriendRef;
	}
	public final int p_reset(){
		this.m_mStatus=1;
		this.m_mRequestingFriends=false;
		this.m_mRequestingPlayers=false;
		this.m_mLogin.p_logout2();
		return 0;
	}
	public final int p_updateFBContactTypeIDs(){
		// Friends are walked in manager order, and each type-2 key list is compared with the next
		// invited id. A match takes the returned user id at the same position, so both lists must
		// share that order. The loop stops when either list runs out.
		c_Stack t_fbIDsInOrder=this.m_mContactManager.p_getInvitedFriendContactIDs();
		int t_sendID=0;
		String[] t_sendUserIDs=c_Facebook.m_GetSendUserIDs();
		for(int t_i=0;t_i<this.m_mContactManager.p_numFriends();t_i=t_i+1){
			c_ExternalFriend t_friend=this.m_mContactManager.p_getFriend(t_i);
			String t_keys=t_friend.p_getContactKeysAsCSV(true,this.p_getFilterOnType());
			if(t_keys.compareTo(t_fbIDsInOrder.p_Get2(t_sendID))==0){
				t_friend.p_setContactKeys2(this.p_getFilterOnType(),t_sendUserIDs[t_sendID]);
				t_sendID+=1;
				if(t_sendID>=t_fbIDsInOrder.p_Length()||t_sendID>=bb_std_lang.length(t_sendUserIDs)){
					break;
				}
			}
		}
		return 0;
	}
	public final int p_getFilterOnType(){
		// Key type 2 is the type getFriendsByType stores Facebook ids under.
		return 2;
	}
}
