/*
 * Shows a dialog that slides in from the bottom in one of three layouts chosen by m_mType: 0 is a
 * news page, 1 is an update prompt and 2 is a timed offer. p_initDialog builds the panels, adds
 * the scene and looks up the buttons and the native HTML node, which stays hidden until the entry
 * slide ends in p_OnUpdate2. Button presses arrive in p_OnNodeAction. An offer is paid either in
 * coins, through a server request polled in p_OnUpdate2, or through a store purchase that starts
 * after the exit slide and reports back in p_OnStoreBuyProductComplete. p_close2 sets m_mDone,
 * logs analytics and starts the exit slide, and p_OnUpdate2 then tells the handler.
 */
package com.solvelix.wordchums;

/**
 * Alerts, the buy-coins dialog and the store all report back to this one object through the three
 * interfaces.
 */
class c_NewsDialog extends c_WordChumsScene implements c_AlertHandler, c_BuyDialogHandler, c_IOnStoreBuyProductComplete {
    c_NewsDialogHandler m_mHandler=null;
    /**
     * Selects the layout in p_SetupDialogPanels and the analytics branch in p_close2.
     */
    int m_mType=0;
    int m_mOfferID=0;
    c_EnJsonArray m_mLinkCommands=null;
    c_EconItem m_mEconItem=null;
    /**
     * Type and category of a coin-priced offer; they keep -1 unless the offer has no store sku.
     */
    int m_mEconType=-1;
    int m_mEconCat=-1;
    /**
     * Stays -1 unless the offer item has negative coins, which marks a free trial.
     */
    int m_mTrialSeconds=-1;
    /**
     * Zero means no sale, so event 21 charges the full cost; otherwise this amount is charged and
     * sent to the server as "sp".
     */
    int m_mSalePrice=0;
    c_ButtonNode m_mButton1=null;
    c_ButtonNode m_mButton2=null;
    c_NativeHtmlNode m_mHtmlNode=null;
    /**
     * Set only by p_close2; it keeps the close from running twice and stops late callbacks from
     * touching the scene.
     */
    boolean m_mDone=false;
    /**
     * Non-null while a coin purchase is waiting for the server; p_OnUpdate2 polls it and then
     * clears it.
     */
    c_EnHttpRequest m_mRequest=null;
    /**
     * Exit slide that must finish before the store purchase starts.
     */
    c_NodeAction m_mPurchaseAction=null;
    boolean m_mEnterDone=false;
    /**
     * Builds and shows the dialog at once. The handler must be non-null, because p_OnUpdate2 calls
     * it after closing.
     */
    public final c_NewsDialog m_NewsDialog_new(c_NewsDialogHandler t_handler,int t_type,int t_offerId){
        super.m_WordChumsScene_new("news");
        this.m_mHandler=t_handler;
        this.m_mType=t_type;
        this.m_mOfferID=t_offerId;
        p_initDialog();
        return this;
    }
    /**
     * Runs only the base constructor; it builds no panels and sets no handler.
     */
    public final c_NewsDialog m_NewsDialog_new2(){
        super.m_WordChumsScene_new2();
        return this;
    }
    @Override
    public final boolean p_OnBack(){
        p_OnNodeAction(20,null,null);
        return true;
    }
    @Override
    public final int p_OnNodeAction(int t_eventType,c_EventData t_eventData1,c_EventData t_eventData2){
        // Event types match the button ids set in p_SetupDialogPanels; 20 is the OK, CANCEL or NO
        // THANKS button.
        if(t_eventType==20){
            p_close2(false);
        }else{
            // 21 is the sale button, which exists only when m_mSalePrice is nonzero, so
            // m_mEconItem is set here. The cost is the item's negated coins, for example -500
            // gives 500, and a sale price such as 300 replaces it.
            if(t_eventType==21){
                c_EconItem t_econItem=c_Data.m_getEconItemByTypeEnum(m_mEconItem.p_getItemType(),m_mEconItem.p_getEnum());
                if(t_econItem!=null){
                    p_setHtmlVisibility(false);
                    int t_offerCost=0;
                    t_offerCost=-t_econItem.p_getCoins();
                    int t_cost=t_offerCost;
                    if(m_mSalePrice!=0){
                        t_cost=m_mSalePrice;
                    }
                    // With too few coins a buy-coins dialog opens; p_buyDialogDone runs this event
                    // again if coins were bought.
                    if(c_Data.m_getStatsData().p_getCoins()<t_cost){
                        p_Dialog(new c_BuyDialog().m_BuyDialog_new(this,0,"OfferDialog-SkipPrompt","GET MORE COINS FIRST!","","",0));
                    }else{
                        c_WorkingDialog.m_show("Buying offer...",false);
                        // The target item's type and enum are read from the offer's unlock
                        // achievement and unlock level. The sale price is added only when set.
                        // p_OnUpdate2 handles the reply.
                        String t_url=c_GameApp.m_getServerUrl()+"/gege?us="+c_Data.m_getUserID(false)+"&tp="+String.valueOf(m_mEconItem.p_getUnlockAchievement())+"&it="+String.valueOf(m_mEconItem.p_getUnlockLevel());
                        if(m_mSalePrice!=0){
                            t_url=t_url+("&sp="+String.valueOf(m_mSalePrice));
                        }
                        m_mRequest=c_GameApp.m_newHashIdHttpRequest(1,t_url,0,false);
                        m_mRequest.p_Start();
                    }
                }
            }else{
                // 22 is the store "BUY FOR" button. The purchase itself waits in p_OnUpdate2 until
                // this exit slide is done.
                if(t_eventType==22){
                    m_mPurchaseAction=c_WordChumsScene.m_DialogExitBottom(p_GetMNode(1,false),p_GetMRectangle(0,false));
                    p_setHtmlVisibility(false);
                    c_WorkingDialog.m_show("Buying offer...",false);
                }else{
                    // 23 is the UPDATE button; it opens the browser at a server-given address and
                    // leaves the dialog open.
                    if(t_eventType==23){
                        c_Data.m_setUpgradeNewlyAvailable(false);
                        c_Util.m_LaunchBrowser(c_Data.m_getServerValue(10,""));
                    }else{
                        // 24 is the news link button; it queues the commands read from the news
                        // extras, then closes.
                        if(t_eventType==24){
                            c_Commands.m_AddSequence(m_mLinkCommands);
                            p_close2(false);
                        }
                    }
                }
            }
        }
        // The base scene gets every event after this handling, including unknown types.
        super.p_OnNodeAction(t_eventType,t_eventData1,t_eventData2);
        return 0;
    }
    @Override
    public final int p_OnStoreBuyProductComplete(int t_error,c_StoreProduct t_p,String t_transactionID){
        if(!m_mDone && p_SceneNode()!=null){
            c_WorkingDialog.m_close();
        }
        boolean t_isSucceed=false;
        if(t_error==0){
            t_isSucceed=true;
        }
        if(t_isSucceed==true && t_p!=null){
            c_Data.m_getStatsData().p_getCoins();
            c_Data.m_getEconItemByTypeEnum(8,m_mOfferID).p_getCoins();
            String t_productID=t_p.p_Sku();
            // Ownership of "removeads" is saved in app data between the open and close calls that
            // every save here uses.
            if(t_productID.compareTo("removeads")==0){
                c_Data.m_setProductOwned("removeads");
                c_Data.m_open();
                c_Data.m_saveAppData();
                c_Data.m_close(false);
            }
            // Guests are asked to connect an account, with a message chosen by product.
            if(!c_GameApp.m_AccountConnected()){
                c_AppAnalytics.m_LogUIInteraction("connectAccountDialogOpened","dialogOpened","dialog","NewsDialog");
                if(t_productID.compareTo("removeads")==0){
                    new c_ConnectAccountDialog().m_ConnectAccountDialog_new(null,"You upgraded your account! Connect now to enable account recovery.",-1);
                }else{
                    new c_ConnectAccountDialog().m_ConnectAccountDialog_new(null,"You bought coins! Connect now to enable account recovery.",-1);
                }
            }
            // Closing with true marks the offer completed in p_close2.
            if(!m_mDone && p_SceneNode()!=null){
                p_close2(t_isSucceed);
            }
        }else{
            // A failure, or a success with a null product, logs "transactionCancelled" with
            // product id "none" when there is no product. The alert's OK comes back as action 0 in
            // p_alertAction and closes the dialog.
            String t_productID2="none";
            if(t_p!=null){
                t_productID2=t_p.p_Sku();
            }
            c_Analytics.m_Event("transactionCancelled",0).p_Parameter3("productID",t_productID2).p_Parameter3("transactionID",t_transactionID).p_Parameter("transactionResult",t_error).p_Parameter3("transactionContext","Offer").p_Track();
            if(!m_mDone && p_SceneNode()!=null){
                p_Dialog(new c_AlertNode().m_AlertNode_new3("Sorry, your purchase couldn't be completed. ","OK",0,"",0,0,this,false,false,false));
            }
        }
        return 0;
    }
    @Override
    public final int p_OnUpdate2(float t_updateRate){
        // Once closed, the handler is called when the frame rectangle has no actions left, which
        // means the exit slide has finished.
        if(m_mDone){
            if(!p_GetMRectangle(0,true).p_HasActions(0,true)){
                m_mHandler.p_newsDialogDone(this);
            }
        }
        // The HTML node is shown when the entry slide ends; m_mEnterDone makes this happen once.
        if(!m_mDone && !m_mEnterDone){
            if(!p_GetMRectangle(0,true).p_HasActions(0,true)){
                p_setHtmlVisibility(true);
                m_mEnterDone=true;
            }
        }
        // After the exit slide, the store purchase starts for the offer's sku, and the action is
        // cleared so it starts only once.
        if(m_mPurchaseAction!=null && m_mPurchaseAction.p_Done()){
            c_EconItem t_econItem=c_Data.m_getEconItemByTypeEnum(8,m_mOfferID);
            c_Analytics.m_Event("transactionStarted",0).p_Parameter3("productID",t_econItem.p_getName()).p_Track();
            c_Store.m_BuyProduct2(t_econItem.p_getSku(),this);
            m_mPurchaseAction=null;
        }
        // Success needs response code 0 and "ok" equal to 1. "cb" is the new coin balance. For
        // econ type 6, "lb" is stored as the server lifeline count for the offer's category. Stats
        // are saved between open and close.
        if(m_mRequest!=null && m_mRequest.p_GetDone()){
            c_WorkingDialog.m_close();
            boolean t_isSucceess=false;
            if(m_mRequest.p_GetResponseCode()==0){
                int t_ok=m_mRequest.p_GetObjectInt("ok");
                if(t_ok==1){
                    t_isSucceess=true;
                }
            }
            if(t_isSucceess){
                c_StatsData t_statsData=c_Data.m_getStatsData();
                int t_newCoins=m_mRequest.p_GetObjectInt("cb");
                t_statsData.p_setCoins(t_newCoins);
                if(m_mEconType==6){
                    int t_lifelineCount=m_mRequest.p_GetObjectInt("lb");
                    t_statsData.p_setServerLifelineCount(m_mEconCat,t_lifelineCount);
                }
                c_Data.m_open();
                c_Data.m_saveStats();
                c_Data.m_close(false);
                c_EconItem t_econItem2=c_Data.m_getEconItemByTypeEnum(8,m_mOfferID);
                if(t_econItem2!=null){
                    c_AppAnalytics.m_SendAnalyticsEventEconItemPurchased(t_econItem2,0,m_mSalePrice,"");
                }
                p_close2(true);
            }else{
                // On failure the HTML is hidden so the alert stays visible; OK then closes the
                // dialog through p_alertAction.
                p_setHtmlVisibility(false);
                p_Dialog(new c_AlertNode().m_AlertNode_new3("Sorry, your purchase couldn't be completed. ","OK",0,"",0,0,this,false,false,false));
            }
            m_mRequest=null;
        }
        return 0;
    }
    /**
     * Heights per layout: news is 750 with a link button and 636 without one, update is 748, and
     * an offer is 796 plus the item's "extraHeight". For example, an extraHeight of 50 gives 846,
     * and the outer node adds the 42 frame padding to make 888.
     */
    public final int p_SetupDialogPanels(){
        c_Panel t_content=p_PortraitPanel();
        String t_headerText="";
        String t_button1Text="";
        String t_button2Text="CHECK IT OUT";
        int t_button2Visible=0;
        int t_contentHeight=0;
        int t_framePadding=0;
        int t_extraHeight=0;
        int t_backgroundColor=0;
        // An empty object by default; only the news layout replaces it with server extras.
        c_EnJsonObject t_data=new c_EnJsonObject().m_EnJsonObject_new();
        int t_2=m_mType;
        if(t_2==0){
            t_contentHeight=690+60;
            t_button2Visible=1;
            t_button1Text="OK";
            // 16777215 is 0xFFFFFF.
            t_backgroundColor=16777215;
            t_headerText="NEWS";
            t_data=c_Data.m_getServerValueExtras(55);
            if(t_data.p_Contains("headerText")){
                t_headerText=t_data.p_GetString2("headerText",t_headerText);
            }
            // The link button exists only when the news extras carry "linkCommands"; otherwise the
            // height shrinks and button 2 stays hidden.
            if(t_data.p_Contains("linkCommands")){
                m_mLinkCommands=t_data.p_GetArray2("linkCommands");
                t_button2Text=t_data.p_GetString2("linkButtonText",t_button2Text);
            }else{
                t_contentHeight=636;
                t_button2Visible=0;
            }
        }else{
            if(t_2==1){
                t_contentHeight=440+60+248;
                t_button1Text="CANCEL";
                t_backgroundColor=16777215;
                t_headerText="UPDATE AVAILABLE";
                t_button2Visible=0;
            }else{
                if(t_2==2){
                    t_framePadding=42;
                    t_contentHeight=796;
                    t_button2Visible=0;
                    t_button1Text="NO THANKS";
                    t_backgroundColor=-1;
                    c_EconItem t_item=c_Data.m_getEconItemByTypeEnum(8,m_mOfferID);
                    if(t_item!=null){
                        if(t_item.p_Extras().p_Contains("extraHeight")){
                            t_extraHeight=(int)t_item.p_Extras().p_GetFloat2("extraHeight",0.0f);
                        }
                    }
                    t_contentHeight+=t_extraHeight;
                }
            }
        }
        String t_tileImageName="";
        // The outer node holds the padding and starts hidden; the menu panel inside it takes the
        // content height. Both are 640 wide.
        c_Panel t_menuContent=c_WordChumsScene.m_AddMenuDialogPanel(c_Panel.m_AddMNodePanel(t_content,0.0f,0.0f,640.0f,(float)(t_contentHeight+t_framePadding),380,1).p_Visible(false),0.0f,0.0f,640.0f,(float)t_contentHeight,380,2);
        c_Panel.m_AddMLabelPanel(t_menuContent,0.0f,16.0f,640.0f,32.0f,154,15,t_headerText,"hdr",32.0f,16777215,2,0,false,false);
        if(m_mType==0){
            c_WordChumsScene.m_AddContentPanel(t_menuContent,0,62,598,446,1946,11,t_backgroundColor,"");
            String t_news=c_Data.m_getServerValue(55,"");
            // News HTML comes inline from server value 55 when that is non-empty; otherwise it
            // loads from a server page keyed by user id and app version.
            if(t_news.length()!=0){
                c_Panel.m_AddMNativeHtmlPanel(t_menuContent,2.0f,72.0f,586.0f,434.0f,1946,10,"",t_news,320).p_Visible(false);
            }else{
                String t_newsUrl=c_GameApp.m_getServerUrl()+"/wcnews?us="+c_Data.m_getUserID(false);
                c_Panel.m_AddMNativeHtmlPanel(t_menuContent,2.0f,72.0f,586.0f,434.0f,1946,10,t_newsUrl+c_GameApp.m_appVersionParam2(t_newsUrl),"",320);
            }
            if(t_button2Visible!=0){
                c_WordChumsScene.m_AddCenteredButton(t_menuContent,0.0f,128.0f,584.0f,100.0f,28,24,t_button2Text,2,32.0f,"hdr","ui_button");
            }
        }else{
            if(m_mType==1){
                c_WordChumsScene.m_AddContentPanel(t_menuContent,0,62,598,440,1946,11,t_backgroundColor,"");
                c_WordChumsScene.m_AddCenteredButton(t_menuContent,0.0f,128.0f,584.0f,100.0f,28,23,"UPDATE",0,32.0f,"hdr","ui_button");
                String t_updateUrl=c_GameApp.m_getServerUrl()+"/wcupdate?at=1&us="+c_Data.m_getUserID(false);
                c_Panel.m_AddMNativeHtmlPanel(t_menuContent,0.0f,72.0f,584.0f,427.0f,1946,10,t_updateUrl+c_GameApp.m_appVersionParam2(t_updateUrl),"",320);
            }else{
                if(m_mType==2){
                    // An offer with a sku needs a matching store product, or only a debug event is
                    // logged and no content is added. An offer without a sku is priced in coins
                    // and points at another item through its unlock achievement and unlock level.
                    m_mEconItem=c_Data.m_getEconItemByTypeEnum(8,m_mOfferID);
                    String t_offerHeaderText="SPECIAL OFFER !";
                    int t_offerCost=0;
                    String t_price="";
                    if(m_mEconItem!=null){
                        if(m_mEconItem.p_getSku().compareTo("")!=0){
                            if(c_Store.m_GetProduct(m_mEconItem.p_getSku())!=null){
                                String t_imageName="";
                                if(m_mEconItem.p_Extras().p_Contains("imageName")){
                                    t_imageName=m_mEconItem.p_Extras().p_GetString2("imageName","");
                                }
                                String t_imageNameFill="";
                                if(m_mEconItem.p_Extras().p_Contains("imageNameFill")){
                                    t_imageNameFill=m_mEconItem.p_Extras().p_GetString2("imageNameFill","");
                                }
                                String t_offerHTML=c_Util.m_DecodeUrl(m_mEconItem.p_getMessage());
                                String t_offerURL="";
                                t_price=c_Store.m_GetProduct(m_mEconItem.p_getSku()).p_Price();
                                if(m_mEconItem.p_Extras().p_Contains("backgroundColor")){
                                    t_backgroundColor=m_mEconItem.p_Extras().p_GetInt2("backgroundColor",0);
                                }
                                if(m_mEconItem.p_Extras().p_Contains("tileImageName")){
                                    t_tileImageName=m_mEconItem.p_Extras().p_GetString2("tileImageName","");
                                }
                                if(m_mEconItem.p_Extras().p_Contains("headerText")){
                                    t_offerHeaderText=m_mEconItem.p_Extras().p_GetString2("headerText","");
                                }
                                // Content precedence is the fill image, then the plain image, then
                                // HTML. The message "/wcoffer" means the HTML is fetched from the
                                // server for this offer id instead of shown inline.
                                if(t_imageNameFill.length()!=0){
                                    c_Panel.m_AddMImagePanel(t_menuContent,0.0f,112.0f,604.0f,(float)(446+t_extraHeight),1946,12,t_imageNameFill,-1,0.0f,0.0f,1.0f,1.0f).p_AddMod(63).p_LocalZ(-1);
                                }else{
                                    if(t_imageName.compareTo("")!=0){
                                        c_Panel.m_AddMImagePanel(t_menuContent,0.0f,144.0f,511.2f,393.3f,1946,12,t_imageName,-1,0.0f,0.0f,1.0f,1.0f).p_AddMod(63);
                                    }else{
                                        if(t_offerHTML.compareTo("/wcoffer")==0){
                                            t_offerURL=c_GameApp.m_getServerUrl()+"/wcoffer?us="+c_Data.m_getUserID(false)+"&soi="+String.valueOf(m_mOfferID);
                                            t_offerURL=t_offerURL+c_GameApp.m_appVersionParam2(t_offerURL);
                                            t_offerHTML="";
                                        }
                                        c_Panel.m_AddMNativeHtmlPanel(t_menuContent,0.0f,164.0f,568.0f,390.0f,1946,10,t_offerURL,t_offerHTML,640).p_Visible(false);
                                    }
                                }
                            }else{
                                c_Analytics.m_Event("debug",0).p_Parameter3("debugName","noStoreItem").p_Parameter3("debugMessage","sku:"+m_mEconItem.p_getSku()).p_Track();
                            }
                        }else{
                            m_mEconType=m_mEconItem.p_getUnlockAchievement();
                            m_mEconCat=m_mEconItem.p_getCategory();
                            c_EconItem t_item2=c_Data.m_getEconItemByTypeEnum(m_mEconItem.p_getUnlockAchievement(),m_mEconItem.p_getUnlockLevel());
                            if(t_item2!=null){
                                // A negative cost starts a trial whose length is the item's
                                // lifespan, and the cost is made positive. A sale price is kept
                                // only above 1: 300 against a target of -500 shows 500 struck out
                                // and 300, while 1 or 0 leaves no sale.
                                int t_onSaleCost=m_mEconItem.p_getCoins();
                                // a negative cost marks a free trial offer
                                if(t_onSaleCost<0){
                                    m_mTrialSeconds=m_mEconItem.p_getLifespan();
                                    t_onSaleCost=-t_onSaleCost;
                                }
                                int t_fullPrice=-t_item2.p_getCoins();
                                if(t_onSaleCost>1){
                                    t_offerCost=t_fullPrice;
                                    m_mSalePrice=t_onSaleCost;
                                }else{
                                    t_offerCost=t_fullPrice;
                                }
                                String t_offerHTML2=c_Util.m_DecodeUrl(m_mEconItem.p_getMessage());
                                String t_offerURL2="";
                                bb_std_lang.print("itemNoSku. OfferCost: . OfferHTML:"+t_offerHTML2);
                                if(t_offerHTML2.compareTo("/wcoffer")==0){
                                    t_offerURL2=c_GameApp.m_getServerUrl()+"/wcoffer?us="+c_Data.m_getUserID(false)+"&soi="+String.valueOf(m_mOfferID);
                                    t_offerURL2=t_offerURL2+c_GameApp.m_appVersionParam2(t_offerURL2);
                                    t_offerHTML2="";
                                }
                                c_Panel.m_AddMNativeHtmlPanel(t_menuContent,0.0f,164.0f,568.0f,390.0f,1946,10,t_offerURL2,t_offerHTML2,640).p_Visible(false);
                                t_backgroundColor=16777215;
                            }
                        }
                    }
                    // Days use integer division, so 259200 seconds reads "3 DAYS". The trial is
                    // written to stats as soon as the dialog is built.
                    if(m_mTrialSeconds!=-1){
                        t_button1Text="TRY FREE FOR "+String.valueOf(m_mTrialSeconds/86400)+" DAYS";
                        c_Data.m_open();
                        c_Data.m_getStatsData().p_setTrial(m_mOfferID,m_mTrialSeconds);
                        c_Data.m_saveStats();
                        c_Data.m_close(false);
                    }
                    // The "NOW ONLY" width centres around the full price. A label 80 wide gives
                    // 292 - 40 = 252, and the slash image covers the full price label.
                    if(m_mSalePrice!=0){
                        // measure the full price label to lay out the sale button
                        c_LabelNode t_measureLabel=c_LabelNode.m_CreateLabelNode(null,0,0.0f,0.0f,0.0f,0.0f," "+String.valueOf(t_offerCost),"hdr",32.0f,0,2,0,true,false,null);
                        t_measureLabel.p_ScaleWithScreen(false);
                        int t_labelWidth=(int)t_measureLabel.p_Width();
                        t_measureLabel.p_Destroy();
                        int t_nowOnlyWidth=292-t_labelWidth/2;
                        c_Panel t_button2=c_Panel.m_AddMButtonPanel(t_menuContent,6.0f,112.0f,596.0f,112.0f,284,21,"button_tile_green","ui_button",false,0.0f,true).p_Anchor(0.5f,0.5f);
                        c_Panel.m_AddMLabelPanel(t_button2,-18.0f,-6.0f,(float)t_nowOnlyWidth,32.0f,14,1,"NOW ONLY","hdr",32.0f,16777215,2,2,false,false);
                        c_Panel.m_AddMLabelPanel(t_button2,-18.0f,-6.0f,(float)t_labelWidth,32.0f,30,2," "+String.valueOf(t_offerCost),"hdr",32.0f,16777215,2,0,false,false);
                        c_Panel.m_AddMLabelPanel(t_button2,6.0f,-6.0f,(float)t_nowOnlyWidth,32.0f,22,3," "+String.valueOf(m_mSalePrice)+" Coins!","hdr",32.0f,16777215,2,1,false,false);
                        c_Panel.m_AddMImagePanel(t_button2,-18.0f,-6.0f,(float)t_labelWidth,32.0f,30,4,"slash",-1,0.0f,0.0f,1.0f,1.0f);
                        t_backgroundColor=16777215;
                    }else{
                        // Without a sale, button 22 starts a store purchase and shows the store's
                        // price string.
                        c_Panel t_button3=c_Panel.m_AddMButtonPanel(t_menuContent,6.0f,112.0f,596.0f,112.0f,284,22,"button_tile_green","ui_button",false,0.0f,true).p_Anchor(0.5f,0.5f);
                        c_Panel.m_AddMLabelPanel(t_button3,(float)(16-22),(float)(16-22),596.0f,112.0f,30,1,"BUY FOR "+t_price,"hdr",32.0f,16777215,2,0,false,false);
                    }
                    c_WordChumsScene.m_AddContentPanel(t_menuContent,0,112,604,446+t_extraHeight,1946,11,t_backgroundColor,t_tileImageName);
                    c_Panel.m_AddMImagePanel(t_menuContent,0.0f,-41.4f,611.8f,202.4f,24,16,"offer_red",-1,0.0f,0.0f,1.0f,1.0f);
                    c_Panel.m_AddMLabelPanel(t_menuContent,0.0f,-52.9f,611.8f,202.4f,24,17,t_offerHeaderText,"hdr",48.0f,16777215,8,0,false,false).p_Anchor(0.5f,0.5f).p_AddMod4(20,5.0f);
                }
            }
        }
        // Button 20 is added for every layout.
        c_WordChumsScene.m_AddCenteredButton(t_menuContent,0.0f,14.0f,584.0f,100.0f,28,20,t_button1Text,0,32.0f,"hdr","ui_button");
        // The shade panel is added hidden.
        c_Panel t_shade=p_AddShadePanel(t_content,0);
        t_shade.p_Visible(false);
        p_SizeToScreen(0.0f);
        return 0;
    }
    @Override
    public final int p_alertAction(c_AlertNode t_alert,int t_action){
        if(t_action==0){
            p_CloseDialog();
            p_close2(false);
        }else{
            if(t_action==1){
                p_CloseDialog();
                p_Dialog(new c_BuyDialog().m_BuyDialog_new(this,0,"OfferDialog","","","",0));
            }
        }
        return 0;
    }
    @Override
    public final int p_buyDialogDone(c_BuyDialog t_dialog,boolean t_result,int t_productCategory,int t_numberOfItems){
        p_CloseDialog();
        p_setHtmlVisibility(true);
        if(t_result){
            p_OnNodeAction(21,null,null);
        }
        return 0;
    }
    /**
     * Runs at most once because of m_mDone. The completed flag goes to offer analytics and
     * timed-offer state, or to the update analytics as 1 or 0; news logs the message stamp.
     */
    public final int p_close2(boolean t_complete){
        if(!m_mDone){
            c_WorkingDialog.m_close();
            c_WordChumsScene.m_DialogExitBottom(p_GetMNode(1,false),p_GetMRectangle(0,false));
            p_setHtmlVisibility(false);
            m_mDone=true;
            int t_2=m_mType;
            if(t_2==0){
                c_Analytics.m_Event("newsShown",0).p_Parameter("newsMessageStamp",c_Data.m_getMessageStamp()).p_Track();
            }else{
                if(t_2==2){
                    c_AppAnalytics.m_LogEventOfferShown(m_mOfferID,t_complete);
                    c_Offers.m_UpdateTimedOffer(m_mOfferID,t_complete);
                }else{
                    if(t_2==1){
                        c_Data.m_setUpgradeNewlyAvailable(false);
                        c_Analytics.m_Event("updateAvailableDialogShown",0).p_Parameter("updateAvailableAccepted",t_complete?1:0).p_Track();
                    }
                }
            }
        }
        return 0;
    }
    /**
     * Buttons and the HTML node are found only after p_AutoGenScene. Button 2 is searched as 21,
     * then 22, then 23, and can stay null.
     */
    public final int p_initDialog(){
        p_SetupDialogPanels();
        p_AutoGenScene();
        c_EngineApp.m_AddForegroundScene(this);
        c_WordChumsScene.m_DialogEnterBottom(p_GetMNode(1,false),p_GetMRectangle(0,false));
        m_mButton1=p_GetMButton(20,true);
        m_mButton2=p_GetMButton(21,true);
        if(m_mButton2==null){
            m_mButton2=p_GetMButton(22,true);
        }
        if(m_mButton2==null){
            m_mButton2=p_GetMButton(23,true);
        }
        m_mHtmlNode=p_GetMNativeHtml(10,true);
        p_setHtmlVisibility(false);
        // An offer is marked shown, and the pending new offer id is reset, when the dialog opens
        // rather than when it closes.
        if(m_mType==2){
            c_Offers.m_ResetNewOfferID();
            c_Offers.m_TimedOfferShown(m_mOfferID);
        }
        c_SoundManager.m_PlaySound2("chum_sez",0,1.0f,0,false,false);
        return 0;
    }
    /**
     * Does nothing when the layout has no HTML node.
     */
    public final int p_setHtmlVisibility(boolean t_visible){
        if(m_mHtmlNode!=null){
            m_mHtmlNode.p_Visible(t_visible);
        }
        return 0;
    }
}
