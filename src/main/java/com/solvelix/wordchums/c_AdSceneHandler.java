package com.solvelix.wordchums;

interface c_AdSceneHandler{
	//User defined interface handlers
	public int p_OnAdSceneDone();//method
}
