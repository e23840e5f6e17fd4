package com.solvelix.wordchums;

class MovieItem
{
	boolean visible = true;
	/**
	 * A value of -1 means no shape has been assigned yet.
	 */
	int shape = -1;
	float x = 0.0f;
	float y = 0.0f;
	float scaleX = 1.0f;
	float scaleY = 1.0f;
	float angle = 0.0f;
	float alpha = 1.0f;
	MovieImage overrideImage = null;
	public final MovieItem init(){
		return this;
	}
	public final int destroy(){
		if((this.overrideImage)!=null){
			this.overrideImage.destroy();
		}
		return 0;
	}
}
