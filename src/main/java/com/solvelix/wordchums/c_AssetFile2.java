/*
 * Tracks one asset through download and loading. p_Download first looks for a local copy, internal
 * or external storage, and otherwise sends a GET to c_AssetManager's host. When the file is in
 * place, p_OnDone marks it done, tells its groups, and starts at most one deferred load. Async
 * load requests made before that point are stored as listener stacks. Each loader reports back to
 * this object, which passes the result on to every stored listener and then drops the stack.
 */
package com.solvelix.wordchums;

class c_AssetFile2 implements c_IOnDataRequestComplete,c_IOnLoadDataComplete2,c_IOnLoadImageComplete,c_IOnEnLoadSoundComplete,c_IOnEnLoadBankComplete
{
	boolean m_done = false;
	boolean m_pending = false;
	boolean m_downloading = false;
	c_Stack23 m_imageOnCompletes = null;
	boolean m_packaged = false;
	String m_path = "";
	boolean m_external = false;
	boolean m_loadImageOnDone = false;
	int m_loadImageFrames = 0;
	int m_loadImageFlags = 0;
	c_Stack51 m_soundOnCompletes = null;
	boolean m_loadSoundOnDone = false;
	boolean m_retry = false;
	c_Stack94 m_groups = null;
	boolean m_loadDataOnDone = false;
	c_Stack95 m_dataOnCompletes = null;
	boolean m_loadBankOnDone = false;
	c_DataRequest m_req = null;
	c_Stack99 m_bankOnCompletes = null;
	public c_AssetFile2() { }
	/**
	 * Returns true only when an HTTP request was started. It returns false if the file is busy or
	 * done, or if a local copy was found, in which case p_OnDone has already run. With external
	 * preferred, the external copy is checked before the internal one; otherwise the order is
	 * reversed. Finding an external copy in the second order sets preferExternal for all later
	 * files.
	 */
	public final boolean p_Download(){
		if(this.m_downloading || this.m_done){
			return false;
		}
		this.m_retry=false;
		this.m_pending=false;
		if(c_AssetManager.m_allowExternal && c_AssetManager.m_preferExternal){
			if(c_Util.m_FileExists(c_AssetManager.m_ExternalPath(this.m_path))){
				this.m_external=true;
				this.p_OnDone();
				return false;
			}else{
				if(c_Util.m_FileExists(c_AssetManager.m_InternalPath(this.m_path))){
					this.p_OnDone();
					return false;
				}
			}
		}else{
			if(c_Util.m_FileExists(c_AssetManager.m_InternalPath(this.m_path))){
				this.p_OnDone();
				return false;
			}else{
				if(c_AssetManager.m_allowExternal && c_Util.m_FileExists(c_AssetManager.m_ExternalPath(this.m_path))){
					c_AssetManager.m_preferExternal=true;
					this.m_external=true;
					this.p_OnDone();
					return false;
				}
			}
		}
		this.m_downloading=true;
		String t_url=c_AssetManager.m_hostUrl+this.m_path;
		this.m_req=(new c_DataRequest()).m_DataRequest_new3("GET",t_url,this.m_path,c_AssetManager.m_preferExternal,this);
		this.m_req.p_Send();
		return true;
	}
	public final c_Image p_LoadImage(int a_frames,int a_flags){
		if(this.m_done){
			return bb_graphics_wrappedmojo2.g_LoadImage(this.p_LoadPath(),a_frames,a_flags);
		}
		return null;
	}
	public final int p_LoadImageAsync(int a_frames,int a_flags,c_IOnLoadImageComplete a_onComplete){
		// A file that is done, queued or downloading collects the listener here. If it is not yet
		// done, only the last frames and flags given are kept for p_OnDone. An unknown-state file
		// hands the listener to c_AssetManager with a null image, to be called on its next
		// p_Update.
		if(this.m_done || this.m_pending || this.m_downloading){
			if(this.m_imageOnCompletes==null){
				this.m_imageOnCompletes=(new c_Stack23()).m_Stack_new();
			}
			this.m_imageOnCompletes.p_Push255(a_onComplete);
			if(this.m_done){
				bb_asyncloaders.g_LoadImageAsync(this.p_LoadPath(),a_frames,a_flags,this);
			}else{
				this.m_loadImageOnDone=true;
				this.m_loadImageFrames=a_frames;
				this.m_loadImageFlags=a_flags;
			}
		}else{
			c_AssetManager.m_AddDelayedOnLoadImageComplete(this,null,a_onComplete);
		}
		return 0;
	}
	public final String p_LoadPath(){
		if(this.m_packaged){
			return this.m_path;
		}
		if(this.m_external){
			return c_AssetManager.m_ExternalPath(this.m_path);
		}else{
			return c_AssetManager.m_InternalPath(this.m_path);
		}
	}
	public final c_EnSound p_LoadSound(){
		if(this.m_done){
			return bb_soundmojo.g_EnLoadSound(this.p_LoadPath());
		}
		return null;
	}
	public final int p_LoadSoundAsync(c_IOnEnLoadSoundComplete a_onComplete){
		if(this.m_done || this.m_pending || this.m_downloading){
			if(this.m_soundOnCompletes==null){
				this.m_soundOnCompletes=(new c_Stack51()).m_Stack_new();
			}
			this.m_soundOnCompletes.p_Push402(a_onComplete);
			if(this.m_done){
				bb_soundmojo.g_EnLoadSoundAsync(this.p_LoadPath(),this);
			}else{
				this.m_loadSoundOnDone=true;
			}
		}else{
			c_AssetManager.m_AddDelayedOnLoadSoundComplete(this,null,a_onComplete);
		}
		return 0;
	}
	public final void p_OnDataRequestComplete(c_DataRequest a_dataRequest){
		this.m_req=null;
		this.m_downloading=false;
		// Only status 200 counts as success. Any other status leaves the file in the active list
		// with m_retry set, so c_AssetManager.m_Update can send it again after its back-off.
		if(a_dataRequest.p_Status()==200){
			this.m_external=a_dataRequest.p_External();
			c_AssetManager.m_RemoveActiveFile(this);
			this.p_OnDone();
		}else{
			c_AssetManager.m_AddRetryFile(this);
			this.m_retry=true;
		}
	}
	/**
	 * Groups are told once and then dropped, so a later p_OnDone cannot count a file twice. The
	 * else-if chain starts only one deferred load, in the order data, image, sound, bank. Data is
	 * read at once and passed to listeners.
	 */
	public final int p_OnDone(){
		if(this.m_groups!=null){
			int t_num=this.m_groups.p_Length();
			for(int t_i=0;t_i<t_num;t_i=t_i+1){
				(this.m_groups.p_Get2(t_i)).p_OnFileDone(this);
			}
			this.m_groups=null;
		}
		this.m_done=true;
		if(this.m_loadDataOnDone){
			this.m_loadDataOnDone=false;
			String t_data=bb_app.g_LoadString(this.p_LoadPath());
			this.p_OnLoadDataComplete2(t_data,this.p_LoadPath());
		}else{
			if(this.m_loadImageOnDone){
				this.m_loadImageOnDone=false;
				bb_asyncloaders.g_LoadImageAsync(this.p_LoadPath(),this.m_loadImageFrames,this.m_loadImageFlags,this);
			}else{
				if(this.m_loadSoundOnDone){
					this.m_loadSoundOnDone=false;
					bb_soundmojo.g_EnLoadSoundAsync(this.p_LoadPath(),this);
				}else{
					if(this.m_loadBankOnDone){
						this.m_loadBankOnDone=false;
						bb_soundmojo.g_EnLoadBankAsync(this.p_LoadPath(),this);
					}
				}
			}
		}
		return 0;
	}
	/**
	 * This callback and the three after it skip null entries and pass this file's m_path rather
	 * than the loader's path. They then null the stack, so the next async request starts a new
	 * one.
	 */
	public final void p_OnEnLoadBankComplete(c_EnBank a_bank,String a_path){
		if(this.m_bankOnCompletes!=null){
			int t_num=this.m_bankOnCompletes.p_Length();
			for(int t_i=0;t_i<t_num;t_i=t_i+1){
				c_IOnEnLoadBankComplete t_onComplete=this.m_bankOnCompletes.p_Get2(t_i);
				if(t_onComplete!=null){
					t_onComplete.p_OnEnLoadBankComplete(a_bank,this.m_path);
				}
			}
			this.m_bankOnCompletes=null;
		}
	}
	public final void p_OnEnLoadSoundComplete(c_EnSound a_sound,String a_path){
		if(this.m_soundOnCompletes!=null){
			int t_num=this.m_soundOnCompletes.p_Length();
			for(int t_i=0;t_i<t_num;t_i=t_i+1){
				c_IOnEnLoadSoundComplete t_onComplete=this.m_soundOnCompletes.p_Get2(t_i);
				if(t_onComplete!=null){
					t_onComplete.p_OnEnLoadSoundComplete(a_sound,this.m_path);
				}
			}
			this.m_soundOnCompletes=null;
		}
	}
	public final void p_OnLoadDataComplete2(String a_data,String a_path){
		if(this.m_dataOnCompletes!=null){
			int t_num=this.m_dataOnCompletes.p_Length();
			for(int t_i=0;t_i<t_num;t_i=t_i+1){
				c_IOnLoadDataComplete2 t_dataComplete=this.m_dataOnCompletes.p_Get2(t_i);
				if(t_dataComplete!=null){
					t_dataComplete.p_OnLoadDataComplete2(a_data,this.m_path);
				}
			}
			this.m_dataOnCompletes=null;
		}
	}
	public final void p_OnLoadImageComplete(c_Image a_image,String a_path,c_IAsyncEventSource a_source){
		if(this.m_imageOnCompletes!=null){
			int t_num=this.m_imageOnCompletes.p_Length();
			for(int t_i=0;t_i<t_num;t_i=t_i+1){
				c_IOnLoadImageComplete t_onComplete=this.m_imageOnCompletes.p_Get2(t_i);
				if(t_onComplete!=null){
					t_onComplete.p_OnLoadImageComplete(a_image,this.m_path,null);
				}
			}
			this.m_imageOnCompletes=null;
		}
	}
}
