// Stand-in for the engine's Android graphics device (gxtkGraphics over GLES20): no GPU here.
package com.solvelix.wordchums;

/**
 * The graphics device the game delegate drives each frame. Rendering goes through the mojo2
 * canvas (bb_graphics_wrappedmojo2), so BeginRender answers 0 and the mojo1 render calls are
 * skipped. seq counts GL context generations: textures made under an older seq rebuild themselves.
 */
class gxtkGraphics{
	static int seq=1;

	int BeginRender(){
		return 0;
	}

	void EndRender(){
	}

	/**
	 * The GL context is gone: every texture is recreated on its next use.
	 */
	void DiscardGraphics(){
		seq++;
	}

	void Suspend(){
	}

	void Resume(){
	}
}
