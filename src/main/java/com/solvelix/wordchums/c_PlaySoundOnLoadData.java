/*
 * Holds the settings for a sound to play once it has loaded: id, priority, volume and looping.
 * Instances and stacks of them are recycled through two static pools. m_Create takes a pooled
 * instance or makes one and p_Destroy returns it. m_CreateStack and m_DestroyStack do the same for
 * stacks.
 */
package com.solvelix.wordchums;

class c_PlaySoundOnLoadData
{
	c_PlaySoundOnLoadData() { }
	static c_Stack46 m_pool;
	c_SoundId m_soundId = null;
	float m_volume = .0f;
	int m_priority = 0;
	boolean m_looping = false;

	/**
	 * p_Init24 overwrites all four fields, so a recycled instance carries no earlier settings.
	 */
	public static c_PlaySoundOnLoadData m_Create(c_SoundId f_soundId, int f_priority, float f_volume, boolean f_looping) {
		c_PlaySoundOnLoadData f_data = null;
		if (m_pool.p_IsEmpty()) {
			f_data = (new c_PlaySoundOnLoadData()).m_PlaySoundOnLoadData_new();
		}
		else {
			f_data = m_pool.p_Pop();
		}
		f_data.p_Init24(f_soundId, f_priority, f_volume, f_looping);
		return f_data;
	}
	static c_Stack49 m_stackPool;
	public static c_Stack46 m_CreateStack() {
		if (m_stackPool.p_IsEmpty()) {
			return (new c_Stack46()).m_Stack_new();
		}
		return m_stackPool.p_Pop();
	}
	public static int m_DestroyStack(c_Stack46 f_stack) {
		m_stackPool.p_Push396(f_stack);
		return 0;
	}
	public final c_PlaySoundOnLoadData m_PlaySoundOnLoadData_new() {
		return this;
	}
	/**
	 * Once pushed back, the object may be handed out again by m_Create, so the caller must stop
	 * using it.
	 */
	public final int p_Destroy() {
		m_pool.p_Push380(this);
		return 0;
	}
	public final int p_Init24(c_SoundId f_soundId, int f_priority, float f_volume, boolean f_looping) {
		m_soundId = f_soundId;
		m_volume = f_volume;
		m_looping = f_looping;
		m_priority = f_priority;
		return 0;
	}
}
