package com.solvelix.wordchums;

class MovieImage
{
	/**
	 * An empty name loads nothing and leaves mColor at 0.
	 */
	String name = "";
	EnImage image1 = null;
	EnImage image2 = null;
	EnImage image3 = null;
	int mColor = 0;
	public final MovieImage init(String iname,int icolor){
		this.name = iname;
		if(this.name.length()!=0){
			// The plain, "_c" and "_s" images each hold one use, which destroy releases.
			this.image1 = ImageManager.getEnImage(iname, false, true);
			this.image1.pushUse();
			this.image2 = ImageManager.getEnImage(iname + "_c", false, true);
			this.image2.pushUse();
			this.image3 = ImageManager.getEnImage(iname + "_s", false, true);
			this.image3.pushUse();
			this.mColor = icolor;
		}
		return this;
	}
	public final MovieImage init2(){
		return this;
	}
	public final int destroy(){
		if((this.image1)!=null){
			this.image1.popUse();
		}
		if((this.image2)!=null){
			this.image2.popUse();
		}
		if((this.image3)!=null){
			this.image3.popUse();
		}
		return 0;
	}
}
