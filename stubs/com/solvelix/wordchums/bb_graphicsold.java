// Stand-in for mojo's old graphics module (mojo.graphics over gxtkGraphics): no GPU here.
package com.solvelix.wordchums;

/**
 * Takes the device and drops it; the render brackets do nothing, since every draw goes through the mojo2
 * canvas stand-in.
 */
class bb_graphicsold{
	public static int g_SetGraphicsDevice(gxtkGraphics t_dev){
		return 0;
	}
	public static int g_BeginRender(){
		return 0;
	}
	public static int g_EndRender(){
		return 0;
	}
}
