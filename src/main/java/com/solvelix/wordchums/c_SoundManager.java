/*
 * Keeps a static registry of sound data keyed by name, loads sounds on demand or through a
 * throttled async queue, and plays them on 16 engine channels picked by a round-robin search that
 * can take over lower-priority channels. Plays that fail, or that are delayed, become
 * delayed-sound records that m_Update replays once their timer runs out. m_Update also starts one
 * async load every third call, discards queued sounds, trims the loose-sound pool and steps music
 * fades. Music goes through the audio module, and m_PauseAudio and m_ResumeAudio nest through a
 * counter. m_Create must run first, because it builds the maps, stacks, queue and channel records,
 * and m_Update does nothing while m_sounds is null.
 */
package com.solvelix.wordchums;

class c_SoundManager
{
	static String m_soundFolder;
	static String m_musicFolder;
	static String m_soundExtension;
	static String m_musicExtension;

	static c_StringMap29 m_banks;
	/**
	 * Maps a name, including any "_NN" variation suffix, to its sound data; only m_GetSound adds
	 * entries, and nothing here removes them.
	 */
	static c_StringMap19 m_sounds;

	/**
	 * When true, m_PlaySound2 asks m_GetSound to build new sounds with the preload constructor
	 * instead of loading them synchronously.
	 */
	static boolean m_asyncPlay;
	/**
	 * Countdown of m_Update calls between async loads; it is reset to 3 after each pop and then
	 * decremented, so one load starts every third update.
	 */
	static int m_asyncSpacer;
	static boolean m_asyncPreLoad;
	static c_EnDeque2 m_asyncQueue;
	static c_Stack52 m_discardQueue;
	/**
	 * Loads that have started but not stopped, kept by m_AsyncStarted and m_AsyncStopped.
	 */
	static int m_activeAsyncCount;
	static boolean m_soundOff;
	static boolean m_musicOff;
	static boolean m_autoDiscard;

	/**
	 * Cap on the loose-sound pool; at zero or below, m_PlaySound adds nothing and m_Update trims
	 * nothing.
	 */
	static int m_looseSoundPoolSize;
	static c_EnList3 m_looseSoundPool;

	/**
	 * Pause nesting depth; while non-zero, sound requests are refused and music requests are
	 * deferred.
	 */
	static int m_pauseAudioCounter;
	static String m_resumeMusicName;
	static boolean m_resumeMusicLoop;

	static float m_musicVolume;
	static float m_soundVolume;
	
	/**
	 * Seconds of fade left; m_Update adds m_musicFadeDelta per second to the volume and applies
	 * m_musicTargetVolume when this reaches zero.
	 */
	static float m_musicFadeDuration;
	static float m_musicFadeDelta;
	static float m_musicTargetVolume;

	/**
	 * Track that m_Update starts once the current music stops; m_PlayMusic and m_StopMusic clear
	 * it.
	 */
	static String m_nextMusicName;
	static boolean m_nextMusicLoop;
	
	/**
	 * When true, m_GetSound never loads a missing sound from disk; it registers an entry with no
	 * sound data and prints a warning instead.
	 */
	static boolean m_onlyAllowPreloadedFiles;

	static c_Stack48 m_delayedSounds;
	/**
	 * Finished delay records kept for reuse by m_DelaySound.
	 */
	static c_Stack48 m_delayedPool;
	
	/**
	 * One record per engine channel 0 to 15, holding the sound, priority and update number of the
	 * last play so that SoundIds can be checked against it.
	 */
	static c_ChannelInfo[] m_channelInfo = new c_ChannelInfo[16];
	/**
	 * Scratch state for m_FindChannel: the best busy channel to take over, and the update number
	 * of its play.
	 */
	static int m_finderUpdateNumber;
	static int m_finderChannel;
	/**
	 * Last channel handed out; the next search starts one past it.
	 */
	static int m_lastChannel;
	
	/**
	 * Counts still-loading sounds that were asked to play; it is passed with each one to
	 * m_asyncQueue.p_Move5, and m_Update decrements it on each pop.
	 */
	static int m_prioritySoundCount;
	
	/**
	 * Keyed by base name: the time in milliseconds of the last accepted play, and the minimum gap
	 * between plays; only names in m_limitSoundRate are limited.
	 */
	static c_EnStringMap2 m_limitSoundTime;
	static c_EnStringMap2 m_limitSoundRate;
	
