package com.solvelix.wordchums;

/**
 * Holds one screen grab: the image, the raw pixel array it was built from, and dimensions read
 * from the image. p_Destroy drops the image, shrinks the pixel array to zero length and zeroes the
 * width and height.
 */
class c_ScreenCapture{
    c_EnImage m_image=null;
    int[] m_pixels=bb_std_lang.emptyIntArray;
    int m_width=0;
    int m_height=0;
    public final c_ScreenCapture m_ScreenCapture_new(c_EnImage t_image,int[] t_capturedPixels){
        this.m_image=t_image;
        this.m_pixels=t_capturedPixels;
        this.m_width=t_image.p_Width();
        this.m_height=t_image.p_Height();
        return this;
    }
    public final c_ScreenCapture m_ScreenCapture_new2(){
        return this;
    }
    public final c_EnImage p_Image(){
        return m_image;
    }
    public final int[] p_Pixels(){
        return m_pixels;
    }
    public final int p_Width(){
        return m_width;
    }
    public final int p_Height(){
        return m_height;
    }
    public final int p_Destroy(){
        m_image=null;
        // Resizing to zero leaves an empty array rather than null, so p_Pixels still returns an
        // array after p_Destroy.
        m_pixels=(int[])bb_std_lang.resize(m_pixels,0,int.class);
        this.m_width=0;
        this.m_height=0;
        return 0;
    }
}
