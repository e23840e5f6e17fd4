/*
 * A draggable slider widget built from child nodes: a background, a centre-anchored handle and an
 * optional fill. The handle's place is kept as a 0..1 fraction in m_handlePos. SetVal turns a
 * value into that fraction (clamp, normalise, optional square-root slope, optional inversion), and
 * GetVal undoes the same steps in reverse order, so the two must stay mirror images. Touch
 * handlers turn screen coordinates into fractions, move the handle and, when a watcher was given
 * at creation, fire an event with the tag and current value. Orientation follows the node's aspect
 * and is recomputed on each real resize.
 */
package com.solvelix.wordchums;

class c_SliderNode extends c_BaseNode {
    /**
     * Background child: a plain rectangle when no background file is given, else a sliced image.
     * OnResize compares its size with this node's size to detect a real size change.
     */
    c_BaseNode m_backGround = null;
    /**
     * Handle child, anchored at its centre; every positioning and touch method returns early while
     * it is null.
     */
    c_BaseNode m_handle = null;
    /**
     * Optional fill image; when set, it is resized with the slider and clipped to the handle
     * fraction.
     */
    c_SlicedImageNode m_fill = null;
    /**
     * True when the node is not wider than tall, so a square node counts as vertical.
     */
    boolean m_verticle = false;
    /**
     * Native size of an unsliced handle image, kept so that resizes can rescale it with its
     * aspect. Zero means the handle is a rectangle or sliced image and is sized as a square.
     */
    int m_handleBaseWidth = 0;
    int m_handleBaseHeight = 0;
    /**
     * Handle fraction along the track, after slope and inversion; -1 only until the first SetVal.
     */
    float m_handlePos = -1.0f;
    boolean m_sloped = false;
    /**
     * SetMinMaxVal stores the range with min below max and records a reversed range in m_inverted
     * instead.
     */
    float m_minVal = 0.0f;
    float m_maxVal = 1.0f;
    boolean m_inverted = false;
    /**
     * When set, SetVal leaves the handle alone if the integer part of the new value equals that of
     * the current one.
     */
    boolean m_intSlider = false;
    c_EventWatcher m_handler = null;
    float m_valStep = 100.0f;
    /**
     * Fraction of the node's absolute cross size that p_Inside passes to the base hit test as the
     * border across the track.
     */
    float m_touchBorderPercent = 0.0f;
    /**
     * When set, a touch down only records the touch fraction, so only dragging moves the handle.
     */
    boolean m_listSafeMode = false;
    /**
     * Fraction under the last touch; OnTouchMove uses it to compute a drag delta.
     */
    float m_touchPos = 0.0f;
    public c_SliderNode() {
    }
    public final c_SliderNode m_SliderNode_new(int t_pui) {
        super.m_BaseNode_new(t_pui);
        return this;
    }
    /**
     * Reuses a pooled slider when one is available, else builds a new one; the caller must still
     * run an OnCreate method on it.
     */
    public static Object m_GetFromPool() {
        c_Stack15 t_pool = c_ObjectPool.m_GetPool(13);
        if(t_pool.p_Length()>0) {
            return t_pool.p_Pop();
        }
        return new c_SliderNode().m_SliderNode_new(13);
    }
    public static c_SliderNode m_CreateSliderNode(c_BaseNode t_pnParent,int t_pui,float t_pfPosX,float t_pfPosY,float t_pfWidth,float t_pfHeight,String t_pcBackgroundFile,String t_pcHandleFile,boolean t_pbImgSliced,c_EventWatcher t_pnEventHandler) {
        c_SliderNode t_node = bb_std_lang.as(c_SliderNode.class, m_GetFromPool());
        t_node.p_OnCreateSliderNode(t_pnParent,t_pui,t_pfPosX,t_pfPosY,t_pfWidth,t_pfHeight,t_pcBackgroundFile,t_pcHandleFile,t_pbImgSliced,t_pnEventHandler);
        return t_node;
    }
    /**
     * Same as m_CreateSliderNode, but position and size come from a panel.
     */
    public static c_SliderNode m_CreateSliderNode2(c_BaseNode t_pnParent,int t_pui,c_Panel t_nPanel,String t_pcBackgroundFile,String t_pcHandleFile,boolean t_pbImgSliced,c_EventWatcher t_pnEventHandler) {
        c_SliderNode t_node = bb_std_lang.as(c_SliderNode.class, m_GetFromPool());
        t_node.p_OnCreateSliderNode2(t_pnParent,t_pui,t_nPanel,t_pcBackgroundFile,t_pcHandleFile,t_pbImgSliced,t_pnEventHandler);
        return t_node;
    }
    public final int p_OnCreateSliderNode(c_BaseNode t_pnParent,int t_pui,float t_pfPosX,float t_pfPosY,float t_pfWidth,float t_pfHeight,String t_pcBackgroundFile,String t_pcHandleFile,boolean t_pbImgSliced,c_EventWatcher t_pnEventHandler) {
        // Base set-up must come first, because OnNew sizes every child from this node's width and
        // height.
        super.p_OnCreate2(t_pnParent,t_pui,t_pfPosX,t_pfPosY,t_pfWidth,t_pfHeight,0.0f,0.0f,1.0f,1.0f,0.0f,0,1.0f,(int)16777215L);
        p_OnNew(t_pcBackgroundFile,t_pcHandleFile,t_pbImgSliced);
        // Only a given handler gets the watch registered and stored; OnDestroy uses the stored
        // handler to stop watching the same event id.
        if(t_pnEventHandler!=null) {
            t_pnEventHandler.p_WatchEvent(bb_uiid.g_UIId(100,p_UniqueId()));
            this.m_handler=t_pnEventHandler;
        }
        return 0;
    }
    public final int p_OnCreateSliderNode2(c_BaseNode t_pnParent,int t_pui,c_Panel t_nPanel,String t_pcBackgroundFile,String t_pcHandleFile,boolean t_pbImgSliced,c_EventWatcher t_pnEventHandler) {
        super.p_OnCreate3(t_pnParent,t_pui,t_nPanel,0.0f,0.0f,1.0f,1.0f,0.0f,0,1.0f,(int)16777215L);
        p_OnNew(t_pcBackgroundFile,t_pcHandleFile,t_pbImgSliced);
        if(t_pnEventHandler!=null) {
            t_pnEventHandler.p_WatchEvent(bb_uiid.g_UIId(100,p_UniqueId()));
            this.m_handler=t_pnEventHandler;
        }
        return 0;
    }
    @Override public final int p_OnDestroy() {
        this.m_inverted = false;
        this.m_valStep = 100.0f;
        this.m_touchBorderPercent = 0.0f;
        this.m_handle = null;
        this.m_fill = null;
        this.m_backGround = null;
        this.m_handlePos = -1.0f;
        this.m_handleBaseWidth = 0;
        this.m_handleBaseHeight = 0;
        this.m_intSlider = false;
        this.m_listSafeMode = false;
        this.m_sloped = false;
        if(this.m_handler!=null) {
            this.m_handler.p_WatchEventStop(bb_uiid.g_UIId(100,p_UniqueId()));
        }
        this.m_handler=null;
        return 0;
    }
    public final int p_OnNew(String t_pcBackgroundFile,String t_pcHandleFile,boolean t_pbImgSliced) {
        if(t_pcBackgroundFile.compareTo("")==0) {
            this.m_backGround=c_RectangleNode.m_CreateRectangleNode(this,0,0.0f,0.0f,p_Width(),p_Height(),(int)13421772L );
        } else {
            this.m_backGround=c_SlicedImageNode.m_CreateSlicedImageNode(this,0,0.0f,0.0f,p_Width(),p_Height(),t_pcBackgroundFile,0,0.5f,0.5f,1.0f,1.0f,(int)16777215L);
        }
        // The handle's square size is the track's cross size. Example: a 200 by 20 node is
        // horizontal and gets a 20 by 20 handle.
        float t_fs = 0.0f;
        if(p_Width()>p_Height()) {
            this.m_verticle=false;
            t_fs=p_Height();
        } else {
            this.m_verticle=true;
            t_fs=p_Width();
        }
        if(t_pcHandleFile.compareTo("")==0) {
            this.m_handle=(c_BaseNode)(c_RectangleNode.m_CreateRectangleNode(this,0,p_Width()/2.0f,p_Height()/2.0f,t_fs,t_fs,(int)8947848L ));
        } else if(!t_pbImgSliced) {
            this.m_handle=(c_BaseNode)(c_ImageNode.m_CreateImageNode2(this,0,p_Width()/2.0f,p_Height()/2.0f,0.0f,0.0f,t_pcHandleFile,(int)16777215L ,0.0f,0.0f,1.0f,1.0f,false));
            this.m_handleBaseWidth=(int)this.m_handle.p_Width();
            this.m_handleBaseHeight=(int)this.m_handle.p_Height();
            // An unsliced image keeps its aspect and is scaled so that its cross size equals the
            // track thickness. Example: a 40 by 60 image on a 200 by 20 track gets scale 20/60,
            // giving about 13.3 by 20.
            float t_s=bb_enif.g_EnIf3(this.m_verticle,t_fs/(float)this.m_handleBaseWidth,t_fs/(float)this.m_handleBaseHeight);
            this.m_handle.p_SetSize((float)this.m_handleBaseWidth*t_s,(float)this.m_handleBaseHeight*t_s);
        } else {
            this.m_handle=(c_BaseNode)(c_SlicedImageNode.m_CreateSlicedImageNode(this,0,p_Width()/2.0f,p_Height()/2.0f,t_fs,t_fs,t_pcHandleFile,0,0.5f,0.5f,1.0f,1.0f,(int)16777215L));
        }
        // Centre anchoring is what lets SetHandlePos offset the handle by half its size.
        this.m_handle.p_SetAnchor(0.5f,0.5f);
        p_CanParseTouch2(true);
        // Resets the range to 0..1 without slope before setting value 0, which puts the handle at
        // the start.
        p_SetMinMaxVal(0.0f,1.0f,false);
        p_SetVal(0.0f);
        return 0;
    }
    /**
     * Sets the handle's length along the track as a fraction of the track length, capped at 1,
     * with its thickness equal to the track's. With t_bFillLong the fraction is raised to at least
     * the thickness-to-length ratio. Example: on a 200 by 20 track, 0.05 with fill becomes 0.1, a
     * 20 by 20 handle.
     */
    public final int p_SetHandleSize(float t_fSize,boolean t_bFillLong) {
        if(this.m_handle==null) {
            return 0;
        }
        if(t_fSize>1.0f) {
            t_fSize=1.0f;
        }
        if(p_Width()>p_Height()) {
            float t_aspect=p_Height()/p_Width();
            if(t_bFillLong&&t_fSize<t_aspect) {
                t_fSize=t_aspect;
            }
            this.m_handle.p_SetSize(t_fSize*p_Width(),p_Height());
        } else {
            float t_aspect2=p_Width()/p_Height();
            if(t_bFillLong&&t_fSize<t_aspect2) {
                t_fSize=t_aspect2;
            }
            this.m_handle.p_SetSize(p_Width(),t_fSize*p_Height());
        }
        return 0;
    }
    /**
     * Maps a linear fraction through a square root on each side of the zero point, so values near
     * zero take more track. Each side is normalised by its own length, so both ends map to
     * themselves. Example: range -1..1 gives zero at 0.5; 0.625 is 0.125 above it, and 0.125/0.5 =
     * 0.25, whose root 0.5 times 0.5 plus 0.5 gives 0.75.
     */
    public final float p_ApplySlope(float t_fPercent) {
        if(!this.m_sloped) {
            return t_fPercent;
        }
        // Position of the zero value along the slider, used as the pivot of the slope
        float t_zeroPos=bb_math.g_Abs2(this.m_minVal)/(this.m_maxVal-this.m_minVal);
        float t_percent=t_fPercent-t_zeroPos;
        float t_percent2=0.0f;
        if(t_percent<0.0f) {
            t_percent2=(float)Math.sqrt(((t_percent*-1.0f)/t_zeroPos));
        } else {
            t_percent2=(float)Math.sqrt((t_percent/(1.0f-t_zeroPos)));
        }
        if(t_percent<0.0f) {
            t_percent=t_percent2*t_zeroPos*-1.0f;
        } else {
            t_percent=t_percent2*(1.0f-t_zeroPos);
        }
        t_percent=t_percent+t_zeroPos;
        return t_percent;
    }
    /**
     * Clamps the fraction to 0..1 and sets the handle centre to half the handle size plus (track
     * minus handle) times the fraction, so 0 touches the start and 1 the end. Example: track 200,
     * handle 20, fraction 0.5 gives 10 + 180 * 0.5 = 100.
     */
    public final int p_SetHandlePos(float t_fPercent) {
        if(this.m_handle==null) {
            return 0;
        }
        this.m_handlePos=t_fPercent;
        if(this.m_handlePos<0.0f) {
            this.m_handlePos=0.0f;
        }
        if(this.m_handlePos>1.0f) {
            this.m_handlePos=1.0f;
        }
        if(this.m_verticle) {
            this.m_handle.p_Y2(this.m_handle.p_Height()/2.0f+(p_Height()-this.m_handle.p_Height())*this.m_handlePos);
        } else {
            this.m_handle.p_X2(this.m_handle.p_Width()/2.0f+(p_Width()-this.m_handle.p_Width())*this.m_handlePos);
        }
        if(this.m_fill!=null) {
            this.m_fill.p_SetPercentClip(0.0f,0.0f,this.m_handlePos*0.98f,1.0f);
        }
        return 0;
    }
    /**
     * A reversed pair is swapped and marks the slider inverted, so the handle runs from the other
     * end; equal bounds fall back to 0..1. The slope flag is set in every case, before the range
     * is checked.
     */
    public final int p_SetMinMaxVal(float t_fMin,float t_fMax,boolean t_bSetSlope) {
        p_Sloped2(t_bSetSlope);
        if(t_fMax>t_fMin) {
            this.m_minVal=t_fMin;
            this.m_maxVal=t_fMax;
            this.m_inverted=false;
        } else if(t_fMin>t_fMax) {
            this.m_minVal=t_fMax;
            this.m_maxVal=t_fMin;
            this.m_inverted=true;
        } else {
            this.m_minVal=0.0f;
            this.m_maxVal=1.0f;
            this.m_inverted=false;
        }
        return 0;
    }
    /**
     * Clamps to the range, then normalises, applies the slope and inverts. Example: range 0..10
     * and value 2.5 give 0.25, or 0.75 when inverted.
     */
    public final int p_SetVal(float t_val) {
        if(t_val>this.m_maxVal) {
            t_val=this.m_maxVal;
        }
        if(t_val<this.m_minVal) {
            t_val=this.m_minVal;
        }
        // Compares against the current handle value, so an integer slider moves only when the
        // whole-number part changes.
        if(this.m_intSlider) {
            if((int)p_GetVal()==(int)t_val) {
                return 0;
            }
        }
        t_val-=this.m_minVal;
        t_val/=this.m_maxVal-this.m_minVal;
        t_val=p_ApplySlope(t_val);
        if(this.m_inverted) {
            t_val=1.0f-t_val;
        }
        p_SetHandlePos(t_val);
        return 0;
    }
    /**
     * Undoes SetVal in reverse order: inversion first, then the slope, then scaling to the range.
     * The result is not rounded, even on an integer slider.
     */
    public final float p_GetVal() {
        float t_val=0.0f;
        t_val=this.m_handlePos;
        if(this.m_inverted) {
            t_val=1.0f-t_val;
        }
        t_val=p_UnapplySlope(t_val);
        t_val*=this.m_maxVal-this.m_minVal;
        return t_val+this.m_minVal;
    }
    /**
     * Inverse of ApplySlope: it squares the normalised distance from the zero point instead of
     * taking its root. Example: with zero at 0.5, 0.75 gives 0.25/0.5 = 0.5, squared 0.25, times
     * 0.5 plus 0.5 gives 0.625.
     */
    public final float p_UnapplySlope(float t_fPercent) {
        if(!this.m_sloped) {
            return t_fPercent;
        }
        float t_zeroPos=bb_math.g_Abs2(this.m_minVal)/(this.m_maxVal-this.m_minVal);
        float t_percent=t_fPercent-t_zeroPos;
        float t_percent2=0.0f;
        if(t_percent<0.0f) {
            t_percent2=(t_percent*-1.0f)/t_zeroPos;
        } else {
            t_percent2=t_percent/(1.0f-t_zeroPos);
        }
        t_percent2*=t_percent2;
        if(t_percent<0.0f) {
            t_percent=t_percent2*t_zeroPos*-1.0f;
        } else {
            t_percent=t_percent2*(1.0f-t_zeroPos);
        }
        return t_percent+t_zeroPos;
    }
    public final boolean p_Sloped() {
        return this.m_sloped;
    }
    public final int p_Sloped2(boolean t_b) {
        this.m_sloped=t_b;
        return 0;
    }
    /**
     * Returns 1 when a local position along the track, in node units rather than a fraction, lies
     * strictly within the handle's extent, else 0.
     */
    public final int p_InsideHandle(float t_fPercent) {
        if(this.m_handle==null) {
            return 0;
        }
        if(this.m_verticle) {
            if(t_fPercent>this.m_handle.p_Y()-this.m_handle.p_Height()/2.0f&&t_fPercent<this.m_handle.p_Y()+this.m_handle.p_Height()/2.0f) {
                return 1;
            }
            return 0;
        }
        if(t_fPercent>this.m_handle.p_X()-this.m_handle.p_Width()/2.0f&&t_fPercent<this.m_handle.p_X()+this.m_handle.p_Width()/2.0f) {
            return 1;
        }
        return 0;
    }
    /**
     * Ignores the caller's border and maximum arguments. It widens the hit area only across the
     * track, by m_touchBorderPercent of the absolute cross size, and passes -99999 for both
     * maxima.
     */
    @Override public final boolean p_Inside(float t_px,float t_py,float t_pborderX,float t_pborderY,float t_maxWidth,float t_maxHeight) {
        float t_borderX=0.0f;
        float t_borderY=0.0f;
        if(this.m_verticle) {
            t_borderX=this.m_touchBorderPercent*p_AbsoluteWidth();
        } else {
            t_borderY=this.m_touchBorderPercent*p_AbsoluteHeight();
        }
        return super.p_Inside(t_px,t_py,t_borderX,t_borderY,-99999.0f,-99999.0f);
    }
    /**
     * Converts the touch with the inverse of SetHandlePos's formula, so the fraction found would
     * centre the handle under the touch. A tap on the handle only records the fraction, so a drag
     * starting there does not jump; a tap elsewhere jumps the handle and fires the change event.
     */
    @Override public final int p_OnTouchDown(float t_px,float t_py) {
        if(this.m_handle==null) {
            return 0;
        }
        float t_localPos=0.0f;
        if(this.m_verticle) {
            t_localPos=t_py-p_AbsoluteY();
            this.m_touchPos=(t_localPos-this.m_handle.p_Height()/2.0f)/(p_Height()-this.m_handle.p_Height());
        } else {
            t_localPos=t_px-p_AbsoluteX();
            this.m_touchPos=(t_localPos-this.m_handle.p_Width()/2.0f)/(p_Width()-this.m_handle.p_Width());
        }
        // The touch fraction is still recorded here, so a later drag moves relative to it.
        if(this.m_listSafeMode) {
            return 0;
        }
        if(p_InsideHandle(t_localPos)==0) {
            p_SetHandlePos(this.m_touchPos);
            if(this.m_handler!=null) {
                c_EventManager.m_CallEvent(bb_uiid.g_UIId(100,p_UniqueId()),c_EventData.m_Create2(p_Tag()),c_EventData.m_Create3(p_GetVal()),p_UserEventData());
            }
        }
        return 0;
    }
    /**
     * Moves the handle by the change in touch fraction since the last event rather than to the
     * touch itself, which keeps the grab offset. A touch before the track start sets the fraction
     * directly. The change event fires on every move while a handler is set.
     */
    @Override public final int p_OnTouchMove(float t_px,float t_py) {
        if(this.m_handle==null) {
            return 0;
        }
        float t_localPos=0.0f;
        float t_localPos2=0.0f;
        if(this.m_verticle) {
            t_localPos=t_py-p_AbsoluteY();
            t_localPos2=(t_localPos-this.m_handle.p_Height()/2.0f)/(p_Height()-this.m_handle.p_Height());
        } else {
            t_localPos=t_px-p_AbsoluteX();
            t_localPos2=(t_localPos-this.m_handle.p_Width()/2.0f)/(p_Width()-this.m_handle.p_Width());
        }
        // Example: last fraction 0.30, now 0.35, so a handle at 0.50 moves to 0.55.
        float t_posDiff=t_localPos2-this.m_touchPos;
        this.m_touchPos=t_localPos2;
        if(t_localPos<0.0f) {
            this.p_SetHandlePos(t_localPos2);
        } else {
            this.p_SetHandlePos(this.m_handlePos+t_posDiff);
        }
        if(this.m_handler!=null) {
            c_EventManager.m_CallEvent(bb_uiid.g_UIId(100,p_UniqueId()),c_EventData.m_Create2(p_Tag()),c_EventData.m_Create3(p_GetVal()),p_UserEventData());
        }
        return 0;
    }
    @Override public final int p_OnTouchUp(float t_px,float t_py) {
        // -1 marks that no touch is active.
        this.m_touchPos=-1.0f;
        return 0;
    }
    @Override public final float p_Width() {
        return super.p_Width();
    }
    /**
     * The width and height setters rerun the layout through OnResize; the getters only forward to
     * the base.
     */
    @Override public final int p_Width2(float t_w) {
        super.p_Width2(t_w);
        p_OnResize();
        return 0;
    }
    @Override public final float p_Height() {
        return super.p_Height();
    }
    @Override public final int p_Height2(float t_h) {
        super.p_Height2(t_h);
        p_OnResize();
        return 0;
    }
    /**
     * Does nothing before OnNew has built both children, or when the background already matches
     * the size. Otherwise it resizes background and fill, recomputes orientation, rescales and
     * recentres the handle as OnNew does, then reapplies the stored fraction.
     */
    @Override public final int p_OnResize() {
        if(this.m_backGround==null) {
            return 0;
        }
        if(this.m_handle==null) {
            return 0;
        }
        if(this.m_backGround.p_Width()==p_Width()&&this.m_backGround.p_Height()==p_Height()) {
            return 0;
        }
        this.m_backGround.p_SetSize(p_Width(),p_Height());
        if(this.m_fill!=null) {
            this.m_fill.p_SetSize(p_Width(),p_Height());
        }
        float t_fs=0.0f;
        if(p_Width()>p_Height()) {
            this.m_verticle=false;
            t_fs=p_Height();
        } else {
            this.m_verticle=true;
            t_fs=p_Width();
        }
        if(this.m_handle!=null) {
            // A nonzero base width marks an unsliced image handle that keeps its aspect; any other
            // handle is made square at the track thickness.
            if(this.m_handleBaseWidth>0) {
                float t_s=bb_enif.g_EnIf3(this.m_verticle,t_fs/(float)this.m_handleBaseWidth,t_fs/(float)this.m_handleBaseHeight);
                this.m_handle.p_SetSize((float)this.m_handleBaseWidth*t_s,(float)this.m_handleBaseHeight*t_s);
            } else {
                this.m_handle.p_SetSize(t_fs,t_fs);
            }
            this.m_handle.p_SetPosition(p_Width()/2.0f,p_Height()/2.0f);
        }
        // A stored -1 from before the first SetVal is clamped to the start.
        p_SetHandlePos(this.m_handlePos);
        return 0;
    }
}
