package com.solvelix.wordchums;

class AudioNode extends BaseNode
{
	String soundFile;
	int soundNum;
	SoundId soundId;
	float timer;
	float delay;
	float delayRnd;
	float volume;
	int volumeFlags;
	float lastAbsoluteX;
	float lastAbsoluteY;
	float lastAbsoluteScale;
	boolean alwaysOn;
	
	AudioNode()
	{
		soundFile = "";
		soundNum = 0;
		soundId = null;
		timer = 0.0f;
		delay = 1.f;
		delayRnd = 0.0f;
		volume = 0.0f;
		volumeFlags = 0;
		// The -999 values never match a real placement, so the first calcVolume call always
		// recomputes.
		lastAbsoluteX = -999;
		lastAbsoluteY = -999;
		lastAbsoluteScale = -999;
		alwaysOn = true;
	}
	public static AudioNode createAudioNode(BaseNode parent, int flags, float x, float y, float width, float height, String soundFile, int soundNum, float delay, float delayRnd)
	{
		AudioNode node = StdLang.as(AudioNode.class, getFromPool());
		node.onCreateAudioNode(parent, flags, x, y, width, height, soundFile, soundNum, delay, delayRnd);
		return (node);
	}
	public static AudioNode createAudioNode2(BaseNode parent, int flags, Panel panel, String soundFile, int soundNum, float delay, float delayRnd)
	{
		AudioNode node = StdLang.as(AudioNode.class, getFromPool());
		node.onCreateAudioNode2(parent, flags, panel, soundFile, soundNum, delay, delayRnd);
		return (node);
	}
	/**
	 * Returns a volume in 0..1 from the node's scale, position and volumeFlags. If placement and
	 * scale are unchanged, it returns the stored volume instead.
	 */
	public final float calcVolume()
	{
		float volumeScale = 1.0f;
		
		int absoluteX = (int)getAbsoluteX();
		int absoluteY = (int)getAbsoluteY();
		float absoluteScale = getAbsoluteScaleX() * getAbsoluteScaleY();
		
		// Any change in anything, we recalculate
		if (absoluteScale != lastAbsoluteScale || absoluteX != lastAbsoluteX || absoluteY != lastAbsoluteY)
		{
			lastAbsoluteX = (float)absoluteX;
			lastAbsoluteY = (float)absoluteY;
			lastAbsoluteScale = absoluteScale;
			
			if ((volumeFlags & (1 | 2)) != 0)
			{
				int screenWidth = (int)EngineApp.getScreenWidth();
				int screenHeight = (int)EngineApp.getScreenHeight();
				// A sixth of the screen on each side counts as full volume. For width 600, x from
				// 100 to 500 gives no falloff.
				int minX = (int)((float)screenWidth / 6.0f);
				int maxX = (int)((float)screenWidth - (float)screenWidth / 6.0f);
				int minY = (int)((float)screenHeight / 6.0f);
				int maxY = (int)((float)screenHeight - (float)screenHeight / 6.0f);
				float distanceX = 0.0f;
				float distanceY = 0.0f;
				
				if ((volumeFlags & 1) != 0)
				{
					if (absoluteX < minX)
						distanceX = -(absoluteX - minX);
					else
					{
						if (absoluteX > maxX)
							distanceX = absoluteX - maxX;
						else
							distanceX = 0.0f;
					}
				}
				if ((volumeFlags & 2) != 0)
				{
					if (absoluteY < minY)
						distanceY = -(absoluteY - minY);
					else
					{
						if (absoluteY > maxY)
							distanceY = absoluteY - maxY;
						else
							distanceY = 0.0f;
					}
				}
				// Distances become fractions of the screen. For example, x = 650 on width 600
				// gives 150 / 600 = 0.25.
				distanceX /= (float)screenWidth;
				distanceY /= (float)screenHeight;
				
				float distance = (float)Math.sqrt((double)(distanceX * distanceX + distanceY * distanceY));
				
				// Volume drops to zero at a third of a screen beyond the margin. A distance of
				// 0.25 scales by 1 - 0.75 = 0.25.
				absoluteScale *= (1.f - distance * 3.f);
				
			}
			else if (alwaysOn == false)
			{
				int screenWidth = (int)EngineApp.getScreenWidth();
				int screenHeight = (int)EngineApp.getScreenHeight();
				
				// Without position falloff, a node that is not alwaysOn is muted whenever it is
				// off screen.
				if (absoluteX < 0 || absoluteX > screenWidth)
					absoluteScale = 0;
				if (absoluteY < 0 || absoluteY > screenHeight)
					absoluteScale = 0;
			}
			// Large scales are capped here, and negative results are clamped to 0 below.
			if(absoluteScale>1.0f)absoluteScale=1.0f;
			volumeScale=absoluteScale;
		}
		else
		{
			return (volume);
		}
		
		if (volumeScale < 0)
			volumeScale = 0;
		
		return (volumeScale);
	}
	public final int onCreateAudioNode(BaseNode parent, int flags, float x, float y, float width, float height, String soundFile, int soundNum, float delay, float delayRnd)
	{
		float anchorX = 0;
		float anchorY = 0;
		float scaleX = 1.f;
		float scaleY = 1.f;
		float angle = 0.f;
		int flipFlags = 0;
		float frameRate = 1.f;
		int tint = 0x00FFFFFF;
		
		super.onCreate2(parent, flags, x, y, width, height, anchorX, anchorY, scaleX, scaleY, angle, flipFlags, frameRate, tint);
		
		setup12(soundFile, soundNum, delay, delayRnd);
		
		return (0);
	}
	public final int onCreateAudioNode2(BaseNode parent, int flags, Panel source, String soundFile, int soundNum, float delay, float delayRnd)
	{
		float anchorX = 0;
		float anchorY = 0;
		float scaleX = 1.0f;
		float scaleY = 1.0f;
		float angle = 0.0f;
		int flipFlags = 0;
		float frameRate = 1.0f;
		int tint = 0x00FFFFFF;
		
		super.onCreate3(parent, flags, source, anchorX, anchorY, scaleX, scaleY, angle, flipFlags, frameRate, tint);
		
		setup12(soundFile, soundNum, delay, delayRnd);
		
		return (0);
	}
	@Override
	public final int onDestroy()
	{
		// Stops while soundId is still set, so a playing sound is halted before the fields are
		// reset.
		stopSound();
		
		soundFile = "";
		timer = 0;
		this.delay = 1.f;
		delayRnd = 0.0f;
		releaseSoundId();
		volume = 1.f;
		volumeFlags = 0;
		soundNum = 0;
		lastAbsoluteX = -999;
		lastAbsoluteY = -999;
		lastAbsoluteScale = -999;
		alwaysOn = true;
		
		return (0);
	}
	@Override
	public final int onUpdate2(float delta)
	{
		// With sound off, the handle is dropped and the timer reset, so playback resumes promptly
		// once sound is back on.
		if(SoundManager.isSoundOff()){
			if( soundId != null ){
				releaseSoundId();
				timer = 0;			
			}
		}else{
			if( soundFile.length()!=0 && isVisible2() ) {
				// When the countdown expires, the sound replays and the timer restarts at delay
				// plus a random part.
				if( ( timer-=delta )<=0 ) {
					timer=delay+Random.rnd3(delayRnd);
					playSound(calcVolume());
				}else if( soundId != null ) {
					float newVolume = calcVolume();
					// Only changed volumes reach SoundManager. A non-positive volume stops the
					// sound, and a failed set drops the handle.
					if (newVolume != volume)
					{
						volume = newVolume;
						if (volume <= 0.f)
						{
							stopSound();
						}
						else
						{
							if (SoundManager.setSoundlVolume(soundId, volume) == false)
							{
								releaseSoundId();
							}
						}
					}
				}
			}
		}
		return (0);
	}
	public final int playSound(float volume)
	{
		// Any previous handle is released before a new one replaces it.
		releaseSoundId();
		this.volume = volume;
		if (volume <= 0.f)
		{
			timer = 1.0f/10.f;	// Let it run another update before we try and play our sound
			return (0);
		}
		soundId = SoundManager.playSound2(soundFile, soundNum, volume, 0, true, false);
		return (0);
	}
	public final int releaseSoundId()
	{
		if( soundId != null ){
			soundId.destroy();
			soundId = null;
		}
		return (0);
	}
	public final int setSound(String soundFile, int soundNum)
	{
		this.soundFile = soundFile;
		this.soundNum = soundNum;
		// Changing the sound always stops the one currently playing.
		stopSound();
		return (0);
	}
	public final int setup12(String soundFile, int soundNum, float delay, float delayRnd)
	{
		setSound(soundFile, soundNum);
		
		this.delay = delay;
		this.delayRnd = delayRnd;
		// The first play comes after only the random part, not after the full delay.
		timer = Random.rnd3(delayRnd);
		
		return (0);
	}
	public final int stopSound()
	{
		if( soundId != null ){
			SoundManager.stopSound(soundId);
			releaseSoundId();
			timer = 0;
		}
		return (0);
	}
	@Override
	public final int visible(boolean visible)
	{
		// Hiding stops the sound before the base visibility changes.
		if( visible!=true ) stopSound();
		super.visible(visible);
		return (0);
	}
	@Override
	public final boolean isVisible2()
	{
		return super.isVisible2();
	}
	public static Object getFromPool()
	{
		// Pool 18 matches the id given to new nodes below, so released nodes return here.
		Stack15 pool = ObjectPool.getPool(18);
		if (pool.length() > 0)
		{
			return (pool.pop());
		}
		return (new AudioNode().init(18));
	}
	public final AudioNode init( int id ){
		super.init(id);
		return this;
	}

}
