/*
 * Shows a modal dialog that links the player's account through Facebook, email or Apple sign-in,
 * then reports the result to a handler. Button actions arrive in p_OnNodeAction, which starts a
 * Facebook friends load, swaps to an email entry panel, or requests an Apple login, and shows a
 * working indicator. p_OnUpdate2 polls each pending operation every frame. On success it sets
 * m_mConnected and calls p_ForceClose, which fades the panels out. Once the fade on node 3 ends,
 * the handler's p_ConnectAccountDone receives the result and tag, and the scene removes itself
 * from the foreground.
 */
package com.solvelix.wordchums;

class c_ConnectAccountDialog extends c_WordChumsScene implements c_AlertHandler{
    /**
     * Notified once, after the close fade ends; if it is null, the dialog just closes.
     */
    c_ConnectAccountHandler m_mHandler=null;
    /**
     * Passed back unchanged to the handler, so one handler can tell which dialog finished.
     */
    int m_mHandlerTag=0;
    /**
     * Set by p_ForceClose; while it is true, each update checks whether the close fade has
     * finished.
     */
    boolean m_mReadyToClose=false;
    /**
     * Non-null only while a Facebook connection started here is pending; p_OnUpdate2 polls it and
     * clears it.
     */
    c_ExternalFriendsManager m_mFacebookFriendsManager=null;
    /**
     * Search key built from the entered email, kept so it is stored locally only after the server
     * accepts it.
     */
    String m_mSearchKey="";
    /**
     * Pending server request that saves the search keys; cleared once its response is handled.
     */
    c_EnHttpRequest m_mRequest=null;
    c_AppleLogin m_mAppleLogin=null;
    /**
     * Cached Apple sign-in states; p_UpdateApple compares them with the live values and refreshes
     * the button only when they change.
     */
    boolean m_appleConnected=false;
    /**
     * Pending external login being polled; set to the Apple login after a login request.
     */
    c_ExternalLogin m_mExtLogin=null;
    /**
     * Result reported to the handler; stays false when the dialog closes by back, the close button
     * or a failure.
     */
    boolean m_mConnected=false;
    boolean m_appleConnecting=false;
    /**
     * Builds the panels with the given message and adds the scene in front. It then fades in the
     * shade (rectangle 1) and, 0.15 seconds later, the dialog (node 3).
     */
    public c_ConnectAccountDialog m_ConnectAccountDialog_new(c_ConnectAccountHandler t_handler,String t_message,int t_handlerTag){
        super.m_WordChumsScene_new("ConnectAccount");
        this.m_mHandler=t_handler;
        this.m_mHandlerTag=t_handlerTag;
        p_SetupDialogPanels2(t_message);
        p_AutoGenScene();
        c_EngineApp.m_AddForegroundScene(this);
        p_GetMRectangle(1,true).p_FadeIn(0.25f,false);
        p_GetMNode(3,true).p_FadeIn(0.25f,false).p_Delayed(0.15f);
        return this;
    }
    /**
     * Runs only the base scene setup, without building panels or adding the scene to the
     * foreground.
     */
    public c_ConnectAccountDialog m_ConnectAccountDialog_new2(){
        super.m_WordChumsScene_new2();
        return this;
    }
    /**
     * Validates the typed email. If it is usable, sends the server the array [email search key,
     * empty phone search key, 0] and shows a saving indicator; p_OnUpdate2 reads the response.
     * Invalid input sets an error message, plays a refusal sound and refocuses the field. Always
     * returns 0.
     */
    public int p_FieldReturn(c_NativeInputNode t_inputNode){
        if(t_inputNode==null){
            return 0;
        }
        String t_email=c_GameApp.m_validizeEmailAddress(t_inputNode.p_Text());
        // An empty result from m_validizeEmailAddress is treated as rejected input.
        if(t_email.length()==0){
            p_SetEmailStatus("Please enter a valid email address.");
            c_SoundManager.m_PlaySound2("ui_cantdo",0,1.0f,0,false,false);
            t_inputNode.p_SetFocus();
            return 0;
        }
        // Kept in a field because p_OnUpdate2 stores this same key locally when the request
        // succeeds.
        m_mSearchKey=c_Data.m_makeSearchKey(0,t_email);
        String t_phoneNumber=c_Data.m_makeSearchKey(0,"");
        c_EnJsonArray t_array=new c_EnJsonArray().m_EnJsonArray_new();
        t_array.p_Add6(m_mSearchKey);
        t_array.p_Add6(t_phoneNumber);
        t_array.p_Add3(0);
        this.m_mRequest=c_Data.m_updateSearchKeysOnServer(t_array,false);
        c_WorkingDialog.m_show("Saving...",false);
        return 0;
    }
    /**
     * Starts the fade-out only on the first call, so repeated closes do not restart it, and stops
     * touches at once. p_OnUpdate2 removes the scene later, once node 3 has no running actions.
     */
    public int p_ForceClose(){
        if(!m_mReadyToClose){
            p_GetMRectangle(1,true).p_FadeOut(0.25f,false,false,0);
            p_GetMNode(3,true).p_FadeOut(0.25f,false,false,0);
        }
        p_SetTouchable(false);
        this.m_mReadyToClose=true;
        return 0;
    }
    /**
     * Back acts as a cancel: the dialog closes with m_mConnected unchanged, and the method returns
     * true.
     */
    public boolean p_OnBack(){
        p_ForceClose();
        return true;
    }
    /**
     * Dispatches on the touched node's id: 9 closes, 7 starts Facebook, 8 shows the email panel,
     * 22 or 24 submit the email, 10 returns from the email panel, and 26 toggles Apple sign-in. Id
     * 7, and id 26 when not signing out, fall through to hide the dialog and show a connecting
     * indicator. Other ids are ignored.
     */
    public int p_OnNodeAction(int t_id,c_EventData t_arg1,c_EventData t_arg2){
        c_NativeInputNode t_nativeInputNode=null;
        if(t_id==9){
            p_ForceClose();
        }else{
            if(t_id==7){
                this.m_mFacebookFriendsManager=c_GameApp.m_getContactsManagerFacebook();
                this.m_mFacebookFriendsManager.p_getProvider().p_setRetry(true);
                // p_OnUpdate2 detects completion later by polling p_requestStatus.
                this.m_mFacebookFriendsManager.p_loadFriends("ConnectAccountDialog");
            }else{
                if(t_id==8){
                    // Switches to the email entry panel (node 20) and its back button (10), then
                    // focuses the input field.
                    p_GetMNode(3,true).p_Visible(false);
                    p_GetMNode(20,true).p_Visible(true);
                    p_GetMButton(10,true).p_Visible(true);
                    p_GetMNativeInput(22,true).p_SetFocus();
                    return 0;
                }else{
                    // The input field itself (22) or the CONTINUE button (24) submits, and a
                    // canceled input is ignored. The status label is cleared first so an old error
                    // does not linger.
                    if(t_id==24 || t_id==22){
                        p_SetEmailStatus("");
                        t_nativeInputNode=p_GetMNativeInput(22,true);
                        if(t_nativeInputNode!=null && !t_nativeInputNode.p_Canceled()){
                            p_FieldReturn(t_nativeInputNode);
                        }
                        return 0;
                    }else{
                        // The back button on the email panel restores the main dialog.
                        if(t_id==10){
                            p_GetMNode(3,true).p_Visible(true);
                            p_GetMNode(20,true).p_Visible(false);
                            p_GetMButton(10,true).p_Visible(false);
                            return 0;
                        }else{
                            if(t_id!=26){
                                return 0;
                            }
                            this.m_mAppleLogin=c_GameApp.m_GetAppleLoginInstance();
                            // When Apple is already connected, the button signs out instead, and
                            // no working indicator is shown.
                            if(this.m_appleConnected && this.m_mAppleLogin!=null){
                                this.m_mAppleLogin.p_logout(true);
                                return 0;
                            }
                            this.m_mAppleLogin.p_requestLogin();
                            // Tracked as the generic external login so that p_OnUpdate2 polls it.
                            this.m_mExtLogin=this.m_mAppleLogin;
                        }
                    }
                }
            }
            // Reached only for Facebook and Apple sign-in requests.
            p_GetMNode(3,true).p_Visible(false);
            c_WorkingDialog.m_show("Connecting account...",false);
        }
        return 0;
    }
    /**
     * Runs each frame. It finishes the close once the fade ends, polls the Facebook, email and
     * external login operations, and last refreshes the Apple button.
     */
    public int p_OnUpdate2(float t_deltaTime){
        super.p_OnUpdate2(t_deltaTime);
        // When node 3 has no actions, the fade-out started in p_ForceClose is done, so the handler
        // hears the result after the animation.
        if(m_mReadyToClose && !p_GetMNode(3,true).p_HasActions(0,true)){
            if(m_mHandler!=null){
                m_mHandler.p_ConnectAccountDone(m_mConnected,m_mHandlerTag);
            }
            c_EngineApp.m_RemoveForegroundScene(this,true);
        }
        if(this.m_mFacebookFriendsManager!=null){
            // Only 2 (success) and -1 (failure) are acted on; 3 and any other value leave the
            // manager to be polled next frame.
            int t_request=this.m_mFacebookFriendsManager.p_requestStatus();
            if(t_request!=3){
                if(t_request==2){
                    c_AppAnalytics.m_AccountConnected("facebook","ConnectAccountDialog");
                    m_mFacebookFriendsManager=null;
                    c_WorkingDialog.m_close();
                    this.m_mConnected=true;
                    p_ForceClose();
                }else{
                    if(t_request==-1){
                        m_mFacebookFriendsManager=null;
                        c_WorkingDialog.m_close();
                        // A Facebook failure shows an alert instead of closing; p_alertAction
                        // closes the dialog when the alert is dismissed.
                        p_Dialog((new c_AlertNode().m_AlertNode_new3("Unable to connect to Facebook","OK",0,"",-1,-1,this,false,false,false)));
                    }
                }
            }
        }
        // p_GetDone keeps the response from being read too early. The request is nulled at the end
        // so each response is handled once.
        if(m_mRequest!=null && m_mRequest.p_GetDone()){
            c_WorkingDialog.m_close();
            int t_response=m_mRequest.p_GetResponseCode();
            // Code 0 means the server saved the keys; the email search key is then stored locally
            // as the user's key.
            if(t_response==0){
                c_Data.m_setUserSearchKey(0,m_mSearchKey,false);
                c_AppAnalytics.m_AccountConnected("email","ConnectAccountDialog");
                // A nonzero ivv picks the invite type for an analytics event: 1 or 2 gives
                // Contacts, 3 gives Facebook, and any other value keeps None.
                int t_invitevariant=m_mRequest.p_GetObjectInt("ivv");
                if(t_invitevariant!=0){
                    String t_inviteType="None";
                    if(t_invitevariant==1 || t_invitevariant==2){
                        t_inviteType="Contacts";
                    }else{
                        if(t_invitevariant==3 || t_invitevariant==3){
                            t_inviteType="Facebook";
                        }
                    }
                    c_AnalyticsEvent t_event=c_Analytics.m_Event("inviteReceived",0);
                    t_event.p_Parameter3("inviteType",t_inviteType);
                    t_event.p_Parameter2("isInviteAccepted",true);
                    t_event.p_Parameter3("uniqueTracking","0");
                    t_event.p_Parameter3("senderID","0");
                    t_event.p_Parameter3("UILocation","SettingsScene");
                    t_event.p_Track();
                }
                this.m_mConnected=true;
                p_ForceClose();
            }else{
                // Codes 2 and 3 have fixed messages, and any other nonzero code shows the server's
                // m string. The dialog stays open so the player can correct the email.
                String t_errorMessage="";
                if(t_response==2){
                    t_errorMessage="That email is in use on another Word Chums account.";
                }else{
                    if(t_response==3){
                        t_errorMessage="You already entered that email.";
                    }else{
                        t_errorMessage=this.m_mRequest.p_GetObjectString("m");
                    }
                }
                p_SetEmailStatus(t_errorMessage);
            }
            this.m_mRequest=null;
        }
        // m_mExtLogin is cleared once settled, so success or failure is handled only once.
        // Unlike Facebook, a failure here closes without an alert.
        if(m_mExtLogin!=null){
            int t_request2=m_mExtLogin.p_requestStatus();
            if(t_request2!=3){
                if(t_request2==2){
                    c_AppAnalytics.m_AccountConnected("apple","ConnectAccountDialog");
                    m_mExtLogin=null;
                    c_WorkingDialog.m_close();
                    this.m_mConnected=true;
                    p_ForceClose();
                }else{
                    if(t_request2==-1){
                        m_mExtLogin=null;
                        c_WorkingDialog.m_close();
                        p_ForceClose();
                    }
                }
            }
        }
        // Called every frame, so the Apple button follows sign-in state changes, including a
        // sign-out requested from here.
        p_UpdateApple();
        return 0;
    }
    /**
     * Writes to label 23 above the email panel; an empty string clears it.
     */
    public int p_SetEmailStatus(String t_status){
        c_LabelNode t_label=p_GetMLabel(23,true);
        t_label.p_Text2(t_status);
        return 0;
    }
    /**
     * Builds the node tree once. The ids given here are the ones p_OnNodeAction receives and the
     * p_GetM lookups use. The shade (1), back button (10) and dialog (3) start hidden and appear
     * through the fade-ins or the email flow.
     */
    public int p_SetupDialogPanels2(String t_message){
        c_Panel t_rect=p_PortraitPanel();
        c_Panel t_panel=p_AddShadePanel(t_rect,1);
        t_panel.p_Visible(false);
        t_panel=c_WordChumsScene.m_AddBackButton(t_rect,10);
        t_panel.p_Visible(false);
        // Container node 2 holds the email panel, so hiding dialog node 3 leaves the email entry
        // visible.
        c_Panel t_node=c_Panel.m_AddMNodePanel(t_rect,0.0f,0.0f,640.0f,416.0f,126,2);
        c_Panel t_rect2=c_WordChumsScene.m_AddDialogPanel(t_rect,0.0f,0.0f,584.0f,416,126,3);
        t_rect2.p_Anchor(0.5f,0.5f);
        t_rect2.p_Visible(false);
        c_Panel.m_AddMLabelPanel(t_rect2,0.0f,26.0f,544.0f,38.0f,26,5,"CONNECT ACCOUNT","hdr",32.0f,16777215,2,0,true,false);
        c_Panel.m_AddMLabelPanel(t_rect2,0.0f,88.0f,512.0f,68.0f,26,6,t_message,"txt",28.0f,16777215,2,0,true,false);
        // The Facebook and email buttons carry ids 7 and 8, and both close buttons use id 9.
        c_Panel t_button=c_Panel.m_AddMButtonPanel(t_rect2,0.0f,180,536.0f,100.0f,26,7,"button_tile_darkblue","ui_button",false,0.0f,true);
        c_Panel.m_AddMLabelPanel(t_button,60.0f,0.0f,488.0f,32.0f,30,0,"Sign in with Facebook","txt",28.0f,16777215,2,1,false,false);
        t_panel=c_Panel.m_AddMImagePanel(t_button,22.0f,-3.0f,41.0f,44.0f,14,0,"icon_facebook",-1,0.0f,0.0f,1.0f,1.0f);
        t_panel.p_Anchor(0.5f,0.5f);
        t_button=c_Panel.m_AddMButtonPanel(t_rect2,0.0f,285,536.0f,100.0f,26,8,"button_tile_darkblue","ui_button",false,0.0f,true);
        c_Panel.m_AddMLabelPanel(t_button,60.0f,0.0f,488.0f,32.0f,30,0,"Sign in with Email","txt",28.0f,16777215,2,1,false,false);
        t_panel=c_Panel.m_AddMImagePanel(t_button,22.0f,-3.0f,42.0f,34.0f,14,0,"icon_email",-1,0.0f,0.0f,1.0f,1.0f);
        t_panel.p_Anchor(0.5f,0.5f);
        c_WordChumsScene.m_AddMCloseButtonPanel2(t_rect2,9);
        // Email entry panel, shown instead of the dialog when signing in with email
        t_rect=c_Panel.m_AddMNodePanel(t_node,0.0f,0.0f,584.0f,282.0f,1950,20);
        t_rect.p_Visible(false);
        t_panel=c_Panel.m_AddMTiledImagePanel(t_rect,0.0f,0.0f,584.0f,294.0f,0,4,"tile_dialog",0,0.3333f,0.6667f,0.3333f,0.6667f,16777215,false);
        t_panel.p_LocalZ(-1);
        // Status label 23 sits at a negative offset, above the panel, and shows email errors.
        c_Panel.m_AddMLabelPanel(t_rect,0.0f,-96.0f,544.0f,84.0f,0,23,"","txt",28.0f,16776960,2,4,true,false);
        c_Panel.m_AddMLabelPanel(t_rect,28.0f,26.0f,200.0f,32.0f,0,21,"SIGN UP WITH EMAIL","hdr",32.0f,16777215,2,1,false,false);
        t_panel=c_Panel.m_AddMSlicedImagePanel(t_rect,28.0f,70.0f,528.0f,64.0f,0,22,"input_chat_sliced",0,0.5f,0.5f,1.0f,1.0f,16777215);
        // The input shares id 22 with its sliced background image.
        c_Panel.m_AddMNativeInputPanel(t_panel,8.0f,4.0f,512.0f,64.0f,0,22,"","",32.0f,0,-1,false,true,false);
        c_WordChumsScene.m_AddCenteredButton(t_rect,0.0f,146.0f,528.0f,100.0f,26,24,"CONTINUE",0,32.0f,"hdr","ui_button");
        c_WordChumsScene.m_AddMCloseButtonPanel2(t_rect,9);
        p_SizeToScreen(0.0f);
        return 0;
    }
    /**
     * Refreshes the Apple button (26) and its label (25) only when the live connected or
     * connecting state differs from the cached one. While connecting, it locks the button and
     * shows Signing in...; otherwise it unlocks the button and offers sign-in or sign-out. Does
     * nothing when the button is absent or Apple sign-in is unavailable.
     */
    public int p_UpdateApple(){
        c_ButtonNode t_button=p_GetMButton(26,true);
        if((t_button)!=null && c_AppleSignIn.m_Available()){
            if((this.m_appleConnected)!=(c_AppleSignIn.m_Connected()) || (m_appleConnecting)!=(c_AppleSignIn.m_Connecting2())){
                this.m_appleConnected=c_AppleSignIn.m_Connected();
                this.m_appleConnecting=c_AppleSignIn.m_Connecting2();
                c_LabelNode t_label=p_GetMLabel(25,true);
                if((t_label)!=null){
                    String t_text="";
                    if(this.m_appleConnecting){
                        t_button.p_Locked2(true);
                        t_text="Signing in...";
                    }else{
                        boolean t_connected=this.m_appleConnected;
                        t_button.p_Locked2(false);
                        t_text="Sign in with Apple";
                        if(t_connected){
                            t_text="Sign out of Apple";
                        }
                    }
                    t_label.p_Text2(t_text);
                }
            }
        }
        return 0;
    }
    /**
     * Any button on the failure alert closes the alert and then the dialog, with m_mConnected
     * still false.
     */
    public int p_alertAction(c_AlertNode t_alert,int t_button){
        p_CloseDialog();
        p_ForceClose();
        return 0;
    }
}
