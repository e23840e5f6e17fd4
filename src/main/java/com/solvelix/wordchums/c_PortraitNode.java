/*
 * Shows one user's portrait. It shows a picture image when a URL, raw picture data or a UI image
 * is available; when friend data exists but no picture has loaded, it shows a generated chum
 * figure over a styled background; with no friend data, it shows a "missing_portrait" background.
 * p_setup5 stores the options and calls p_setPicture, which picks the source and records it in
 * m_mPictureType. p_OnUpdate2 then polls on two timers: one checks whether a searched external
 * friend now has a picture, and the other swaps the chum layers out once the image loads, or drops
 * the image if it fails. The static factories take instances from object pool 201, and p_OnDestroy
 * resets every field to its declared default.
 */
package com.solvelix.wordchums;

class c_PortraitNode extends c_BaseNode{
	String m_mUserID="";
	c_ImageNode m_mImage=null;
	c_ImageNode m_mBackground=null;
	c_RectangleNode m_mRectBack=null;
	c_ChumNode m_mChumNode=null;
	/**
	 * Source currently shown: -1 none chosen yet, 0 missing portrait, 1 URL image, 2 picture data,
	 * 3 UI image, 4 chum only; p_setPicture skips rebuilding m_mImage when the type already
	 * matches.
	 */
	int m_mPictureType=-1;
	boolean m_mOnlyChum=false;
	/**
	 * While non-empty, p_OnUpdate2 keeps looking up this contact key; it is cleared when no friend
	 * is found or when the UI-image source is chosen.
	 */
	String m_mSearchKey="";
	boolean m_mOnlyHappyAnim=false;
	String m_mName="";
	/**
	 * Millisecond timestamps of the last search poll and the last load check, compared against
	 * 2000 and 250 ms.
	 */
	int m_mIntervalTimer=0;
	int m_mIntervalTimer2=0;
	public final c_PortraitNode m_PortraitNode_new(int t_arenaId){
		super.m_BaseNode_new(t_arenaId);
		return this;
	}
	public final int p_OnCreatePortraitNode(c_BaseNode t_pParent,int t_pId,float t_pX,float t_pY,
		float t_pWidth,float t_pHeight,String t_pUserId,c_ExternalFriend t_externalFData,
		boolean t_pOnlyChum,boolean t_pOnlyHappyAnim){
		super.p_OnCreate2(t_pParent,t_pId,t_pX,t_pY,t_pWidth,t_pHeight,0.0f,0.0f,1.0f,
			1.0f,0.0f,0,1.0f,16777215);
		// Runs after the base create so p_Width and p_Height are already set when p_setPicture
		// sizes the child nodes.
		p_setup5(t_pUserId,t_externalFData,t_pOnlyChum,t_pOnlyHappyAnim);
		return 0;
	}
	public final int p_OnCreatePortraitNode2(c_BaseNode t_pParent,int t_pId,c_Panel t_pPanel,
		String t_pUserId,c_ExternalFriend t_externalFData,boolean t_pOnlyChum,
		boolean t_pOnlyHappyAnim){
		super.p_OnCreate3(t_pParent,t_pId,t_pPanel,0.0f,0.0f,1.0f,1.0f,0.0f,0,1.0f,
			16777215);
		p_setup5(t_pUserId,t_externalFData,t_pOnlyChum,t_pOnlyHappyAnim);
		return 0;
	}
	@Override public final int p_OnDestroy(){
		m_mUserID="";
		m_mName="";
		if(this.m_mImage!=null){
			((c_BaseNode)this.m_mImage).p_Destroy();
			this.m_mImage=null;
		}
		if(this.m_mBackground!=null){
			((c_BaseNode)this.m_mBackground).p_Destroy();
			this.m_mBackground=null;
		}
		if(this.m_mRectBack!=null){
			((c_BaseNode)this.m_mRectBack).p_Destroy();
			this.m_mRectBack=null;
		}
		if(this.m_mChumNode!=null){
			this.m_mChumNode.p_Destroy();
			this.m_mChumNode=null;
		}
		this.m_mPictureType=-1;
		this.m_mSearchKey="";
		this.m_mIntervalTimer=0;
		this.m_mIntervalTimer2=0;
		this.m_mOnlyChum=false;
		this.m_mOnlyHappyAnim=false;
		return 0;
	}
	@Override public final int p_OnUpdate2(float t_delta){
		super.p_OnUpdate2(t_delta);
		// Every 2000 ms, looks up the external friend; once it has finished waiting and has a
		// non-zero UI image, the picture is rebuilt from it, and a friend that no longer exists
		// stops the polling.
		if(this.m_mSearchKey.length()!=0 && c_Util.m_Millisecs()-this.m_mIntervalTimer>=2000){
			this.m_mIntervalTimer=c_Util.m_Millisecs();
			c_ExternalFriend t_friend=c_Data.m_findExternalFriendFromContactKeyStr(this.m_mSearchKey);
			if(t_friend!=null){
				if(!t_friend.p_waitingForPic() && (t_friend.p_getPicUIImage()!=0)){
					p_setPicture(t_friend);
				}
			}else{
				this.m_mSearchKey="";
			}
		}
		// Both nodes exist only while a picture is loading over the chum placeholder; every 250 ms
		// a loaded image removes the chum layers, and a failed one removes itself so the chum
		// stays.
		if(this.m_mImage!=null && this.m_mBackground!=null && c_Util.m_Millisecs()-this.m_mIntervalTimer2>=250){
			this.m_mIntervalTimer2=c_Util.m_Millisecs();
			if(this.m_mImage.p_Loaded()){
				p_clearChum();
			}else{
				if(this.m_mImage.p_Failed()){
					p_clearImage();
				}
			}
		}
		return 0;
	}
	public final int p_clearChum(){
		if(this.m_mBackground!=null){
			((c_BaseNode)this.m_mBackground).p_Destroy();
			this.m_mBackground=null;
		}
		if(this.m_mRectBack!=null){
			((c_BaseNode)this.m_mRectBack).p_Destroy();
			this.m_mRectBack=null;
		}
		if(this.m_mChumNode!=null){
			((c_BaseNode)this.m_mChumNode).p_Destroy();
			this.m_mChumNode=null;
		}
		return 0;
	}
	public final int p_clearImage(){
		if(this.m_mImage!=null){
			((c_BaseNode)this.m_mImage).p_Destroy();
			this.m_mImage=null;
		}
		return 0;
	}
	public final int p_setPicture(c_ExternalFriend t_externalFData){
		c_FriendData t_fData=c_Data.m_getFriendByID(this.m_mUserID,true);
		// Picture sources are skipped entirely for chum-only portraits and for the local user's
		// own ID, which fall through to the chum or missing-portrait handling below.
		if(!this.m_mOnlyChum && this.m_mUserID.compareTo(c_Data.m_getUserID(false))!=0){
			String t_urlStr="";
			String t_str="";
			int t_size=0;
			if(this.m_mUserID.compareTo(c_Data.m_getUserID(false))==0 && c_Data.m_getFacebookPicURL().length()>0){
				t_urlStr=c_Data.m_getFacebookPicURL();
			}else{
				// The URL comes from the first source in this chain that provides one.
				if(t_externalFData!=null && t_externalFData.p_getPicURL().compareTo("")!=0){
					t_urlStr=t_externalFData.p_getPicURL();
				}else{
					if(t_fData!=null){
						t_urlStr=t_fData.p_getPicURL();
					}
				}
			}
			// A URL takes priority over raw picture data, which takes priority over an external UI
			// image; each branch recreates m_mImage only when the type changes, so repeated calls
			// keep an image that is still loading.
			if(t_urlStr.length()!=0){
				if(this.m_mPictureType!=1){
					if(this.m_mImage!=null){
						((c_BaseNode)this.m_mImage).p_Destroy();
					}
					this.m_mImage=c_ImageNode.m_CreateImageNode2(this,0,0.0f,0.0f,p_Width(),
						p_Height(),t_urlStr,16777215,0.0f,0.0f,1.0f,1.0f,false);
					this.m_mPictureType=1;
				}
			}else{
				if(t_externalFData!=null && t_externalFData.p_getPicData().length()!=0){
					t_str=t_externalFData.p_getPicData();
					t_size=t_externalFData.p_getPicDataSize();
				}else{
					if(t_fData!=null){
						t_str=t_fData.p_getPicData();
						t_size=t_fData.p_getPicDataSize();
					}
				}
				if(t_str.length()!=0 && t_size!=0){
					if(this.m_mPictureType!=2){
						if(this.m_mImage!=null){
							((c_BaseNode)this.m_mImage).p_Destroy();
						}
						this.m_mImage=c_ImageNode.m_CreateImageNode2(this,0,0.0f,0.0f,p_Width(),
							p_Height(),"",16777215,0.0f,0.0f,1.0f,1.0f,
							false);
						this.m_mPictureType=2;
					}
				}else{
					if(t_externalFData!=null && (t_externalFData.p_getPicUIImage()!=0)
						){
						if(this.m_mPictureType!=3){
							this.m_mSearchKey="";
							if(this.m_mImage!=null){
								((c_BaseNode)this.m_mImage).p_Destroy();
							}
							this.m_mImage=c_ImageNode.m_CreateImageNode2(this,0,0.0f,0.0f,p_Width(),
								p_Height(),"",16777215,0.0f,0.0f,1.0f,
								1.0f,false);
							this.m_mPictureType=3;
						}
					}
				}
			}
		}
		// With a picture source chosen and already loaded, the chum layers are not needed and the
		// method stops here; for types -1, 0 and 4 any leftover image is removed.
		if(this.m_mPictureType==1 || this.m_mPictureType==2 || this.m_mPictureType==3){
			if(this.m_mImage!=null && this.m_mImage.p_Loaded()){
				p_clearChum();
				return 0;
			}
		}else{
			p_clearImage();
		}
		if(t_fData!=null){
			// The chum is built only once; later calls leave an existing chum in place while a
			// picture loads.
			if(this.m_mChumNode==null){
				p_clearChum();
				int t_s1=t_fData.p_getPortraitStyle1();
				int t_chumType=t_fData.p_getPortraitStyle2();
				int t_chumStyle=t_fData.p_getPortraitStyle3();
				// A first style of -1 means no style is assigned yet; random styles from g_Rnd3
				// with limits 8, 6 and 4 are stored on the friend data so later portraits of this
				// user match. The second style indexes m_cChumCoords and the third indexes
				// m_cChumAnims.
				if(t_s1==-1){
					t_s1=(int)bb_random.g_Rnd3(8.0f);
					t_chumType=(int)bb_random.g_Rnd3(6.0f);
					t_chumStyle=(int)bb_random.g_Rnd3(4.0f);
					t_fData.p_setPotraitStyle(t_s1,t_chumType,t_chumStyle);
				}
				// The background name uses the style plus one, e.g. a style of 6 gives
				// "portrait7"; the rectangle is visible only for 7 to 9 and coloured differently
				// only for 7.
				this.m_mBackground=c_ImageNode.m_CreateImageNode2(this,0,0.0f,0.0f,p_Width(),
					p_Height(),"portrait"+String.valueOf(t_s1+1),16777215,0.0f,0.0f,
					1.0f,1.0f,false);
				this.m_mRectBack=c_RectangleNode.m_CreateRectangleNode(this,0,0.0f,0.0f,p_Width(),
					p_Height(),(t_s1+1==7)?15704730:0);
				this.m_mRectBack.p_Visible(t_s1+1>=7 && t_s1+1<=9);
				this.m_mChumNode=c_ChumNode.m_CreateChumNode(this,0,0.0f,0.0f,p_Width(),
					p_Height(),"","",16777215,0.0f,
					this.m_mUserID,"",true,false);
				this.m_mChumNode.p_setAnim(this.m_mOnlyHappyAnim ? "idle_happy" : c_PortraitNode.m_cChumAnims[t_chumStyle],true,
					false);
				// The chum is paused with its particles stopped, so the portrait shows a still
				// pose.
				this.m_mChumNode.p_pauseAnim(true);
				this.m_mChumNode.p_PauseParticles(true);
				p_updateSize();
				p_MoveChildToBack(this.m_mChumNode);
				p_MoveChildToBack(this.m_mRectBack);
				p_MoveChildToBack(this.m_mBackground);
			}
			// With friend data but no picture image, the portrait is chum only (type 4).
			if(this.m_mImage==null){
				this.m_mPictureType=4;
			}
		}else{
			// With no friend data, any chum layers are replaced by the missing-portrait
			// background; type 0 is set only if no picture image exists.
			p_clearChum();
			this.m_mBackground=c_ImageNode.m_CreateImageNode2(this,0,0.0f,0.0f,p_Width(),
				p_Height(),"missing_portrait",16777215,0.0f,0.0f,1.0f,1.0f,false);
			p_MoveChildToBack(this.m_mBackground);
			if(this.m_mImage==null){
				this.m_mPictureType=0;
			}
		}
		return 0;
	}
	public final int p_setUserID3(String t_id,c_ExternalFriend t_externalFData,
		boolean t_force){
		// Passing t_force rebuilds even for the same ID; m_mPictureType is reset to -1 so
		// p_setPicture cannot skip recreating the image.
		if(t_id.compareTo(this.m_mUserID)!=0 || t_force){
			this.m_mUserID=t_id;
			p_clearImage();
			p_clearChum();
			this.m_mPictureType=-1;
			p_setPicture(t_externalFData);
		}
		return 0;
	}
	public final int p_setup5(String t_pUserId,c_ExternalFriend t_externalFData,
		boolean t_pOnlyChum,boolean t_pOnlyHappyAnim){
		this.m_mUserID=t_pUserId;
		// The timestamps are backdated by their intervals so the first p_OnUpdate2 polls
		// immediately.
		this.m_mIntervalTimer=c_Util.m_Millisecs()-2000;
		this.m_mIntervalTimer2=c_Util.m_Millisecs()-250;
		this.m_mOnlyChum=t_pOnlyChum;
		this.m_mOnlyHappyAnim=t_pOnlyHappyAnim;
		p_setPicture(t_externalFData);
		p_SetAutoClip(true,true);
		return 0;
	}
	public final int p_updateSize(){
		if(this.m_mImage!=null){
			this.m_mImage.p_SetSize(p_Width(),p_Height());
		}
		if(this.m_mBackground!=null){
			this.m_mBackground.p_SetSize(p_Width(),p_Height());
		}
		if(this.m_mRectBack!=null){
			this.m_mRectBack.p_SetSize(p_Width(),p_Height());
		}
		// The chum is laid out on a 42-unit reference portrait and scaled to the real width. For
		// example, a width of 84 with coordinates {0,0,1} gives x = 21*2 = 42, y = 42*2 = 84 and a
		// size of 0.35*200*2 = 140.
		if(this.m_mChumNode!=null){
			c_FriendData t_fData=c_Data.m_getFriendByID(this.m_mUserID,true);
			if(t_fData!=null){
				int t_s1=t_fData.p_getPortraitStyle1();
				int t_chumType=t_fData.p_getPortraitStyle2();
				int t_chumStyle=t_fData.p_getPortraitStyle3();
				float[] t_chumOffset=c_PortraitNode.m_cChumCoords[t_chumType];
				float t_chumOffsetW=t_chumOffset[0];
				float t_chumOffsetH=t_chumOffset[1];
				float t_chumOffsetScale=t_chumOffset[2];
				float t_cX=21.0f+t_chumOffsetW*42.0f;
				float t_cY=42.0f+t_chumOffsetH*42.0f;
				float t_cS=t_chumOffsetScale*0.35f;
				t_cX*=p_Width()/42.0f;
				t_cY*=p_Width()/42.0f;
				t_cS*=200.0f;
				t_cS*=p_Width()/42.0f;
				this.m_mChumNode.p_SetPosition(t_cX,t_cY);
				this.m_mChumNode.p_SetSize(t_cS,t_cS);
			}else{
				this.m_mChumNode.p_SetSize(p_Width(),p_Height());
			}
		}
		return 0;
	}
	@Override public final float p_Width(){
		return super.p_Width();
	}
	@Override public final int p_Width2(float t_pVal){
		// The base size is set first so p_updateSize resizes the children to the new value.
		super.p_Width2(t_pVal);
		p_updateSize();
		return 0;
	}
	@Override public final float p_Height(){
		return super.p_Height();
	}
	@Override public final int p_Height2(float t_pVal){
		super.p_Height2(t_pVal);
		p_updateSize();
		return 0;
	}
	/**
	 * Reuses a pooled instance when the pool has one, otherwise makes a new one tagged with pool
	 * id 201.
	 */
	public static Object m_GetFromPool(){
		c_Stack15 t_pool=c_ObjectPool.m_GetPool(201);
		if(t_pool.p_Length()>0){
			return t_pool.p_Pop();
		}
		c_PortraitNode t_1=new c_PortraitNode().m_PortraitNode_new(201);
		
		return t_1;
	}
	public static c_PortraitNode m_CreatePortraitNode(c_BaseNode t_pParent,int t_pId,
		float t_pX,float t_pY,float t_pWidth,float t_pHeight,String t_pUserId,
		c_ExternalFriend t_externalFData,boolean t_pOnlyChum,boolean t_pOnlyHappyAnim){
		c_PortraitNode t_portraitNode=bb_std_lang.as(c_PortraitNode.class,c_PortraitNode.m_GetFromPool());
		t_portraitNode.p_OnCreatePortraitNode(t_pParent,t_pId,t_pX,t_pY,t_pWidth,t_pHeight,
			t_pUserId,t_externalFData,t_pOnlyChum,t_pOnlyHappyAnim);
		return t_portraitNode;
	}
	public static c_PortraitNode m_CreatePortraitNode2(c_BaseNode t_pParent,int t_pId,
		c_Panel t_pPanel,String t_pUserId,c_ExternalFriend t_externalFData,
		boolean t_pOnlyChum,boolean t_pOnlyHappyAnim){
		c_PortraitNode t_portraitNode=bb_std_lang.as(c_PortraitNode.class,c_PortraitNode.m_GetFromPool());
		t_portraitNode.p_OnCreatePortraitNode2(t_pParent,t_pId,t_pPanel,t_pUserId,
			t_externalFData,t_pOnlyChum,t_pOnlyHappyAnim);
		return t_portraitNode;
	}
	/**
	 * Rows hold an x offset, a y offset and a scale, indexed by the friend's second portrait style
	 * and used by p_updateSize.
	 */
	static float[][] m_cChumCoords;
	/**
	 * Animation names indexed by the third portrait style, used unless only the happy idle
	 * animation is requested.
	 */
	static String[] m_cChumAnims;
}
