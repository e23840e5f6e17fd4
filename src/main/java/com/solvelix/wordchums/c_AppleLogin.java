/*
 * Runs Apple sign-in as the login with key type 6. p_requestLogin starts a connect through
 * c_AppleSignIn and sets m_mStatus to 3. The caller then polls p_requestStatus, which ends at 2 on
 * success. It ends at -1 after 30 seconds, when sign-in stops without a user, or when the server
 * reply code is 2. The static connect flags and start time are shared by every instance.
 */
package com.solvelix.wordchums;

class c_AppleLogin implements c_ExternalLogin
{
	static boolean m_connectFailed;
	static int m_connectTime;
	static boolean m_connecting;
	String m_mID = "";
	int m_mStatus = 1;
	c_EnHttpRequest m_mRequestSetContactKey = null;
	String m_mContext = "";
	public c_AppleLogin() { }
	/**
	 * Clears the saved Apple ID in stored user data, with the same open, save and close order as
	 * p_persistUserInfoLocal.
	 */
	public static int m_resetSavedAppleUserInfo(){
		c_Data.m_open();
		c_Data.m_setAppleID("");
		c_Data.m_saveUserData();
		c_Data.m_close(true);
		return 0;
	}
	public final String p_getID(){
		return this.m_mID;
	}
	public final int p_logout(boolean a_bDeleteKey){
		if(a_bDeleteKey){
			c_Data.m_setUserSearchKey(6,c_Data.m_makeSearchKey(6,this.m_mID),true);
			// New key (none), old key, key type
			c_EnJsonArray t_EnStream = (new c_EnJsonArray()).m_EnJsonArray_new();
			t_EnStream.p_Add6("");
			t_EnStream.p_Add6(c_Data.m_makeSearchKey(6,this.m_mID));
			t_EnStream.p_Add3(6);
			if(t_EnStream.p_Length()!=0){
				c_Data.m_updateSearchKeysOnServer(t_EnStream,false);
			}
		}
		this.m_mID="";
		c_AppleSignIn.m_Disconnect();
		c_AppleLogin.m_resetSavedAppleUserInfo();
		return 0;
	}
	public final int p_mainKeyType(){
		return 6;
	}
	/**
	 * Called on each success path and also before a server key request finishes, so it can run
	 * twice for one login.
	 */
	public final int p_persistUserInfoLocal(){
		if(!c_GameApp.m_AccountConnected()){
			c_AppAnalytics.m_AccountConnected("apple",this.m_mContext);
		}
		c_Data.m_open();
		c_Data.m_setAppleID(this.m_mID);
		c_Data.m_setUserSearchKey(6,c_Data.m_makeSearchKey(6,this.m_mID),false);
		c_Data.m_saveUserData();
		c_Data.m_close(true);
		return 0;
	}
	/**
	 * Does nothing while a login is already at status 3. If c_AppleSignIn already holds a user, it
	 * moves straight to 2 with no polling. Otherwise it starts a connect only when none is
	 * running, then waits at 3.
	 */
	public final int p_requestLogin(){
		if(this.m_mStatus==3){
			return 0;
		}
		if(c_AppleSignIn.m_Connected()){
			c_AppleLogin.m_connecting=false;
			c_AppleLogin.m_connectFailed=false;
			this.m_mStatus=2;
			return 0;
		}
		if(!c_AppleSignIn.m_Connecting2()){
			c_AppleLogin.m_connecting=true;
			c_AppleLogin.m_connectTime=c_Util.m_Millisecs();
			c_AppleSignIn.m_Connect(this.m_mID);
		}
		this.m_mStatus=3;
		return 0;
	}
	/**
	 * Only status 3 is ever changed here. A pending server key request takes priority over the
	 * connect check. A reply code of 2 fails the login and logs out with key deletion; any other
	 * finished reply saves the ID and succeeds.
	 */
	public final int p_requestStatus(){
		if(((this.m_mStatus==3)?1:0)!=0){
			if(this.m_mRequestSetContactKey!=null){
				if(((this.m_mRequestSetContactKey.p_GetDone())?1:0)!=0){
					if(this.m_mRequestSetContactKey.p_GetResponseCode()==2){
						this.m_mStatus=-1;
						this.p_logout(true);
					}else{
						this.p_persistUserInfoLocal();
						this.m_mStatus=2;
					}
					this.m_mRequestSetContactKey=null;
					return this.m_mStatus;
				}
			}else{
				if(((c_AppleLogin.m_connecting)?1:0)!=0){
					if(((c_AppleSignIn.m_Connected())?1:0)!=0){
						this.p_setAppleUserInfo();
						this.p_persistUserInfoLocal();
						// If p_setAppleUserInfo started a server request, the status stays 3 and
						// later polls wait on that request instead.
						if(this.m_mRequestSetContactKey==null){
							c_AppleLogin.m_connecting=false;
							this.m_mStatus=2;
						}
					}else{
						// Give up after 30 seconds or once the sign-in attempt has ended
						if(c_Util.m_Millisecs()-c_AppleLogin.m_connectTime>=30000 || !c_AppleSignIn.m_Connecting2()){
							c_AppleLogin.m_connecting=false;
							this.m_mStatus=-1;
							(c_Analytics.m_Event("debug",0)).p_Parameter3("debugName","appleLoginFailed").p_Track();
						}
					}
				}
			}
		}
		return this.m_mStatus;
	}
	/**
	 * Takes the signed-in ID first. A server update is sent only when a user ID is known (not
	 * empty and not "-1") and it differs from the saved Apple ID. The update is a key for the new
	 * ID, then a key for the saved ID or "", then type 6, the same layout p_logout sends.
	 */
	public final int p_setAppleUserInfo(){
		this.m_mID=c_AppleSignIn.m_GetUserId();
		String t_newAppleID=c_Data.m_getAppleID();
		c_EnJsonArray t_EnStream = (new c_EnJsonArray()).m_EnJsonArray_new();
		if(c_Data.m_getUserID(false).length()!=0 && c_Data.m_getUserID(false).compareTo("-1")!=0){
			if(t_newAppleID.compareTo(this.m_mID)!=0){
				t_EnStream.p_Add6(c_Data.m_makeSearchKey(6,this.m_mID));
				if(t_newAppleID.length()!=0){
					t_EnStream.p_Add6(c_Data.m_makeSearchKey(6,t_newAppleID));
				}else{
					t_EnStream.p_Add6("");
				}
				t_EnStream.p_Add3(6);
			}
			if(t_EnStream.p_Length()!=0){
				this.m_mRequestSetContactKey=c_Data.m_updateSearchKeysOnServer(t_EnStream,false);
			}
		}
		return 0;
	}
}