	static public int m_AddLooseSoundToPool( c_EnNode3 t_n ){
		// Nodes go in at the front, and m_Update evicts from the last node, so the newest entries
		// survive longest.
		m_looseSoundPool.p_AddNodeFirst(t_n);
		return 0;
	}
	
	static public int m_AsyncPlay2(){
		m_asyncPlay=true;
		return 0;
	}
	
	static public int m_AsyncPreLoad2(){
		m_asyncPreLoad=true;
		return 0;
	}
	
	static public int m_AsyncQueue2( c_SoundData t_s ){
		if((t_s)!=null){
			m_asyncQueue.p_PushLast2(t_s);
		}
		return 0;
	}
	
	static public int m_AsyncReady(){
		return 0;
	}
	
	static public int m_AsyncStarted(){
		m_activeAsyncCount+=1;
		return 0;
	}
	
	static public int m_AsyncStopped(){
		m_activeAsyncCount-=1;
		return 0;
	}
	
	/**
	 * Any channel state other than 1 counts as free. A busy channel at or below the requested
	 * priority becomes the takeover candidate when its play has an older update number than the
	 * current candidate, so the oldest eligible play wins. A busy channel always returns false,
	 * even when it is recorded as the candidate.
	 */
	static public boolean m_CheckChannelOpen( int t_iche,int t_prioritycheck ){
		if(bb_soundmojo.g_EnChannelState(t_iche)!=1){
			return true;
		}
		c_ChannelInfo t_ci=m_channelInfo[t_iche];
		if(t_ci.m_priority<=t_prioritycheck){
			if(m_finderChannel<0 || t_ci.m_updateNumber<m_finderUpdateNumber){
				m_finderChannel=t_iche;
				m_finderUpdateNumber=t_ci.m_updateNumber;
			}
		}
		return false;
	}
	
	/**
	 * Allocates the containers and all 16 channel records, which m_CheckChannelOpen and the
	 * SoundId checks index directly.
	 */
	static public int m_Create(){
		m_soundExtension=c_Util.m_SoundExtension();
		m_musicExtension=c_Util.m_MusicExtension();
		m_banks=(new c_StringMap29()).m_StringMap_new();
		m_sounds=(new c_StringMap19()).m_StringMap_new();
		m_delayedSounds=(new c_Stack48()).m_Stack_new();
		m_delayedPool=(new c_Stack48()).m_Stack_new();
		m_asyncQueue=(new c_EnDeque2()).m_EnDeque_new();
		m_discardQueue=(new c_Stack52()).m_Stack_new();
		int t_=0;
		while(t_<16){
			m_channelInfo[t_]=(new c_ChannelInfo()).m_ChannelInfo_new();
			t_+=1;
		}
		return 0;
	}
	
	/**
	 * With t_usingSid, the caller's SoundId is reused, or a new one is made on channel -1 to mark
	 * a play that has not started yet. m_Update and m_StopSound recognise the pending play through
	 * that id's m_delaySound. Records come from m_delayedPool when it has any.
	 */
	static public c_SoundId m_DelaySound( String t_soundname,float t_timer,int t_priority,int t_variations,boolean t_usingSid,int t_retrycounter,c_SoundId t_soundId,c_SoundData t_delaySoundData ){
		c_SoundId t_sid=null;
		if(t_usingSid){
			t_sid=t_soundId;
			if(t_sid==null){
				t_sid=c_SoundId.m_Create(-1,null,0);
			}
		}
		c_DelaySound t_ds=null;
		if(m_delayedPool.p_IsEmpty()){
			t_ds=(new c_DelaySound()).m_DelaySound_new(t_soundname,t_timer,t_variations,t_priority,t_sid,t_retrycounter,t_delaySoundData);
		}else{
			t_ds=m_delayedPool.p_Pop().p_Set49(t_soundname,t_timer,t_variations,t_priority,t_sid,t_retrycounter,t_delaySoundData);
		}
		m_delayedSounds.p_Push393(t_ds);
		return t_sid;
	}

