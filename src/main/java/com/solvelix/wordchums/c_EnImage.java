/*
 * Wraps one drawable image, loaded from a path under the image manager's folder, a fixed path or
 * an HTTP URL, and tracks its load state in m_status. The status is 1 while an async load is in
 * flight, 2 while waiting for an HTTP retry, 3 when loaded, 4 after a failure and 5 when not
 * loaded or discarded. Loads run either synchronously through c_AssetManager or asynchronously
 * through the c_ImageManager queue, which ends in p_OnLoadImageComplete. p_PushUse and p_PopUse
 * count users, so a discardable image is reloaded when needed and queued for discard when unused.
 * HTTP images retry failed loads from the draw calls, up to four attempts.
 */
package com.solvelix.wordchums;

class c_EnImage implements c_IOnLoadImageComplete {
	int m_width = 1;
	int m_height = 1;
	int m_useCount = 0;
	int m_status = 0;
	boolean m_discardable = false;
	c_Image m_image = null;
	String m_fileName = "";
	/**
	 * Bit 1 selects asynchronous loading.
	 */
	int m_loadType = 0;
	boolean m_fixedPath = false;
	boolean m_http = false;
	int m_httpRetryCount = 0;
	int m_httpRetryTimer = 0;
	
	public final c_EnImage m_EnImage_new(String t_fileName, boolean t_discardable, int t_loadType, boolean t_fixedPath) {
		this.m_fileName = t_fileName;
		this.m_discardable = t_discardable;
		this.m_loadType = t_loadType;
		this.m_fixedPath = t_fixedPath;
		// URLs are forced to load asynchronously and are never discardable.
		if (t_fileName.startsWith("http")) {
			this.m_http = true;
			if ((this.m_loadType & 1) == 0) {
				this.m_loadType += 1;
			}
			this.m_discardable = false;
		}
		else {
			if (t_fixedPath == false && t_fileName.startsWith("gp:")) {
				this.m_fixedPath = true;
			}
		}
		// Tests the parameter, not the field, so a discardable URL still starts unloaded (status
		// 5). It is then loaded by the first draw through p_HandleHttpRetry.
		if (t_discardable) {
			this.m_status = 5;
		}
		else {
			p_LoadMyImage();
		}
		// Registration with the manager is skipped by the other constructors.
		c_ImageManager.m_AddImage(t_fileName, this);
		return this;
	}
	
	public final c_EnImage m_EnImage_new2(String t_fileName, c_Image t_image, boolean t_discardable, boolean t_fixedPath) {
		this.m_fileName = t_fileName;
		this.m_image = t_image;
		this.m_fixedPath = t_fixedPath;
		if (this.m_fixedPath == false && t_fileName.startsWith("gp:")) {
			this.m_fixedPath = true;
		}
		this.m_width = this.m_image.p_Width();
		this.m_height = this.m_image.p_Height();
		this.m_status = 3;
		c_ImageManager.m_AddImage(t_fileName, this);
		this.m_discardable = t_discardable;
		p_SetupDiscardable();
		return this;
	}
	
	/**
	 * Shares the source's image and counts one use on the source. If the source has no image, this
	 * copy starts as failed.
	 */
	public final c_EnImage m_EnImage_new3(c_EnImage t_image) {
		this.m_image = t_image.p_Image();
		if (this.m_image != null) {
			this.m_width = t_image.p_Width();
			this.m_height = t_image.p_Height();
			this.m_status = 3;
		}
		else {
			this.m_status = 4;
		}
		t_image.p_PushUse();
		return this;
	}
	
	public final c_EnImage m_EnImage_new4(c_Image t_image) {
		this.m_image = t_image;
		this.m_width = this.m_image.p_Width();
		this.m_height = this.m_image.p_Height();
		this.m_status = 3;
		return this;
	}
	
	/**
	 * Leaves the status at 0, which p_Loaded reports as loaded.
	 */
	public final c_EnImage m_EnImage_new5(int[] t_pixels, int t_width, int t_height) {
		this.m_width = t_width;
		this.m_height = t_height;
		this.m_image = bb_graphics_wrappedmojo2.g_CreateImage(t_width, t_height, 1, c_Image.m_DefaultFlags);
		this.m_image.p_WritePixels2(t_pixels, 0, 0, t_width, t_height, 0, 0);
		return this;
	}
	
	public final c_EnImage m_EnImage_new6() {
		return this;
	}
	
	public final int p_AsyncLoad() {
		c_ImageManager.m_AsyncStarted(this);
		c_AssetManager.m_LoadImageAsync(p_FileNameWithPath(), 1, c_Image.m_DefaultFlags, this);
		return 0;
	}
	
