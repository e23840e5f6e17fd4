package com.solvelix.wordchums;

/**
 * Receives touches and the close of a c_ChumScene opened with this handler.
 */
interface c_ChumSceneHandler{
	/**
	 * Returns true to claim the touch; only then is the matching touch-up passed on.
	 */
	public boolean p_chumSceneTouchDown(c_ChumScene t_scene,float t_x,float t_y);
	public int p_chumSceneTouchUp(c_ChumScene t_scene,float t_x,float t_y);
	public int p_chumSceneDone();
}
