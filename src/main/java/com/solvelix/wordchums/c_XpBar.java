/*
 * Animates the player's XP and coin totals on a top bar, counting queued gains up toward the
 * values held in the stored stats. m_init builds the single instance: its panels are laid out, the
 * nodes are looked up by id and the starting totals are seeded from the stats. Callers queue gains
 * through the collect methods, and every frame that is not paused runs m_updateXp, then
 * m_updateCoins, then m_updateBar. Each counter holds for 0.5 s, counts up, holds again and then
 * hides its "+" label. Coins wait for XP when both arrive in one turn, and a level reached is kept
 * for the caller to read and clear.
 */
package com.solvelix.wordchums;

class c_XpBar extends c_Scene{
	static c_XpBar m_mInstance;
	/**
	 * The ids passed to the lookups match the ids given in p_SetupReusablePanels. The totals are
	 * seeded from the stats so the first updates see no pending gain. m_updateBar fills the labels
	 * before the scene is added.
	 */
	public final c_XpBar m_XpBar_new(){
		super.m_Scene_new("XpBar");
		p_UseReusablePanels();
		p_AutoGenScene();
		m_mXpBar=p_GetMNode(1,true);
		m_mLevelLabel=p_GetMLabel(20,true);
		m_mTitleLabel=p_GetMLabel(21,true);
		m_mBarLabel=p_GetMLabel(22,true);
		m_mCoinLabel=p_GetMLabel(23,true);
		m_mPlusXpLabel=p_GetMLabel(30,true);
		m_mPlusCoinsLabel=p_GetMLabel(31,true);
		m_mBarUnderlay=p_GetMRectangle(10,true);
		m_mBarFill=p_GetMRectangle(11,true);
		m_mBoostBorder=p_GetMSlicedImage(13,true);
		m_mBoostFill=p_GetMSlicedImage(11,true);
		m_mCoins=(float)c_Data.m_getStatsData().p_getCoins();
		m_mXp=(float)c_Data.m_getStatsData().p_getXP();
		c_AlphaPulseAction.m_CreateAlphaPulseAction2(m_mBoostFill,-1,0.8f,2.0f,393216);
		m_updateBar(0.0f);
		p_SetSceneZOrder(10);
		c_EngineApp.m_AddScene(this);
		return this;
	}
	static c_IntMap5 m_mReuseablePanels;
	public final c_IntMap5 p_GetReusablePanels(){
		return m_mReuseablePanels;
	}
	/**
	 * Uses a taller rounded layout when the screen has a bottom safe area and a flat full-width
	 * strip otherwise. Each layout carries the same ids, so the constructor's lookups work with
	 * either one.
	 */
	public final int p_SetupReusablePanels(){
		c_Panel t_bp=p_PortraitPanel();
		c_Panel t_bn=null;
		float t_ly=.0f;
		if(c_EngineApp.m_SafeAreaBottom()>.0f){
			t_bn=c_Panel.m_AddMNodePanel(t_bp,0.0f,-12.0f,564.0f,42.0f,92,1).p_Visible(false);
			c_Panel.m_AddMSlicedImagePanel(t_bn,0.0f,0.0f,564.0f,42.0f,10,12,"levelbar_sliced2",0,0.25f,0.5f,1.0f,1.0f,16777215);
			c_Panel.m_AddMRectanglePanel(t_bn,0.0f,0.0f,531.0f,38.0f,30,10,7514056);
			c_Panel.m_AddMSlicedImagePanel(t_bn,20.0f,4.0f,430.0f,36.0f,1600,13,"levelbar_boost2_sliced2",0,0.5f,0.5f,1.0f,1.0f,16777215).p_Visible(false);
			c_Panel.m_AddMRectanglePanel(t_bn,24.0f,0.0f,422.0f,30.0f,1606,11,3791395);
			c_Panel.m_AddMSlicedImagePanel(t_bn,24.0f,6.0f,422.0f,30.0f,1600,11,"levelbar_boost_sliced",0,0.5f,0.5f,1.0f,1.0f,16777215).p_Visible(false);
			c_Panel.m_AddMLabelPanel(c_Panel.m_AddMImagePanel(t_bn,-2.0f,-2.0f,44.0f,44.0f,612,20,"levelbadge01",-1,0.0f,0.0f,1.0f,1.0f),2.0f,0.0f,34.0f,34.0f,30,20,"8","txt",24.0f,0,4,0,false,false);
			c_Panel.m_AddMLabelPanel(t_bn,44.0f,1.0f,300.0f,22.0f,622,21,"Wordologist","txt",20.0f,0,4,1,false,false);
			c_Panel.m_AddMLabelPanel(t_bn,24.0f,2.0f,400.0f,20.0f,126,22,"2,830 of 3,400 XP","txt",18.0f,0,4,0,false,false);
			c_Panel.m_AddMImagePanel(t_bn,14.0f,0.0f,28.0f,30.0f,1142,23,"icon_coins",-1,0.0f,0.0f,1.0f,1.0f);
			c_Panel.m_AddMLabelPanel(t_bn,46.0f,1.0f,93.0f,20.0f,1142,23,"240","txt",20.0f,16776962,1,2,false,false);
			t_ly=26.0f;
		}else{
			t_bn=c_Panel.m_AddMNodePanel(t_bp,0.0f,0.0f,640.0f,28.0f,68,1).p_Visible(false);
			c_Panel.m_AddMRectanglePanel(t_bn,0.0f,0.0f,640.0f,29.0f,0,2,1129089);
			c_Panel.m_AddMRectanglePanel(t_bn,33.0f,0.0f,607.0f,28.0f,1600,10,7514056);
			c_Panel.m_AddMSlicedImagePanel(t_bn,33.0f,0.0f,607.0f,29.0f,1600,12,"levelbar_sliced",0,0.11f,0.5f,1.0f,1.0f,16777215);
			c_Panel.m_AddMSlicedImagePanel(t_bn,33.0f,1.0f,497.0f,28.0f,1600,13,"levelbar_boost2_sliced",0,0.5f,0.5f,1.0f,1.0f,16777215).p_Visible(false);
			c_Panel.m_AddMRectanglePanel(t_bn,37.0f,0.0f,491.0f,24.0f,1606,11,3791395);
			c_Panel.m_AddMSlicedImagePanel(t_bn,37.0f,0.0f,491.0f,24.0f,1606,11,"levelbar_boost_sliced",0,0.5f,0.5f,1.0f,1.0f,16777215).p_Visible(false);
			c_Panel.m_AddMLabelPanel(c_Panel.m_AddMImagePanel(t_bn,-4.0f,-4.0f,38.0f,38.0f,612,20,"levelbadge01",-1,0.0f,0.0f,1.0f,1.0f),2.0f,0.0f,28.0f,28.0f,30,20,"0","txt",22.0f,0,0,0,false,false);
			c_Panel.m_AddMLabelPanel(t_bn,41.0f,1.0f,300.0f,22.0f,622,21,"","txt",20.0f,0,0,1,false,false);
			c_Panel.m_AddMLabelPanel(t_bn,0.0f,1.0f,400.0f,20.0f,126,22,"","txt",18.0f,0,0,0,false,false);
			c_Panel.m_AddMImagePanel(t_bn,2.0f,-3.0f,28.0f,30.0f,1142,23,"icon_coins",-1,0.0f,0.0f,1.0f,1.0f);
			c_Panel.m_AddMLabelPanel(t_bn,34.0f,1.0f,93.0f,20.0f,1142,23,"","txt",20.0f,16776962,1,2,false,false);
			t_ly=6.0f;
		}
		// Both "+" labels sit at the layout's own vertical offset, which is 26 in the safe-area
		// layout and 6 in the flat one.
		c_Panel.m_AddMLabelPanel(t_bn,148.0f,t_ly,160.0f,26.0f,108,30,"","txt",26.0f,16777215,2,1,false,false).p_Visible(false);
		c_Panel.m_AddMLabelPanel(t_bn,96.0f,t_ly,160.0f,26.0f,116,31,"","txt",26.0f,16777215,2,2,false,false).p_Visible(false);
		p_SizeToScreen(0.0f);
		return 0;
	}
	static c_BaseNode m_mXpBar;
	static c_LabelNode m_mLevelLabel;
	static c_LabelNode m_mTitleLabel;
	static c_LabelNode m_mBarLabel;
	static c_LabelNode m_mCoinLabel;
	static c_LabelNode m_mPlusXpLabel;
	static c_LabelNode m_mPlusCoinsLabel;
	static c_RectangleNode m_mBarUnderlay;
	static c_RectangleNode m_mBarFill;
	static c_SlicedImageNode m_mBoostBorder;
	static c_SlicedImageNode m_mBoostFill;
	static float m_mXp;
	static float m_mAddXp;
	static float m_mAddXpBeforeWait;
	static float m_mAddXpAfterWait;
	static float m_mCoins;
	static float m_mAddCoins;
	static float m_mAddCoinRate;
	static float m_mAddCoinsBeforeWait;
	static float m_mAddCoinsAfterWait;
	static int m_mDelayCoins;
	static int m_mLastXp;
	static int m_mLastCoins;
	static int m_mStartXp;
	static boolean m_mActive;
	static boolean m_mBoosted;
	static int m_mNewLevel;
	static int m_mLastPlusXp;
	static int m_mLastPlusCoins;
	static boolean m_mAddCoinsDelayForXp;
	static boolean m_mPaused;
	static float m_mAddCoinsSoundTimer;
	/**
	 * Resetting the cached XP forces m_updateBar to resize the fill against the new panel width,
	 * because it only resizes when the whole-number XP changes.
	 */
	public final int p_OnResize(){
		m_mLastXp=-1;
		m_updateBar(.0f);
		return 0;
	}
	public final int p_OnUpdate2(float t_elapsed){
		if(m_mPaused==false){
			m_updateXp(t_elapsed);
			m_updateCoins(t_elapsed);
			m_updateBar(t_elapsed);
		}
		super.p_OnUpdate2(t_elapsed);
		return 0;
	}
	public static int m_hide(){
		if(m_mActive==false){
			return 0;
		}
		m_mActive=false;
		m_mInstance.p_GetMNode(1,false).p_Visible(false);
		return 0;
	}
	public static int m_init(){
		m_mInstance=(new c_XpBar().m_XpBar_new());
		return 0;
	}
	public static int m_setPaused(boolean t_paused){
		m_mPaused=t_paused;
		return 0;
	}
	public static int m_show(){
		if(m_mActive){
			return 0;
		}
		m_mActive=true;
		m_mInstance.p_GetMNode(1,false).p_Visible(true);
		return 0;
	}
	public static int m_getBarCoins(){
		// Adding 0.1 keeps float drift from dropping a coin when truncating, so 239.99998 shows as
		// 240.
		return (int)(m_mCoins+m_mAddCoins+0.1f);
	}
	/**
	 * Moves coins from the delayed count into the animated gain. The tiny hold ends on the next
	 * frame, which plays the sound. Above 21 pending coins, the rate is a third of the total per
	 * second, so 90 coins count at 30/s for about 3 s. Smaller amounts count at 7/s.
	 */
	public static int m_collectCoins(int t_coins){
		m_mDelayCoins-=t_coins;
		m_mAddCoins+=(float)t_coins;
		m_mAddCoinsDelayForXp=false;
		m_mAddCoinsBeforeWait=0.001f;
		if(m_mAddCoins>21.0f){
			m_mAddCoinRate=(float)((int)(m_mAddCoins/3.0f));
		}else{
			m_mAddCoinRate=7.0f;
		}
		return 0;
	}
	/**
	 * Coins queued here wait until the XP count finishes. A new hold starts only when nothing is
	 * pending, so gains added during a count just extend it.
	 */
	public static int m_collectTurnXpAndCoins(int t_xp,int t_coins){
		if(t_xp>0){
			if(m_mAddXp==0.0f){
				m_mAddXpBeforeWait=0.5f;
				// Baseline for the level-up check once counting ends; an earlier award still in
				// its hold keeps its baseline.
				if(m_mAddXpAfterWait==0.0f){
					m_mStartXp=(int)m_mXp;
				}
			}
			m_mAddXp+=(float)t_xp;
		}
		if(t_coins>0){
			if(m_mAddCoins==0.0f){
				m_mAddCoinsDelayForXp=true;
				m_mAddCoinsBeforeWait=0.5f;
				m_mAddCoinRate=7.0f;
			}
			m_mAddCoins+=(float)t_coins;
		}
		return 0;
	}
	/**
	 * Coins counted here stay out of the shown total, because m_updateCoins subtracts them. With
	 * stats at 100 and 20 delayed, the bar shows 80 until m_collectCoins releases them.
	 */
	public static int m_delayCoins(int t_coins){
		m_mDelayCoins+=t_coins;
		return 0;
	}
	public static int m_updateBar(float t_et){
		boolean t_boosted=false;
		if(c_Data.m_getStatsData().p_getBoostRemainingTime()>0){
			t_boosted=true;
		}
		// Node visibility changes only when the boost state flips, not every frame.
		if(t_boosted!=m_mBoosted){
			m_mBoosted=t_boosted;
			m_mBoostBorder.p_Visible(m_mBoosted);
			m_mBoostFill.p_Visible(m_mBoosted);
			m_mBarFill.p_Visible(!m_mBoosted);
		}
		// Level, title, text and fill are rebuilt only when the whole-number XP changes.
		int t_curXp=(int)m_mXp;
		if(t_curXp!=m_mLastXp){
			m_mLastXp=t_curXp;
			int t_curLevel=c_Data.m_calcLevel(t_curXp);
			m_mLevelLabel.p_Text2(String.valueOf(t_curLevel));
			m_mTitleLabel.p_Text2(c_Data.m_getLevelName(t_curLevel));
			int t_nextLevelXp=c_Data.m_getLevelPoints(t_curLevel+1);
			int t_curLevelXp=c_Data.m_getLevelPoints(t_curLevel);
			int t_curBarXp=t_curXp-t_curLevelXp;
			int t_maxBarXp=t_nextLevelXp-t_curLevelXp;
			m_mBarLabel.p_Text2(c_Util.m_GetNumCommaString(t_curBarXp)+" of "+c_Util.m_GetNumCommaString(t_maxBarXp)+" XP");
			float t_barwidth1=1.0f;
			// A next-level threshold of 0 or less leaves the bar full. Otherwise the fill is
			// progress within the level. For example, thresholds of 1000 and 1500 with 1200 XP
			// give "200 of 500 XP" and a width of 0.4, with a floor of 1% so the fill stays
			// visible.
			if(t_nextLevelXp>0){
				t_barwidth1=(float)(t_curBarXp)/(float)(t_maxBarXp);
				if(t_barwidth1<0.01f){
					t_barwidth1=0.01f;
				}
			}
			m_mBarFill.p_SetSize(m_mBarFill.p_ManagedPanel2().p_PanelSizeX()*t_barwidth1,m_mBarFill.p_Height());
			m_mBoostFill.p_SetSize(m_mBoostFill.p_ManagedPanel2().p_PanelSizeX()*t_barwidth1,m_mBoostFill.p_Height());
		}
		int t_curCoins=(int)(m_mCoins+0.1f);
		if(t_curCoins!=m_mLastCoins){
			m_mLastCoins=t_curCoins;
			m_mCoinLabel.p_Text2(c_Util.m_GetNumCommaString(t_curCoins));
		}
		return 0;
	}
	public static int m_updateCoins(float t_et){
		float t_targetCoins=c_Data.m_getStatsData().p_getCoins();
		// Shifts the shown coins so that shown, pending and delayed coins add up to the stored
		// total. Spending or earning outside this bar therefore shows at once rather than being
		// animated.
		float t_coins=m_mCoins+m_mAddCoins+(float)m_mDelayCoins;
		if(t_coins!=t_targetCoins){
			m_mCoins+=t_targetCoins-t_coins;
		}
		// With nothing pending, only the after-hold runs, and the label is hidden when it expires.
		if(m_mAddCoins==0.0f){
			if(m_mAddCoinsAfterWait>0.0f){
				m_mAddCoinsAfterWait-=t_et;
				if(m_mAddCoinsAfterWait<=0.0f){
					m_mPlusCoinsLabel.p_Visible(false);
					m_mAddCoinsAfterWait=0.0f;
				}
			}
			return 0;
		}
		// Holds the coin count while XP from the same turn is still counting.
		if(m_mAddCoinsDelayForXp){
			if(m_mAddXp>0.0f){
				return 0;
			}
			m_mAddCoinsDelayForXp=false;
		}
		if(m_mPlusCoinsLabel.p_Visible2()==false){
			m_mPlusCoinsLabel.p_Visible(true);
		}
		if(m_mAddCoinsBeforeWait>0.0f){
			m_mAddCoinsBeforeWait-=t_et;
			// The first coin sound plays when the hold ends and arms the repeat timer.
			if(m_mAddCoinsBeforeWait<=0.0f){
				m_mAddCoinsBeforeWait=0.0f;
				c_SoundManager.m_PlaySound2("ui_coins_01",0,1.0f,0,false,false);
				m_mAddCoinsSoundTimer=1.0f/7.0f;
			}
		}else{
			float t_dt=m_mAddCoinRate*t_et;
			// The final step adds the exact remainder, so rounding never overshoots the gain.
			if(t_dt>=m_mAddCoins){
				m_mCoins+=m_mAddCoins;
				m_mAddCoins=0.0f;
				m_mAddCoinsAfterWait=0.5f;
			}else{
				m_mCoins+=t_dt;
				m_mAddCoins-=t_dt;
			}
			m_mAddCoinsSoundTimer-=t_et;
			// The sound repeats every 1/7 s for as long as the coins count.
			if(m_mAddCoinsSoundTimer<=0.0f){
				c_SoundManager.m_PlaySound2("ui_coins_01",0,1.0f,0,false,false);
				m_mAddCoinsSoundTimer=1.0f/7.0f;
			}
		}
		// The label text changes only when the whole-number amount left changes.
		int t_addCoins=(int)m_mAddCoins;
		if(m_mLastPlusCoins!=t_addCoins){
			m_mPlusCoinsLabel.p_Text2("+"+String.valueOf(t_addCoins)+" coins");
			m_mLastPlusCoins=t_addCoins;
		}
		return 0;
	}
	public static int m_updateXp(float t_et){
		float t_targetXp=c_Data.m_getStatsData().p_getXP();
		// Same reconciliation as for coins, but with no delayed term.
		float t_xp=m_mXp+m_mAddXp;
		if(t_xp!=t_targetXp){
			m_mXp+=t_targetXp-t_xp;
		}
		if(m_mAddXp==0.0f){
			if(m_mAddXpAfterWait>0.0f){
				m_mAddXpAfterWait-=t_et;
				if(m_mAddXpAfterWait<=0.0f){
					m_mPlusXpLabel.p_Visible(false);
					// When the after-hold ends, the level at the start of the gain is compared
					// with the level now. A rise is stored in m_mNewLevel and the fuse data is
					// refreshed.
					int t_preXpLevel=c_Data.m_calcLevel(m_mStartXp);
					int t_newXpLevel=c_Data.m_calcLevel((int)(m_mXp));
					if(t_newXpLevel>t_preXpLevel){
						m_mNewLevel=t_newXpLevel;
						c_Data.m_updateFuseData(true);
					}
					m_mAddXpAfterWait=0.0f;
				}
			}
			return 0;
		}
		if(m_mPlusXpLabel.p_Visible2()==false){
			m_mPlusXpLabel.p_Visible(true);
		}
		if(m_mAddXpBeforeWait>0.0f){
			m_mAddXpBeforeWait-=t_et;
			if(m_mAddXpBeforeWait<=0.0f){
				m_mAddXpBeforeWait=0.0f;
				c_SoundManager.m_PlaySound2("ui_xpbar",0,1.0f,0,false,false);
			}
		}else{
			// XP counts at a fixed 80 per second, so a 200 XP gain takes 2.5 s after the hold.
			float t_dt=80.0f*t_et;
			if(t_dt>=m_mAddXp){
				m_mXp+=m_mAddXp;
				m_mAddXp=0.0f;
				m_mAddXpAfterWait=0.5f;
			}else{
				m_mXp+=t_dt;
				m_mAddXp-=t_dt;
			}
		}
		int t_addXp=(int)m_mAddXp;
		if(m_mLastPlusXp!=t_addXp){
			m_mPlusXpLabel.p_Text2("+"+String.valueOf(t_addXp)+" xp");
			m_mLastPlusXp=t_addXp;
		}
		return 0;
	}
	/**
	 * Stays non-zero after a level-up until m_clearNewLevel is called.
	 */
	public static int m_getNewLevel(){
		return m_mNewLevel;
	}
	public static int m_clearNewLevel(){
		m_mNewLevel=0;
		return 0;
	}
}
