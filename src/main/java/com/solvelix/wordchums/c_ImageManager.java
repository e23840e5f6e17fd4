/*
 * Keeps a static registry of images by name and of sprite sheets by sheet name plus path, and
 * throttles asynchronous image loads. m_Create must run before the other calls, because it builds
 * the maps, queues and discard stack. m_AsyncQueue2 puts images into a local or an HTTP deque.
 * m_Update pops them while the matching active count is under its limit and calls p_LoadMyImage.
 * m_AsyncStarted and m_AsyncStopped move those counts. Images handed to m_DiscardQueue are
 * discarded in m_Update only while m_autoDiscard is set.
 */
package com.solvelix.wordchums;

class c_ImageManager
{
	static boolean m_autoDiscard;
	/**
	 * Prefix stripped from incoming names and paths so lookups use names relative to it; an empty
	 * value turns stripping off.
	 */
	static String m_imagePath;
	static c_StringMap11 m_images;
	/**
	 * Keyed by sheet name concatenated with full path, the same key m_AddSpriteSheet builds.
	 */
	static c_StringMap11 m_spriteSheetsLoaded;
	static int m_activeAsyncCount;
	static int m_activeHttpAsyncCount;
	static int m_MAX_ACTIVE_ASYNC;
	/**
	 * Raised by one in m_AsyncHttpReady when a request seems stuck, and lowered again in
	 * m_AsyncStopped.
	 */
	static int m_MAX_ACTIVE_HTTP_ASYNC;
	/**
	 * Millisecond time of the last HTTP start, or 0 after a stop.
	 */
	static int m_asyncHttpStuckTime;
	static c_Deque m_asyncQueue;
	static c_Deque m_asyncHttpQueue;
	static c_Stack21 m_discardStack;
	public static int m_AddImage(String t_name,c_EnImage t_image){
		m_images.p_Add15(t_name,t_image);
		return 0;
	}
	/**
	 * Returns the cached sheet for sheetName+fullPath if there is one. Otherwise it reads JSON
	 * from jsonPath through the asset manager, or from the combined name when jsonPath is empty.
	 * It then builds one texture named sheetName plus meta.image and creates a frame for each
	 * non-null entry of frames, passing the scale and the relative image path.
	 */
	public static c_EnImage m_AddSpriteSheet(String t_sheetName,String t_fullPath,String t_imagePath,boolean t_smooth,boolean t_tiled,String t_jsonPath){
		String t_name=t_sheetName+t_fullPath;
		if(m_imagePath.length()!=0 && t_imagePath.startsWith(m_imagePath)!=false){
			t_imagePath=bb_std_lang.slice(t_imagePath,m_imagePath.length());
		}
		c_EnImage t_image=m_spriteSheetsLoaded.p_Get(t_name);
		if(t_image!=null){
			return t_image;
		}
		String t_textureName="";
		String t_data="";
		if(t_jsonPath.compareTo("")!=0){
			t_data=bb_app.g_LoadString(c_AssetManager.m_InternalPath(t_jsonPath));
		}else{
			t_data=bb_app.g_LoadString(t_name);
		}
		// Empty text leaves t_image null, so nothing is cached, null is returned and a later call
		// tries again.
		if(t_data.compareTo("")!=0){
			c_EnJsonObject t_doc=new c_EnJsonObject().m_EnJsonObject_new2(t_data);
			// Scale stays 0 when the meta object is absent; a present meta without scale gives
			// 1.0.
			float t_scale=0.0f;
			c_EnJsonObject t_meta=t_doc.p_GetObject2("meta");
			if(t_meta!=null){
				// A non-numeric scale string makes Float.parseFloat throw NumberFormatException.
				t_scale=(float)Float.parseFloat(t_meta.p_Get9("scale","1.0").trim());
				t_textureName=t_meta.p_Get9("image","");
			}
			t_image=new c_EnImage().m_EnImage_new(t_sheetName+t_textureName,t_smooth,bb_enif.g_EnIf2(t_tiled,1,0),true);
			c_EnJsonArray t_frames=t_doc.p_GetArray2("frames");
			if(t_frames!=null){
				int t_frameCount=t_frames.p_Length();
				for(int t_index=0;t_index<t_frameCount;t_index=t_index+1){
					c_EnJsonObject t_frame=t_frames.p_GetObject(t_index);
					if(t_frame!=null){
						new c_EnImageFrame().m_EnImageFrame_new(t_frame,t_image,t_scale,t_imagePath);
					}
				}
			}
		}
		if(t_image!=null){
			m_spriteSheetsLoaded.p_Add15(t_name,t_image);
		}
		return t_image;
	}
	/**
	 * Example: limit 2, active 2, last start at 10000 ms, now 10600 ms. 600 >= 500, so the limit
	 * becomes 3 and 1 is returned.
	 */
	public static int m_AsyncHttpReady(){
		if(m_activeHttpAsyncCount<m_MAX_ACTIVE_HTTP_ASYNC){
			return 1;
		}
		// requests running too long: allow one more concurrent request
		if(m_asyncHttpStuckTime!=0){
			if(c_Util.m_Millisecs()-m_asyncHttpStuckTime>=500){
				m_MAX_ACTIVE_HTTP_ASYNC+=1;
				return 1;
			}
		}
		return 0;
	}
	public static int m_AsyncQueue2(c_EnImage t_image){
		if(t_image.m_http){
			m_asyncHttpQueue.p_PushLast(t_image);
		}else{
			m_asyncQueue.p_PushLast(t_image);
		}
		return 0;
	}
	/**
	 * A null image, as passed from m_Update, checks only the local limit.
	 */
	public static int m_AsyncReady(c_EnImage t_image){
		if(t_image!=null && t_image.m_http){
			return m_AsyncHttpReady();
		}
		if(m_activeAsyncCount<m_MAX_ACTIVE_ASYNC){
			return 1;
		}
		return 0;
	}
	public static int m_AsyncStarted(c_EnImage t_image){
		if(t_image.m_http){
			m_activeHttpAsyncCount+=1;
			m_asyncHttpStuckTime=c_Util.m_Millisecs();
		}else{
			m_activeAsyncCount+=1;
		}
		return 0;
	}
	/**
	 * After an HTTP stop, a limit above 1 drops by one when it exceeds the active count by more
	 * than one. Example: limit 3 with active going 3 to 2 gives 3-2=1, so the limit stays; active
	 * going to 1 gives 2>1, so the limit becomes 2.
	 */
	public static int m_AsyncStopped(c_EnImage t_image){
		if(t_image.m_http){
			m_activeHttpAsyncCount-=1;
			// Clearing the start time stops m_AsyncHttpReady from raising the limit until the next
			// start.
			m_asyncHttpStuckTime=0;
			if(m_MAX_ACTIVE_HTTP_ASYNC>1){
				if(m_MAX_ACTIVE_HTTP_ASYNC-m_activeHttpAsyncCount>1){
					m_MAX_ACTIVE_HTTP_ASYNC=m_MAX_ACTIVE_HTTP_ASYNC-1;
				}
			}
		}else{
			m_activeAsyncCount-=1;
		}
		return 0;
	}
	public static int m_Create(){
		c_AssetManager.m_Init();
		m_images=new c_StringMap11().m_StringMap_new();
		m_spriteSheetsLoaded=new c_StringMap11().m_StringMap_new();
		m_asyncQueue=new c_Deque().m_Deque_new();
		m_asyncHttpQueue=new c_Deque().m_Deque_new();
		m_discardStack=new c_Stack21().m_Stack_new();
		return 0;
	}
	public static int m_DiscardAllPossible(){
		if(m_images!=null){
			c_NodeEnumerator7 t_enumerator=m_images.p_ObjectEnumerator();
			while(t_enumerator.p_HasNext()){
				t_enumerator.p_NextObject().p_Value().p_DiscardIfPossible();
			}
		}
		return 0;
	}
	public static int m_DiscardQueue(c_EnImage t_enImage){
		m_discardStack.p_Push249(t_enImage);
		return 0;
	}
	/**
	 * Counts only local loads waiting or running; HTTP loads are not included.
	 */
	public static int m_FilesPreLoading(){
		return m_asyncQueue.p_Length()+m_activeAsyncCount;
	}
	public static boolean m_FinishedPreLoading(){
		return m_asyncQueue.p_Length()==0 && m_activeAsyncCount<=0;
	}
	/**
	 * Adds .png to names with no dot that do not start with http or gp:, strips the image path
	 * prefix, then returns the registered image or constructs a new one. Example: prefix "gfx/"
	 * and name "gfx/ball" look up "ball.png".
	 */
	public static c_EnImage m_GetEnImage(String t_name,boolean t_tiled,boolean t_canDiscard){
		if(t_name.indexOf(".")==-1 && t_name.startsWith("http")==false && t_name.startsWith("gp:")==false){
			t_name=t_name+".png";
		}
		if(m_imagePath.length()!=0 && t_name.startsWith(m_imagePath)!=false){
			t_name=bb_std_lang.slice(t_name,m_imagePath.length());
		}
		c_EnImage t_image=m_images.p_Get(t_name);
		if(t_image!=null){
			return t_image;
		}
		return new c_EnImage().m_EnImage_new(t_name,t_canDiscard,t_tiled?1:0,false);
	}
	public static String m_GetImagePath(){
		return m_imagePath;
	}
	/**
	 * Strips the prefix like m_GetEnImage but adds no .png, so "ball" and "ball.png" are different
	 * keys here.
	 */
	public static boolean m_IsFileKnown(String t_path){
		if(m_imagePath.length()!=0 && t_path.startsWith(m_imagePath)!=false){
			t_path=bb_std_lang.slice(t_path,m_imagePath.length());
		}
		c_EnImage t_image=m_images.p_Get(t_path);
		return t_image!=null;
	}
	public static int m_OnResume(){
		if(m_images!=null){
			c_NodeEnumerator7 t_enumerator=m_images.p_ObjectEnumerator();
			while(t_enumerator.p_HasNext()){
				t_enumerator.p_NextObject().p_Value().p_OnResume();
			}
		}
		return 0;
	}
	/**
	 * With t_autoFix, one use is pushed through p_PushUse, and no code in this class pops it.
	 */
	public static c_EnImage m_PreloadImage(String t_name,boolean t_tiled,boolean t_autoFix){
		c_EnImage t_image=m_GetEnImage(t_name,t_tiled,true);
		if(t_image!=null && t_autoFix){
			t_image.p_PushUse();
		}
		return t_image;
	}
	public static int m_RemoveFromDiscardQueue(c_EnImage t_enImage){
		m_discardStack.p_RemoveEach5(t_enImage);
		return 0;
	}
	public static int m_SetImagePath(String t_path){
		m_imagePath=t_path;
		return 0;
	}
	/**
	 * The local queue is served first, then the HTTP queue, each first in, first out. Each loop
	 * re-checks readiness before every pop and ends when its queue empties or the check returns 0.
	 */
	public static int m_Update(){
		while(m_AsyncReady(null)!=0 && m_asyncQueue.p_IsEmpty()==false){
			m_asyncQueue.p_PopFirst().p_LoadMyImage();
		}
		while(m_AsyncHttpReady()!=0 && m_asyncHttpQueue.p_IsEmpty()==false){
			m_asyncHttpQueue.p_PopFirst().p_LoadMyImage();
		}
		if(m_autoDiscard){
			// Queued discards run last in, first out; without m_autoDiscard they stay on the
			// stack.
			while(m_discardStack.p_IsEmpty()==false){
				m_discardStack.p_Pop().p_DiscardImage();
			}
		}
		return 0;
	}
}
