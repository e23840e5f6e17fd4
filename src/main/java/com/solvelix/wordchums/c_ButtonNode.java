/*
 * Implements a pooled, touchable button node that shows one image child, either plain or sliced,
 * created lazily by UpdateLook and kept at the button's size, colour and alpha. The shown image
 * switches between the base name, a pressed variant and a grayed-out variant, and falls back to
 * the base name when a variant fails to load. Touch down inside the touch area presses the button
 * and starts a hold timer that OnUpdate counts down. Touch up inside, or leaving the area with
 * swipe activation on, calls ActivateButton, which plays the sound and an optional pulse, and
 * raises the event the handler watches from creation until OnDestroy.
 */
package com.solvelix.wordchums;

class c_ButtonNode extends c_BaseNode{
    /**
     * Base image name. The pressed and grayed-out names are derived from it by inserting 2 or 3,
     * and an empty value blanks both image children.
     */
    String m_imageName = "";
    /**
     * Must be set before the image name, as both OnCreate methods do, because UpdateLook picks the
     * child type from it.
     */
    boolean m_useSliced = false;
    c_SlicedImageNode m_slicedImage = null;
    c_ImageNode m_image = null;
    /**
     * Slice positions handed to the sliced child, 0.5 each by default. The setters reapply slicing
     * only when the value actually changes.
     */
    float m_sliceX = 0.5f;
    float m_sliceY = 0.5f;
    boolean m_grayedOut = false;
    boolean m_pressed = false;
    /**
     * When set, PressedImageName returns an empty name instead of the 2-suffixed one.
     */
    boolean m_alternatePressedImage = false;
    boolean m_flipX = false;
    boolean m_flipY = false;
    /**
     * When set, UpdateLook gives the image children an alpha chosen between 0.5 and 1.0 from the
     * locked flag.
     */
    boolean m_alphaOnLock = false;
    boolean m_locked = false;
    boolean m_autoActions = false;
    String m_sound = "";
    /**
     * Touch-area edges. Each edge passed to Inside or InsideRadius is its fixed value plus its
     * percent times the absolute width or height.
     */
    float m_touchBorderX1 = 0.0f;
    float m_touchBorderPercentX1 = 0.0f;
    float m_touchBorderX2 = 0.0f;
    float m_touchBorderPercentX2 = 0.0f;
    float m_touchBorderY1 = 0.0f;
    float m_touchBorderPercentY1 = 0.0f;
    float m_touchBorderY2 = 0.0f;
    float m_touchBorderPercentY2 = 0.0f;
    boolean m_useTouchRadius = false;
    /**
     * Copied into m_holdTimer on touch down. A value of zero never starts the timer, so no hold
     * event fires.
     */
    float m_holdTime = 0.0f;
    /**
     * Counts down in OnUpdate. Touch up and cancel clear it, and reaching zero resets it, so the
     * hold event fires at most once per press.
     */
    float m_holdTimer = 0.0f;
    /**
     * When set, reaching the hold time also cancels the touch.
     */
    boolean m_holdCancel = false;
    /**
     * When set, dragging out of the area while pressed activates the button instead of only
     * releasing it.
     */
    boolean m_swipeActivated = false;
    float m_idleActionScale = 0.02f;
    float m_idleActionTime = 1.0f;
    float m_idleActionOffset = 0.0f;
    /**
     * Applied when timer 1 fires or by ForceFinishActions; RemoveAllActions discards it.
     */
    String m_delayedImageName = "";
    /**
     * Registered to watch this button's activation id at creation. ActivateButton raises the event
     * only while this is non-null.
     */
    c_EventWatcher m_handler = null;
    public final c_ButtonNode m_ButtonNode_new(int t_poolId){
        super.m_BaseNode_new(t_poolId);
        return this;
    }
    public final int p_PlayIdleAction(){
        c_IdleButtonAction.m_CreateIdleButtonAction2(this,m_idleActionScale,m_idleActionTime,m_idleActionOffset);
        return 0;
    }
    public final int p_PlayTouchAction(){
        c_PulseAction.m_CreatePulseAction2(this,1,1.3f,0.3f,16777215,131072);
        return 0;
    }
    /**
     * Sets the percent part of all four edges to one value; the fixed parts are left as they are.
     */
    public final int p_TouchBorderPercent(float t_percent){
        m_touchBorderPercentX1=t_percent;
        m_touchBorderPercentY1=t_percent;
        m_touchBorderPercentX2=t_percent;
        m_touchBorderPercentY2=t_percent;
        return 0;
    }
    public final boolean p_Locked(){
        return m_locked;
    }
    /**
     * No-op when the value is unchanged. Locking first cancels any touch in progress and removes
     * the auto action type, then sets the flag; UpdateLook then refreshes the alpha.
     */
    public final int p_Locked2(boolean t_val){
        if(m_locked==t_val){
            return 0;
        }
        if(t_val){
            p_TouchCancel();
            if(m_autoActions){
                p_RemoveExactActionType(65544);
            }
        }
        m_locked=t_val;
        p_UpdateLook();
        return 0;
    }
    public final boolean p_Pressed(){
        return m_pressed;
    }
    /**
     * Raises event 305 with the new state only on a real change, and only when BroadcastEvents is
     * positive. Callers refresh the look themselves.
     */
    public final int p_Pressed2(boolean t_isPressed){
        if(m_pressed==t_isPressed){
            return 0;
        }
        m_pressed=t_isPressed;
        if(p_BroadcastEvents()>0){
            c_EventManager.m_CallEvent2(bb_uiid.g_UIId(305,p_UniqueId()),m_pressed);
        }
        return 0;
    }
    public final String p_Sound(){
        return m_sound;
    }
    public final int p_Sound2(String t_snd){
        m_sound=t_snd;
        return 0;
    }
    public final String p_ImageName(){
        return m_imageName;
    }
    /**
     * Equal names return early without UpdateLook. So a pooled node whose name is already empty
     * creates no image child when given an empty name.
     */
    public final int p_ImageName2(String t_imageName){
        if(t_imageName.compareTo(m_imageName)==0){
            return 0;
        }
        m_imageName=t_imageName;
        p_UpdateLook();
        return 0;
    }
    public final String p_GrayedOutImageName(){
        // Inserts 3 after the first dot-separated part. For example, btn.png becomes btn3.png and
        // a.b.png becomes a3.b.png, while a name with no dot just gets 3 appended.
        if(m_imageName.indexOf(".")!=-1){
            String[] t_sshapes=bb_std_lang.split(m_imageName,".");
            if(bb_std_lang.length(t_sshapes)<=0){
                return "";
            }
            String t_imageName=t_sshapes[0]+"3";
            for(int t_i=1;t_i<bb_std_lang.length(t_sshapes);t_i=t_i+1){
                t_imageName=t_imageName+("."+t_sshapes[t_i]);
            }
            return t_imageName;
        }
        return m_imageName+"3";
    }
    public final String p_PressedImageName(){
        // With the alternate flag set, an empty name is returned. Otherwise the 2 suffix is
        // inserted by the same rule as the grayed-out name, so btn.png gives btn2.png.
        if(m_alternatePressedImage){
            return "";
        }
        if(m_imageName.indexOf(".")!=-1){
            String[] t_sshapes=bb_std_lang.split(m_imageName,".");
            if(bb_std_lang.length(t_sshapes)<=0){
                return "";
            }
            String t_imageName=t_sshapes[0]+"2";
            for(int t_i=1;t_i<bb_std_lang.length(t_sshapes);t_i=t_i+1){
                t_imageName=t_imageName+("."+t_sshapes[t_i]);
            }
            return t_imageName;
        }
        return m_imageName+"2";
    }
    public final int p_FlipX2(boolean t_flipX){
        m_flipX=t_flipX;
        p_UpdateLook();
        return 0;
    }
    public final boolean p_FlipX(){
        return m_flipX;
    }
    public final int p_FlipY2(boolean t_flipY){
        m_flipY=t_flipY;
        p_UpdateLook();
        return 0;
    }
    public final boolean p_FlipY(){
        return m_flipY;
    }
    public final int p_AlphaOnLock2(boolean t_alphaOnLock){
        m_alphaOnLock=t_alphaOnLock;
        return 0;
    }
    public final boolean p_AlphaOnLock(){
        return m_alphaOnLock;
    }
    /**
     * Turning auto actions off removes that action type. Turning them on starts nothing here;
     * OnUpdate starts the idle action on its next call.
     */
    public final int p_AutoActions(boolean t_autoActions){
        if(t_autoActions==m_autoActions){
            return 0;
        }
        if(m_autoActions){
            p_RemoveExactActionType(65544);
        }
        m_autoActions=t_autoActions;
        return 0;
    }
    public final boolean p_AutoActions2(){
        return m_autoActions;
    }
    public final float p_SliceX(){
        return m_sliceX;
    }
    public final int p_SliceX2(float t_sliceX){
        if(m_sliceX==t_sliceX){
            return 0;
        }
        m_sliceX=t_sliceX;
        p_UpdateImageSlicing();
        return 0;
    }
    public final float p_SliceY(){
        return m_sliceY;
    }
    public final int p_SliceY2(float t_sliceY){
        if(m_sliceY==t_sliceY){
            return 0;
        }
        m_sliceY=t_sliceY;
        p_UpdateImageSlicing();
        return 0;
    }
    /**
     * The radius test replaces the rectangle test when m_useTouchRadius is set. For example, X1 =
     * 4 and percent X1 = 0.1 with an absolute width of 200 pass 24 for that edge.
     */
    public final boolean p_InsideButton(float t_x,float t_y){
        if(m_useTouchRadius){
            return p_InsideRadius(t_x,t_y,m_touchBorderX1+m_touchBorderPercentX1*p_AbsoluteWidth(),m_touchBorderY1+m_touchBorderPercentY1*p_AbsoluteHeight(),m_touchBorderX2+m_touchBorderPercentX2*p_AbsoluteWidth(),m_touchBorderY2+m_touchBorderPercentY2*p_AbsoluteHeight());
        }
        return p_Inside(t_x,t_y,m_touchBorderX1+m_touchBorderPercentX1*p_AbsoluteWidth(),m_touchBorderY1+m_touchBorderPercentY1*p_AbsoluteHeight(),m_touchBorderX2+m_touchBorderPercentX2*p_AbsoluteWidth(),m_touchBorderY2+m_touchBorderPercentY2*p_AbsoluteHeight());
    }
    /**
     * Does nothing until a sliced child exists. The managed panel's size-delta scales are passed
     * when there is a panel, otherwise 1 and 1.
     */
    public final int p_UpdateImageSlicing(){
        if(m_slicedImage==null){
            return 0;
        }
        if(p_ManagedPanel2()!=null){
            m_slicedImage.p_SetImageSlicing(m_sliceX,m_sliceY,p_ManagedPanel2().p_GetSizeDeltaScaleX(),p_ManagedPanel2().p_GetSizeDeltaScaleY());
        }else{
            m_slicedImage.p_SetImageSlicing(m_sliceX,m_sliceY,1.0f,1.0f);
        }
        return 0;
    }
    /**
     * Gray-out takes priority over pressed. Each child is created once, at offset 0,0 and the
     * button's current size, and its type follows m_useSliced at that call.
     */
    public final int p_UpdateLook(){
        if(m_imageName.length()!=0){
            if(m_useSliced){
                if(m_slicedImage==null){
                    if(p_ManagedPanel2()!=null){
                        m_slicedImage=c_SlicedImageNode.m_CreateSlicedImageNode(this,0,0.0f,0.0f,p_Width(),p_Height(),"",0,m_sliceX,m_sliceY,p_ManagedPanel2().p_GetSizeDeltaScaleX(),p_ManagedPanel2().p_GetSizeDeltaScaleY(),16777215);
                        p_MoveChildToBack(m_slicedImage);
                    }else{
                        m_slicedImage=c_SlicedImageNode.m_CreateSlicedImageNode(this,0,0.0f,0.0f,p_Width(),p_Height(),"",0,m_sliceX,m_sliceY,1.0f,1.0f,16777215);
                        p_MoveChildToBack(m_slicedImage);
                    }
                }
                if(m_grayedOut){
                    m_slicedImage.p_ImageName2(p_GrayedOutImageName());
                    // A variant that gives no image, or one that failed, is replaced by the base
                    // name, so missing variant art shows the normal image.
                    if(m_slicedImage.p_Image()==null || m_slicedImage.p_Image().p_Failed()){
                        m_slicedImage.p_ImageName2(m_imageName);
                    }
                }else{
                    if(m_pressed){
                        m_slicedImage.p_ImageName2(p_PressedImageName());
                        if(m_slicedImage.p_Image()==null || m_slicedImage.p_Image().p_Failed()){
                            m_slicedImage.p_ImageName2(m_imageName);
                        }
                    }else{
                        m_slicedImage.p_ImageName2(m_imageName);
                    }
                }
                p_UpdateImageSlicing();
            }else{
                if(m_image==null){
                    m_image=c_ImageNode.m_CreateImageNode2(this,0,0.0f,0.0f,p_Width(),p_Height(),"",16777215,0.0f,0.0f,1.0f,1.0f,false);
                    p_MoveChildToBack(m_image);
                }
                if(m_grayedOut){
                    m_image.p_ImageName2(p_GrayedOutImageName());
                    if(m_image.p_Image()==null || m_image.p_Image().p_Failed()){
                        m_image.p_ImageName2(m_imageName);
                    }
                }else{
                    if(m_pressed){
                        m_image.p_ImageName2(p_PressedImageName());
                        if(m_image.p_Image()==null || m_image.p_Image().p_Failed()){
                            m_image.p_ImageName2(m_imageName);
                        }
                    }else{
                        m_image.p_ImageName2(m_imageName);
                    }
                }
            }
        }else{
            // With no base name, the existing children are kept but given an empty name.
            if(m_image!=null){
                m_image.p_ImageName2("");
            }
            if(m_slicedImage!=null){
                m_slicedImage.p_ImageName2("");
            }
        }
        // Flip and lock alpha are reapplied on every call, whichever branch ran.
        if(m_image!=null){
            m_image.p_FlipX2(m_flipX);
            m_image.p_FlipY2(m_flipY);
            if(p_AlphaOnLock()){
                m_image.p_Alpha2(bb_enif.g_EnIf3(m_locked,0.5f,1.0f));
            }
        }
        if(m_slicedImage!=null && p_AlphaOnLock()){
            m_slicedImage.p_Alpha2(bb_enif.g_EnIf3(m_locked,0.5f,1.0f));
        }
        return 0;
    }
    @Override
    public final int p_HandleResize(){
        super.p_HandleResize();
        p_UpdateImageSlicing();
        return 0;
    }
    @Override
    public final int p_ForceFinishActions(){
        p_RemoveTimer(1);
        if(m_delayedImageName.length()!=0){
            p_ImageName2(m_delayedImageName);
        }
        super.p_ForceFinishActions();
        return 0;
    }
    @Override
    public final int p_RemoveAllActions(){
        p_RemoveTimer(1);
        if(m_delayedImageName.length()!=0){
            m_delayedImageName="";
        }
        super.p_RemoveAllActions();
        return 0;
    }
    @Override
    public final boolean p_TouchCheck(float t_x,float t_y){
        return p_Locked()==false && p_Touchable() && (p_Touched() || p_InsideButton(t_x,t_y));
    }
    @Override
    public final int p_OnTimer(int t_timerId){
        if(t_timerId==1){
            if(m_delayedImageName.length()!=0){
                p_ImageName2(m_delayedImageName);
            }
        }
        return 0;
    }
    @Override
    public final int p_OnUpdate2(float t_deltaTime){
        super.p_OnUpdate2(t_deltaTime);
        if(m_autoActions){
            if(!m_locked && !p_HasActions(0,true) && p_Touchable()){
                p_PlayIdleAction();
            }
        }
        if(m_holdTimer>0.0f){
            m_holdTimer-=t_deltaTime;
            if(m_holdTimer<=0.0f){
                m_holdTimer=0.0f;
                if(p_BroadcastEvents()>0){
                    c_EventData t_d=p_UserEventData();
                    c_EventManager.m_CallEvent(bb_uiid.g_UIId(308,p_UniqueId()),c_EventData.m_Create2(p_Tag()),t_d,t_d);
                }
                if(m_holdCancel){
                    p_TouchCancel();
                }
            }
        }
        return 0;
    }
    @Override
    public final int p_OnTouchDown(float t_x,float t_y){
        if(!p_InsideButton(t_x,t_y)){
            return 0;
        }
        p_Touched2(true);
        p_Pressed2(true);
        m_holdTimer=m_holdTime;
        p_UpdateLook();
        return 0;
    }
    @Override
    public final int p_OnTouchMove(float t_x,float t_y){
        if(p_InsideButton(t_x,t_y)){
            if(m_pressed==false){
                p_Pressed2(true);
                p_UpdateLook();
            }
        }else{
            if(m_pressed){
                if(m_swipeActivated){
                    p_ActivateButton(true,t_x,t_y);
                    p_TouchCancel();
                }else{
                    p_Pressed2(false);
                    p_UpdateLook();
                }
            }
        }
        return 0;
    }
    @Override
    public final int p_OnTouchUp(float t_x,float t_y){
        if(m_holdTimer>0.0f){
            m_holdTimer=0.0f;
        }
        if(m_pressed){
            p_Pressed2(false);
            p_UpdateLook();
        }
        if(p_InsideButton(t_x,t_y)){
            p_ActivateButton(false,0.0f,0.0f);
            return 1;
        }
        return 0;
    }
    /**
     * The sound, the pulse and the event each run only when their setting is present. The event id
     * is the one the handler was told to watch at creation.
     */
    public final int p_ActivateButton(boolean t_swipe,float t_x,float t_y){
        if(m_sound.length()!=0){
            c_SoundManager.m_PlaySound2(m_sound,0,1.0f,2,false,false);
        }
        if(m_autoActions){
            p_PlayTouchAction();
        }
        if(m_handler!=null){
            c_EventData t_d=p_UserEventData();
            c_EventManager.m_CallEvent(bb_uiid.g_UIId(100,p_UniqueId()),c_EventData.m_Create2(p_Tag()),t_d,t_d);
        }
        return 0;
    }
    @Override
    public final int p_OnTouchCancel(){
        super.p_OnTouchCancel();
        if(m_holdTimer>0.0f){
            m_holdTimer=0.0f;
        }
        if(m_pressed){
            p_Pressed2(false);
            p_UpdateLook();
        }
        return 0;
    }
    @Override
    public final int p_OnTouchable(boolean t_isTouchable){
        if(t_isTouchable){
            return 0;
        }
        p_TouchCancel();
        if(m_autoActions){
            p_RemoveExactActionType(65544);
        }
        return 0;
    }
    @Override
    public final float p_Width(){
        return super.p_Width();
    }
    @Override
    public final int p_Width2(float t_w){
        super.p_Width2(t_w);
        if(m_image!=null){
            m_image.p_Width2(t_w);
        }
        if(m_slicedImage!=null){
            m_slicedImage.p_Width2(t_w);
        }
        return 0;
    }
    @Override
    public final float p_Height(){
        return super.p_Height();
    }
    @Override
    public final int p_Height2(float t_h){
        super.p_Height2(t_h);
        if(m_image!=null){
            m_image.p_Height2(t_h);
        }
        if(m_slicedImage!=null){
            m_slicedImage.p_Height2(t_h);
        }
        return 0;
    }
    @Override
    public final float p_Alpha(){
        return super.p_Alpha();
    }
    @Override
    public final int p_Alpha2(float t_a){
        super.p_Alpha2(t_a);
        if(m_image!=null){
            m_image.p_Alpha2(t_a);
        }
        if(m_slicedImage!=null){
            m_slicedImage.p_Alpha2(t_a);
        }
        return 0;
    }
    @Override
    public final int p_Color(){
        return super.p_Color();
    }
    @Override
    public final int p_Color2(int t_c){
        super.p_Color2(t_c);
        if(m_image!=null){
            m_image.p_Color2(t_c);
        }
        if(m_slicedImage!=null){
            m_slicedImage.p_Color2(t_c);
        }
        return 0;
    }
    /**
     * Order matters. The base creation runs first, giving the node its size and unique id;
     * m_useSliced is set before ImageName2 builds the child; and the handler then watches id 100
     * for this node.
     */
    public final int p_OnCreateButtonNode(c_BaseNode t_par,int t_layer,float t_x,float t_y,float t_width,float t_height,String t_imageName,String t_sound,boolean t_autoActions,boolean t_useSliced,c_EventWatcher t_handler){
        super.p_OnCreate2(t_par,t_layer,t_x,t_y,t_width,t_height,0.0f,0.0f,1.0f,1.0f,0.0f,0,1.0f,16777215);
        m_useSliced=t_useSliced;
        p_ImageName2(t_imageName);
        p_Sound2(t_sound);
        m_handler=t_handler;
        if(m_handler!=null){
            m_handler.p_WatchEvent(bb_uiid.g_UIId(100,p_UniqueId()));
        }
        p_CanParseTouch2(true);
        p_AutoActions(t_autoActions);
        return 0;
    }
    @Override
    public final int p_OnDestroy(){
        m_imageName="";
        m_alternatePressedImage=false;
        m_sound="";
        m_useSliced=false;
        m_grayedOut=false;
        m_image=null;
        m_slicedImage=null;
        m_sliceX=0.5f;
        m_sliceY=0.5f;
        m_touchBorderX1=0.0f;
        m_touchBorderPercentX1=0.0f;
        m_touchBorderX2=0.0f;
        m_touchBorderPercentX2=0.0f;
        m_touchBorderY1=0.0f;
        m_touchBorderPercentY1=0.0f;
        m_touchBorderY2=0.0f;
        m_touchBorderPercentY2=0.0f;
        m_useTouchRadius=false;
        m_pressed=false;
        m_locked=false;
        m_flipX=false;
        m_flipY=false;
        m_alphaOnLock=false;
        m_autoActions=false;
        m_holdTime=0.0f;
        m_holdTimer=0.0f;
        m_holdCancel=false;
        m_swipeActivated=false;
        m_idleActionScale=0.02f;
        m_idleActionTime=1.0f;
        m_idleActionOffset=0.0f;
        m_delayedImageName="";
        if(m_handler!=null){
            m_handler.p_WatchEventStop(bb_uiid.g_UIId(100,p_UniqueId()));
        }
        m_handler=null;
        return 0;
    }
    @Override
    public final int p_SetupMNode(c_Panel t_panel,c_BaseNode t_parent,c_Scene t_scene){
        // Slicing is reapplied once the managed panel is set up, since UpdateImageSlicing reads
        // the panel's scales.
        super.p_SetupMNode(t_panel,t_parent,t_scene);
        p_UpdateImageSlicing();
        return 0;
    }
    @Override
    public final int p_OnRender(){
        super.p_OnRender();
        return 0;
    }
    /**
     * Takes a node from pool 2, or a new one, then initialises it with an explicit position and
     * size.
     */
    public static c_ButtonNode m_CreateButtonNode(c_BaseNode t_par,int t_layer,float t_x,float t_y,float t_width,float t_height,String t_imageName,String t_sound,boolean t_autoActions,boolean t_useSliced,c_EventWatcher t_handler){
        c_ButtonNode t_obj=(c_ButtonNode)bb_std_lang.as(c_ButtonNode.class,c_ButtonNode.m_GetFromPool());
        t_obj.p_OnCreateButtonNode(t_par,t_layer,t_x,t_y,t_width,t_height,t_imageName,t_sound,t_autoActions,t_useSliced,t_handler);
        return t_obj;
    }
    /**
     * Same steps as OnCreateButtonNode, but the base setup takes a managed panel instead of an
     * explicit position and size.
     */
    public final int p_OnCreateButtonNode2(c_BaseNode t_par,int t_layer,c_Panel t_mPanel,String t_imageName,String t_sound,boolean t_autoActions,boolean t_useSliced,c_EventWatcher t_handler){
        super.p_OnCreate3(t_par,t_layer,t_mPanel,0.0f,0.0f,1.0f,1.0f,0.0f,0,1.0f,16777215);
        m_useSliced=t_useSliced;
        p_ImageName2(t_imageName);
        p_Sound2(t_sound);
        m_handler=t_handler;
        if(m_handler!=null){
            m_handler.p_WatchEvent(bb_uiid.g_UIId(100,p_UniqueId()));
        }
        p_CanParseTouch2(true);
        p_AutoActions(t_autoActions);
        return 0;
    }
    public static c_ButtonNode m_CreateButtonNode2(c_BaseNode t_par,int t_layer,c_Panel t_mPanel,String t_imageName,String t_sound,boolean t_autoActions,boolean t_useSliced,c_EventWatcher t_handler){
        c_ButtonNode t_obj=(c_ButtonNode)bb_std_lang.as(c_ButtonNode.class,c_ButtonNode.m_GetFromPool());
        t_obj.p_OnCreateButtonNode2(t_par,t_layer,t_mPanel,t_imageName,t_sound,t_autoActions,t_useSliced,t_handler);
        return t_obj;
    }
    /**
     * Pops a node from pool 2 when the pool is non-empty; otherwise builds a new node tagged with
     * pool id 2.
     */
    public static Object m_GetFromPool(){
        c_Stack15 t_pool=c_ObjectPool.m_GetPool(2);
        if(t_pool.p_Length()>0){
            return t_pool.p_Pop();
        }
        return (new c_ButtonNode()).m_ButtonNode_new(2);
    }
}
