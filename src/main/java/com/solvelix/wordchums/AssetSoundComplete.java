package com.solvelix.wordchums;

class AssetSoundComplete extends Object{
	AssetFile2 file=null;
	EnSound sound=null;
	IOnEnLoadSoundComplete onComplete=null;
	final public AssetSoundComplete init( AssetFile2 file,EnSound sound,IOnEnLoadSoundComplete onComplete ){this.file=file;this.sound=sound;this.onComplete=onComplete;return this;}
	final public AssetSoundComplete init2(){
		return this;
	}
	/**
	 * Reports the loaded sound with the file's path; file and onComplete must be set by init
	 * first.
	 */
	final public int doOnComplete(){
		onComplete.onEnLoadSoundComplete(sound, file.path);
		return 0;
	}
}
