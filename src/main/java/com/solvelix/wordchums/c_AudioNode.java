/*
 * Repeats a sound file at intervals while the node is visible and sound is enabled, scaling its
 * volume from where and how large the node appears on screen. Each update counts m_timer down by
 * the frame delta. At zero it rearms the timer with m_delay plus a random part and plays at
 * p_CalcVolume's level. Between plays it adjusts, stops or drops the running sound as that level
 * changes. m_soundId holds the playing handle and is released whenever playback stops, the sound
 * changes or sound is switched off.
 */
package com.solvelix.wordchums;

class c_AudioNode extends c_BaseNode
{
	String m_soundFile;
	int m_soundNum;
	c_SoundId m_soundId;
	float m_timer;
	float m_delay;
	float m_delayRnd;
	float m_volume;
	int m_volumeFlags;
	/**
	 * These start at -999 so the first p_CalcVolume call normally sees a change and computes a
	 * level.
	 */
	float m_lastAbsoluteX;
	float m_lastAbsoluteY;
	float m_lastAbsoluteScale;
	boolean m_alwaysOn;
	
	c_AudioNode()
	{
		m_soundFile = "";
		m_soundNum = 0;
		m_soundId = null;
		m_timer = 0.0f;
		m_delay = 1.f;
		m_delayRnd = 0.0f;
		m_volume = 0.0f;
		m_volumeFlags = 0;
		m_lastAbsoluteX = -999;
		m_lastAbsoluteY = -999;
		m_lastAbsoluteScale = -999;
		m_alwaysOn = true;
	}
	public static c_AudioNode m_CreateAudioNode(c_BaseNode parent, int flags, float x, float y, float width, float height, String m_soundFile, int m_soundNum, float m_delay, float m_delayRnd)
	{
		c_AudioNode node = bb_std_lang.as(c_AudioNode.class, m_GetFromPool());
		node.p_OnCreateAudioNode(parent, flags, x, y, width, height, m_soundFile, m_soundNum, m_delay, m_delayRnd);
		return (node);
	}
	public static c_AudioNode m_CreateAudioNode2(c_BaseNode parent, int flags, c_Panel panel, String m_soundFile, int m_soundNum, float m_delay, float m_delayRnd)
	{
		c_AudioNode node = bb_std_lang.as(c_AudioNode.class, m_GetFromPool());
		node.p_OnCreateAudioNode2(parent, flags, panel, m_soundFile, m_soundNum, m_delay, m_delayRnd);
		return (node);
	}
	/**
	 * Starts from the product of the absolute X and Y scales, with position truncated to whole
	 * pixels; when nothing has changed since the last call it returns the stored m_volume instead.
	 */
	public final float p_CalcVolume()
	{
		float volumeScale = 1.0f;
		
		int absoluteX = (int)p_AbsoluteX();
		int absoluteY = (int)p_AbsoluteY();
		float absoluteScale = p_AbsoluteScaleX() * p_AbsoluteScaleY();
		
		// Any change in anything, we recalculate
		if (absoluteScale != m_lastAbsoluteScale || absoluteX != m_lastAbsoluteX || absoluteY != m_lastAbsoluteY)
		{
			m_lastAbsoluteX = (float)absoluteX;
			m_lastAbsoluteY = (float)absoluteY;
			m_lastAbsoluteScale = absoluteScale;
			
			// Flags 1 and 2 fade the sound once the node passes a margin of one sixth of the
			// screen on X or Y. With a 600 wide screen, minX is 100 and maxX 500, so X 560 lies 60
			// beyond; 60 / 600 = 0.1 and the scale is multiplied by 1 - 0.3 = 0.7.
			if ((m_volumeFlags & (1 | 2)) != 0)
			{
				int screenWidth = (int)c_EngineApp.m_GetScreenWidth();
				int screenHeight = (int)c_EngineApp.m_GetScreenHeight();
				int minX = (int)((float)screenWidth / 6.0f);
				int maxX = (int)((float)screenWidth - (float)screenWidth / 6.0f);
				int minY = (int)((float)screenHeight / 6.0f);
				int maxY = (int)((float)screenHeight - (float)screenHeight / 6.0f);
				float distanceX = 0.0f;
				float distanceY = 0.0f;
				
				if ((m_volumeFlags & 1) != 0)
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
				if ((m_volumeFlags & 2) != 0)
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
				distanceX /= (float)screenWidth;
				distanceY /= (float)screenHeight;
				
				float distance = (float)Math.sqrt((double)(distanceX * distanceX + distanceY * distanceY));
				
				// The factor reaches zero at a distance of one third of the screen and goes
				// negative beyond that, which the final clamp turns into zero.
				absoluteScale *= (1.f - distance * 3.f);
				
			}
			else if (m_alwaysOn == false)
			{
				// Without those flags, a node with m_alwaysOn off is silenced once its position
				// leaves the screen on either axis.
				int screenWidth = (int)c_EngineApp.m_GetScreenWidth();
				int screenHeight = (int)c_EngineApp.m_GetScreenHeight();
				
				if (absoluteX < 0 || absoluteX > screenWidth)
					absoluteScale = 0;
				if (absoluteY < 0 || absoluteY > screenHeight)
					absoluteScale = 0;
			}
			if(absoluteScale>1.0f)absoluteScale=1.0f;
			volumeScale=absoluteScale;
		}
		else
		{
			// This is the level last stored by p_PlaySound or p_OnUpdate2.
			return (m_volume);
		}
		
		if (volumeScale < 0)
			volumeScale = 0;
		
		return (volumeScale);
	}
	public final int p_OnCreateAudioNode(c_BaseNode parent, int flags, float x, float y, float width, float height, String m_soundFile, int m_soundNum, float m_delay, float m_delayRnd)
	{
		float anchorX = 0;
		float anchorY = 0;
		float scaleX = 1.f;
		float scaleY = 1.f;
		float angle = 0.f;
		int flipFlags = 0;
		float frameRate = 1.f;
		int tint = 0x00FFFFFF;
		
		super.p_OnCreate2(parent, flags, x, y, width, height, anchorX, anchorY, scaleX, scaleY, angle, flipFlags, frameRate, tint);
		
		p_Setup12(m_soundFile, m_soundNum, m_delay, m_delayRnd);
		
		return (0);
	}
	public final int p_OnCreateAudioNode2(c_BaseNode parent, int flags, c_Panel source, String m_soundFile, int m_soundNum, float m_delay, float m_delayRnd)
	{
		float anchorX = 0;
		float anchorY = 0;
		float scaleX = 1.0f;
		float scaleY = 1.0f;
		float angle = 0.0f;
		int flipFlags = 0;
		float frameRate = 1.0f;
		int tint = 0x00FFFFFF;
		
		super.p_OnCreate3(parent, flags, source, anchorX, anchorY, scaleX, scaleY, angle, flipFlags, frameRate, tint);
		
		p_Setup12(m_soundFile, m_soundNum, m_delay, m_delayRnd);
		
		return (0);
	}
	@Override
	public final int p_OnDestroy()
	{
		// Stops any playing sound before the handle is released and the timing, volume and
		// cached-position fields return to default values.
		p_StopSound();
		
		m_soundFile = "";
		m_timer = 0;
		this.m_delay = 1.f;
		m_delayRnd = 0.0f;
		p_ReleaseSoundId();
		m_volume = 1.f;
		m_volumeFlags = 0;
		m_soundNum = 0;
		m_lastAbsoluteX = -999;
		m_lastAbsoluteY = -999;
		m_lastAbsoluteScale = -999;
		m_alwaysOn = true;
		
		return (0);
	}
	@Override
	public final int p_OnUpdate2(float delta)
	{
		if(c_SoundManager.m_IsSoundOff()){
			if( m_soundId != null ){
				// The timer is zeroed so the sound plays at the first update after sound is
				// switched back on.
				p_ReleaseSoundId();
				m_timer = 0;			
			}
		}else{
			if( m_soundFile.length()!=0 && p_Visible2() ) {
				if( ( m_timer-=delta )<=0 ) {
					// The timer is rearmed before playing because p_PlaySound replaces it with a
					// short retry interval when the level is zero.
					m_timer=m_delay+bb_random.g_Rnd3(m_delayRnd);
					p_PlaySound(p_CalcVolume());
				}else if( m_soundId != null ) {
					float newVolume = p_CalcVolume();
					// Because p_CalcVolume returns m_volume while nothing moved, a still node
					// makes no volume call here.
					if (newVolume != m_volume)
					{
						m_volume = newVolume;
						if (m_volume <= 0.f)
						{
							// Stopping zeroes m_timer, so the next update tries to play again; if
							// the level is still zero, p_PlaySound waits a tenth before retrying.
							p_StopSound();
						}
						else
						{
							// A false return drops the handle, leaving the node silent until the
							// timer next runs out.
							if (c_SoundManager.m_SetSoundlVolume(m_soundId, m_volume) == false)
							{
								p_ReleaseSoundId();
							}
						}
					}
				}
			}
		}
		return (0);
	}
	public final int p_PlaySound(float m_volume)
	{
		// The previous handle is released first, so m_soundId refers only to the newest play.
		p_ReleaseSoundId();
		this.m_volume = m_volume;
		if (m_volume <= 0.f)
		{
			m_timer = 1.0f/10.f;	// Let it run another update before we try and play our sound
			return (0);
		}
		m_soundId = c_SoundManager.m_PlaySound2(m_soundFile, m_soundNum, m_volume, 0, true, false);
		return (0);
	}
	public final int p_ReleaseSoundId()
	{
		if( m_soundId != null ){
			m_soundId.p_Destroy();
			m_soundId = null;
		}
		return (0);
	}
	public final int p_SetSound(String m_soundFile, int m_soundNum)
	{
		this.m_soundFile = m_soundFile;
		this.m_soundNum = m_soundNum;
		p_StopSound();
		return (0);
	}
	public final int p_Setup12(String m_soundFile, int m_soundNum, float m_delay, float m_delayRnd)
	{
		p_SetSound(m_soundFile, m_soundNum);
		
		this.m_delay = m_delay;
		this.m_delayRnd = m_delayRnd;
		// The first play comes after only the random part, not m_delay plus it.
		m_timer = bb_random.g_Rnd3(m_delayRnd);
		
		return (0);
	}
	public final int p_StopSound()
	{
		if( m_soundId != null ){
			c_SoundManager.m_StopSound(m_soundId);
			p_ReleaseSoundId();
			m_timer = 0;
		}
		return (0);
	}
	@Override
	public final int p_Visible(boolean visible)
	{
		if( visible!=true ) p_StopSound();
		super.p_Visible(visible);
		return (0);
	}
	@Override
	public final boolean p_Visible2()
	{
		return super.p_Visible2();
	}
	public static Object m_GetFromPool()
	{
		c_Stack15 pool = c_ObjectPool.m_GetPool(18);
		if (pool.p_Length() > 0)
		{
			return (pool.p_Pop());
		}
		return (new c_AudioNode().m_AudioNode_new(18));
	}
	public final c_AudioNode m_AudioNode_new( int id ){
		super.m_BaseNode_new(id);
		return this;
	}

}
