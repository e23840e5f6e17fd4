package com.solvelix.wordchums;

/**
 * The engine's sound module over the mojo audio device (bb_audio.g_device). Paths go through
 * bb_data.g_FixDataPath like mojo's own loaders. Loading is synchronous: the "async" forms call
 * their listener before returning.
 */
class bb_soundmojo{
	/**
	 * Null when the file cannot be loaded.
	 */
	public static c_EnSound g_EnLoadSound(String t_path){
		gxtkSample t_sample=bb_audio.g_device.LoadSample(bb_data.g_FixDataPath(t_path));
		if(t_sample==null){
			return null;
		}
		return (new c_EnSound()).m_EnSound_new(t_sample);
	}
	/**
	 * The listener gets the sound, or null when loading failed, with t_path. A null listener is
	 * skipped.
	 */
	public static int g_EnLoadSoundAsync(String t_path,c_IOnEnLoadSoundComplete t_listener){
		c_EnSound t_sound=g_EnLoadSound(t_path);
		if(t_listener!=null){
			t_listener.p_OnEnLoadSoundComplete(t_sound,t_path);
		}
		return 0;
	}
	public static int g_EnLoadBankAsync(String t_path,c_IOnEnLoadBankComplete t_listener){
		(new c_EnBank()).m_EnBank_new2(t_path,t_listener);
		return 0;
	}
	/**
	 * Plays on the given channel, replacing what it played. A non-zero t_loops loops the sound.
	 * Returns 0, or -1 when there is nothing to play (no sound, or one already discarded).
	 */
	public static int g_EnPlaySound(c_EnSound t_sound,int t_channel,int t_loops){
		if(t_sound==null || t_sound.m_sample==null){
			return -1;
		}
		int t_flags=0;
		if(t_loops!=0){
			t_flags=1;
		}
		return bb_audio.g_device.PlaySample(t_sound.m_sample,t_channel,t_flags);
	}
	public static int g_EnStopChannel(int t_channel){
		bb_audio.g_device.StopChannel(t_channel);
		return 0;
	}
	public static int g_EnSetChannelVolume(int t_channel,float t_volume){
		bb_audio.g_device.SetVolume(t_channel,t_volume);
		return 0;
	}
	public static int g_EnSetChannelPan(int t_channel,float t_pan){
		bb_audio.g_device.SetPan(t_channel,t_pan);
		return 0;
	}
	/**
	 * 0 stopped, 1 playing, 2 paused.
	 */
	public static int g_EnChannelState(int t_channel){
		return bb_audio.g_device.ChannelState(t_channel);
	}
}
