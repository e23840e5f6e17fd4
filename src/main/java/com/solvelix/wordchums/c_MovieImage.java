/*
 * Bundles an image with its _c and _s variants, each use-counted while held, plus a colour. An
 * empty name loads nothing and leaves the colour at 0, and Destroy pops each use that was pushed.
 */
package com.solvelix.wordchums;

class c_MovieImage
{
	String m_name = "";
	c_EnImage m_image1 = null;
	c_EnImage m_image2 = null;
	c_EnImage m_image3 = null;
	int m_mColor = 0;
	public final c_MovieImage m_MovieImage_new(String iname,int icolor){
		this.m_name = iname;
		if(this.m_name.length()!=0){
			this.m_image1 = c_ImageManager.m_GetEnImage(iname, false, true);
			this.m_image1.p_PushUse();
			this.m_image2 = c_ImageManager.m_GetEnImage(iname + "_c", false, true);
			this.m_image2.p_PushUse();
			this.m_image3 = c_ImageManager.m_GetEnImage(iname + "_s", false, true);
			this.m_image3.p_PushUse();
			this.m_mColor = icolor;
		}
		return this;
	}
	public final c_MovieImage m_MovieImage_new2(){
		return this;
	}
	public final int p_Destroy(){
		if((this.m_image1)!=null){
			this.m_image1.p_PopUse();
		}
		if((this.m_image2)!=null){
			this.m_image2.p_PopUse();
		}
		if((this.m_image3)!=null){
			this.m_image3.p_PopUse();
		}
		return 0;
	}
}