	public int p_AutoDiscardImage() {
		// With an image present, only the status changes here and the image goes onto the
		// manager's discard queue. p_LoadMyImage can restore it without reloading. Without an
		// image, an in-flight load is marked so that its result is thrown away on arrival.
		if (this.m_discardable && this.m_status != 5) {
			if (this.m_image != null) {
				c_ImageManager.m_DiscardQueue(this);
				this.m_status = 5;
			}
			else {
				if (this.m_status == 1) {
					this.m_status = 5;
				}
			}
		}
		return 0;
	}
	
	public int p_DiscardIfPossible() {
		if (this.m_discardable && this.m_status == 3 && this.m_useCount <= 0) {
			p_DiscardImage();
		}
		return 0;
	}
	
	public int p_DiscardImage() {
		// Requires the use count to be exactly 0. Afterwards any reload is asynchronous and the
		// retry budget is reset.
		if (this.m_status != 4 && this.m_useCount == 0) {
			if (this.m_image != null) {
				this.m_image.p_Discard();
				this.m_image = null;
			}
			this.m_status = 5;
			this.m_loadType = 1;
			this.m_httpRetryCount = 0;
		}
		return 0;
	}
	
	public int p_Draw(float t_x, float t_y) {
		if (this.m_image != null) {
			bb_graphics_wrappedmojo2.g_DrawImage(this.m_image, t_x, t_y, 0);
		}
		else {
			// A missing HTTP image drives its retry schedule from draw calls. The same happens in
			// the other draw methods, including polygon draws given no vertices.
			if (this.m_http) {
				p_HandleHttpRetry();
			}
		}
		return 0;
	}
	
	public int p_Draw2(float t_x, float t_y, float t_xScale, float t_yScale, float t_rotation) {
		if (this.m_image != null) {
			bb_graphics_wrappedmojo2.g_DrawImage2(this.m_image, t_x, t_y, t_xScale, t_yScale, t_rotation, 0);
		}
		else {
			if (this.m_http) {
				p_HandleHttpRetry();
			}
		}
		return 0;
	}
	
	public int p_DrawImagePoly(float[] t_vertices) {
		if (this.m_image != null && t_vertices.length != 0) {
			bb_graphics_wrappedmojo2.g_DrawPoly2(t_vertices, this.m_image, 0);
		}
		else {
			if (this.m_http) {
				p_HandleHttpRetry();
			}
		}
		return 0;
	}
	
	public int p_DrawRect5(float t_x, float t_y, int t_srcX, int t_srcY, int t_srcWidth, int t_srcHeight) {
		if (this.m_image != null) {
			bb_graphics_wrappedmojo2.g_DrawImageRect(this.m_image, t_x, t_y, t_srcX, t_srcY, t_srcWidth, t_srcHeight, 0);
		}
		else {
			if (this.m_http) {
				p_HandleHttpRetry();
			}
		}
		return 0;
	}
	
	public int p_DrawRect6(float t_x, float t_y, int t_srcX, int t_srcY, int t_srcWidth, int t_srcHeight, float t_xScale, float t_yScale, float t_rotation) {
		if (this.m_image != null) {
			bb_graphics_wrappedmojo2.g_DrawImageRect2(this.m_image, t_x, t_y, t_srcX, t_srcY, t_srcWidth, t_srcHeight, t_xScale, t_yScale, t_rotation, 0);
		}
		else {
			if (this.m_http) {
				p_HandleHttpRetry();
			}
		}
		return 0;
	}
	
	public final int p_DrawRectPoly(float[] t_vertices, int t_srcWidth, int t_srcHeight) {
		if (this.m_image != null && t_vertices.length != 0) {
			bb_graphics_wrappedmojo2.g_DrawPoly3(t_vertices, this.m_image, t_srcWidth, t_srcHeight, 0);
		}
		else {
			if (this.m_http) {
				p_HandleHttpRetry();
			}
		}
		return 0;
	}
	
	public boolean p_Failed() {
		return this.m_status == 4;
	}
	
	public final String p_FileNameWithPath() {
		if (this.m_fixedPath || this.m_http) {
			return this.m_fileName;
		}
		return c_ImageManager.m_imagePath + this.m_fileName;
	}
	
