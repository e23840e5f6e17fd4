package com.solvelix.wordchums;

class Audio{

	/**
	 * Must be set through setAudioDevice first; the other methods dereference it without a null
	 * check.
	 */
	static gxtkAudio device;

	public static gxtkAudio getAudioDevice(){ return device; }

	public static int setAudioDevice( gxtkAudio dev ){
		device=dev;
		return 0;
	}

	public static Sound loadSound( String path ){
		gxtkSample sample=device.LoadSample( Data.fixDataPath( path ) );
		// A failed load returns null, which playSound accepts and ignores.
		if( sample!=null ) return (new Sound()).init( sample );
		return null;
	}

	public static int playSound( Sound sound,int channel,int flags ){
		// A null sound or a sound without a sample plays nothing and still returns 0.
		if (sound != null)
            if(sound.sample != null)
            {
                device.PlaySample( sound.sample,channel,flags );
            }
		return 0;
	}

	public static int stopChannel( int channel ){
		device.StopChannel( channel );
		return 0;
	}

	public static int pauseChannel( int channel ){
		device.PauseChannel( channel );
		return 0;
	}

	public static int resumeChannel( int channel ){
		device.ResumeChannel( channel );
		return 0;
	}

	public static int channelState( int channel ){
		return device.ChannelState( channel );
	}

	public static int setChannelVolume( int channel,float volume ){
		device.SetVolume( channel,volume );
		return 0;
	}

	public static int setChannelPan( int channel,float pan ){
		device.SetPan( channel,pan );
		return 0;
	}

	public static int playMusic( String path,int flags ){
		// Unlike the other wrappers, this passes the device's result through.
		return device.PlayMusic( Data.fixDataPath( path ),flags );
	}

	public static int stopMusic(){
		device.StopMusic();
		return 0;
	}

	public static int pauseMusic(){
		device.PauseMusic();
		return 0;
	}

	public static int resumeMusic(){
		device.ResumeMusic();
		return 0;
	}

	public static int musicState(){
		return device.MusicState();
	}

	public static int setMusicVolume( float volume ){
		device.SetMusicVolume( volume );
		return 0;
	}

}
