// Stand-in for the engine's Android sound sample (gxtkSample over SoundPool): nothing is decoded
// or played, the sample only knows its file and length.
package com.solvelix.wordchums;

class gxtkSample{
	String path="";
	/**
	 * Play time in milliseconds, 0 when the format's length is not known.
	 */
	int durationMs=0;
	boolean discarded=false;

	gxtkSample(){
	}

	int Discard(){
		discarded=true;
		return 0;
	}
}
