/*
 * Runs the app's per-frame loop and owns the static scene, input and screen state that the rest of
 * the engine reads. OnCreate sets the screen and base sizes and starts the managers. Each OnUpdate
 * reads tilt and pending alerts, times the frame, and turns touch, mouse and key input into node
 * and scene calls. It then updates normal scenes, then foreground scenes, and finally destroys
 * scenes queued by KillScene. OnRender measures frame rate, clears the screen, applies the
 * base-size scale and hands drawing to the render manager. Screen metrics are cached lazily and
 * dropped by UpdateScreenSize, which resizes and device offset changes trigger.
 */
package com.solvelix.wordchums;

/**
 * Almost all state is static, so one instance, installed by m_Create, stands for the app. The
 * instance methods are the lifecycle hooks called on it and the override points a subclass can
 * fill in.
 */
class c_EngineApp extends c_App{
    /**
     * Chains to the base App constructor and returns this, so creation can be written as new
     * c_EngineApp().m_EngineApp_new().
     */
    public final c_EngineApp m_EngineApp_new(){
        super.m_App_new();
        return this;
    }
    /**
     * Set by OnRender after it starts a trace, so the next OnRender stops that trace and it covers
     * one frame.
     */
    boolean m_stopTracing=false;
    /**
     * Multiplies real elapsed seconds in OnUpdate; m_time advances by the scaled and capped value.
     */
    static float m_timeScale;
    static float m_time;
    static float m_nativeScreenScale;
    /**
     * Node that received TouchDown for the current single touch. It then gets Touch or TouchMove
     * each update and finally TouchUp or TouchCancel, after which it is cleared.
     */
    static c_BaseNode m_touchNode;
    static boolean m_touching;
    /**
     * Seconds covered by the last update, scaled by m_timeScale and capped at 0.1.
     */
    static float m_elapsed;
    /**
     * Back handlers, checked newest first by OnBack before any scene is asked.
     */
    static c_EnStack59 m_onBackHandlers;
    /**
     * Number of recent tilt samples averaged into m_tiltX and m_tiltY.
     */
    static int m_tiltSmoothCount;
    static float m_tiltRangeY;
    /**
     * Readings at or beyond the range map to full tilt of -1 or 1. m_tiltCenterY is subtracted
     * from Y first, so it acts as the neutral Y reading.
     */
    static float m_tiltRangeX;
    static float m_tiltCenterY;
    /**
     * Screen pixels per base unit, equal to screen size divided by base size and set by
     * m_SetBaseSize.
     */
    static float m_scaleY;
    static float m_scaleX;
    static float m_clearGreen;
    static float m_clearBlue;
    static float m_clearRed;
    static boolean m_skipOnPushNotificationDeviceToken;
    static boolean m_tilt;
    static boolean m_computedIsBig;
    static boolean m_isTablet;
    static boolean m_computedIsTablet;
    static boolean m_isExtraHiRes;
    static boolean m_computedIsExtraHiRes;
    static boolean m_isBig;
    static boolean m_computedIsHiRes;
    /**
     * Device adjustments in pixels. The deltas shrink the usable device size, and the left and top
     * offsets are subtracted from raw touch positions. The bottom offset is kept equal to the
     * height delta minus the top offset.
     */
    static int m_DeviceLeftOffset;
    static int m_DeviceWidthDelta;
    static int m_DeviceBotOffset;
    static int m_DeviceHeightDelta;
    static int m_DeviceTopOffset;
    static int m_frameCount;
    /**
     * Millisecond timestamps and durations. updateTime and renderTime measure the work of one
     * update or render, and betweenTime is the gap from the end of the last render to the start of
     * the next update.
     */
    static int m_betweenTime;
    static int m_endRenderTime;
    static int m_renderTime;
    static int m_updateTime;
    static int m_lastRenderTime;
    static int m_lastUpdateTime;
    static int m_fpsCount;
    /**
     * Ring of recent per-frame rates, averaged into m_fpsAvg over at most 30 entries.
     */
    static float[] m_fpsHistory;
    static int m_fpsIndex;
    static float m_fps;
    static float m_fpsAvg;
    static int m_showFps;
    /**
     * Pending system alert: the info and handler given to m_SystemAlert, and the pressed button,
     * which stays -1 until the native alert reports one.
     */
    static int m_systemAlertInfo;
    static int m_systemAlertButton;
    static c_SystemAlertHandler m_systemAlertHandler;
    static float m_textScale;
    static c_FloatStack m_tiltValsX;
    static c_FloatStack m_tiltValsY;
    static boolean m_displayHeightLandscape;
    static boolean m_displayWidthLandscape;
    /**
     * Finger count from the last multi-touch pass; zero means single-touch handling is in charge.
     */
    static int m_multiTouchCount;
    /**
     * Current multi-touch positions, packed from index 0. Each pass swaps this array with
     * m_lastMultiTouchPosition, so the previous frame's positions are kept without allocating.
     */
    static c_Vector[] m_touchMultiPosition;
    /**
     * Override point called by m_UpdateScreenSize after the new screen and base sizes are set and
     * before any scene is resized.
     */
    public int p_OnUpdateScreenSize(){
        return 0;
    }
    static float m_displayWidth;
    static float m_displayDPI;
    static float m_displayHeight;
    static float m_displayDiagonal;
    static int m_screenOrientation;
    public static int m_SetTextScale(float t_ts){
        c_EngineApp.m_textScale=t_ts;
        return 0;
    }
    /**
     * Normal scenes, updated in stack order each frame.
     */
    static c_Stack14 m_scenes;
    static c_EngineApp m_instance;
    /**
     * Installs the singleton, falling back to a plain c_EngineApp when null is passed, then calls
     * bb_engineapp.g_EngineAppOnLowMemory with false.
     */
    public static int m_Create(c_EngineApp t_app){
        if(t_app!=null){
            c_EngineApp.m_instance=t_app;
        }else{
            c_EngineApp.m_instance=new c_EngineApp().m_EngineApp_new();
        }
        bb_engineapp.g_EngineAppOnLowMemory(false);
        return 0;
    }
    /**
     * When true, the next OnUpdate runs OnLowMemory(true) and then clears the flag.
     */
    static boolean m_handleLowMemory;
    static float m_screenWidth;
    static float m_screenHeight;
    /**
     * Starts equal to the screen size in OnCreate and is replaced by m_SetDesignSize.
     */
    static float m_designWidth;
    static float m_designHeight;
    /**
     * Logical drawing area; single-touch positions are divided by the scale so they land in these
     * units.
     */
    static float m_baseWidth;
    static float m_baseHeight;
    /**
     * Incremented once per OnUpdate, so a caller can tell whether an update has passed since it
     * last looked.
     */
    static int m_updateNumber;
    public static int m_GetUpdateNumber(){
        return c_EngineApp.m_updateNumber;
    }
    /**
     * Single-touch position in base units, with its previous value. The two are compared to tell a
     * TouchMove from a stationary Touch.
     */
    static c_Vector m_touchPosition;
    static c_Vector m_lastTouchPosition;
    static c_Vector[] m_lastMultiTouchPosition;
    static float m_tiltX;
    static float m_tiltY;
    /**
     * Raw touch X for the given finger minus the left offset, truncated toward zero. The result is
     * in device pixels and is not divided by the scale.
     */
    public static int m_GetTouchX(int t_index){
        return (int)(bb_input.g_TouchX(t_index)-(float)c_EngineApp.m_DeviceLeftOffset);
    }
    public static int m_GetTouchY(int t_index){
        return (int)(bb_input.g_TouchY(t_index)-(float)c_EngineApp.m_DeviceTopOffset);
    }
    /**
     * Scans only the normal scene stack, so a scene held as a foreground scene is not found.
     * Returns true at the first scene whose name compares equal.
     */
    public static boolean m_IsSceneActive(String t_sceneName){
        c_Enumerator t_enum=c_EngineApp.m_scenes.p_ObjectEnumerator();
        while(t_enum.p_HasNext()){
            c_Scene t_s=t_enum.p_NextObject();
            if(t_s.p_Name().compareTo(t_sceneName)==0){
                return true;
            }
        }
        return false;
    }
    public static int m_SetDesignSize(float t_width,float t_height){
        c_EngineApp.m_designWidth=t_width;
        c_EngineApp.m_designHeight=t_height;
        return 0;
    }
    /**
     * Pushing a scene that is already present does nothing, so a scene is never listed twice.
     */
    public static int m_AddScene(c_Scene t_scene){
        if(!c_EngineApp.m_scenes.p_Contains4(t_scene)){
            c_EngineApp.m_scenes.p_Push120(t_scene);
            // a foreground scene is open, so new scenes start untouchable
            if(c_EngineApp.m_foregroundScenes.p_Length()>0 && t_scene.p_GetTouchable()){
                t_scene.p_SetTouchable(false);
            }
        }
        return 0;
    }
    /**
     * Judged from the base size, not the device; equal width and height counts as portrait.
     */
    public static boolean m_GetLandscape(){
        return c_EngineApp.m_baseWidth>c_EngineApp.m_baseHeight;
    }
    /**
     * Scenes queued by m_KillScene. OnUpdate skips their Update and then removes and destroys
     * them.
     */
    static c_Stack14 m_oldScenes;
    /**
     * Foreground scenes in push order; the last entry is the active one.
     */
    static c_Stack14 m_foregroundScenes;
    /**
     * The new scene is placed 100 above the current top, or at 1000 when none is open: with tops
     * at 1000 and 1100, the next gets 1200. Every scene already in either stack is made
     * untouchable before the new one is pushed, so the new scene's own touchable state stays as
     * the caller left it. A scene already in the stack is ignored.
     */
    public static int m_AddForegroundScene(c_Scene t_scene){
        if(!c_EngineApp.m_foregroundScenes.p_Contains4(t_scene)){
            c_Crashlytics.m_Breadcrumb("scene","fg +"+t_scene.p_Name());
            if(c_EngineApp.m_foregroundScenes.p_Length()>0){
                t_scene.p_SetSceneZOrder(c_EngineApp.m_foregroundScenes.p_Get2(c_EngineApp.m_foregroundScenes.p_Length()-1).p_GetSceneZOrder()+100);
            }else{
                t_scene.p_SetSceneZOrder(1000);
            }
            // only the new top foreground scene receives touches
            c_Enumerator t_enum=c_EngineApp.m_scenes.p_ObjectEnumerator();
            while(t_enum.p_HasNext()){
                c_Scene t_scene2=t_enum.p_NextObject();
                t_scene2.p_SetTouchable(false);
            }
            c_Enumerator t_enum2=c_EngineApp.m_foregroundScenes.p_ObjectEnumerator();
            while(t_enum2.p_HasNext()){
                c_Scene t_scene22=t_enum2.p_NextObject();
                t_scene22.p_SetTouchable(false);
            }
            c_EngineApp.m_foregroundScenes.p_Push120(t_scene);
            t_scene.p_ForegroundScene(true);
        }
        return 0;
    }
    /**
     * Returns the last pushed foreground scene, or null when none is open.
     */
    public static c_Scene m_GetActiveForegroundScene(){
        if(c_EngineApp.m_foregroundScenes.p_Length()>0){
            return c_EngineApp.m_foregroundScenes.p_Get2(c_EngineApp.m_foregroundScenes.p_Length()-1);
        }
        return null;
    }
    /**
     * The index is found before removal, so after RemoveEach the entries 0 to idx-1 are exactly
     * the scenes that sat below the removed one. Example: with [A,B,C], removing C makes A and B
     * touchable, while removing B makes only A touchable and leaves C as it was. All normal scenes
     * become touchable either way. A scene that is not in the stack is ignored entirely, even when
     * t_kill is true.
     */
    public static int m_RemoveForegroundScene(c_Scene t_scene,boolean t_kill){
        int t_idx=c_EngineApp.m_foregroundScenes.p_FindLast2(t_scene);
        if(t_idx>-1){
            c_Crashlytics.m_Breadcrumb("scene","fg -"+t_scene.p_Name());
            c_EngineApp.m_foregroundScenes.p_RemoveEach2(t_scene);
            c_Enumerator t_enum=c_EngineApp.m_scenes.p_ObjectEnumerator();
            while(t_enum.p_HasNext()){
                c_Scene t_scene2=t_enum.p_NextObject();
                t_scene2.p_SetTouchable(true);
            }
            for(int t_i=0;t_i<t_idx;t_i=t_i+1){
                c_Scene t_scene22=c_EngineApp.m_foregroundScenes.p_Get2(t_i);
                if(t_scene22!=null){
                    t_scene22.p_SetTouchable(true);
                }
            }
            if(t_kill){
                c_EngineApp.m_KillScene(t_scene);
            }
        }
        return 0;
    }
    /**
     * Routes by the scene's own foreground flag. A normal scene that is not in the stack is left
     * alone and is not killed.
     */
    public static int m_RemoveScene(c_Scene t_scene,boolean t_kill){
        if(t_scene.p_ForegroundScene2()){
            c_EngineApp.m_RemoveForegroundScene(t_scene,t_kill);
        }else{
            if(c_EngineApp.m_scenes.p_Contains4(t_scene)){
                c_EngineApp.m_scenes.p_RemoveEach2(t_scene);
                if(t_kill){
                    c_EngineApp.m_KillScene(t_scene);
                }
            }
        }
        return 0;
    }
    /**
     * Null and already queued scenes are ignored, so this queue destroys a scene at most once.
     * Making the scene untouchable keeps input away from it while it waits.
     */
    public static int m_KillScene(c_Scene t_scene){
        // queued scenes are removed and destroyed at the end of the next update
        if(t_scene!=null && !c_EngineApp.m_oldScenes.p_Contains4(t_scene)){
            c_EngineApp.m_oldScenes.p_Push120(t_scene);
            t_scene.p_SetTouchable(false);
        }
        return 0;
    }
    public static float m_GetBaseHeight(){
        return c_EngineApp.m_baseHeight;
    }
    public static float m_GetBaseWidth(){
        return c_EngineApp.m_baseWidth;
    }
    public static float m_GetDesignHeight(){
        return c_EngineApp.m_designHeight;
    }
    public static float m_GetDesignWidth(){
        return c_EngineApp.m_designWidth;
    }
    public static float m_GetElapsed(){
        return c_EngineApp.m_elapsed;
    }
    /**
     * Override point that runs after input handling and before normal scenes update, with the same
     * elapsed seconds they receive.
     */
    public int p_OnPreUpdateScenes(float t_deltaTime){
        return 0;
    }
    /**
     * Runs between the normal and foreground scene updates; it is final, so it stays a no-op.
     */
    public final int p_OnPostUpdateScenes(float t_deltaTime){
        return 0;
    }
    public static int m_SendEmail(String t_address,String t_subject,String t_body,String t_attachmentPath,String t_attachmentName,boolean t_isHtml){
        NativeEngineApp.SendEmail(t_address,t_subject,t_body,t_attachmentPath,t_attachmentName,t_isHtml);
        return 0;
    }
    public static boolean m_CanSendText(){
        return NativeEngineApp.CanSendText();
    }
    public static int m_SendText(String t_number,String t_body){
        NativeEngineApp.SendText(t_number,t_body);
        return 0;
    }
    public static int m_GetSendResponse(){
        return NativeEngineApp.GetSendResponse();
    }
    /**
     * Native keyboard height converted to base units by dividing by m_scaleY: with a scale of 2, a
     * reading of 600 gives 300.
     */
    public static float m_KeyboardHeight(){
        return (float)(NativeEngineApp.KeyboardHeight())/c_EngineApp.m_scaleY;
    }
    /**
     * The bottom offset is recomputed as height delta minus the new top: a delta of 100 and a top
     * of 60 give a bottom of 40. A screen update runs only when the value actually changes.
     */
    public static int m_SetDeviceTopOffset(int t_offset){
        if(c_EngineApp.m_DeviceTopOffset!=t_offset){
            c_EngineApp.m_DeviceTopOffset=t_offset;
            c_EngineApp.m_DeviceBotOffset=c_EngineApp.m_DeviceHeightDelta-t_offset;
            m_UpdateScreenSize(0.0f);
        }
        return 0;
    }
    /**
     * Same rule from the other side: a delta of 120 with a top of 60 gives a bottom of 60.
     */
    public static int m_SetDeviceHeightDelta(int t_delta){
        if(c_EngineApp.m_DeviceHeightDelta!=t_delta){
            c_EngineApp.m_DeviceHeightDelta=t_delta;
            c_EngineApp.m_DeviceBotOffset=t_delta-c_EngineApp.m_DeviceTopOffset;
            m_UpdateScreenSize(0.0f);
        }
        return 0;
    }
    /**
     * Usable size in pixels after subtracting the device deltas; the screen size is taken from
     * these values.
     */
    public static int m_GetDeviceWidth(){
        return bb_app.g_DeviceWidth()-c_EngineApp.m_DeviceWidthDelta;
    }
    public static int m_GetDeviceHeight(){
        return bb_app.g_DeviceHeight()-c_EngineApp.m_DeviceHeightDelta;
    }
    public static int m_GetDeviceTopOffset(){
        return c_EngineApp.m_DeviceTopOffset;
    }
    /**
     * Computed once per screen size, because m_UpdateScreenSize clears the flag. True when the
     * native display width is at least 3.9, in the units NativeEngineApp.DisplayWidth reports.
     */
    public static boolean m_IsBig2(){
        if(!c_EngineApp.m_computedIsBig){
            c_EngineApp.m_isBig=c_EngineApp.m_DisplayWidth2()>=3.9f;
            c_EngineApp.m_computedIsBig=true;
        }
        return c_EngineApp.m_isBig;
    }
    /**
     * Big displays need more pixels: at least 1000 of screen width, otherwise at least 720. A
     * 900-pixel-wide screen counts as extra high resolution on a small display but not on a big
     * one.
     */
    public static boolean m_IsExtraHiRes2(){
        if(!c_EngineApp.m_computedIsExtraHiRes){
            c_EngineApp.m_isExtraHiRes=false;
            if(m_IsBig2()){
                if(c_EngineApp.m_screenWidth>=1000.0f){
                    c_EngineApp.m_isExtraHiRes=true;
                }
            }else{
                if(c_EngineApp.m_screenWidth>=720.0f){
                    c_EngineApp.m_isExtraHiRes=true;
                }
            }
            c_EngineApp.m_computedIsExtraHiRes=true;
        }
        return c_EngineApp.m_isExtraHiRes;
    }
    /**
     * Example: a display 3.5 by 5.5 has a diagonal of sqrt(12.25 + 30.25), about 6.52, and passes
     * both tests. A display 3.0 by 6.0 has a larger diagonal but fails the width test.
     */
    public static boolean m_IsTablet2(){
        if(!c_EngineApp.m_computedIsTablet){
            float t_width=c_EngineApp.m_DisplayWidth2();
            float t_height=c_EngineApp.m_DisplayHeight2();
            float t_diag=(float)(Math.sqrt((double)(t_width*t_width+t_height*t_height)));
            c_EngineApp.m_isTablet=t_diag>=6.5f && t_width>=3.1f;
            c_EngineApp.m_computedIsTablet=true;
        }
        return c_EngineApp.m_isTablet;
    }
    /**
     * Width over height of the screen: 768 by 1024 gives 0.75, which is wide.
     */
    public static boolean m_IsWide(){
        return c_EngineApp.m_screenWidth/c_EngineApp.m_screenHeight>0.71f;
    }
    /**
     * 1080 by 1920 gives 0.5625, which is tall. Ratios from 0.625 up to 0.71 are neither wide nor
     * tall.
     */
    public static boolean m_IsTall(){
        return c_EngineApp.m_screenWidth/c_EngineApp.m_screenHeight<0.625f;
    }
    /**
     * Reset to 1.0 whenever the value was cleared to zero or the base orientation differs from the
     * one recorded when it was last set.
     */
    public static float m_NativeScreenScale2(){
        if(c_EngineApp.m_nativeScreenScale==0.0f || c_EngineApp.m_nativeScreenScaleLandscape!=m_GetLandscape()){
            c_EngineApp.m_nativeScreenScale=1.0f;
            c_EngineApp.m_nativeScreenScaleLandscape=m_GetLandscape();
        }
        return c_EngineApp.m_nativeScreenScale;
    }
    static float m_nativeScreenWidth;
    static float m_nativeScreenHeight;
    static boolean m_nativeScreenScaleLandscape;
    /**
     * Native values are cached and read again when m_UpdateScreenSize clears them to zero, or when
     * the base orientation no longer matches the cached one, so a rotation refreshes them.
     */
    public static float m_DisplayHeight2(){
        if(c_EngineApp.m_displayHeight==0.0f || c_EngineApp.m_displayHeightLandscape!=m_GetLandscape()){
            c_EngineApp.m_displayHeight=NativeEngineApp.DisplayHeight();
            c_EngineApp.m_displayHeightLandscape=c_EngineApp.m_GetLandscape();
        }
        return c_EngineApp.m_displayHeight;
    }
    public static float m_DisplayWidth2(){
        if(c_EngineApp.m_displayWidth==0.0f || c_EngineApp.m_displayWidthLandscape!=m_GetLandscape()){
            c_EngineApp.m_displayWidth=NativeEngineApp.DisplayWidth();
            c_EngineApp.m_displayWidthLandscape=c_EngineApp.m_GetLandscape();
        }
        return c_EngineApp.m_displayWidth;
    }
    /**
     * Caches are cleared before the null check, so a call made before scenes exist still forces a
     * fresh read later. Setting the base size to the screen size makes both scales 1. Every scene
     * is sized first, then event 103 fires, then every scene gets HandleResize, so resize handlers
     * run only after all scenes are sized. m_displayDPI is not cleared here.
     */
    public static int m_UpdateScreenSize(float t_deltaTime){
        // drop cached display metrics so they are recomputed for the new size
        c_EngineApp.m_displayWidth=0.0f;
        c_EngineApp.m_displayHeight=0.0f;
        c_EngineApp.m_displayDiagonal=0.0f;
        c_EngineApp.m_nativeScreenWidth=0.0f;
        c_EngineApp.m_nativeScreenHeight=0.0f;
        c_EngineApp.m_nativeScreenScale=0.0f;
        c_EngineApp.m_computedIsBig=false;
        c_EngineApp.m_computedIsHiRes=false;
        c_EngineApp.m_computedIsExtraHiRes=false;
        c_EngineApp.m_computedIsTablet=false;
        if(c_EngineApp.m_scenes==null){
            return 0;
        }
        c_EngineApp.m_screenWidth=(float)(c_EngineApp.m_GetDeviceWidth());
        c_EngineApp.m_screenHeight=(float)(c_EngineApp.m_GetDeviceHeight());
        c_EngineApp.m_SetBaseSize(c_EngineApp.m_screenWidth,c_EngineApp.m_screenHeight);
        c_EngineApp.m_instance.p_OnUpdateScreenSize();
        c_Enumerator t_enum=c_EngineApp.m_scenes.p_ObjectEnumerator();
        while(t_enum.p_HasNext()){
            c_Scene t_scene=t_enum.p_NextObject();
            t_scene.p_SizeToScreen(t_deltaTime);
        }
        c_Enumerator t_enum2=c_EngineApp.m_foregroundScenes.p_ObjectEnumerator();
        while(t_enum2.p_HasNext()){
            c_Scene t_scene2=t_enum2.p_NextObject();
            t_scene2.p_SizeToScreen(t_deltaTime);
        }
        c_EventManager.m_CallEvent(103,null,null,null);
        c_Enumerator t_enum3=c_EngineApp.m_scenes.p_ObjectEnumerator();
        while(t_enum3.p_HasNext()){
            c_Scene t_scene3=t_enum3.p_NextObject();
            t_scene3.p_HandleResize();
        }
        c_Enumerator t_enum4=c_EngineApp.m_foregroundScenes.p_ObjectEnumerator();
        while(t_enum4.p_HasNext()){
            c_Scene t_scene22=t_enum4.p_NextObject();
            t_scene22.p_HandleResize();
        }
        return 0;
    }
    /**
     * Read from native code once and cached; a zero reading is queried again on the next call.
     */
    public static float m_DisplayPPI(){
        if(c_EngineApp.m_displayDPI==0.0f){
            c_EngineApp.m_displayDPI=NativeEngineApp.DisplayPPI();
        }
        return c_EngineApp.m_displayDPI;
    }
    public static int m_ScreenOrientation2(){
        return c_EngineApp.m_screenOrientation;
    }
    public static float m_SafeAreaTop(){
        return NativeEngineApp.SafeAreaTop();
    }
    public static float m_SafeAreaBottom(){
        return NativeEngineApp.SafeAreaBottom();
    }
    /**
     * Sizes are set before the managers start. The five-entry touch arrays match the five fingers
     * scanned by UpdateMultiTouch. The random seed combines UTC time with the millisecond counter.
     * Base and design sizes both start equal to the screen size, so the scale is 1 until something
     * changes it.
     */
    public int p_OnCreate(){
        NativeEngineApp.OnCreate();
        c_Util.m_OnCreate();
        bb_random.g_Seed=c_Util.m_UTCTime()+c_Util.m_Millisecs();
        c_EngineApp.m_screenWidth=(float)(c_EngineApp.m_GetDeviceWidth());
        c_EngineApp.m_screenHeight=(float)(c_EngineApp.m_GetDeviceHeight());
        c_EngineApp.m_SetBaseSize(c_EngineApp.m_screenWidth,c_EngineApp.m_screenHeight);
        c_EngineApp.m_designWidth=c_EngineApp.m_screenWidth;
        c_EngineApp.m_designHeight=c_EngineApp.m_screenHeight;
        c_ImageManager.m_Create();
        c_FontManager.m_Create();
        c_SoundManager.m_Create();
        c_MovieManager.m_Create();
        c_AnimaticManager.m_Create();
        c_NativeNode.m_CreateManager();
        c_NativeNode.m_SetUseDevicePixelRatio(false);
        bb_yimput.g_yimput_init();
        c_EngineApp.m_lastMultiTouchPosition=new c_Vector[5];
        c_EngineApp.m_touchMultiPosition=new c_Vector[5];
        for(int t_i=0;t_i<5;t_i=t_i+1){
            c_EngineApp.m_lastMultiTouchPosition[t_i]=new c_Vector().m_Vector_new(0.0f,0.0f);
            c_EngineApp.m_touchMultiPosition[t_i]=new c_Vector().m_Vector_new(0.0f,0.0f);
        }
        bb_engineapp.g_EngineAppOnSystemAlertDone(-1);
        // register the token callback without forwarding the empty token
        c_EngineApp.m_skipOnPushNotificationDeviceToken=true;
        bb_engineapp.g_EngineAppOnPushNotificationDeviceToken("");
        c_EngineApp.m_skipOnPushNotificationDeviceToken=false;
        return 0;
    }
    /**
     * Native close runs before the base close.
     */
    public int p_OnClose(){
        NativeEngineApp.OnClose();
        super.p_OnClose();
        return 0;
    }
    /**
     * Clearing the multi-touch count and cancelling any held touch leaves no node mid-gesture.
     * Normal scenes, foreground scenes, sound and native code are then suspended in that order.
     */
    public int p_OnSuspend(){
        c_CodeTrace.m_Plot(" *Suspend*");
        c_Crashlytics.m_Breadcrumb("engine","suspend");
        c_EngineApp.m_multiTouchCount=0;
        c_EngineApp.m_CancelTouch();
        c_Enumerator t_enum=c_EngineApp.m_scenes.p_ObjectEnumerator();
        while(t_enum.p_HasNext()){
            c_Scene t_scene=t_enum.p_NextObject();
            t_scene.p_OnSuspend();
        }
        c_Enumerator t_enum2=c_EngineApp.m_foregroundScenes.p_ObjectEnumerator();
        while(t_enum2.p_HasNext()){
            c_Scene t_s=t_enum2.p_NextObject();
            t_s.p_OnSuspend();
        }
        c_SoundManager.m_OnSuspend();
        NativeEngineApp.OnSuspend();
        super.p_OnSuspend();
        return 0;
    }
    public final int p_OnResize(){
        c_CodeTrace.m_Plot(" *Resize*");
        c_EngineApp.m_UpdateScreenSize(0.0f);
        return 0;
    }
    /**
     * Mirrors OnSuspend: normal scenes, then foreground scenes, then sound, images and native code
     * are resumed. No touch state is restored.
     */
    public int p_OnResume(){
        c_CodeTrace.m_Plot(" *Resume*");
        c_Crashlytics.m_Breadcrumb("engine","resume");
        c_Enumerator t_enum=c_EngineApp.m_scenes.p_ObjectEnumerator();
        while(t_enum.p_HasNext()){
            c_Scene t_scene=t_enum.p_NextObject();
            t_scene.p_OnResume();
        }
        c_Enumerator t_enum2=c_EngineApp.m_foregroundScenes.p_ObjectEnumerator();
        while(t_enum2.p_HasNext()){
            c_Scene t_s=t_enum2.p_NextObject();
            t_s.p_OnResume();
        }
        c_SoundManager.m_OnResume();
        c_ImageManager.m_OnResume();
        NativeEngineApp.OnResume();
        super.p_OnResume();
        return 0;
    }
    /**
     * Logs every call, but frees pools and discardable images and sounds only when t_clearPools is
     * true.
     */
    public final int p_OnLowMemory(boolean t_clearPools){
        c_CodeTrace.m_Plot(" !!LOW MEMORY!!");
        c_Crashlytics.m_Breadcrumb("engine","low memory");
        if(t_clearPools){
            c_ObjectPool.m_ClearAllPools();
            c_ImageManager.m_DiscardAllPossible();
            c_SoundManager.m_DiscardAllPossible();
        }
        return 0;
    }
    /**
     * Forwards to the instance hook unless OnCreate is registering the callback or no instance
     * exists yet.
     */
    public static int m_PushNotificationDeviceToken(String t_token){
        if(!c_EngineApp.m_skipOnPushNotificationDeviceToken && c_EngineApp.m_instance!=null){
            c_EngineApp.m_instance.p_OnPushNotificationDeviceToken(t_token);
        }
        return 0;
    }
    public int p_OnPushNotificationDeviceToken(String t_token){
        return 0;
    }
    public static int m_PushNotificationDeviceToken2(String t_token,String t_authString){
        if(!c_EngineApp.m_skipOnPushNotificationDeviceToken && c_EngineApp.m_instance!=null){
            c_EngineApp.m_instance.p_OnPushNotificationDeviceToken2(t_token,t_authString);
        }
        return 0;
    }
    /**
     * Unless overridden, the two-argument form falls back to the one-argument hook and drops the
     * auth string.
     */
    public int p_OnPushNotificationDeviceToken2(String t_token,String t_authString){
        p_OnPushNotificationDeviceToken(t_token);
        return 0;
    }
    /**
     * Only records the button. The handler is called from the next OnUpdate, on the update path
     * rather than inside the native callback.
     */
    public static int m_OnSystemAlertDone(int t_button){
        c_EngineApp.m_systemAlertButton=t_button;
        return 0;
    }
    /**
     * The first render only records the time. Drawing is skipped when no normal scene exists, but
     * the screen is still cleared. m_endRenderTime feeds the between-time measured by OnUpdate.
     */
    public int p_OnRender(){
        c_BaseNode.m_ProcessCommands();
        if(m_stopTracing){
            c_Util.m_StopTracing();
            m_stopTracing=false;
        }
        int t_tm=bb_app.g_Millisecs();
        if(c_EngineApp.m_lastRenderTime!=0){
            int t_elapsed=t_tm-c_EngineApp.m_lastRenderTime;
            // The rate comes from the gap since the previous render: 16 ms gives 1 / 0.016 = 62.5
            // fps, and a zero gap reports 60 instead of dividing by zero.
            if(t_elapsed>0){
                c_EngineApp.m_fps=1.0f/((float)(t_elapsed)*0.001f);
            }else{
                c_EngineApp.m_fps=60.0f;
            }
            // rolling average over the last 30 frames
            c_EngineApp.m_fpsIndex+=1;
            if(c_EngineApp.m_fpsIndex==30){
                c_EngineApp.m_fpsIndex=0;
            }
            c_EngineApp.m_fpsHistory[c_EngineApp.m_fpsIndex]=c_EngineApp.m_fps;
            if(c_EngineApp.m_fpsCount<30){
                c_EngineApp.m_fpsCount+=1;
            }
            float t_totalFPS=0.0f;
            for(int t_i=0;t_i<c_EngineApp.m_fpsCount;t_i=t_i+1){
                t_totalFPS+=c_EngineApp.m_fpsHistory[t_i];
            }
            t_totalFPS/=(float)(c_EngineApp.m_fpsCount);
            c_EngineApp.m_fpsAvg=t_totalFPS;
        }
        c_EngineApp.m_lastRenderTime=t_tm;
        // A trace started here is stopped by the next OnRender through m_stopTracing.
        if(m_startTracing){
            c_Util.m_StartTracing(String.valueOf(c_EngineApp.m_lastRenderTime)+" trace "+String.valueOf(c_EngineApp.m_fps));
            m_stopTracing=true;
        }
        c_EventManager.m_CallEvent3(105,t_tm);
        bb_graphics_wrappedmojo2.g_Cls(c_EngineApp.m_clearRed,c_EngineApp.m_clearGreen,c_EngineApp.m_clearBlue);
        if(c_EngineApp.m_scenes.p_Length()!=0){
            bb_graphics_wrappedmojo2.g_Scale(c_EngineApp.m_scaleX,c_EngineApp.m_scaleY);
            c_RenderManager.m_Render();
        }
        c_EngineApp.m_renderTime=bb_app.g_Millisecs()-t_tm;
        c_EngineApp.m_frameCount+=1;
        c_EngineApp.m_endRenderTime=bb_app.g_Millisecs();
        return 0;
    }
    static boolean m_startTracing;
    /**
     * Final and always false, so every key goes on to the scenes.
     */
    public final boolean p_HandleKeyboardInput(String t_key){
        return false;
    }
    /**
     * When the focus node has pool id 4 and the touched node is not focused, focus is released.
     * The new node then gets TouchDown at the base-unit position. A null node only clears the
     * touch target.
     */
    public final int p_SetTouchNode(c_BaseNode t_tn,float t_x,float t_y){
        c_EngineApp.m_touchNode=t_tn;
        if(c_EngineApp.m_touchNode!=null){
            if(c_BaseNode.m_FocusNode2()!=null && c_BaseNode.m_FocusNode2().p_PoolId()==4 && !c_BaseNode.m_IsFocus(c_EngineApp.m_touchNode)){
                c_BaseNode.m_ReleaseFocus(false);
            }
            c_EngineApp.m_touchNode.p_TouchDown(t_x,t_y);
        }
        return 0;
    }
    public final int p_UpdateMouse(){
        // the mouse wheel is treated as a pinch gesture
        float t_scrollAmount=bb_yimput.g_yimput_mouseWheel();
        if(t_scrollAmount!=0.0f){
            float t_x=bb_input.g_MouseX();
            float t_y=bb_input.g_MouseY();
            c_BaseNode t_tn=c_RenderManager.m_FindTouchedNode(t_x,t_y);
            if(t_tn!=null){
                t_tn.p_OnPinch(t_x,t_y,1.0f+t_scrollAmount/30.0f);
            }
        }
        return 0;
    }
    /**
     * A pass with no fingers counted in the previous pass is treated as new, so no pinch is
     * reported on the first frame of a gesture. Any single touch in progress is cancelled first,
     * because multi-touch takes over.
     */
    public final int p_UpdateMultiTouch(){
        boolean t_newTouch=c_EngineApp.m_multiTouchCount>0?false:true;
        c_EngineApp.m_multiTouchCount=0;
        if(c_EngineApp.m_touching){
            c_EngineApp.m_touching=false;
            if(c_EngineApp.m_touchNode!=null){
                c_EngineApp.m_touchNode.p_TouchCancel();
                c_EngineApp.m_touchNode=null;
            }
        }
        float t_midX=0.0f;
        float t_midY=0.0f;
        // Fingers that are down or just hit are packed in order, so finger 3 may be stored at
        // index 1. The midpoint is the mean of their positions.
        for(int t_i=0;t_i<5;t_i=t_i+1){
            if(bb_input.g_TouchDown(t_i)!=0 || bb_input.g_TouchHit(t_i)!=0){
                c_EngineApp.m_touchMultiPosition[c_EngineApp.m_multiTouchCount].p_Set19((float)(m_GetTouchX(t_i)),(float)(m_GetTouchY(t_i)));
                t_midX+=(float)(m_GetTouchX(t_i));
                t_midY+=(float)(m_GetTouchY(t_i));
                c_EngineApp.m_multiTouchCount+=1;
            }
        }
        // One finger or none ends multi-touch and resets the count, which hands control back to
        // single touch.
        if(c_EngineApp.m_multiTouchCount<=1){
            c_EngineApp.m_multiTouchCount=0;
            return 0;
        }
        t_midX=t_midX/(float)(c_EngineApp.m_multiTouchCount);
        t_midY=t_midY/(float)(c_EngineApp.m_multiTouchCount);
        // pinch scale is the ratio of the current to the previous finger distance
        if(!t_newTouch && c_EngineApp.m_multiTouchCount==2){
            float t_dist1=c_EngineApp.m_touchMultiPosition[0].p_DistanceTo2(c_EngineApp.m_touchMultiPosition[1]);
            float t_dist2=c_EngineApp.m_lastMultiTouchPosition[0].p_DistanceTo2(c_EngineApp.m_lastMultiTouchPosition[1]);
            if(t_dist1!=t_dist2 && t_dist2!=0.0f){
                c_BaseNode t_tn=c_RenderManager.m_FindTouchedNode(t_midX,t_midY);
                if(t_tn!=null){
                    t_tn.p_OnPinch(t_midX,t_midY,t_dist1/t_dist2);
                }
            }
        }
        // Swapping instead of copying keeps this pass's positions as the next pass's previous
        // ones.
        c_Vector[] t_tmp=c_EngineApp.m_lastMultiTouchPosition;
        c_EngineApp.m_lastMultiTouchPosition=c_EngineApp.m_touchMultiPosition;
        c_EngineApp.m_touchMultiPosition=t_tmp;
        return 0;
    }
    /**
     * Multi-touch runs while it is already active, or when fingers 0 and 1 are both down. The
     * method returns early while two or more fingers remain.
     */
    public final int p_UpdateTouch(){
        boolean t_touched=bb_input.g_TouchDown(0)!=0 || bb_input.g_TouchHit(0)!=0;
        if(c_EngineApp.m_multiTouchCount!=0 || bb_input.g_TouchDown(0)!=0 && bb_input.g_TouchDown(1)!=0){
            p_UpdateMultiTouch();
            if(c_EngineApp.m_multiTouchCount!=0){
                return 0;
            }
        }
        // Stored in base units: device pixels minus the offsets, divided by the scale.
        c_EngineApp.m_lastTouchPosition.p_Set18(c_EngineApp.m_touchPosition);
        c_EngineApp.m_touchPosition.p_Set19((float)(m_GetTouchX(0))/c_EngineApp.m_scaleX,(float)(m_GetTouchY(0))/c_EngineApp.m_scaleY);
        // A touch starts on a down or a hit. A hit with finger 0 already up starts and ends in the
        // same call, giving TouchDown and then TouchUp.
        if(!c_EngineApp.m_touching){
            if(t_touched){
                c_EngineApp.m_touching=true;
                c_BaseNode t_tn=c_RenderManager.m_FindTouchedNode(c_EngineApp.m_touchPosition.m_X,c_EngineApp.m_touchPosition.m_Y);
                p_SetTouchNode(t_tn,c_EngineApp.m_touchPosition.m_X,c_EngineApp.m_touchPosition.m_Y);
            }
        }else{
            // While the touch is held, a changed position sends TouchMove and an unchanged one
            // sends Touch, so the node hears from it every update.
            if(c_EngineApp.m_touchNode!=null){
                if(!c_EngineApp.m_touchPosition.p_IsEqual(c_EngineApp.m_lastTouchPosition)){
                    c_EngineApp.m_touchNode.p_TouchMove(c_EngineApp.m_touchPosition.m_X,c_EngineApp.m_touchPosition.m_Y);
                }else{
                    c_EngineApp.m_touchNode.p_Touch(c_EngineApp.m_touchPosition.m_X,c_EngineApp.m_touchPosition.m_Y);
                }
            }
        }
        if(c_EngineApp.m_touching && bb_input.g_TouchDown(0)==0){
            c_EngineApp.m_touching=false;
            if(c_EngineApp.m_touchNode!=null){
                c_EngineApp.m_touchNode.p_TouchUp(c_EngineApp.m_touchPosition.m_X,c_EngineApp.m_touchPosition.m_Y);
                c_EngineApp.m_touchNode=null;
            }
        }
        return 0;
    }
    /**
     * Characters are drained until GetChar returns zero or less. Escape goes to OnBack. Named
     * control and navigation codes become words such as enter or left, and every other code
     * becomes its one-character string. Scenes get the key in ZOrderList order, and the first one
     * that returns true stops the search.
     */
    public final int p_UpdateKeys(){
        // a focused text input consumes the keyboard itself
        if(c_BaseNode.m_FocusNode2()!=null && c_BaseNode.m_FocusNode2().p_PoolId()==4){
            return 0;
        }
        for(;;){
            int t_chr=bb_input.g_GetChar();
            if(t_chr<=0){
                break;
            }
            if(t_chr==27){
                p_OnBack();
            }else{
                String t_key="";
                if(t_chr==8){
                    t_key="backspace";
                }else{
                    if(t_chr==9){
                        t_key="tab";
                    }else{
                        if(t_chr==13){
                            t_key="enter";
                        }else{
                            if(t_chr==65569){
                                t_key="pageup";
                            }else{
                                if(t_chr==65570){
                                    t_key="pagedown";
                                }else{
                                    if(t_chr==5){
                                        t_key="end";
                                    }else{
                                        if(t_chr==1){
                                            t_key="home";
                                        }else{
                                            if(t_chr==65573){
                                                t_key="left";
                                            }else{
                                                if(t_chr==65574){
                                                    t_key="up";
                                                }else{
                                                    if(t_chr==65575){
                                                        t_key="right";
                                                    }else{
                                                        if(t_chr==65576){
                                                            t_key="down";
                                                        }else{
                                                            if(t_chr==127){
                                                                t_key="delete";
                                                            }else{
                                                                String t_chrText=String.valueOf((char)(t_chr));
                                                                t_key=t_chrText;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if(t_key.compareTo("")!=0){
                    if(!p_HandleKeyboardInput(t_key)){
                        c_Enumerator26 t_enum=c_Scene.m_ZOrderList().p_ObjectEnumerator();
                        while(t_enum.p_HasNext()){
                            c_Scene t_s=t_enum.p_NextObject();
                            if(t_s.p_HandleKeyboardInput(t_key)){
                                break;
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }
    /**
     * The order is fixed: low-memory cleanup, tilt, native nodes and async events, alert delivery,
     * timing, sound, input, scene updates, and then removal of killed scenes. Scenes queued during
     * this update are therefore destroyed before it returns.
     */
    public int p_OnUpdate(){
        if(c_EngineApp.m_handleLowMemory){
            p_OnLowMemory(true);
            c_EngineApp.m_handleLowMemory=false;
        }
        if(c_EngineApp.m_tilt){
            // round to two decimals and normalize against the tilt range
            float t_x=bb_input.g_AccelX();
            if(t_x<0.0f){
                t_x=(float)((int)(t_x*100.0f-0.5f))*0.01f;
                if(t_x<-c_EngineApp.m_tiltRangeX){
                    t_x=-1.0f;
                }else{
                    t_x=-(-t_x/c_EngineApp.m_tiltRangeX);
                }
            }else{
                if(t_x>0.0f){
                    t_x=(float)((int)(t_x*100.0f+0.5f))*0.01f;
                    if(t_x>c_EngineApp.m_tiltRangeX){
                        t_x=1.0f;
                    }else{
                        t_x=t_x/c_EngineApp.m_tiltRangeX;
                    }
                }
            }
            // Sliding window: once it holds m_tiltSmoothCount samples, the oldest is dropped
            // before the new one is pushed. With a window of 3, samples 0.2, 0.4 and 0.6 average
            // to 0.4; a next sample of 0.8 drops 0.2 and gives 0.6.
            int t_cntX=c_EngineApp.m_tiltValsX.p_Length();
            if(t_cntX==c_EngineApp.m_tiltSmoothCount){
                c_EngineApp.m_tiltValsX.p_Remove(0);
            }else{
                t_cntX+=1;
            }
            c_EngineApp.m_tiltValsX.p_Push114(t_x);
            c_EngineApp.m_tiltX=0.0f;
            for(int t_i=0;t_i<t_cntX;t_i=t_i+1){
                c_EngineApp.m_tiltX+=c_EngineApp.m_tiltValsX.p_Get2(t_i);
            }
            c_EngineApp.m_tiltX/=(float)(t_cntX);
            // Y follows the same rules after m_tiltCenterY is subtracted, so a reading equal to
            // the centre gives zero tilt.
            t_x=bb_input.g_AccelY()-c_EngineApp.m_tiltCenterY;
            if(t_x<0.0f){
                t_x=(float)((int)(t_x*100.0f-0.5f))*0.01f;
                if(t_x<-c_EngineApp.m_tiltRangeY){
                    t_x=-1.0f;
                }else{
                    t_x=-(-t_x/c_EngineApp.m_tiltRangeY);
                }
            }else{
                if(t_x>0.0f){
                    t_x=(float)((int)(t_x*100.0f+0.5f))*0.01f;
                    if(t_x>c_EngineApp.m_tiltRangeY){
                        t_x=1.0f;
                    }else{
                        t_x=t_x/c_EngineApp.m_tiltRangeY;
                    }
                }
            }
            int t_cntY=c_EngineApp.m_tiltValsY.p_Length();
            if(t_cntY==c_EngineApp.m_tiltSmoothCount){
                c_EngineApp.m_tiltValsY.p_Remove(0);
            }else{
                t_cntY+=1;
            }
            c_EngineApp.m_tiltValsY.p_Push114(t_x);
            c_EngineApp.m_tiltY=0.0f;
            for(int t_i2=0;t_i2<t_cntY;t_i2=t_i2+1){
                c_EngineApp.m_tiltY+=c_EngineApp.m_tiltValsY.p_Get2(t_i2);
            }
            c_EngineApp.m_tiltY/=(float)(t_cntY);
        }
        c_EngineApp.m_updateNumber+=1;
        c_NativeNode.m_UpdateManager();
        bb_asyncevent.g_UpdateAsyncEvents();
        // A pending result goes once to its handler with the stored info. All three fields are
        // then reset, so it cannot fire again.
        if(c_EngineApp.m_systemAlertButton!=-1){
            if(c_EngineApp.m_systemAlertHandler!=null){
                c_EngineApp.m_systemAlertHandler.p_SystemAlertAction(c_EngineApp.m_systemAlertInfo,c_EngineApp.m_systemAlertButton);
            }
            c_EngineApp.m_systemAlertButton=-1;
            c_EngineApp.m_systemAlertInfo=0;
            c_EngineApp.m_systemAlertHandler=null;
        }
        int t_tm=bb_app.g_Millisecs();
        // Example: 250 ms since the last update at a time scale of 1 gives 0.25, which is capped
        // to 0.1, so one update never advances game time by more than 0.1 seconds. The first
        // update leaves m_elapsed at its previous value.
        c_EngineApp.m_betweenTime=t_tm-c_EngineApp.m_endRenderTime;
        if(c_EngineApp.m_lastUpdateTime!=0){
            c_EngineApp.m_elapsed=(float)(t_tm-c_EngineApp.m_lastUpdateTime)*0.001f*c_EngineApp.m_timeScale;
            if(c_EngineApp.m_elapsed>0.1f){
                c_EngineApp.m_elapsed=0.1f;
            }
            c_EngineApp.m_time+=c_EngineApp.m_elapsed;
        }
        c_EngineApp.m_lastUpdateTime=t_tm;
        c_SoundManager.m_Update(c_EngineApp.m_elapsed);
        p_UpdateTouch();
        p_UpdateMouse();
        p_UpdateKeys();
        p_OnPreUpdateScenes(c_EngineApp.m_elapsed);
        c_Enumerator t_enum=c_EngineApp.m_scenes.p_ObjectEnumerator();
        while(t_enum.p_HasNext()){
            c_Scene t_scene=t_enum.p_NextObject();
            // Scenes already queued for killing skip their update.
            if(!c_EngineApp.m_oldScenes.p_Contains4(t_scene)){
                t_scene.p_Update(c_EngineApp.m_elapsed);
            }
        }
        p_OnPostUpdateScenes(c_EngineApp.m_elapsed);
        c_Enumerator t_enum3=c_EngineApp.m_foregroundScenes.p_ObjectEnumerator();
        while(t_enum3.p_HasNext()){
            c_Scene t_scene2=t_enum3.p_NextObject();
            if(!c_EngineApp.m_oldScenes.p_Contains4(t_scene2)){
                t_scene2.p_Update(c_EngineApp.m_elapsed);
            }
        }
        // Each queued scene is unlinked by RemoveScene with false, then gets OnLeave and Destroy.
        // For a foreground scene, the unlinking also restores touchability below it.
        while(c_EngineApp.m_oldScenes.p_Length()!=0){
            c_Scene t_oldScene=c_EngineApp.m_oldScenes.p_Pop();
            c_EngineApp.m_RemoveScene(t_oldScene,false);
            t_oldScene.p_OnLeave();
            t_oldScene.p_Destroy();
        }
        // The managers run after the scenes and the kill queue, with the same elapsed time.
        c_ImageManager.m_Update();
        c_BaseNode.m_ProcessCommands();
        c_EventManager.m_Update(c_EngineApp.m_elapsed);
        c_TimerManager.m_Update(c_EngineApp.m_elapsed);
        c_EngineApp.m_updateTime=bb_app.g_Millisecs()-t_tm;
        c_EnEnumerator.m_Recycle2();
        return 0;
    }
    /**
     * If no back handler returns true, and no scene in ZOrderList order does either, the app
     * closes.
     */
    public final int p_OnBack(){
        // the most recently added back handler gets the first chance
        if(c_EngineApp.m_onBackHandlers!=null && c_EngineApp.m_onBackHandlers.p_IsNotEmpty()){
            for(int t_i=c_EngineApp.m_onBackHandlers.p_Length()-1;t_i>=0;t_i=t_i-1){
                if(c_EngineApp.m_onBackHandlers.p_Get2(t_i).p_OnBack()){
                    return 0;
                }
            }
        }
        c_Enumerator26 t_enum2=c_Scene.m_ZOrderList().p_ObjectEnumerator();
        while(t_enum2.p_HasNext()){
            c_Scene t_s=t_enum2.p_NextObject();
            if(t_s.p_Back()){
                return 0;
            }
        }
        p_OnClose();
        return 0;
    }
    /**
     * Does nothing unless a touch is held with a target. That target gets TouchCancel instead of
     * TouchUp.
     */
    public static int m_CancelTouch(){
        if(c_EngineApp.m_touching && c_EngineApp.m_touchNode!=null){
            c_EngineApp.m_touchNode.p_TouchCancel();
            c_EngineApp.m_touchNode=null;
            c_EngineApp.m_touching=false;
        }
        return 0;
    }
    public static float m_GetScaleX(){
        return c_EngineApp.m_scaleX;
    }
    public static float m_GetScaleY(){
        return c_EngineApp.m_scaleY;
    }
    public static float m_GetScreenWidth(){
        return c_EngineApp.m_screenWidth;
    }
    public static float m_GetScreenHeight(){
        return c_EngineApp.m_screenHeight;
    }
    public static float m_GetTextScale(){
        return c_EngineApp.m_textScale;
    }
    /**
     * Scale is screen size over base size: a 1080 by 1920 screen with a 540 by 960 base gives 2 on
     * both axes.
     */
    public static int m_SetBaseSize(float t_width,float t_height){
        c_EngineApp.m_baseWidth=t_width;
        c_EngineApp.m_baseHeight=t_height;
        c_EngineApp.m_scaleX=c_EngineApp.m_screenWidth/c_EngineApp.m_baseWidth;
        c_EngineApp.m_scaleY=c_EngineApp.m_screenHeight/c_EngineApp.m_baseHeight;
        return 0;
    }
    /**
     * Maps true to mode 1 and false to mode 0.
     */
    public static int m_SetShowFps(boolean t_sf){
        if(t_sf){
            c_EngineApp.m_showFps=1;
        }else{
            c_EngineApp.m_showFps=0;
        }
        return 0;
    }
    /**
     * Any value outside 0 to 5 resets to 0.
     */
    public static int m_ToggleShowFps(){
        // cycles through display modes 0..5
        if(c_EngineApp.m_showFps==0){
            c_EngineApp.m_showFps=1;
        }else{
            if(c_EngineApp.m_showFps==1){
                c_EngineApp.m_showFps=2;
            }else{
                if(c_EngineApp.m_showFps==2){
                    c_EngineApp.m_showFps=3;
                }else{
                    if(c_EngineApp.m_showFps==3){
                        c_EngineApp.m_showFps=4;
                    }else{
                        if(c_EngineApp.m_showFps==4){
                            c_EngineApp.m_showFps=5;
                        }else{
                            if(c_EngineApp.m_showFps==5){
                                c_EngineApp.m_showFps=0;
                            }else{
                                c_EngineApp.m_showFps=0;
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }
    public static int m_SetShowFps2(int t_sf){
        c_EngineApp.m_showFps=t_sf;
        return 0;
    }
    /**
     * Stores the handler and info, clears any earlier result to -1, then shows the native alert. A
     * second call made before the first alert is answered replaces the first handler.
     */
    public static int m_SystemAlert(String t_title,String t_message,String t_button1,String t_button2,c_SystemAlertHandler t_handler,int t_info){
        c_EngineApp.m_systemAlertHandler=t_handler;
        c_EngineApp.m_systemAlertInfo=t_info;
        c_EngineApp.m_systemAlertButton=-1;
        NativeEngineApp.SystemAlert(t_title,t_message,t_button1,t_button2);
        return 0;
    }
}