	public final int p_HandleHttpRetry() {
		// Nothing happens while an async load is in flight, or after four attempts until
		// p_OnResume resets the count.
		if (this.m_httpRetryCount < 4 && this.m_status != 1) {
			int i = c_Util.m_Millisecs();
			if (this.m_status == 4) {
				this.m_status = 2;
			}
			if (this.m_status == 5) {
				this.m_status = 2;
				// The timer is set about 4000 ms in the past. With zero attempts the threshold
				// below is 0, so the first load starts in this same call.
				this.m_httpRetryTimer = i - 4000 + (int)bb_random.g_Rnd3(100.0f);
			}
			if (this.m_status == 2) {
				if (this.m_httpRetryTimer == 0) {
					// After a failure the timer is set 0–1000 ms ahead; the wait grows to more
					// than 4000 ms times the attempt count.
					this.m_httpRetryTimer = i + (int)bb_random.g_Rnd3(1000.0f);
				}
				else {
					if (bb_math.g_Abs(i - this.m_httpRetryTimer) > this.m_httpRetryCount * 4000) {
						this.m_httpRetryTimer = 0;
						this.m_httpRetryCount += 1;
						this.m_status = 1;
						p_LoadMyImage();
					}
				}
			}
		}
		return 0;
	}
	
	public int p_Height() {
		return this.m_height;
	}
	
	public c_Image p_Image() {
		return this.m_image;
	}
	
	public int p_LoadMyImage() {
		// A discarded image that is still in memory is taken back from the discard queue instead
		// of being reloaded.
		if (this.m_image != null && this.m_status == 5) {
			c_ImageManager.m_RemoveFromDiscardQueue(this);
			this.m_status = 3;
		}
		else {
			if (this.m_image == null && this.m_status != 4 && this.m_fileName.compareTo("") != 0) {
				if ((this.m_loadType & 1) != 0) {
					this.m_status = 1;
					// Starts now if the manager has an async slot; otherwise the image waits in
					// the manager's queue.
					if (c_ImageManager.m_AsyncReady(this) != 0) {
						p_AsyncLoad();
					}
					else {
						c_ImageManager.m_AsyncQueue2(this);
					}
				}
				else {
					this.m_image = c_AssetManager.m_LoadImage(p_FileNameWithPath(), 1, c_Image.m_DefaultFlags);
					if (this.m_image != null) {
						this.m_width = this.m_image.p_Width();
						this.m_height = this.m_image.p_Height();
						this.m_status = 3;
						p_SetupDiscardable();
					}
					else {
						// A failed synchronous load marks failure unless an async load is already
						// marked in flight.
						if (this.m_status != 1) {
							this.m_status = 4;
						}
					}
				}
			}
		}
		return 0;
	}
	
	public boolean p_Loaded() {
		// URL images always count as loaded, so waiting on them never blocks.
		if (this.m_http) {
			return true;
		}
		if (this.m_status == 3) {
			return true;
		}
		if (this.m_status == 4) {
			return true;
		}
		if (this.m_status == 1) {
			return false;
		}
		if (this.m_status == 2) {
			return false;
		}
		return this.m_status != 5;
	}
	
	public boolean p_Loading() {
		return this.m_status == 1 || this.m_status == 2;
	}
	
	@Override
	public final void p_OnLoadImageComplete(c_Image t_image, String t_path, c_IAsyncEventSource t_source) {
		// Frees the manager's async slot before anything else, whatever the result.
		c_ImageManager.m_AsyncStopped(this);
		// A discard was requested while loading, so an image that arrives is freed and the status
		// stays 5.
		if (this.m_status == 5) {
			if (t_image != null) {
				t_image.p_Discard();
			}
			else {
				this.m_status = 4;
			}
		}
		else {
			if (this.m_status == 1) {
				if (t_image != null) {
					this.m_image = t_image;
					this.m_width = this.m_image.p_Width();
					this.m_height = this.m_image.p_Height();
					this.m_status = 3;
					p_SetupDiscardable();
				}
				else {
					this.m_status = 4;
					if (this.m_http) {
						p_HandleHttpRetry();
					}
				}
			}
		}
	}
	
	public final int p_OnResume() {
		this.m_httpRetryCount = 0;
		return 0;
	}
	
	public int p_PopUse() {
		// Failed images ignore use counts. Releasing the last use of a discardable image queues it
		// for discard.
		if (this.m_useCount > 0 && this.m_status != 4) {
			this.m_useCount -= 1;
			if (this.m_discardable && this.m_useCount == 0 && this.m_status != 5) {
				p_AutoDiscardImage();
			}
		}
		return 0;
	}
	
	public int p_PushUse() {
		if (this.m_status != 4) {
			this.m_useCount += 1;
			if (this.m_status == 5) {
				p_LoadMyImage();
			}
		}
		return 0;
	}
	
	public final int p_SetupDiscardable() {
		// Images up to 256×256 stay resident. For example, a 300×200 image remains discardable,
		// but a 256×256 one does not.
		if (this.m_discardable && this.m_width <= 256 && this.m_height <= 256) {
			this.m_discardable = false;
		}
		return 0;
	}
	
	public int p_Width() {
		return this.m_width;
	}
}