	static public int m_DiscardAllPossible() {
		if( m_sounds!=null){
			c_NodeEnumerator8 it=m_sounds.p_ObjectEnumerator();
			while( it.p_HasNext() ){
				it.p_NextObject().p_Value().p_Discard();
			}
		}
		return 0;
	}
	
	/**
	 * Null is ignored; the sound is discarded at the next m_Update, not here.
	 */
	static public int m_DiscardQueue2( c_SoundData t_s ){
		if((t_s)!=null){
			m_discardQueue.p_Push405(t_s);
		}
		return 0;
	}

	static public int m_FilesPreLoading(){
		// For example, 4 queued and 2 in flight gives 6.
		return m_asyncQueue.p_Length()+m_activeAsyncCount;
	}

	/**
	 * Round-robin: with m_lastChannel 14, start is 15, so channel 15 is checked and then channels
	 * 0 to 14. With m_lastChannel 15, start is 16, the first loop is skipped and the second covers
	 * 0 to 15. If no channel is free, the candidate from m_CheckChannelOpen is used, and -1 is
	 * returned when every busy channel has a higher priority.
	 */
	static public int m_FindChannel( int t_priority ){
		int t_start=m_lastChannel+1;
		m_finderChannel=-1;
		m_finderUpdateNumber=0;
		for(int t_iche=t_start;t_iche<=15;t_iche+=1){
			if(m_CheckChannelOpen(t_iche,t_priority)){
				m_lastChannel=t_iche;
				return t_iche;
			}
		}
		for(int t_iche2=0;t_iche2<=t_start-1;t_iche2+=1){
			if(m_CheckChannelOpen(t_iche2,t_priority)){
				m_lastChannel=t_iche2;
				return t_iche2;
			}
		}
		if(m_finderChannel!=-1){
			m_lastChannel=m_finderChannel;
			return m_finderChannel;
		}
		return -1;
	}
	
	static public boolean m_FinishedPreLoading(){
		// Uses <= 0 so that a count which has dropped below zero still reads as finished.
		return m_asyncQueue.p_Length()==0 && m_activeAsyncCount<=0;
	}
	
	static public float m_GetMusicVolume(){
		return m_musicVolume;
	}
	
	/**
	 * An empty name yields one shared placeholder with no sound data. Other names are munged with
	 * their variation; a missing entry is created through the preload path, as a warned stub, or
	 * by a synchronous load. A discarded entry is reused with p_PushUse unless only preloaded
	 * files are allowed.
	 */
	static public c_SoundData m_GetSound( String t_name,int t_variation,boolean t_sequential,boolean t_preLoad,c_BankData t_bank ){
		if(t_name.compareTo("")==0){
			//empty sound
			c_SoundData t_emptySound=m_sounds.p_Get(t_name);
			if(t_emptySound==null){
				t_emptySound=(new c_SoundData()).m_SoundData_new(null,"","");
				m_sounds.p_Add23(t_name,t_emptySound);
			}
			return t_emptySound;
		}
		String t_name2=m_VariationNameMunge(t_name,t_variation,t_sequential);
		c_SoundData t_sound=m_sounds.p_Get(t_name2);
		if(t_sound==null){
			// For example, folder "sfx/", munged name "pop_03" and extension ".ogg" give
			// "sfx/pop_03.ogg".
			String t_file=m_soundFolder+t_name2+m_soundExtension;
			if(t_preLoad){
				t_sound=(new c_SoundData()).m_SoundData_new4(t_name2,t_file);
				m_sounds.p_Add23(t_name2,t_sound);
			}else{
				if(m_onlyAllowPreloadedFiles){
					t_sound=(new c_SoundData()).m_SoundData_new(null,t_name2,t_file);
					m_sounds.p_Add23(t_name2,t_sound);
					bb_std_lang.print("******** NON PRELOADED SOUND DETECTED: "+t_file);
				}else{
					c_EnSound t_ensound=c_AssetManager.m_LoadSound(t_file);
					t_sound=(new c_SoundData()).m_SoundData_new(t_ensound,t_name2,t_file);
					m_sounds.p_Add23(t_name2,t_sound);
				}
			}
		}else{
			if(t_sound.p_Discarded()){
				if(m_onlyAllowPreloadedFiles){
					bb_std_lang.print("******** DISCARDED and NOT PRELOADED SOUND DETECTED: "+t_name2);
				}else{
					t_sound.p_PushUse();
				}
			}
		}
		return t_sound;
	}
	
