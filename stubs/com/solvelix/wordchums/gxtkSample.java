// Stand-in for the engine's Android sound sample (gxtkSample over SoundPool): nothing is decoded
// or played, the sample only knows its length.
package com.solvelix.wordchums;

class gxtkSample{
	/**
	 * Play time in milliseconds, 0 when the format's length is not known.
	 */
	int durationMs=0;

	gxtkSample(){
	}

	int Discard(){
		return 0;
	}
}
