/*
 * Draws one pooled letter-tile node from several image layers and passes its touches on to the
 * owning game scene. m_CreateTileNode and m_CreateTileNode2 take a node from the pool, place it,
 * and then call setup2. setup2 builds or wraps a c_GameTile and calls setTile, and setTile runs
 * updateImage. updateImage picks the image names for the background, letter and points layers from
 * the tile state, the rack flag, the highlight and the current width. Touch handlers send
 * game-scene touch calls with a mode code: -1 for an uncommitted tile, 4 for a committed one, and
 * 0, 2 or 3 for the starts of moves and double taps. OnDestroy returns every field to its declared
 * initial value.
 */
package com.solvelix.wordchums;

class c_TileNode extends c_BaseNode
{
	c_GameTile m_mTile=null;
	boolean m_mShowPoints=false;
	boolean m_mOnRack=false;
	/**
	 * While true, the Width2 and Height2 overrides skip updateSize, because SetSize calls it once
	 * after both dimensions are set.
	 */
	boolean m_mUpdatingSize=false;
	c_ImageNode m_mPointsOverlay=null;
	c_ImageNode m_mLetterOverlay=null;
	/**
	 * A value of 2 or 3 selects the "sel2" background, and any nonzero value selects letter image
	 * size "2" instead of "1".
	 */
	int m_mHighlight=0;
	boolean m_mValid=false;
	c_ImageNode m_mGlow=null;
	c_ImageNode m_mBackground=null;
	c_GameScene m_mGameScene=null;
	boolean m_mAnimateMove=false;
	float m_mSpeed=0.0f;
	float m_mDistance=0.0f;
	boolean m_mAnimateNew=false;
	boolean m_mIsDragging=false;
	int m_mTouchDownCount=0;
	boolean m_mMovingTile=false;
	boolean m_mQuickTapKeyPressActive=false;
	float m_mMoveTileTouchX=0.0f;
	float m_mMoveTileTouchY=0.0f;
	float m_mDelay=0.0f;
	boolean m_mAnimatePlace=false;
	float m_mTouchDownX=0.0f;
	float m_mTouchDownY=0.0f;
	/**
	 * Millisecond timestamp of the last uncommitted touch down, stored as a float and compared
	 * against the 300 ms double-tap and blank-drop windows.
	 */
	float m_mTouchDownTime=0.0f;
	/**
	 * Board column captured on the first touch down of a move, where -1 means off the board,
	 * matching what getBoardX returns without a tile.
	 */
	float m_mPreviousBoardLocX=-1.0f;
	boolean m_mCheckBlankDrop=false;
	public final c_TileNode m_TileNode_new(int t_pool_id) {
		super.m_BaseNode_new(t_pool_id);
		return this;
	}
	public c_TileNode() {
		super();
	}
	/**
	 * Every node uses pool 202: a node is popped when the pool has one, otherwise a new node is
	 * built and tagged with that id.
	 */
	public static Object m_GetFromPool() {
		c_Stack15 t_pool = c_ObjectPool.m_GetPool(202);
		if(t_pool.p_Length() > 0) return t_pool.p_Pop();
		else return new c_TileNode().m_TileNode_new(202);
	}
	
