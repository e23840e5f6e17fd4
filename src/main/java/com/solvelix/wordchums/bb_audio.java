/*
 * Wraps the gxtkAudio device held in g_device. Sound and music paths go through
 * bb_data.g_FixDataPath, and channel numbers, flags and volumes are passed to the device
 * unchanged. g_ChannelState, g_MusicState and g_PlayMusic return the device's value; the other
 * calls return 0.
 */
package com.solvelix.wordchums;

class bb_audio{

	/**
	 * Must be set through g_SetAudioDevice first; the other methods dereference it without a null
	 * check.
	 */
	static gxtkAudio g_device;

	public static gxtkAudio g_GetAudioDevice(){ return g_device; }

	public static int g_SetAudioDevice( gxtkAudio dev ){
		g_device=dev;
		return 0;
	}

	public static c_Sound g_LoadSound( String path ){
		gxtkSample sample=g_device.LoadSample( bb_data.g_FixDataPath( path ) );
		// A failed load returns null, which g_PlaySound accepts and ignores.
		if( sample!=null ) return (new c_Sound()).m_Sound_new( sample );
		return null;
	}

	public static int g_PlaySound( c_Sound sound,int channel,int flags ){
		// A null sound, or a sound whose sample is null, plays nothing and still returns 0.
		if (sound != null)
            if(sound.m_sample != null)
            {
                g_device.PlaySample( sound.m_sample,channel,flags );
            }
		return 0;
	}

	public static int g_StopChannel( int channel ){
		g_device.StopChannel( channel );
		return 0;
	}

	public static int g_PauseChannel( int channel ){
		g_device.PauseChannel( channel );
		return 0;
	}

	public static int g_ResumeChannel( int channel ){
		g_device.ResumeChannel( channel );
		return 0;
	}

	public static int g_ChannelState( int channel ){
		return g_device.ChannelState( channel );
	}

	public static int g_SetChannelVolume( int channel,float volume ){
		g_device.SetVolume( channel,volume );
		return 0;
	}

	public static int g_SetChannelPan( int channel,float pan ){
		g_device.SetPan( channel,pan );
		return 0;
	}

	public static int g_PlayMusic( String path,int flags ){
		// The fixed path and flags go straight to the device, and its result is returned
		// unchanged.
		return g_device.PlayMusic( bb_data.g_FixDataPath( path ),flags );
	}

	public static int g_StopMusic(){
		g_device.StopMusic();
		return 0;
	}

	public static int g_PauseMusic(){
		g_device.PauseMusic();
		return 0;
	}

	public static int g_ResumeMusic(){
		g_device.ResumeMusic();
		return 0;
	}

	public static int g_MusicState(){
		return g_device.MusicState();
	}

	public static int g_SetMusicVolume( float volume ){
		g_device.SetMusicVolume( volume );
		return 0;
	}

}
