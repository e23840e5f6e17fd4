/*
 * Drives an animated character sprite built on the movie node: it draws a scaled shadow under it
 * and, while tied to a game, reacts to that game's turns with moods, idle states, outbursts and
 * sounds. Instances come from an object pool keyed 200 and are set up through p_setup4, which
 * resolves the game and player, applies appearance from friend or game-player data, starts an
 * animation and creates the shadow. Each frame p_OnUpdate2 counts down a pending outburst, then
 * p_updateState recomputes mood and state from the last turn and the viewed time and switches to a
 * matching idle animation. Animation and sound assets are looked up by strings built from the chum
 * name and the animation name.
 */
package com.solvelix.wordchums;

class c_ChumNode extends c_MovieNode
{
	/**
	 * Set once the waving greeting has played for a present opponent, so it is not repeated;
	 * cleared when that player is no longer seen in the game.
	 */
	boolean m_mPresenceHello;
	String m_mUserID;
	/**
	 * Idle state chosen by p_updateState: 1 by default, 2 selects idle_thinking and 4 idle_sleep;
	 * p_setIdleAnim also maps 3 and 5.
	 */
	int m_mState;
	boolean m_mTourMode;
	boolean m_mSilent;
	String m_mChumName;
	/**
	 * Variant counts for the four outburst sounds, in the order happy, unhappy, very happy, very
	 * unhappy used by p_playSound; p_setChum replaces the array per chum.
	 */
	int[] m_mSoundCounts;
	String m_mAnimName;
	boolean m_mAnimLooping;
	int m_mAnimRepeat;
	String m_mGameID;
	c_Game m_mGame;
	int m_mPlayerID;
	boolean m_mRibbon;
	c_ImageNode m_mShadow;
	boolean m_mInGame;
	/**
	 * Viewed time after which the chum counts as bored; p_setup4 sets it to 300 plus a small
	 * random amount.
	 */
	float m_mBoredTime;
	int m_mNumNeutralFidgets;
	int m_mNumThinkingFidgets;
	/**
	 * Countdown before an outburst animation starts; 0 means none is pending, which both
	 * p_setIdleAnim and p_updateState test for.
	 */
	float m_mDelayedOutburstTime;
	/**
	 * Last applied mood, 1 to 5: 2 and 4 are the happy and very happy kinds, 3 and 5 the unhappy
	 * ones, as the outburst and idle names show.
	 */
	int m_mMood;
	/**
	 * 1 after p_setIdleAnim has run, 2 while an outburst or the waving greeting plays;
	 * p_updateState only swaps in an idle animation when this is not 2.
	 */
	int m_mAnimType;
	boolean m_mSetIdleAnim;
	float m_mFidgetTime;
	boolean m_mSetFidgetAnim;
	public c_ChumNode() {
		m_mPresenceHello = false;
		m_mUserID = "";
		m_mState = 0;
		m_mTourMode = false;
		m_mSilent = false;
		m_mChumName = "";
		m_mSoundCounts = new int[]{1, 1, 1, 1};
		m_mAnimName = "";
		m_mAnimLooping = false;
		m_mAnimRepeat = 0;
		m_mGameID = "";
		m_mGame = null;
		m_mPlayerID = 0;
		m_mRibbon = false;
		m_mShadow = null;
		m_mInGame = false;
		m_mBoredTime = 0.0f;
		m_mNumNeutralFidgets = 0;
		m_mNumThinkingFidgets = 0;
		m_mDelayedOutburstTime = 0.0f;
		m_mMood = 0;
		m_mAnimType = 0;
		m_mSetIdleAnim = false;
		m_mFidgetTime = 0.0f;
		m_mSetFidgetAnim = false;
	}
	public static c_ChumNode m_CreateChumNode(c_BaseNode t_pNode, int t_pLayer, float t_pX, float t_pY, float t_pW, float t_pH, String t_pChum, String t_pAnim, int t_pColor, float t_pAlpha, String t_pUserID, String t_pGameID, boolean t_pInGame, boolean t_pRibbon) {
		// Reuses a pooled node when one is available, so p_OnCreateChumNode must reset every field
		// the previous use left behind.
		c_ChumNode t_pCNode = bb_std_lang.as(c_ChumNode.class, m_GetFromPool());
		t_pCNode.p_OnCreateChumNode(t_pNode, t_pLayer, t_pX, t_pY, t_pW, t_pH, t_pChum, t_pAnim, t_pColor, t_pAlpha, t_pUserID, t_pGameID, t_pInGame, t_pRibbon);
		return t_pCNode;
	}
	public static c_ChumNode m_CreateChumNode2(c_BaseNode t_pNode, int t_pLayer, c_Panel t_pRelativePanel, String t_pChum, String t_pAnim, int t_pColor, float t_pAlpha, String t_pUserID, String t_pGameID, boolean t_pInGame, boolean t_pRibbon) {
		c_ChumNode t_pCNode = bb_std_lang.as(c_ChumNode.class, m_GetFromPool());
		t_pCNode.p_OnCreateChumNode2(t_pNode, t_pLayer, t_pRelativePanel, t_pChum, t_pAnim, t_pColor, t_pAlpha, t_pUserID, t_pGameID, t_pInGame, t_pRibbon);
		return t_pCNode;
	}
	public static Object m_GetFromPool() {
		// Pool key 200 is the same type number passed to m_ChumNode_new, so nodes this class
		// creates go back to this pool.
		c_Stack15 t_pNodePool = c_ObjectPool.m_GetPool(200);
		if (t_pNodePool.p_Length() > 0) {
			return t_pNodePool.p_Pop();
		} else {
			return (new c_ChumNode().m_ChumNode_new(200));
		}
	}
	public final c_ChumNode m_ChumNode_new(int t_pType) {
		super.m_MovieNode_new(t_pType);
		return this;
	}
	public final float p_Height() {
		return super.p_Height();
	}
	/**
	 * Resizing also moves and rescales the shadow, which is sized from the node's width and
	 * height.
	 */
	public final int p_Height2(float t_pHeight) {
		super.p_Height2(t_pHeight);
		p_updateShadow();
		return 0;
	}
	public final int p_OnCreateChumNode(c_BaseNode t_pNode, int t_pLayer, float t_pX, float t_pY, float t_pW, float t_pH, String t_pChum, String t_pAnim, int t_pColor, float t_pAlpha, String t_pUserID, String t_pGameID, boolean t_pInGame, boolean t_pRibbon) {
		// The movie node starts with empty animation paths; p_setup4 then picks the real animation
		// through p_setAnim.
		super.p_OnCreateMovieNode(t_pNode, t_pLayer, t_pX, t_pY, t_pW, t_pH, "", "", "", false, true, 16777215, 0.0f, 0.0f, 1.0f, 1.0f);
		p_setup4(t_pChum, t_pAnim, t_pColor, t_pAlpha, t_pUserID, t_pGameID, t_pInGame, t_pRibbon);
		return 0;
	}
	public final int p_OnCreateChumNode2(c_BaseNode t_pNode, int t_pLayer, c_Panel t_pRelativePanel, String t_pChum, String t_pAnim, int t_pColor, float t_pAlpha, String t_pUserID, String t_pGameID, boolean t_pInGame, boolean t_pRibbon) {
		super.p_OnCreateMovieNode2(t_pNode, t_pLayer, t_pRelativePanel, "", "", "", false, true, 16777215, 0.0f, 0.0f, 1.0f, 1.0f);
		p_setup4(t_pChum, t_pAnim, t_pColor, t_pAlpha, t_pUserID, t_pGameID, t_pInGame, t_pRibbon);
		return 0;
	}
	public final int p_OnDestroy() {
		// The shadow is a child node that this node owns, so it is destroyed here before the node
		// goes back to the pool.
		if (this.m_mShadow != null) {
			this.m_mShadow.p_Destroy();
			this.m_mShadow = null;
		}
		this.m_mChumName = "";
		this.m_mAnimName = "";
		this.m_mAnimLooping = false;
		this.m_mUserID = "";
		this.m_mGameID = "";
		// -1 marks the node as having no player; p_setup4 sets the real id only when the game and
		// player are found.
		this.m_mPlayerID = -1;
		this.m_mRibbon = false;
		this.m_mInGame = false;
		this.m_mSilent = false;
		this.m_mMood = 0;
		this.m_mState = 0;
		super.p_OnDestroy();
		return 0;
	}
	public final int p_OnUpdate2(float t_pDelta) {
		super.p_OnUpdate2(t_pDelta);
		// Mood handling only runs for nodes placed in a game and stops while the animation is
		// paused.
		if (!p_Paused() && this.m_mInGame) {
			if (this.m_mDelayedOutburstTime > 0.0f) {
				this.m_mDelayedOutburstTime -= t_pDelta;
				// When the delay runs out, the outburst for the current mood plays if this chum
				// has that animation; mood 1 plays nothing and only clears the timer.
				if (this.m_mDelayedOutburstTime <= 0.0f) {
					String t_pAnim = "";
					if (this.m_mMood == 2) {
						t_pAnim = "outburst_happy";
					} else if (this.m_mMood == 3) {
						t_pAnim = "outburst_unhappy";
					} else if (this.m_mMood == 4) {
						t_pAnim = "outburst_veryhappy";
					} else if (this.m_mMood == 5) {
						t_pAnim = "outburst_veryunhappy";
					}
					if (t_pAnim.compareTo("") != 0) {
						if (p_hasAnim(t_pAnim) != 0) {
							p_setAnim(t_pAnim, false, false);
							// Type 2 keeps p_updateState from replacing the outburst with an idle
							// animation until it stops.
							this.m_mAnimType = 2;
						}
					}
					this.m_mDelayedOutburstTime = 0.0f;
				}
			}
			// Runs after the countdown so that a timer that just reached 0 lets p_updateState
			// schedule a new outburst or a new idle animation on the same frame.
			p_updateState(false);
			if (this.m_mAnimType == 1) {
				// The fidget timer only runs while an idle animation is showing; when it ends it
				// raises m_mSetFidgetAnim.
				if (this.m_mFidgetTime > 0.0f) {
					this.m_mFidgetTime -= t_pDelta;
					if (this.m_mFidgetTime <= 0.0f) {
						this.m_mFidgetTime = 0.0f;
						this.m_mSetFidgetAnim = true;
					}
				}
			}
		}
		return 0;
	}
	public final boolean p_PresenceHello() {
		return m_mPresenceHello;
	}
	public final int p_PresenceHello2(boolean t_value) {
		this.m_mPresenceHello = t_value;
		return 0;
	}
	public final float p_Width() {
		return super.p_Width();
	}
	public final int p_Width2(float t_pWidth) {
		super.p_Width2(t_pWidth);
		p_updateShadow();
		return 0;
	}
	public final String p_getChum() {
		return this.m_mChumName;
	}
	public final String p_getChumName() {
		return this.m_mChumName;
	}
	public final boolean p_getSilent() {
		return m_mSilent;
	}
	public final String p_getUserID() {
		return this.m_mUserID;
	}
	public final int p_hasAnim(String t_pAnim) {
		// Looks for the chum-specific asset chums/<name>/<name>_<anim>, for example
		// chums/owl/owl_idle_happy, and returns 1 if it exists and 0 if it does not.
		if (c_MovieManager.m_GetAnim("chums/" + this.m_mChumName + "/" + this.m_mChumName + "_" + t_pAnim, "") != null) {
			return 1;
		} else {
			return 0;
		}
	}
	public final int p_pauseAnim(boolean t_pFlag) {
		p_Paused2(t_pFlag);
		return 0;
	}
	public final int p_playSound(String t_pSound) {
		// Sounds other than the four outbursts always use variant 1, and so do outbursts in tour
		// mode.
		int t_pRnd = 1;
		// Outbursts pick one of several numbered sound variants, except in tour mode
		if (!this.m_mTourMode) {
			int t_pIndex = -1;
			if (t_pSound.compareTo("outburst_happy") == 0) {
				t_pIndex = 0;
			} else if (t_pSound.compareTo("outburst_unhappy") == 0) {
				t_pIndex = 1;
			} else if (t_pSound.compareTo("outburst_veryhappy") == 0) {
				t_pIndex = 2;
			} else if (t_pSound.compareTo("outburst_veryunhappy") == 0) {
				t_pIndex = 3;
			}
			if (t_pIndex != -1) {
				// Picks a variant from 1 up to the chum's count; for sinder an unhappy outburst
				// has count 6, so a Rnd3 result of 3.7 gives 1 + 3 = 4.
				t_pRnd = 1 + (int)bb_random.g_Rnd3((float)(this.m_mSoundCounts[t_pIndex]));
			}
		}
		// The variant is appended after a literal _0, so sinder, outburst_unhappy and variant 4
		// play sinder_outburst_unhappy_04; m_mSilent does not gate this call.
		c_SoundManager.m_PlaySound2(this.m_mChumName + "_" + t_pSound + "_0" + String.valueOf(t_pRnd), 0, 1.0f, 0, false, false);
		return 0;
	}
	public final int p_playTouchAnim() {
		// The silent flag stops p_setAnim from playing the outburst sound, so only the touch sound
		// plays; the previous flag is then restored.
		boolean t_pOldSilent = p_getSilent();
		p_setSilent(true);
		p_playSound("touch");
		p_setAnim("outburst_happy", false, false);
		p_setSilent(t_pOldSilent);
		return 0;
	}
	public final int p_redoChum(boolean t_pResetChum) {
		p_RemoveAccessories();
		p_ClearOverrideImage();
		c_FriendData t_pFriendData = null;
		// An empty id and the ids -1 and -2 skip the friend lookup and go to the game-player
		// branch instead.
		if (this.m_mUserID.length() != 0 && this.m_mUserID.compareTo("-1") != 0 && this.m_mUserID.compareTo("-2") != 0) {
			t_pFriendData = c_Data.m_getFriendByID(this.m_mUserID, true);
		}
		if (t_pFriendData != null) {
			c_ChumData t_pChumD = c_Data.m_getChumByID(t_pFriendData.p_getAvatar());
			// With t_pResetChum false, only colour and accessories are refreshed and the current
			// sprite is kept.
			if (t_pResetChum) {
				if (t_pChumD != null) {
					p_setChum(t_pChumD.p_getSpriteName());
				}
			}
			int t_pColor = t_pFriendData.p_getChumColor();
			// A chum colour of 0 falls back to the default colour of the avatar's chum data, when
			// that data exists.
			if (t_pColor == 0) {
				if (t_pChumD != null) {
					t_pColor = t_pChumD.p_getColor();
				}
			}
			p_Color2(c_ChumData.m_getColorFromColorID(t_pColor));
			// Two passes fill the two accessory slots: index 0 is the head item and index 1 the
			// held item; unknown gear ids add nothing.
			for (int t_pIndex = 0; t_pIndex <= 1; t_pIndex = t_pIndex + 1) {
				int t_pId = -1;
				if (t_pIndex == 0) {
					t_pId = t_pFriendData.p_getHeadItem();
				} else {
					t_pId = t_pFriendData.p_getHoldItem();
				}
				c_Gear t_pGear = c_Data.m_getGearByID(t_pId);
				if (t_pGear != null) {
					p_AddAccessory(t_pGear.p_getAccessory());
				}
			}
			// The ribbon badge shows only when ribbons are enabled for this node and the friend's
			// ribbon week matches the current leaderboard stamp.
			if (this.m_mRibbon && t_pFriendData.p_getRibbonWeek() == c_Data.m_getLeaderboardStamp()) {
				int t_pPlace = t_pFriendData.p_getRibbonPlace();
				if (t_pPlace == 1 || t_pPlace == 2) {
					p_AddAccessory("badgeitem_ribbon1st_01");
				}
			}
		} else {
			// Without friend data, appearance comes from this user's player entry in the game
			// named by m_mGameID, if both can be found.
			if (this.m_mGameID.length() != 0) {
				c_Game t_pMatch = c_Data.m_getGameByID(this.m_mGameID);
				if (t_pMatch != null) {
					c_GamePlayer t_pGamePlayer = t_pMatch.p_getPlayerForUserID(this.m_mUserID);
					if (t_pGamePlayer != null) {
						c_ChumData t_pChumD2 = c_Data.m_getChumByID(t_pGamePlayer.p_getChumID(true));
						if (t_pResetChum) {
							if (t_pChumD2 != null) {
								p_setChum(t_pChumD2.p_getSpriteName());
							}
						}
						int t_pColor2 = t_pGamePlayer.p_getChumColor2(true);
						if (t_pColor2 == 0) {
							if (t_pChumD2 != null) {
								t_pColor2 = t_pChumD2.p_getColor();
							}
						}
						p_Color2(c_ChumData.m_getColorFromColorID(t_pColor2));
						for (int t_pIndex2 = 0; t_pIndex2 <= 1; t_pIndex2 = t_pIndex2 + 1) {
							int t_pId2 = -1;
							if (t_pIndex2 == 0) {
								t_pId2 = t_pGamePlayer.p_getHeadItem2(true);
							} else {
								t_pId2 = t_pGamePlayer.p_getHoldItem2(true);
							}
							c_Gear t_pGear2 = c_Data.m_getGearByID(t_pId2);
							if (t_pGear2 != null) {
								p_AddAccessory(t_pGear2.p_getAccessory());
							}
						}
					}
				}
			}
		}
		return 0;
	}
	public final int p_resetState() {
		this.m_mState = 0;
		return 0;
	}
	public final int p_setAnim(String t_pAnim, boolean t_pForce, boolean t_pLive2) {
		if (!this.m_mSilent) {
			if (t_pAnim.length() != 0 && this.m_mChumName.length() != 0) {
				// Animations whose names start with idle never trigger a sound, and no sound plays
				// at all when the node is silent or has no chum name yet.
				if (bb_std_lang.slice(t_pAnim, 0, 4).compareTo("idle") != 0) {
					p_playSound(t_pAnim);
				}
			}
		}
		this.m_mAnimName = t_pAnim;
		this.m_mAnimLooping = t_pLive2;
		// Idle animations always loop, even when the caller did not ask for looping.
		if (!this.m_mAnimLooping) {
			if (bb_std_lang.slice(t_pAnim, 0, 4).compareTo("idle") == 0) {
				this.m_mAnimLooping = true;
			}
		}
		// The repeat count resets on every call; only fidget_waving and the two very outbursts get
		// extra repeats.
		this.m_mAnimRepeat = 0;
		if (this.m_mAnimName.compareTo("fidget_waving") == 0) {
			this.m_mAnimRepeat = 1;
		} else if (this.m_mAnimName.compareTo("outburst_veryhappy") == 0 || this.m_mAnimName.compareTo("outburst_veryunhappy") == 0) {
			this.m_mAnimRepeat = 2;
		}
		p_setupChum(t_pForce);
		return 0;
	}
	public final int p_setChum(String t_pChum) {
		this.m_mChumName = t_pChum;
		// Each known chum gets its own outburst variant counts; any other name gets one variant of
		// each.
		if (this.m_mChumName.compareTo("sinder") == 0) {
			this.m_mSoundCounts = new int[]{3, 6, 5, 6};
		} else if (this.m_mChumName.compareTo("angel") == 0) {
			this.m_mSoundCounts = new int[]{5, 3, 4, 3};
		} else if (this.m_mChumName.compareTo("alien") == 0) {
			this.m_mSoundCounts = new int[]{4, 4, 4, 3};
		} else if (this.m_mChumName.compareTo("ogre") == 0) {
			this.m_mSoundCounts = new int[]{4, 6, 5, 5};
		} else if (this.m_mChumName.compareTo("zombie") == 0) {
			this.m_mSoundCounts = new int[]{3, 4, 3, 4};
		} else if (this.m_mChumName.compareTo("dragon") == 0) {
			this.m_mSoundCounts = new int[]{5, 4, 4, 5};
		} else if (this.m_mChumName.compareTo("badbunny") == 0) {
			this.m_mSoundCounts = new int[]{5, 5, 4, 5};
		} else if (this.m_mChumName.compareTo("flappy") == 0) {
			this.m_mSoundCounts = new int[]{4, 5, 5, 4};
		} else if (this.m_mChumName.compareTo("puppy") == 0) {
			this.m_mSoundCounts = new int[]{4, 5, 4, 4};
		} else if (this.m_mChumName.compareTo("cat") == 0) {
			this.m_mSoundCounts = new int[]{5, 4, 3, 3};
		} else if (this.m_mChumName.compareTo("porkchop") == 0) {
			this.m_mSoundCounts = new int[]{3, 4, 4, 4};
		} else if (this.m_mChumName.compareTo("ducky") == 0) {
			this.m_mSoundCounts = new int[]{4, 4, 4, 5};
		} else if (this.m_mChumName.compareTo("owl") == 0) {
			this.m_mSoundCounts = new int[]{5, 5, 5, 5};
		} else if (this.m_mChumName.compareTo("bear") == 0) {
			this.m_mSoundCounts = new int[]{5, 5, 5, 5};
		} else if (this.m_mChumName.compareTo("monkey") == 0) {
			this.m_mSoundCounts = new int[]{5, 5, 5, 5};
		} else {
			this.m_mSoundCounts = new int[]{1, 1, 1, 1};
		}
		// Reapplies the current animation for the new chum without forcing a restart.
		p_setupChum(false);
		return 0;
	}
	public final int p_setColor(int t_pColor) {
		p_Color2(t_pColor);
		return 0;
	}
	public final int p_setGameID(String t_pGameID) {
		this.m_mGameID = t_pGameID;
		// The player id is updated only when both the game and this user's player entry are found;
		// otherwise the old value stays.
		this.m_mGame = c_Data.m_getGameByID(this.m_mGameID);
		if (this.m_mGame != null) {
			c_GamePlayer t_pGamePlayer = this.m_mGame.p_getPlayerForUserID(this.m_mUserID);
			if (t_pGamePlayer != null) {
				this.m_mPlayerID = t_pGamePlayer.p_getPlayerID();
			}
		}
		return 0;
	}
	public final int p_setIdleAnim(boolean t_pForce) {
		String t_pIdleAnim = "";
		// While an outburst is pending, the state and mood choices are skipped and the code falls
		// back to idle_neutral.
		if (this.m_mDelayedOutburstTime == 0.0f) {
			if (this.m_mState == 3) {
				t_pIdleAnim = "idle_anticipation";
			} else if (this.m_mState == 4) {
				t_pIdleAnim = "idle_sleep";
			} else if (this.m_mState == 5) {
				t_pIdleAnim = "idle_knockedout";
			} else if (this.m_mState == 2) {
				t_pIdleAnim = "idle_thinking";
			} else {
				if (this.m_mMood == 3 || this.m_mMood == 5) {
					t_pIdleAnim = "idle_unhappy";
				} else if (this.m_mMood == 2 || this.m_mMood == 4) {
					t_pIdleAnim = "idle_happy";
				}
			}
		}
		// Falls back to idle_neutral when nothing was chosen or the chum has no animation of that
		// name.
		if (t_pIdleAnim.compareTo("") == 0 || p_hasAnim(t_pIdleAnim) == 0) {
			t_pIdleAnim = "idle_neutral";
		}
		if (p_hasAnim(t_pIdleAnim) != 0) {
			// Switching only when the name differs keeps a running idle loop from restarting; the
			// switch is silent, although idle names produce no sound anyway.
			if (this.m_mAnimName.compareTo(t_pIdleAnim) != 0) {
				boolean t_pSilent = this.m_mSilent;
				this.m_mSilent = true;
				p_setAnim(t_pIdleAnim, t_pForce, false);
				this.m_mSilent = t_pSilent;
			}
		}
		// These run even when no idle animation exists, so the node still counts as idle and the
		// fidget timer is rescheduled.
		this.m_mAnimType = 1;
		this.m_mSetIdleAnim = false;
		p_setNextFidgetTime();
		return 0;
	}
	public final int p_setNextFidgetTime() {
		// The next fidget delay is 12 plus up to 24 times Rnd(); for example, Rnd() of 0.5 gives
		// 24.
		this.m_mFidgetTime = bb_random.g_Rnd() * 24.0f + 12.0f;
		return 0;
	}
	public final int p_setRibbon(boolean t_pFlag) {
		this.m_mRibbon = t_pFlag;
		return 0;
	}
	public final int p_setSilent(boolean t_pFlag) {
		this.m_mSilent = t_pFlag;
		return 0;
	}
	public final int p_setTourMode(boolean t_pTourMode) {
		this.m_mTourMode = t_pTourMode;
		return 0;
	}
	public final int p_setUserID(String t_pUserID) {
		this.m_mUserID = t_pUserID;
		return 0;
	}
	public final int p_setup4(String t_pChum, String t_pAnim, int t_pColor, float t_pAlpha, String t_pUserID, String t_pGameID, boolean t_pInGame, boolean t_pRibbon) {
		// The anchor height 0.9125 matches the factor p_updateShadow uses, so the shadow sits at
		// the anchor point.
		p_SetAnchor(0.5f, 0.9125f);
		this.m_mUserID = t_pUserID;
		this.m_mGameID = t_pGameID;
		this.m_mRibbon = t_pRibbon;
		this.m_mInGame = t_pInGame;
		// The game and player id are resolved before p_redoChum, whose game-player branch and
		// p_updateState need them.
		this.m_mGame = c_Data.m_getGameByID(this.m_mGameID);
		if (this.m_mGame != null) {
			c_GamePlayer t_pGamePlayer = this.m_mGame.p_getPlayerForUserID(this.m_mUserID);
			if (t_pGamePlayer != null) {
				this.m_mPlayerID = t_pGamePlayer.p_getPlayerID();
			}
		}
		// This colour is only a default; p_redoChum overwrites it when friend or game-player data
		// is found.
		p_setColor(t_pColor);
		this.m_mBoredTime = 300.0f + bb_random.g_Rnd() * 3.0f;
		// Appearance from data comes first; a non-empty t_pChum then overrides the sprite while
		// keeping the colour and accessories.
		p_redoChum(true);
		if (t_pChum.compareTo("") != 0) {
			p_setChum(t_pChum);
		}
		if (t_pAnim.length() != 0) {
			// Runs before p_setSilent(true), so a non-idle starting animation can still play its
			// sound; later p_setAnim calls are silent.
			p_setAnim(t_pAnim, false, false);
		} else {
			p_setAnim("idle_neutral", true, false);
		}
		p_setSilent(true);
		// Starts with one fidget of each kind; these counters are not read anywhere in this class.
		this.m_mNumNeutralFidgets = 1;
		this.m_mNumThinkingFidgets = 1;
		p_updateState(false);
		// The shadow is created after the first state update and placed at z -1, behind the chum;
		// its alpha is set separately to t_pAlpha.
		c_ImageNode t_pImg = c_ImageNode.m_CreateImageNode2((c_BaseNode)(this), -1, 0.0f, 0.0f, 119.0f, 32.5f, "shadow", 16777215, 0.5f, 0.7f, 1.0f, 1.0f, false);
		this.m_mShadow = t_pImg;
		t_pImg.p_Alpha2(t_pAlpha);
		this.m_mShadow.p_LocalZ(-1);
		p_updateShadow();
		return 0;
	}
	public final int p_setupChum(boolean t_pForceAnim) {
		if (this.m_mAnimName.length() != 0 && this.m_mChumName.length() != 0) {
			// Passes the shared base animation path and the chum-specific path; nothing is set
			// until both the animation and the chum name are non-empty.
			p_SetAnim("chums/base/base_" + this.m_mAnimName, "chums/" + this.m_mChumName + "/" + this.m_mChumName + "_" + this.m_mAnimName, t_pForceAnim);
			p_Loop(this.m_mAnimLooping);
			p_RepeatCount2(this.m_mAnimRepeat);
		}
		return 0;
	}
	public final int p_updateShadow() {
		if (this.m_mShadow != null) {
			// Scales from a 200 by 200 reference; a 400 by 200 node gives scales 2 and 1, so the
			// shadow sits at (200, 182.5) and is 238 by 17.
			float t_pXScale = p_Width() / 200.0f;
			float t_pYScale = p_Height() / 200.0f;
			this.m_mShadow.p_SetPosition(100.0f * t_pXScale, 200.0f * t_pYScale * 0.9125f);
			this.m_mShadow.p_SetSize(119.0f * t_pXScale, 17.0f * t_pYScale);
		}
		return 0;
	}
	public final int p_updateState(boolean t_pForce) {
		// Has no effect unless the node has a game, is in game and is not paused.
		if (this.m_mGame != null) {
			if (this.m_mInGame) {
				if (!p_Paused()) {
					int t_pActivePlayer = this.m_mGame.p_getActivePlayerID();
					int t_pActiveTeammate = this.m_mGame.p_getActiveTeammateID();
					int t_pCurrentPlayer = this.m_mGame.p_getCurrentPlayerID();
					int t_pCurrentTeammate = this.m_mGame.p_getTeammateID(this.m_mPlayerID);
					// When a one-shot animation such as an outburst has stopped, the node goes
					// back to idle before the new mood is judged.
					if (!this.m_mAnimLooping) {
						if (p_Stopped()) {
							p_setIdleAnim(false);
						}
					}
					// Mood and state start at 1, neutral and plain idle, and are raised below only
					// when a rule matches.
					int t_pState = 1;
					int t_pMood = 1;
					if (!this.m_mGame.p_getGameOver()) {
						c_Turn t_pTurn = this.m_mGame.p_getLastTurn(0);
						if (t_pTurn != null) {
							int t_pTurnType = t_pTurn.p_getTurnType();
							// Turn types 1 and 6 are judged by their points; type 5 only asks
							// whose turn it was.
							if (t_pTurnType == 1 || t_pTurnType == 6) {
								int t_pPoints = t_pTurn.p_getPoints();
								// If this chum's side is active, its own side's score uses the
								// happy thresholds and the other side's score the unhappy ones;
								// the non-active branch does the reverse.
								if (this.m_mPlayerID == t_pActivePlayer || this.m_mPlayerID == t_pActiveTeammate) {
									if (t_pTurn.p_getPlayer2() == this.m_mPlayerID || t_pTurn.p_getPlayer2() == t_pCurrentTeammate) {
										if (t_pPoints >= c_ChumNode.m_mPlayerPointsVeryHappy) {
											t_pMood = 4;
										} else if (t_pPoints >= c_ChumNode.m_mPlayerPointsHappy) {
											t_pMood = 2;
										} else {
											t_pMood = 1;
										}
									} else {
										if (t_pPoints >= c_ChumNode.m_mOpponentPointsVeryUnhappy) {
											t_pMood = 5;
										} else if (t_pPoints >= c_ChumNode.m_mOpponentPointsUnhappy) {
											t_pMood = 3;
										} else {
											t_pMood = 1;
										}
									}
								} else {
									if (t_pTurn.p_getPlayer2() == this.m_mPlayerID || t_pTurn.p_getPlayer2() == t_pCurrentTeammate) {
										if (t_pPoints >= c_ChumNode.m_mOpponentPointsVeryUnhappy) {
											// Mood 4 needs the very unhappy threshold, 2 the
											// unhappy one, and anything below it gives 1.
											t_pMood = 4;
										} else if (t_pPoints < c_ChumNode.m_mOpponentPointsUnhappy) {
											t_pMood = 1;
										} else {
											t_pMood = 2;
										}
									} else {
										if (t_pPoints >= c_ChumNode.m_mPlayerPointsVeryHappy) {
											t_pMood = 5;
										} else if (t_pPoints >= c_ChumNode.m_mPlayerPointsHappy) {
											t_pMood = 3;
										} else {
											t_pMood = 1;
										}
									}
								}
							} else if (t_pTurnType == 5) {
								// For a type 5 turn, the player who made it becomes unhappy and
								// every other chum becomes happy.
								if (t_pTurn.p_getPlayer2() == this.m_mPlayerID) {
									t_pMood = 3;
								} else {
									t_pMood = 2;
								}
							}
						}
					} else {
						// At game over the winner is very happy unless the game was declined, in
						// which case the winner is only unhappy; a loser is very unhappy, or
						// neutral when declined.
						if (this.m_mGame.p_getWinner() == this.m_mPlayerID || this.m_mGame.p_getWinner2() == this.m_mPlayerID) {
							if (!this.m_mGame.p_getDeclined()) {
								t_pMood = 4;
							} else {
								t_pMood = 3;
							}
						} else {
							if (this.m_mGame.p_getDeclined()) {
								t_pMood = 1;
							} else {
								t_pMood = 5;
							}
						}
					}
					float t_pViewedTime = this.m_mGame.p_getViewedTime();
					if (!this.m_mGame.p_getGameOver()) {
						// More than 120 of viewed time on this player's own turn gives the
						// thinking state, and the mood drops to neutral once something is placed
						// or the bored time has passed; waiting players fall asleep after the
						// bored time.
						if (this.m_mPlayerID == t_pActivePlayer || this.m_mPlayerID == t_pActiveTeammate) {
							if (this.m_mPlayerID == t_pCurrentPlayer) {
								if (t_pViewedTime > 120.0f) {
									t_pState = 2;
								}
								if (t_pMood != 1 && (this.m_mGame.p_getPlacedTime() != 0 || t_pViewedTime > this.m_mBoredTime)) {
									t_pMood = 1;
								}
							} else {
								if (t_pViewedTime > this.m_mBoredTime) {
									t_pState = 4;
								}
							}
						} else if (this.m_mPlayerID == t_pCurrentPlayer) {
							if (t_pViewedTime > this.m_mBoredTime) {
								t_pMood = 1;
							}
							// User id -2 always thinks on its turn, whatever the viewed time.
							if (t_pViewedTime > 120.0f || this.m_mUserID.compareTo("-2") == 0) {
								t_pState = 2;
							}
						} else {
							if (t_pViewedTime > this.m_mBoredTime) {
								t_pState = 4;
							}
						}
					}
					// Outbursts are only scheduled while the viewed time is exactly 0, when the
					// mood has changed or t_pForce is set, and when none is already pending.
					if (t_pViewedTime == 0.0f) {
						if ((t_pMood != this.m_mMood || t_pForce) && this.m_mDelayedOutburstTime == 0.0f) {
							if (t_pMood == 2) {
								this.m_mDelayedOutburstTime = 0.1f;
							} else if (t_pMood == 3) {
								this.m_mDelayedOutburstTime = 1.6f;
							} else if (t_pMood == 4) {
								this.m_mDelayedOutburstTime = 0.1f;
							} else if (t_pMood == 5) {
								this.m_mDelayedOutburstTime = 1.6f;
							} else {
								this.m_mDelayedOutburstTime = 0;
							}
							// Adds up to 0.5 of random delay, so happy outbursts start after about
							// 0.1 to 0.6 and unhappy ones after about 1.6 to 2.1; a declined game
							// replaces this with a flat 0.1.
							if (this.m_mDelayedOutburstTime > 0) {
								this.m_mDelayedOutburstTime += bb_random.g_Rnd() * 0.5f;
							}
							if (this.m_mGame.p_getDeclined()) {
								this.m_mDelayedOutburstTime = 0.1f;
							}
						}
					}
					c_FriendData t_pFriendData = null;
					if (this.m_mUserID.length() != 0 && this.m_mUserID.compareTo("-1") != 0 && this.m_mUserID.compareTo("-2") != 0) {
						t_pFriendData = c_Data.m_getFriendByID(this.m_mUserID, true);
					}
					if (t_pFriendData != null) {
						c_Data.m_getChumByID(t_pFriendData.p_getAvatar());
					}
					// Presence is checked for players other than the active one, and only when
					// presence reports them in this game and they are not the local user.
					if (this.m_mPlayerID != t_pActivePlayer) {
						c_PresenceGame t_pPGame = null;
						if (c_PresenceManager.m_inited()) {
							t_pPGame = c_PresenceManager.m_getGame(this.m_mGameID);
						}
						String t_pID = c_Data.m_getUserID(false);
						if (t_pPGame != null && this.m_mUserID.compareTo(t_pID) != 0 && t_pPGame.p_isOtherPlayerInGame(this.m_mUserID)) {
							// A present player is never shown asleep.
							if (t_pState == 4) {
								t_pState = 1;
							}
							if (!this.m_mPresenceHello) {
								if (this.m_mDelayedOutburstTime == 0.0f) {
									// The greeting only replaces an idle animation with no
									// outburst pending, and m_mPresenceHello keeps it from playing
									// again.
									if (this.m_mAnimType == 1) {
										this.m_mAnimType = 2;
										p_setAnim("fidget_waving", false, false);
										p_playSound("select_hello");
										this.m_mPresenceHello = true;
									}
								}
							}
						} else {
							this.m_mPresenceHello = false;
						}
					}
					// A change of mood or state marks an idle refresh, but the idle animation is
					// applied right away only when no outburst or greeting is playing; otherwise
					// it waits for the next update after that animation stops.
					if (t_pMood != this.m_mMood || t_pState != this.m_mState) {
						if (t_pMood != this.m_mMood) {
							this.m_mMood = t_pMood;
						}
						this.m_mState = t_pState;
						this.m_mSetIdleAnim = true;
						if (this.m_mAnimType != 2) {
							p_setIdleAnim(this.m_mAnimType == 0 || this.m_mAnimType == 1);
						}
					}
				}
			}
		}
		return 0;
	}
	/**
	 * Point thresholds used by p_updateState; a turn reaching the very threshold gives mood 4 or
	 * 5, and one reaching the lower threshold gives 2 or 3.
	 */
	static int m_mPlayerPointsHappy;
	static int m_mPlayerPointsVeryHappy;
	static int m_mOpponentPointsUnhappy;
	static int m_mOpponentPointsVeryUnhappy;
}
