/*
 * Guards a background thread start with a lock-protected busy flag: a start request launches the
 * thread only while the flag is clear, and the flag stays set until the finish call clears it.
 */
package com.solvelix.wordchums;

class NativeGame extends BBThread{

	public Boolean mLock = new Boolean( true );	
	public boolean mFindingBestWord = false;

	public void Run__UNSAFE__(){
		updateFindBestWord2();
	}
	
	public void nativeFinishFindBestWord(){
		synchronized ( mLock ){
			mFindingBestWord = false;
		}
	}
	
	public boolean nativeGetFindingBestWord(){
		synchronized ( mLock ){
			return mFindingBestWord;
		}
	}
	
	public void nativeStartFindBestWord(){
		synchronized ( mLock ){
			if ( mFindingBestWord )
				return;

			mFindingBestWord = true;
		}		
			// on a separate thread...
		this.Start();
	}
	
	public void updateFindBestWord2(){
	}
	
}
