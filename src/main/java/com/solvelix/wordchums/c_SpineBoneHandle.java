package com.solvelix.wordchums;

/**
 * A requested bone of one native skeleton. m_bone is the bone as reported by the latest kept
 * frame, null until a frame has reported it.
 */
class c_SpineBoneHandle{
	int m_spineId=-1;
	NativeSpineBone m_bone=null;
	public final c_SpineBoneHandle m_SpineBoneHandle_new(int t_spineId){
		m_spineId=t_spineId;
		return this;
	}
	public final int p_SetNativeBone(NativeSpineBone t_bone){
		m_bone=t_bone;
		return 0;
	}
}
