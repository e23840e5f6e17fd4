package com.solvelix.wordchums;

/**
 * Reads back the node's own on-screen rectangle from the framebuffer into a c_ScreenCapture.
 * m_status is 0 when idle, 1 after p_Capture asks for a grab, 2 when a capture exists and 3 when
 * the area was off the device or empty. p_Capture only sets the flag, and the read happens in the
 * next p_OnRender, so callers poll p_Captured or p_Status after a frame has been drawn.
 * p_OnDestroy sets the status back to 0 and destroys the capture.
 */
class c_ScreenCaptureNode extends c_BaseNode{
    int m_status=0;
    c_ScreenCapture m_screenCapture=null;
    public final c_ScreenCaptureNode m_ScreenCaptureNode_new(int t_id){
        super.m_BaseNode_new(t_id);
        return this;
    }
    public static c_ScreenCaptureNode m_CreateScreenCaptureNode(c_BaseNode t_parent,int t_id,float t_x,float t_y,float t_width,float t_height){
        c_ScreenCaptureNode t_node=bb_std_lang.as(c_ScreenCaptureNode.class,m_GetFromPool());
        t_node.p_OnCreateScreenCaptureNode(t_parent,t_id,t_x,t_y,t_width,t_height);
        return t_node;
    }
    public final int p_OnCreateScreenCaptureNode(c_BaseNode t_parent,int t_id,float t_x,float t_y,float t_width,float t_height){
        super.p_OnCreate2(t_parent,t_id,t_x,t_y,t_width,t_height,0.0f,0.0f,1.0f,1.0f,0.0f,0,1.0f,16777215);
        return 0;
    }
    public static c_ScreenCaptureNode m_CreateScreenCaptureNode2(c_BaseNode t_parent,int t_id,c_Panel t_mPanel){
        c_ScreenCaptureNode t_node=bb_std_lang.as(c_ScreenCaptureNode.class,m_GetFromPool());
        t_node.p_OnCreateScreenCaptureNode2(t_parent,t_id,t_mPanel);
        return t_node;
    }
    public final int p_OnCreateScreenCaptureNode2(c_BaseNode t_parent,int t_id,c_Panel t_mPanel){
        super.p_OnCreate3(t_parent,t_id,t_mPanel,0.0f,0.0f,1.0f,1.0f,0.0f,0,1.0f,16777215);
        return 0;
    }
    public final int p_Capture(){
        m_status=1;
        return 0;
    }
    public final boolean p_Captured(){
        // Both conditions are needed, because the status alone does not prove that a capture
        // object exists.
        return m_status==2 && m_screenCapture!=null;
    }
    @Override
    public final int p_OnRender(){
        if(m_status==1){
            // Only the node's own X and Y are checked against the device size; partly visible
            // areas are clipped below.
            if(p_X()<bb_app.g_DeviceWidth() && p_Y()<bb_app.g_DeviceHeight()){
                int t_x=(int)p_AbsoluteX();
                if(t_x<0){
                    t_x=0;
                }
                // The device top offset moves the node's layout y into device coordinates before
                // clamping.
                int t_y=(int)(p_AbsoluteY()+c_EngineApp.m_GetDeviceTopOffset());
                if(t_y<0){
                    t_y=0;
                }
                // The width shrinks by however far x was clamped, for example AbsoluteX -20 and
                // width 100 give x 0 and width 80; then with x 700, width 200 and a device 800
                // wide, the right edge clip gives 100.
                int t_width=(int)p_AbsoluteWidth()-(t_x-(int)p_AbsoluteX());
                if(t_x+t_width>bb_app.g_DeviceWidth()){
                    t_width=bb_app.g_DeviceWidth()-t_x;
                }
                int t_height=(int)p_AbsoluteHeight()-(t_y-(int)(p_AbsoluteY()+c_EngineApp.m_GetDeviceTopOffset()));
                if(t_y+t_height>bb_app.g_DeviceHeight()){
                    t_height=bb_app.g_DeviceHeight()-t_y;
                }
                if(t_width>0 && t_height>0){
                    // The buffer holds exactly width*height ints for the clipped rectangle.
                    int[] t_capturedPixels=new int[t_width*t_height];
                    bb_graphics_wrappedmojo2.g_ReadPixels(t_capturedPixels,t_x,t_y,t_width,t_height,0,0);
                    c_EnImage t_image=new c_EnImage().m_EnImage_new5(t_capturedPixels,t_width,t_height);
                    m_screenCapture=new c_ScreenCapture().m_ScreenCapture_new(t_image,t_capturedPixels);
                    m_status=2;
                    return 0;
                }
            }
            // Status 3 marks a failed request, so the node does not try again every frame until
            // p_Capture is called once more.
            m_status=3;
        }
        return 0;
    }
    @Override
    public final int p_OnDestroy(){
        m_status=0;
        if(m_screenCapture!=null){
            // After this, p_Captured returns false because the status is 0.
            m_screenCapture.p_Destroy();
        }
        return 0;
    }
    public final int p_Status(){
        return m_status;
    }
    public final c_ScreenCapture p_ScreenCapture(){
        return m_screenCapture;
    }
    public static Object m_GetFromPool(){
        // Pool key 37 is also the id given to freshly built nodes.
        c_Stack15 t_pool=c_ObjectPool.m_GetPool(37);
        if(t_pool.p_Length()>0){
            return t_pool.p_Pop();
        }
        return (new c_ScreenCaptureNode().m_ScreenCaptureNode_new(37));
    }
    public c_ScreenCaptureNode(){
    }
}