	static public boolean m_IsMusicPlaying(){
		return bb_audio.g_MusicState()==1;
	}
	
	static public boolean m_IsSoundOff(){
		return m_soundOff;
	}
	
	static public int m_MusicFolder2( String t_folder ){
		m_musicFolder=t_folder;
		return 0;
	}
	
	static public String m_MusicFolder3(){
		return m_musicFolder;
	}
	
  	static public int m_OnResume(){
		return 0;
	}
	
	static public int m_OnSuspend(){
		return 0;
	}
	
	/**
	 * Only the first nesting level acts. It clears any deferred track, so only music requested
	 * during this pause is restarted, then pauses channels 0 to 30.
	 */
	static public int m_PauseAudio(){
		m_pauseAudioCounter+=1;
		if(m_pauseAudioCounter==1){
			m_resumeMusicName="";
			m_resumeMusicLoop=false;
			bb_audio.g_PauseMusic();
			//pause all channels
			int t_i=0;
			while(t_i<=30){
				bb_audio.g_PauseChannel(t_i);
				t_i+=1;
			}
		}
		return 0;
	}
	
	/**
	 * Cancels both the queued next track and any deferred resume track first. While paused, the
	 * request is only remembered, so the last call during a pause wins.
	 */
	static public int m_PlayMusic( String t_name,boolean t_loop ){
		m_nextMusicName="";
		m_nextMusicLoop=false;
		m_resumeMusicName="";
		m_resumeMusicLoop=false;
		if(m_musicOff){
			return 0;
		}
		if(m_pauseAudioCounter!=0){
			m_resumeMusicName=t_name;
			m_resumeMusicLoop=t_loop;
			return 0;
		}
		int t_loopcount=0;
		if(t_loop){
			t_loopcount=1;
		}
		bb_audio.g_PlayMusic(m_musicFolder+t_name+m_musicExtension,t_loopcount);
		bb_audio.g_SetMusicVolume(m_musicVolume);
		return 0;
	}
	
