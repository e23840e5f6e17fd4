/*
 * Routes asset loads and schedules downloads through shared static state. Paths registered in
 * m_files go through their c_AssetFile2, which handles download and storage. Other paths are
 * rewritten for a CDN and loaded directly. m_Create must set the host and storage options before
 * any download. m_Update, called each frame, delivers queued callbacks, starts downloads, and
 * times retries with a growing back-off.
 */
package com.solvelix.wordchums;

class c_AssetManager
{
	static c_Stack93 m_activeFiles;
	static boolean m_allowExternal;
	static c_EnStack31 m_cdns;
	static c_Stack92 m_completedBanks;
	static c_Stack91 m_completedDatas;
	static c_Stack22 m_completedImages;
	static c_Stack50 m_completedSounds;
	static c_StringMap12 m_files;
	static String m_hostUrl;
	static c_Stack93 m_pendingFiles;
	static boolean m_preferExternal;
	static int m_retryFileCount;
	static float m_retryTimer;
	static int m_retryTimerCount;
	static boolean m_useCache;
	public c_AssetManager() { }
	public static int m_AddDelayedOnLoadImageComplete(c_AssetFile2 a_file,c_Image a_image,c_IOnLoadImageComplete a_onComplete){
		c_AssetManager.m_completedImages.p_Push252((new c_AssetImageComplete()).m_AssetImageComplete_new(a_file,a_image,a_onComplete));
		return 0;
	}
	public static int m_AddDelayedOnLoadSoundComplete(c_AssetFile2 a_file,c_EnSound a_sound,c_IOnEnLoadSoundComplete a_onComplete){
		c_AssetManager.m_completedSounds.p_Push399((new c_AssetSoundComplete()).m_AssetSoundComplete_new(a_file,a_sound,a_onComplete));
		return 0;
	}
	public static int m_AddRetryFile(c_AssetFile2 a_file){
		c_AssetManager.m_retryFileCount+=1;
		return 0;
	}
	/**
	 * Returns the first matching CDN's path in stack order, or the input unchanged if no CDN
	 * claims it.
	 */
	public static String m_CDNCorrectedPath(String a_path){
		c_EnStackEnumerator7 t_=c_AssetManager.m_cdns.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_CDNAssetManager t_cdn=t_.p_NextObject();
			if(((t_cdn.p_IsCDNFile(a_path))?1:0)!=0){
				return t_cdn.p_GetCDNPath(a_path);
			}
		}
		return a_path;
	}
	public static int m_Create(String a_hostUrl,boolean a_bAllowExternal,boolean a_bUseCache){
		c_AssetManager.m_hostUrl=a_hostUrl;
		c_AssetManager.m_allowExternal=a_bAllowExternal;
		c_AssetManager.m_useCache=a_bUseCache;
		// External storage is preferred from the start only when it is allowed and
		// c_Util.m_ExternalInstall() is true.
		c_AssetManager.m_preferExternal=c_AssetManager.m_allowExternal && c_Util.m_ExternalInstall();
		c_DataRequest.m_SetExternal(a_bAllowExternal,a_bUseCache);
		return 0;
	}
	public static String m_ExternalPath(String a_path){
		if(c_AssetManager.m_useCache){
			return "monkey://cache/"+a_path;
		}
		return "monkey://external/"+a_path;
	}
	public static int m_GetActiveFileCount(){
		return c_AssetManager.m_activeFiles.p_Length();
	}
	public static int m_GetPendingFileCount(){
		return c_AssetManager.m_pendingFiles.p_Length();
	}
	/**
	 * Defaults to ".png". For "cards/ace" it returns "cards/ace.jpg" only when "cards/ace.png" is
	 * not registered and the .jpg is registered or exists.
	 */
	public static String m_ImagePath(String a_path){
		String t_path=a_path+".png";
		if(c_AssetManager.m_files.p_Get(t_path)==null){
			String t_path2=a_path+".jpg";
			if(c_AssetManager.m_files.p_Get(t_path2)!=null || c_Util.m_FileExists(t_path2)){
				t_path=t_path2;
			}
		}
		return t_path;
	}
	public static int m_Init(){
		c_DataRequest.m_Init();
		return 0;
	}
	public static String m_InternalPath(String a_path){
		return "monkey://internal/"+a_path;
	}
	/**
	 * Records the path for crash reports before loading. A registered file that is not done yet
	 * returns null rather than blocking.
	 */
	public static c_Image m_LoadImage(String a_path,int a_frames,int a_flags){
		c_Crashlytics.m_SetString("Last Loaded Image",a_path);
		c_AssetFile2 t_file=c_AssetManager.m_files.p_Get(a_path);
		if(t_file!=null){
			return t_file.p_LoadImage(a_frames,a_flags);
		}
		return bb_graphics_wrappedmojo2.g_LoadImage(c_AssetManager.m_CDNCorrectedPath(a_path),a_frames,a_flags);
	}
	public static int m_LoadImageAsync(String a_path,int a_frames,int a_flags,c_IOnLoadImageComplete a_onComplete){
		c_Crashlytics.m_SetString("Last Loaded Image",a_path);
		c_AssetFile2 t_file=c_AssetManager.m_files.p_Get(a_path);
		if(t_file!=null){
			t_file.p_LoadImageAsync(a_frames,a_flags,a_onComplete);
			return 0;
		}
		bb_asyncloaders.g_LoadImageAsync(c_AssetManager.m_CDNCorrectedPath(a_path),a_frames,a_flags,a_onComplete);
		return 0;
	}
	public static c_EnSound m_LoadSound(String a_path){
		c_Crashlytics.m_SetString("Last Loaded Sound",a_path);
		c_AssetFile2 t_file=c_AssetManager.m_files.p_Get(a_path);
		if(t_file!=null){
			return t_file.p_LoadSound();
		}
		return bb_soundmojo.g_EnLoadSound(c_AssetManager.m_CDNCorrectedPath(a_path));
	}
	public static int m_LoadSoundAsync(String a_path,c_IOnEnLoadSoundComplete a_onComplete){
		c_Crashlytics.m_SetString("Last Loaded Sound",a_path);
		c_AssetFile2 t_file=c_AssetManager.m_files.p_Get(a_path);
		if(t_file!=null){
			t_file.p_LoadSoundAsync(a_onComplete);
			return 0;
		}
		bb_soundmojo.g_EnLoadSoundAsync(c_AssetManager.m_CDNCorrectedPath(a_path),a_onComplete);
		return 0;
	}
	public static int m_RemoveActiveFile(c_AssetFile2 a_file){
		// A successful download resets the back-off count, so the next round of failures starts
		// again at the shortest wait.
		c_AssetManager.m_retryTimerCount=0;
		int t_num=c_AssetManager.m_activeFiles.p_Length();
		for(int t_i=0;t_i<t_num;t_i=t_i+1){
			if(c_AssetManager.m_activeFiles.p_Get2(t_i)==a_file){
				c_AssetManager.m_activeFiles.p_Remove(t_i);
				break;
			}
		}
		return 0;
	}
	public static int m_Update(){
		int t_i=0;
		// Each queue is read up to the length taken before its loop, then cleared. Data callbacks
		// run first, then images, sounds and banks.
		int t_num=c_AssetManager.m_completedDatas.p_Length();
		if(t_num>0){
			for(t_i=0;t_i<t_num;t_i=t_i+1){
				(c_AssetManager.m_completedDatas.p_Get2(t_i)).p_DoOnComplete();
			}
			c_AssetManager.m_completedDatas.p_Clear();
		}
		t_num=c_AssetManager.m_completedImages.p_Length();
		if(t_num>0){
			for(t_i=0;t_i<t_num;t_i=t_i+1){
				(c_AssetManager.m_completedImages.p_Get2(t_i)).p_DoOnComplete();
			}
			c_AssetManager.m_completedImages.p_Clear();
		}
		t_num=c_AssetManager.m_completedSounds.p_Length();
		if(t_num>0){
			for(t_i=0;t_i<t_num;t_i=t_i+1){
				(c_AssetManager.m_completedSounds.p_Get2(t_i)).p_DoOnComplete();
			}
			c_AssetManager.m_completedSounds.p_Clear();
		}
		t_num=c_AssetManager.m_completedBanks.p_Length();
		if(t_num>0){
			for(t_i=0;t_i<t_num;t_i=t_i+1){
				(c_AssetManager.m_completedBanks.p_Get2(t_i)).p_DoOnComplete();
			}
			c_AssetManager.m_completedBanks.p_Clear();
		}
		int t_pendingCount=c_AssetManager.m_pendingFiles.p_Length();
		int t_activeCount=c_AssetManager.m_activeFiles.p_Length();
		// Starts at most 10 active downloads, taking the most recently queued file first. A file
		// found locally returns false and never enters the active list, but it still uses up one
		// pending entry.
		while(t_pendingCount>0 && t_activeCount<10){
			c_AssetFile2 t_file=c_AssetManager.m_pendingFiles.p_Pop();
			t_pendingCount-=1;
			if(t_file.p_Download()){
				c_AssetManager.m_activeFiles.p_Push629(t_file);
				t_activeCount+=1;
			}
		}
		if(c_AssetManager.m_retryFileCount!=0){
			if(c_AssetManager.m_retryTimer>0.0f){
				c_AssetManager.m_retryTimer-=c_EngineApp.m_GetElapsed();
				if(c_AssetManager.m_retryTimer<=0.0f){
					c_AssetManager.m_retryTimer=0.0f;
					c_AssetManager.m_retryFileCount=0;
					// When the timer runs out, the failure count is reset and each active file
					// flagged for retry is downloaded again.
					t_num=c_AssetManager.m_activeFiles.p_Length();
					for(t_i=0;t_i<t_num;t_i=t_i+1){
						c_AssetFile2 t_file2=c_AssetManager.m_activeFiles.p_Get2(t_i);
						if(((t_file2.m_retry)?1:0)!=0){
							t_file2.p_Download();
						}
					}
				}
			}else{
				t_num=c_AssetManager.m_activeFiles.p_Length();
				int t_retryCount=0;
				for(t_i=0;t_i<t_num;t_i=t_i+1){
					if(((c_AssetManager.m_activeFiles.p_Get2(t_i).m_retry)?1:0)!=0){
						t_retryCount+=1;
					}
				}
				// Once every active file is waiting to retry, back off progressively longer
				if(t_retryCount==t_num){
					c_AssetManager.m_retryTimerCount+=1;
					if(c_AssetManager.m_retryTimerCount==1){
						c_AssetManager.m_retryTimer=1.0f;
					}else{
						if(c_AssetManager.m_retryTimerCount==2){
							c_AssetManager.m_retryTimer=5.0f;
						}else{
							if(c_AssetManager.m_retryTimerCount==3){
								c_AssetManager.m_retryTimer=10.0f;
							}else{
								if(c_AssetManager.m_retryTimerCount==4){
									c_AssetManager.m_retryTimer=30.0f;
								}else{
									c_AssetManager.m_retryTimer=60.0f;
								}
							}
						}
					}
				}
			}
		}
		return 0;
	}
}
