package com.solvelix.wordchums;

/**
 * Front of the native spine runtime (NativeSpineManager) for c_SpineNodeV2. Every skeleton is
 * addressed by the id m_Create returns.
 */
class c_SpineManager{
	/**
	 * Creates a skeleton from the atlas and skeleton file contents; the file names go with them
	 * so the native side can find the atlas pages.
	 */
	public static int m_Create(String t_atlasFileName,String t_atlas,String t_skeletonFileName,String t_skeleton){
		return NativeSpineManager.Create(t_atlas,t_atlasFileName,t_skeleton,t_skeletonFileName);
	}
	public static int m_Destroy(int t_id){
		NativeSpineManager.Destroy(t_id);
		return 0;
	}
	public static int m_Update(int t_id,float t_delta){
		NativeSpineManager.Update(t_id,t_delta);
		return 0;
	}
	/**
	 * Frames produced since the last call, oldest first; null for an unknown id.
	 */
	public static NativeSpineFrame[] m_GetFrames(int t_id){
		return NativeSpineManager.GetFrames(t_id);
	}
	public static NativeSpineFrame m_GetLastRenderFrame(int t_id){
		return NativeSpineManager.GetLastRenderFrame(t_id);
	}
	/**
	 * Asks for these bones to be reported in every following frame.
	 */
	public static int m_RequestBones(int t_id,String[] t_boneNames){
		NativeSpineManager.RequestBones(t_id,t_boneNames);
		return 0;
	}
	public static int m_SetAnimation(int t_id,String t_animationName,int t_track,float t_delay,boolean t_loop){
		NativeSpineManager.SetAnimation(t_id,t_animationName,t_track,t_delay,t_loop);
		return 0;
	}
	public static int m_SetSkin(int t_id,String t_skinName){
		NativeSpineManager.SetSkin(t_id,t_skinName);
		return 0;
	}
}