	/**
	 * Refuses to play while sound is off or paused, for a null sound, or when this sound already
	 * played in the current update number. Status 2 plays now, status 1 waits for loading, and
	 * status 4 only prints a warning.
	 */
	static public c_SoundId m_PlaySound( c_SoundData t_snd,float t_volume,int t_priority,boolean t_wantSid,boolean t_looped,int t_retryCounter,boolean t_variationSound ){
	
		if(m_soundOff || m_pauseAudioCounter!=0){
			return null;
		}
		
		int t_updateNumber=c_EngineApp.m_GetUpdateNumber();
		
		// Only the upper end is capped: 0.8 times a sound volume of 1.5 gives 1.2, which becomes
		// 1.0.
		float t_theVolume=t_volume*m_soundVolume;
		if(t_theVolume>1.0f){
			t_theVolume=1.0f;
		}
		
		if(t_snd==null){
			return null;
		}
		
		//only play a given sound once per update
		if(t_snd.m_updateNumber==t_updateNumber){
			return null;
		}
		t_snd.m_updateNumber=t_updateNumber;
		
		if(m_looseSoundPoolSize>0){
			t_snd.p_AddLooseSound();
		}
		
		if(t_snd.m_status==2){
			String t_name=t_snd.m_name;
			if(t_variationSound){
				// Rate limits are keyed by base name, so "pop_03" is checked as "pop".
				t_name=m_VariationNameUnMunge(t_name);
			}
			if(m_limitSoundRate.p_Contains(t_name)){
				int t_rate=m_limitSoundRate.p_Get(t_name);
				int t_time=m_limitSoundTime.p_Get(t_name);
				// A stored time of 0 means never played. With a rate of 200 ms, a last play at
				// 1000 and now at 1150, the gap of 150 drops the play.
				if(t_time>0 && bb_app.g_Millisecs()-t_time<t_rate){
					return null;
				}
			}
					
			int t_channel=m_FindChannel(t_priority);
			if(t_channel<0){
				return null;
			}

			bb_soundmojo.g_EnStopChannel(t_channel);		//stop anything playing on channel - VITAL!
			
			bb_soundmojo.g_EnSetChannelVolume(t_channel,t_theVolume);
			bb_soundmojo.g_EnSetChannelPan(t_channel,0.0f);
			
			int t_loopcount=0;
			if(t_looped){
				t_loopcount=1;
			}
			int t_err=bb_soundmojo.g_EnPlaySound(t_snd.m_sound,t_channel,t_loopcount);
			
			// A failed play is retried after 0.1 seconds through a delay record that carries this
			// sound data. Each retry adds one to the counter, so a play is given up once the
			// counter has reached 10.
			if(t_err!=0){
				if(t_retryCounter>=10){
					return null;
				}
				c_SoundId t_sid=null;
				if(t_wantSid){
					t_sid=c_SoundId.m_Create(-1,t_snd,0);
				}
				m_DelaySound(t_snd.m_name,0.1f,t_priority,0,t_wantSid,t_retryCounter+1,t_sid,t_snd);
				return t_sid;
			}
			
			// The channel record is written, and the rate-limit time stamped, only after a
			// successful start.
			m_channelInfo[t_channel].p_Set48(t_snd,t_priority);
			if(m_limitSoundRate.p_Contains(t_name)){
				m_limitSoundTime.p_Set13(t_name,bb_app.g_Millisecs());
			}
			
			if(t_wantSid){
				// The id carries the channel and update number; p_Verify later rejects it once the
				// channel has been reused by another play.
				return c_SoundId.m_Create(t_channel,t_snd,t_updateNumber);
			}
			return null;

		}else if(t_snd.m_status==1){
			//make sure we keep loading...
			c_SoundId t_sid2=null;
			if(t_wantSid){
				t_sid2=c_SoundId.m_Create(-1,t_snd,0);
			}
			t_snd.p_PlayWhenLoaded(t_sid2,t_priority,t_theVolume,t_looped);
			if(m_asyncQueue!=null){
				// Keeps the async queue working on sounds that have been asked to play; see
				// m_prioritySoundCount.
				m_asyncQueue.p_Move5(t_snd,m_prioritySoundCount);
			}
			m_prioritySoundCount+=1;
			return t_sid2;
		}else if(t_snd.m_status==4){
			bb_std_lang.print("******** UN-LOADED SOUND DETECTED: "+t_snd.m_file);
		}
		
		return null;
	}
	
	static public c_SoundId m_PlaySound2( String t_name,int t_variation,float t_volume,int t_priority,boolean t_wantSid,boolean t_looped ){
	
		if(m_soundOff || m_pauseAudioCounter!=0){
			return null;
		}
		c_SoundData t_snd=m_GetSound(t_name,t_variation,false,m_asyncPlay,null);
		if(t_snd==null){
			return null;
		}
		// Passes false for t_sequential, so a positive t_variation picks a random variation, and
		// it flags the name for unmunging before the rate-limit lookup.
		return m_PlaySound(t_snd,t_volume,t_priority,t_wantSid,t_looped,0,t_variation>0);
	}
	
	/**
	 * Variations are fetched in order, so every file is registered: 3 gives name_01, name_02 and
	 * name_03.
	 */
	static public int m_PreloadSound( String t_name,int t_variations,boolean t_nondiscardable ){
		c_SoundData t_snd=null;
		if(t_variations>0){
			int t_i=1;
			while(t_i<=t_variations){
				t_snd=m_GetSound(t_name,t_i,true,m_asyncPreLoad,null);
				if(t_snd!=null && t_nondiscardable){
					t_snd.p_NonDiscardable(true);
				}
				t_i+=1;
			}
		}else{
			t_snd=m_GetSound(t_name,0,false,m_asyncPreLoad,null);
			if(t_snd!=null && t_nondiscardable){
				t_snd.p_NonDiscardable(true);
			}
		}
		return 0;
	}
	
	static public int m_RemoveLooseSoundFromPool( c_EnNode3 t_n ){
		m_looseSoundPool.p_RemoveNode15(t_n);
		return 0;
	}
	