	public final int p_OnCreateTileNode(c_BaseNode t_parent, int t_layer, float t_x, float t_y, float t_width, float t_height, String t_letter, boolean t_showPoints, c_GameTile t_tile) {
		super.p_OnCreate2(t_parent, t_layer, t_x, t_y, t_width, t_height, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0, 1.0f, 16777215);
		p_setup2(t_letter,t_showPoints,t_tile);
		return 0;
	}
	public final int p_OnCreateTileNode2(c_BaseNode t_parent, int t_layer, c_Panel t_panel, String t_letter, boolean t_showPoints, c_GameTile t_tile) {
		super.p_OnCreate3(t_parent, t_layer, t_panel, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0, 1.0f, 16777215);
		p_setup2(t_letter,t_showPoints,t_tile);
		return 0;
	}
	public static c_TileNode m_CreateTileNode(c_BaseNode t_parent, int t_layer, float t_x, float t_y, float t_width, float t_height, String t_letter, boolean t_showPoints, c_GameTile t_tile) {
		c_TileNode t_node=bb_std_lang.as(c_TileNode.class,m_GetFromPool());
		t_node.p_OnCreateTileNode(t_parent,t_layer,t_x,t_y,t_width,t_height,t_letter,t_showPoints,t_tile);
		return t_node;
	}
	public static c_TileNode m_CreateTileNode2(c_BaseNode t_parent, int t_layer, c_Panel t_panel, String t_letter, boolean t_showPoints, c_GameTile t_tile) {
		c_TileNode t_node=bb_std_lang.as(c_TileNode.class,m_GetFromPool());
		t_node.p_OnCreateTileNode2(t_parent,t_layer,t_panel,t_letter,t_showPoints,t_tile);
		return t_node;
	}
	/**
	 * Turns touch handling on, then builds a fresh tile when none is given, using only the first
	 * character of t_letter. An empty letter leaves the new tile's default letter. Calling setTile
	 * at the end means the images exist as soon as creation returns.
	 */
	public final int p_setup2(String t_letter, boolean t_showPoints, c_GameTile t_tile) {
		p_CanParseTouch2(true);
		m_mShowPoints=t_showPoints;
		if(t_tile==null) {
			t_tile=new c_GameTile().m_GameTile_new();
			if(t_letter.length()!=0) {
				t_tile.p_setLetter(t_letter.charAt(0));
			}
		}
		p_setTile(t_tile);
		return 0;
	}
	@Override
	public final int p_OnDestroy() {
		m_mTile=null;
		if(m_mGlow!=null) {
			m_mGlow.p_Destroy();
			m_mGlow=null;
		}
		if(m_mBackground!=null) {
			m_mBackground.p_Destroy();
			m_mBackground=null;
		}
		if(m_mPointsOverlay!=null) {
			m_mPointsOverlay.p_Destroy();
			m_mPointsOverlay=null;
		}
		if(m_mLetterOverlay!=null) {
			m_mLetterOverlay.p_Destroy();
			m_mLetterOverlay=null;
		}
		m_mHighlight=0;
		m_mSpeed=0.0f;
		m_mDistance=0.0f;
		m_mDelay=0.0f;
		m_mOnRack=false;
		m_mValid=false;
		m_mAnimateMove=false;
		m_mAnimatePlace=false;
		m_mAnimateNew=false;
		m_mShowPoints=false;
		m_mGameScene=null;
		m_mTouchDownCount=0;
		m_mTouchDownX=0.0f;
		m_mTouchDownY=0.0f;
		m_mTouchDownTime=0.0f;
		m_mMoveTileTouchX=0.0f;
		m_mMoveTileTouchY=0.0f;
		m_mPreviousBoardLocX=-1.0f;
		m_mMovingTile=false;
		m_mQuickTapKeyPressActive=false;
		m_mIsDragging=false;
		m_mCheckBlankDrop=false;
		m_mUpdatingSize=false;
		return 0;
	}
	public final boolean p_getAnimate() {
		return m_mAnimateMove || m_mAnimatePlace;
	}
	public final boolean p_getAnimateMove() {
		return m_mAnimateMove;
	}
	public final c_GameTile p_getTile3() {
		return m_mTile;
	}
	/**
	 * These accessors forward to m_mTile. Without a tile, setters do nothing and getters return -1
	 * for locations, an empty string, 0 or false.
	 */
	public final int p_setRackLocation(int t_rackLocation) {
		if(m_mTile!=null) {
			m_mTile.p_setRackLocation(t_rackLocation);
		}
		return 0;
	}
	public final int p_getRackLocation() {
		if(m_mTile!=null) {
			return m_mTile.p_getRackLocation();
		}
		return -1;
	}
	public final int p_getOldRackLocation() {
		if(m_mTile!=null) {
			return m_mTile.p_getOldRackLocation();
		}
		return -1;
	}
	public final String p_getLetter() {
		if(m_mTile!=null) {
			return m_mTile.p_getLetterString();
		}
		return "";
	}
	public final int p_getLetterValue() {
		if(m_mTile!=null) {
			return m_mTile.p_getLetter();
		}
		return 0;
	}
	public final boolean p_isBlank() {
		if(m_mTile!=null) {
			return m_mTile.p_isBlank();
		}
		return false;
	}
	public final int p_setHighlight(int t_highlight) {
		m_mHighlight=t_highlight;
		p_updateImage();
		return 0;
	}
	public final int p_getPoints() {
		if(m_mTile!=null) {
			return m_mTile.p_getPoints();
		}
		return 0;
	}
	public final boolean p_getValid() {
		return m_mValid;
	}
	/**
	 * The image is rebuilt only when the flag actually changes, so repeated calls with the same
	 * value cost nothing.
	 */
	public final int p_setValid(boolean t_valid) {
		if(m_mValid!=t_valid) {
			m_mValid=t_valid;
			p_updateImage();
		}
		return 0;
	}
	public final int p_setBoardX(int t_boardX) {
		if(m_mTile!=null) {
			m_mTile.p_setBoardX(t_boardX);
		}
		return 0;
	}
	public final int p_setBoardY(int t_boardY) {
		if(m_mTile!=null) {
			m_mTile.p_setBoardY(t_boardY);
		}
		return 0;
	}
	public final int p_getBoardX() {
		if(m_mTile!=null) {
			return m_mTile.p_getBoardX();
		}
		return -1;
	}
	public final int p_getBoardY() {
		if(m_mTile!=null) {
			return m_mTile.p_getBoardY();
		}
		return -1;
	}
	public final int p_setCommitted(boolean t_committed) {
		if(m_mTile!=null) {
			m_mTile.p_setCommitted(t_committed);
		}
		return 0;
	}
	public final boolean p_getCommitted() {
		if(m_mTile!=null) {
			return m_mTile.p_getCommitted();
		}
		return false;
	}
	public final int p_setOnRack(boolean t_onRack) {
		if(m_mOnRack!=t_onRack) {
			m_mOnRack=t_onRack;
			p_updateImage();
		}
		return 0;
	}
	/**
	 * The points and letter overlays are resized here. The background is resized inside
	 * updateImage.
	 */
	public final int p_updateSize() {
		if(m_mTile==null) {
			return 0;
		}
		if(m_mPointsOverlay!=null) {
			m_mPointsOverlay.p_SetSize(p_Width(),p_Height());
		}
		if(m_mLetterOverlay!=null) {
			m_mLetterOverlay.p_SetSize(p_Width(),p_Height());
		}
		p_updateImage();
		return 0;
	}
	public final int p_updateImage() {
		// Levels 0/1 are narrow layouts, 2/3 wide; even levels use the small images
		int t_level=3;
		if(!m_mOnRack) {
			if(c_EngineApp.m_IsWide()) {
				if(c_EngineApp.m_IsExtraHiRes2()) {
					if(p_Width()<120.0f) {
						t_level=2;
					}
					else {
						t_level=3;
					}
				}
				else {
					if(p_Width()<60.0f) {
						t_level=2;
					}
					else {
						t_level=3;
					}
				}
			}
			else {
				if(c_EngineApp.m_IsExtraHiRes2()) {
					if(p_Width()<60.0f) {
						t_level=0;
					}
					else {
						t_level=1;
					}
				}
				else {
					if(p_Width()<50.0f) {
						t_level=0;
					}
					else {
						t_level=1;
					}
				}
			}
		}
		else {
			if(!c_EngineApp.m_IsWide()) {
				t_level=1;
			}
		}
		String t_levelname="";
		// Rack tiles always land on level 3 or 1, so they always use "big" images.
		if(t_level==0 || t_level==2) {
			t_levelname="small";
		}
		else {
			t_levelname="big";
		}
		// State image suffix: rack tiles keep "base1". A highlight of 2 or 3 gives "sel2". A valid
		// tile on the board gives "base2" if committed, else "play2". Anything else gives "base1"
		// or "play1".
		String p_Size="base1";
		if(!m_mOnRack) {
			if(m_mHighlight==2 || m_mHighlight==3) {
				p_Size="sel2";
			}
			else {
				if(m_mValid && p_getBoardX()!=-1) {
					if(p_getCommitted()) {
						p_Size="base2";
					}
					else {
						p_Size="play2";
					}
				}
				else {
					if(p_getCommitted()) {
						p_Size="base1";
					}
					else {
						p_Size="play1";
					}
				}
			}
		}
		// The glow layer is hidden on every refresh and is never created here.
		if(m_mGlow!=null) {
			m_mGlow.p_Visible(false);
		}
		// The background layer is created lazily once and reused on later refreshes.
		if(m_mBackground==null) {
			m_mBackground=c_ImageNode.m_CreateImageNode2(this,0,0.0f,0.0f,0.0f,0.0f,"",16777215,0.0f,0.0f,1.0f,1.0f,false);
		}
		// A plain committed tile with points uses a single pre-rendered letter image
		boolean t_display=false;
		if(p_Size.compareTo("base1")==0 && m_mHighlight==0 && p_getLetter().compareTo("_")!=0 && p_getLetter().compareTo(" ")!=0 && p_getLetter().compareTo("")!=0 && m_mShowPoints && p_getPoints()>0) {
			t_display=true;
		}
		else {
			t_display=false;
		}
		if(t_display) {
			// Example: a committed, unhighlighted tile with letter A and 1 point at a "big" level
			// shows only "tile_big_a", and both overlays are hidden below.
			m_mBackground.p_ImageName2("tile_"+t_levelname+"_"+p_getLetter().toLowerCase());
		}
		else {
			m_mBackground.p_ImageName2("tile_"+t_levelname+"_"+p_Size);
		}
		m_mBackground.p_SetSize(p_Width(),p_Height());
		// Otherwise the background shows the state image and the letter and points are layered on
		// top. Example: uncommitted B worth 3, narrow screen, not extra hi-res, width 40. The
		// level is 0, so the layers are "tile_small_play1", "letter_small1_b" and "points_small3".
		if(!t_display) {
			String t_osize="1";
			if(m_mHighlight!=0) {
				t_osize="2";
			}
			String t_letter=p_getLetter();
			if(t_letter.compareTo("_")!=0 && t_letter.compareTo(" ")!=0 && t_letter.compareTo("")!=0) {
				if(m_mLetterOverlay==null) {
					m_mLetterOverlay=c_ImageNode.m_CreateImageNode2(this,0,0.0f,0.0f,0.0f,0.0f,"",16777215,0.0f,0.0f,1.0f,1.0f,false);
				}
				m_mLetterOverlay.p_ImageName2("letter_"+t_levelname+t_osize+"_"+t_letter.toLowerCase());
				m_mLetterOverlay.p_Visible(true);
				m_mLetterOverlay.p_SetSize(p_Width(),p_Height());
			}
			else {
				if(m_mLetterOverlay!=null) {
					// A blank or empty letter clears the overlay's image name rather than hiding
					// it. A later letter sets it visible again.
					m_mLetterOverlay.p_ImageName2("");
				}
			}
			if(m_mShowPoints && p_getPoints()>0) {
				if(m_mPointsOverlay==null) {
					m_mPointsOverlay=c_ImageNode.m_CreateImageNode2(this,0,0.0f,0.0f,0.0f,0.0f,"",16777215,0.0f,0.0f,1.0f,1.0f,false);
				}
				m_mPointsOverlay.p_ImageName2("points_"+t_levelname+String.valueOf(p_getPoints()));
				m_mPointsOverlay.p_Visible(true);
				m_mPointsOverlay.p_SetSize(p_Width(),p_Height());
			}
			else {
				if(m_mPointsOverlay!=null) {
					m_mPointsOverlay.p_ImageName2("");
				}
			}
		}
		else {
			if(m_mLetterOverlay!=null) {
				m_mLetterOverlay.p_Visible(false);
			}
			if(m_mPointsOverlay!=null) {
				m_mPointsOverlay.p_Visible(false);
			}
		}
		return 0;
	}
	public final int p_setGameScene(c_GameScene t_gameScene) {
		m_mGameScene=t_gameScene;
		return 0;
	}
	/**
	 * Turning the move animation off also zeroes the distance, so a later move starts from zero.
	 */
	public final int p_setAnimateMove(boolean t_animateMove, float t_speed) {
		m_mAnimateMove=t_animateMove;
		m_mSpeed=t_speed;
		if(!t_animateMove) {
			m_mDistance=0.0f;
		}
		return 0;
	}
	public final int p_setAnimateNew(boolean t_animate) {
		m_mAnimateNew=t_animate;
		return 0;
	}
	@Override
	public final int p_OnUpdate2(float t_delta) {
		// Pending blank-drop check: once more than 300 ms pass after the touch down, the tile
		// reports a touch up at the current mouse position with mode -1 and clears its tap state.
		// Moving over a quarter of the tile width from the touch-down point first cancels the
		// check. The vertical test also uses the width.
		if(m_mCheckBlankDrop) {
			float t_len=(float)(c_Util.m_Millisecs()-m_mTouchDownTime);
			if((int)(t_len)>300) {
				m_mCheckBlankDrop=false;
				float t_x=bb_input.g_MouseX();
				float t_y=bb_input.g_MouseY();
				m_mTouchDownCount=0;
				m_mMovingTile=false;
				m_mQuickTapKeyPressActive=false;
				if(m_mGameScene!=null) {
					m_mGameScene.p_OnTouchUpGameScene(t_x,t_y,-1);
				}
			}
			else {
				if(bb_input.g_MouseX()>m_mTouchDownX+p_Width()/4.0f || bb_input.g_MouseX()<m_mTouchDownX-p_Width()/4.0f || bb_input.g_MouseY()>m_mTouchDownY+p_Width()/4.0f || bb_input.g_MouseY()<m_mTouchDownY-p_Width()/4.0f) {
					m_mCheckBlankDrop=false;
				}
			}
		}
		// A node whose tile has been cleared removes itself on its next update.
		if(m_mTile==null) {
			p_Destroy();
		}
		return 0;
	}
	public final int p_setTile(c_GameTile t_tile) {
		m_mTile=t_tile;
		p_updateImage();
		return 0;
	}
	public final float p_getSpeed() {
		return m_mSpeed;
	}
	public final int p_setDistance(float t_distance) {
		m_mDistance=t_distance;
		return 0;
	}
	public final int p_setDelay(float t_delay) {
		m_mDelay=t_delay;
		return 0;
	}
	public final float p_getDelay() {
		return m_mDelay;
	}
	@Override
	public final float p_Height() {
		return super.p_Height();
	}
	@Override
	public final int p_Height2(float t_height) {
		super.p_Height2(t_height);
		if(!m_mUpdatingSize) {
			p_updateSize();
		}
		return 0;
	}
	@Override
	public final float p_Width() {
		return super.p_Width();
	}
	@Override
	public final int p_Width2(float t_width) {
		super.p_Width2(t_width);
		if(!m_mUpdatingSize) {
			p_updateSize();
		}
		return 0;
	}
	@Override
	public final int p_SetSize(float t_w, float t_h) {
		// An unchanged size is ignored. Otherwise the flag stops the Width2/Height2 overrides from
		// rebuilding, and updateSize then runs exactly once.
		if(t_w!=p_Width() || t_h!=p_Height()) {
			m_mUpdatingSize=true;
			super.p_SetSize(t_w,t_h);
			p_updateSize();
			m_mUpdatingSize=false;
		}
		return 0;
	}
	@Override
	public final boolean p_Inside(float t_x, float t_y, float t_xMargin, float t_yMargin, float t_OrientatinoCx, float t_OrientationCy) {
		if(m_mOnRack) {
			// Rack tiles accept touches up to half a tile height below them
			float t_xx=t_x-(float)(p_AbsoluteX());
			float t_yy=t_y-(float)(p_AbsoluteY());
			if(t_xx<0.0f || t_yy<0.0f) {
				return false;
			}
			if(t_xx>=(float)(p_AbsoluteWidth()) || t_yy>=(float)(p_AbsoluteHeight())*1.5f) {
				return false;
			}
		}
		else {
			return super.p_Inside(t_x,t_y,t_xMargin,t_yMargin,-99999.0f,-99999.0f);
		}
		return true;
	}
	@Override
	public final int p_OnTouchDown(float t_x, float t_y) {
		// Uncommitted tiles can be moved. Every touch down records the position and time used by
		// the double-tap, drag and blank-drop checks.
		if(!p_getCommitted()) {
			m_mMoveTileTouchX=t_x;
			m_mMoveTileTouchY=t_y;
			int t_now=c_Util.m_Millisecs();
			// The first touch down of a move remembers the board column and starts the move in the
			// scene with mode 0.
			if(!m_mMovingTile) {
				m_mMovingTile=true;
				m_mPreviousBoardLocX=(float)(p_getBoardX());
				if(m_mGameScene!=null) {
					m_mGameScene.p_OnTouchDownGameScene(t_x,t_y,0);
				}
			}
			else {
				// Second tap within 300 ms counts as a quick double tap
				m_mTouchDownCount=1;
				int t_len=(int)(t_now-m_mTouchDownTime);
				// This branch calls m_mGameScene directly, so the scene must be set. A tile that
				// began on the board sends a touch up and then a touch down with mode 2. A tile
				// from off the board sends touch down with mode 3. Both end the move.
				if(!m_mQuickTapKeyPressActive && m_mGameScene.p_cancelDoubleTap()!=-1 && t_len<300 && !m_mGameScene.p_getTour().p_active()) {
					if(m_mPreviousBoardLocX!=-1.0f) {
						if(m_mGameScene!=null) {
							m_mGameScene.p_OnTouchUpGameScene(t_x,t_y,2);
						}
						if(m_mGameScene!=null) {
							m_mGameScene.p_OnTouchDownGameScene(t_x,t_y,2);
						}
					}
					else {
						if(m_mGameScene!=null) {
							m_mGameScene.p_OnTouchDownGameScene(t_x,t_y,3);
						}
					}
					m_mTouchDownCount=0;
					m_mMovingTile=false;
				}
			}
			m_mTouchDownTime=(float)(t_now);
			m_mTouchDownX=t_x;
			m_mTouchDownY=t_y;
		}
		else {
			if(m_mGameScene!=null) {
				// Committed tiles cannot be moved, so their touches go to the scene with mode 4.
				m_mGameScene.p_OnTouchDownGameScene(t_x,t_y,4);
			}
		}
		return 0;
	}
	@Override
	public final int p_OnTouchMove(float t_x, float t_y) {
		if(p_getCommitted()) {
			if(m_mGameScene!=null) {
				m_mGameScene.p_OnTouchMoveGameScene(t_x,t_y,4);
			}
		}
		else {
			m_mMoveTileTouchX=t_x;
			m_mMoveTileTouchY=t_y;
			if(m_mGameScene!=null) {
				m_mGameScene.p_OnTouchMoveGameScene(t_x,t_y,-1);
			}
		}
		return 0;
	}
	@Override
	public final int p_OnTouchUp(float t_x, float t_y) {
		// An uncommitted release ends the move and clears the tap state before the scene receives
		// the touch up with mode -1.
		if(!p_getCommitted()) {
			c_Util.m_Millisecs();
			if(t_x>m_mTouchDownX+p_Width()/4.0f || t_x<m_mTouchDownX-p_Width()/4.0f || t_y>m_mTouchDownY+p_Width()/4.0f || t_y<m_mTouchDownY-p_Width()/4.0f) {
				m_mIsDragging=true;
			}
			m_mIsDragging=false;
			m_mTouchDownCount=0;
			m_mMovingTile=false;
			m_mQuickTapKeyPressActive=false;
			if(m_mGameScene!=null) {
				m_mGameScene.p_OnTouchUpGameScene(t_x,t_y,-1);
			}
		}
		else {
			if(m_mGameScene!=null) {
				m_mGameScene.p_OnTouchUpGameScene(t_x,t_y,4);
			}
		}
		return 0;
	}
	/**
	 * Unlike touch up, this also forgets the remembered board column, so the next double tap is
	 * treated as coming from off the board.
	 */
	public final int p_resetQuickTapKeyPress() {
		m_mTouchDownCount=0;
		m_mMovingTile=false;
		m_mPreviousBoardLocX=-1.0f;
		m_mQuickTapKeyPressActive=false;
		return 0;
	}
	@Override
	public final int p_OnPinch(float t_x, float t_y, float t_scale) {
		// Only committed tiles pass pinches on to the board. An uncommitted tile ignores them.
		if(p_getCommitted() && m_mGameScene!=null) {
			m_mGameScene.p_boardPinch(t_x,t_y,t_scale);
		}
		return 0;
	}
	@Override
	public final int p_OnTouchCancel() {
		m_mIsDragging=false;
		m_mTouchDownCount=0;
		m_mMovingTile=false;
		m_mQuickTapKeyPressActive=false;
		if(m_mGameScene!=null) {
			// A cancel carries no coordinates, so the last position recorded by touch down or move
			// is reported instead.
			m_mGameScene.p_OnTouchCancelGameScene(m_mMoveTileTouchX,m_mMoveTileTouchY,-1);
		}
		return 0;
	}
}