	/**
	 * Extra resumes at depth 0 are ignored. On the final resume, a deferred track starts from the
	 * beginning; otherwise the paused music continues. Channels 0 to 30 are resumed either way.
	 */
	static public int m_ResumeAudio(){
		if(m_pauseAudioCounter>0){
			m_pauseAudioCounter-=1;
			if(m_pauseAudioCounter==0){
				if(m_resumeMusicName.length()!=0){
					int t_loopcount=0;
					if(m_resumeMusicLoop){
						t_loopcount=1;
					}
					bb_audio.g_PlayMusic(m_musicFolder+m_resumeMusicName+m_musicExtension,t_loopcount);
					bb_audio.g_SetMusicVolume(m_musicVolume);
					m_resumeMusicName="";
					m_resumeMusicLoop=false;
				}else{
					bb_audio.g_ResumeMusic();
				}
				int t_i=0;
				while(t_i<=30){
					bb_audio.g_ResumeChannel(t_i);
					t_i+=1;
				}
			}
		}
		return 0;
	}
	
	static public int m_SetMusicVolume( float t_volume ){
		// Setting a volume directly cancels any fade in progress.
		m_musicFadeDuration=0.0f;
		m_musicVolume=t_volume;
		bb_audio.g_SetMusicVolume(m_musicVolume);
		return 0;
	}
	
	static public int m_SetSoundVolume( float t_volume ){
		// Affects only later plays and m_SetSoundlVolume; channels that are already playing keep
		// their volume.
		m_soundVolume=t_volume;
		return 0;
	}
	
	/**
	 * Returns false for a null id, a channel outside 0 to 15 (including the -1 pending marker), or
	 * an id whose channel has since been reused.
	 */
	static public boolean m_SetSoundlVolume( c_SoundId t_sid,float t_volume ){
		if(t_sid==null){
			return false;
		}
		if(t_sid.m_channel<0 || t_sid.m_channel>=16){
			return false;
		}
		if(!m_channelInfo[t_sid.m_channel].p_Verify(t_sid.m_soundData,t_sid.m_updateNumber)){
			return false;
		}
		float t_vol=t_volume*m_soundVolume;
		if(t_vol>1.0f){
			t_vol=1.0f;
		}
		bb_soundmojo.g_EnSetChannelVolume(t_sid.m_channel,t_vol);
		return true;
	}
	
	static public int m_SoundFolder2( String t_folder ){
		m_soundFolder=t_folder;
		return 0;
	}
	
	static public String m_SoundFolder3(){
		return m_soundFolder;
	}
	
	static public int m_StopMusic(){
		bb_audio.g_StopMusic();
		m_nextMusicName="";
		m_nextMusicLoop=false;
		return 0;
	}
	
	/**
	 * A pending delayed play is removed from the list and destroyed, which counts as stopped. A
	 * playing sound is stopped only if its channel record still verifies.
	 */
	static public boolean m_StopSound( c_SoundId t_sid ){
		if(t_sid==null){
			return false;
		}
		c_DelaySound t_ds=t_sid.m_delaySound;
		if(t_ds!=null){
			//exists in delayedSounds
			m_delayedSounds.p_RemoveEach7(t_ds);
			t_sid.m_delaySound.p_Destroy();
			return true;
		}
		if(t_sid.m_channel<0 || t_sid.m_channel>=16){
			return false;
		}
		if(!m_channelInfo[t_sid.m_channel].p_Verify(t_sid.m_soundData,t_sid.m_updateNumber)){
			return false;
		}
		bb_soundmojo.g_EnStopChannel(t_sid.m_channel);
		return true;
	}
	
	static public int m_Update( float t_elapsed ){
	
		if(m_sounds==null){
			return 0;
		}
		// m_PlayMusic clears m_nextMusicName, so this fires once.
		if(m_nextMusicName.length()!=0){
			if(m_IsMusicPlaying()==false){
				m_PlayMusic(m_nextMusicName,m_nextMusicLoop);
			}
		}
		
		if(!m_asyncQueue.p_IsEmpty()){
			// Trace: with the spacer at 0, the first item is popped and the spacer is set to 3 and
			// then decremented to 2. The next two updates bring it to 0, and the third pops again.
			if(m_asyncSpacer<=0){
				m_asyncSpacer=3;
				c_SoundData t_s=m_asyncQueue.p_PopFirst();
				if(t_s!=null){
					t_s.p_AsyncLoad();
				}
				if(m_prioritySoundCount>0){
					m_prioritySoundCount-=1;
				}
			}
			m_asyncSpacer-=1;
		}
		
		int t_i=m_delayedSounds.p_Length();
		if(t_i>0){
			t_i-=1;
			// Walks backwards so that removing index t_i does not shift entries not yet visited.
			while(t_i>=0){
				c_DelaySound t_ds=m_delayedSounds.p_Get2(t_i);
				t_ds.m_timer-=t_elapsed;
				if(t_ds.m_timer<=0.0f){
					//a dead sound will have already be removed from the delayed sounds list
					c_SoundId t_sid=t_ds.m_soundId;
					// The id is notified only while it still points to this record; otherwise the
					// sound plays with no id. Replays always use volume 1.0 and no looping.
					if(t_sid!=null && t_sid.m_delaySound==t_ds){
						//play and notify sid
						c_SoundId t_sid2=null;
						if(t_ds.m_retrySoundData==null){
							t_sid2=m_PlaySound2(t_ds.m_name,t_ds.m_variations,1.0f,t_ds.m_priority,true,false);
						}else{
							t_sid2=m_PlaySound(t_ds.m_retrySoundData,1.0f,t_ds.m_priority,true,false,t_ds.m_retryCounter,false);
						}
						if(t_sid2!=null){
							t_ds.m_soundId.p_Copy2(t_sid2);
							t_sid2.p_Destroy();
						}
					}else{
						//play, forget
						if(t_ds.m_retrySoundData==null){
							m_PlaySound2(t_ds.m_name,t_ds.m_variations,1.0f,t_ds.m_priority,false,false);
						}else{
							m_PlaySound(t_ds.m_retrySoundData,1.0f,t_ds.m_priority,false,false,t_ds.m_retryCounter,false);
						}
					}
					m_delayedPool.p_Push393(t_ds);
					m_delayedSounds.p_Remove(t_i);
					t_ds.p_Destroy();
				}
				t_i-=1;
			}
		}
		if(!m_discardQueue.p_IsEmpty()){
			c_Enumerator25 it=m_discardQueue.p_ObjectEnumerator();
			while(it.p_HasNext()){
				c_SoundData t=it.p_NextObject();
				t.p_Discard();
			}
			m_discardQueue.p_Clear();
		}
		
		if(m_looseSoundPoolSize>0){
			// Each pass relies on p_RemoveLooseSound shrinking the pool, or the loop would not
			// end.
			while(m_looseSoundPool.p_Length()>m_looseSoundPoolSize){
				m_looseSoundPool.p_Last().p_RemoveLooseSound();
			}
		}
		
		if(m_musicFadeDuration>0.0f){
			m_musicFadeDuration-=t_elapsed;
			// Volume moves by delta times elapsed, clamped to 0 to 1: at 0.8 with a delta of -0.5
			// and 0.1 seconds, it becomes 0.75. When time runs out, m_SetMusicVolume snaps to the
			// target and zeroes the duration.
			m_musicVolume=bb_math.g_Max2(0.0f,bb_math.g_Min2(1.0f,m_GetMusicVolume()+m_musicFadeDelta*t_elapsed));
			bb_audio.g_SetMusicVolume(m_musicVolume);
			if(m_musicFadeDuration<=0.0f){
				m_SetMusicVolume(m_musicTargetVolume);
			}
		}		
		return 0;
	}
	
	static public String m_VariationNameMunge( String t_name,int t_variation,boolean t_sequential ){
		if(t_variation>0){
			if(!t_sequential){
				// A random value from 1 toward t_variation+1, truncated to an int.
				t_variation=(int)bb_random.g_Rnd2((float)(1),(float)(t_variation+1));
			}
			// Pads to two digits: 3 gives "_03" and 12 gives "_12".
			if(t_variation>9){
				return t_name+"_"+String.valueOf(t_variation);
			}else{
				return t_name+"_0"+String.valueOf(t_variation);
			}
		}
		return t_name;
	}
	
	static public String m_VariationNameUnMunge( String t_name ){
		// Cuts at the last underscore, so "coin_pickup_03" gives "coin_pickup". A name with no
		// underscore, or with one only at position 0, is returned unchanged.
		int t_i=t_name.lastIndexOf("_");
		if(t_i>0){
			return bb_std_lang.slice(t_name,0,t_i);
		}
		return t_name;
	}
}
