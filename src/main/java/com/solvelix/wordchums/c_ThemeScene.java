/*
 * Builds and animates a themed backdrop scene for theme numbers 0 to 6, and switches between
 * themes through two static slots. The constructor lays out image, parallax-cloud and particle
 * panels for its theme, registers the scene, and places it in m_loadingTheme. On its first
 * p_OnUpdate2 the scene moves to m_currentTheme and sends the previous current theme away through
 * p_GoAway. p_OnDestroy clears whichever slot still points at the scene being destroyed. m_ShowSun
 * acts on the loading theme when there is one, otherwise on the current one, and theme 5 also
 * animates a sprite that flies across the screen on every update.
 */
package com.solvelix.wordchums;

class c_ThemeScene extends c_WordChumsScene{
	/**
	 * Fades the image numbered 2 in or out over 0.25, and only when its visibility has to change,
	 * so repeated calls with the same flag do nothing. The loading theme is chosen first, so a
	 * call made during a switch reaches the incoming scene. With neither slot set, or no image 2,
	 * nothing happens. In the shown setup only theme 0 adds a panel numbered 2.
	 */
	final static public int m_ShowSun(boolean t_show){
		c_Scene t_sun_scene=c_ThemeScene.m_loadingTheme;
		if(t_sun_scene==null){
			t_sun_scene=c_ThemeScene.m_currentTheme;
		}
		c_ImageNode t_sun=null;
		if(t_sun_scene!=null){
			t_sun=t_sun_scene.p_GetMImage(2,true);
		}
		if(t_sun!=null){
			if(t_show && !t_sun.p_Visible2()){
				// The panel is created with an empty image name in p_SetupPanels, so a name is set
				// before the first fade-in.
				t_sun.p_ImageName2("playerglow");
				t_sun.p_FadeIn(0.25f,false);
			}else{
				if(!t_show && t_sun.p_Visible2()){
					t_sun.p_FadeOut(0.25f,false,false,0);
				}
			}
		}
		return 0;
	}
	/**
	 * Newest constructed scene that has not yet run an update; there is at most one, because the
	 * constructor kills any earlier pending scene.
	 */
	static c_ThemeScene m_loadingTheme;
	int m_theme;
	/**
	 * Scene that took over the backdrop on its first update; p_OnDestroy clears it when that scene
	 * is destroyed.
	 */
	static c_ThemeScene m_currentTheme;
	/**
	 * The order matters: panels must exist before p_GetMImage can find the background (1), the
	 * sprite (17) and image 2, numbers that match those passed in p_SetupPanels. The z order -2001
	 * set here is raised to -2000 when the scene takes over.
	 */
	public final c_ThemeScene m_ThemeScene_new(int t_theme){
		super.m_WordChumsScene_new("background");
		m_theme=t_theme;
		p_SetupPanels();
		p_AutoGenScene();
		c_EngineApp.m_AddScene(this);
		p_SetSceneZOrder(-2001);
		m_background=p_GetMImage(1,true);
		c_GameApp.m_ResizeNodeToCoverScreen(m_background);
		m_santa=p_GetMImage(17,true);
		if(p_GetMImage(2,true)!=null){
			c_RotationAction.m_CreateRotationAction2(p_GetMImage(2,true),-4.0f,1.0f,1<<16);
		}
		// A pending scene that never received an update is killed. m_loadingTheme is assigned
		// after the kill, so it ends up pointing at this scene even if the old scene's p_OnDestroy
		// clears the field.
		if(m_loadingTheme!=null){
			m_loadingTheme.p_KillScene();
		}
		m_loadingTheme=this;
		return this;
	}
	public final c_ThemeScene m_ThemeScene_new2(){
		super.m_WordChumsScene_new2();
		return this;
	}
	c_ImageNode m_background;
	c_ImageNode m_santa;
	/**
	 * Indexed [theme][layer]: theme 6 reads three layers and every other theme reads two. Nothing
	 * here fills them, so they must be set before any scene is built.
	 */
	static int[][] m_CLOUD_Y;
	static int[][] m_CLOUD_HEIGHT;
	/**
	 * Each branch adds its theme's grass strips, cloud parallax layers and particle emitters under
	 * their own numbers, and a theme outside 0 to 6 gets only the backdrop. p_SizeToScreen runs
	 * after all panels have been added.
	 */
	public final int p_SetupPanels(){
		c_Panel t_panel=p_PortraitPanel();
		c_Panel.m_AddMImagePanel(t_panel,0.0f,-c_GameApp.m_SafeAreaTopDesignHeight(),640.0f,c_GameApp.m_FullDesignHeight(),0,1,"themes/"+c_Data.m_getThemeSuffix(m_theme)+"/backdrop_"+c_Data.m_getThemeSuffix(m_theme)+".jpg",-1,0.0f,0.0f,1.0f,1.0f);
		if((m_theme)==0){
			c_Panel.m_AddMImagePanel(t_panel,0.0f,-1.0f,640.0f,185.0f,68,3,"themes/base/grass_base",-1,0.0f,0.0f,1.0f,1.0f);
			c_Panel.m_AddMImagePanel(t_panel,0.0f,-500.0f,640.0f,500.0f,12,4,"themes/base/grass_base_extended",-1,0.0f,0.0f,1.0f,1.0f);
			c_Panel.m_AddMParallaxPanel(t_panel,0.0f,(float)m_CLOUD_Y[0][0],640.0f,(float)m_CLOUD_HEIGHT[0][0],0,10,"themes/base/clouds_base1",700,m_CLOUD_HEIGHT[0][0],1,1,false,true,8.0f,0.0f,true);
			c_Panel.m_AddMParallaxPanel(t_panel,0.0f,(float)m_CLOUD_Y[0][1],640.0f,(float)m_CLOUD_HEIGHT[0][1],0,11,"themes/base/clouds_base2",700,m_CLOUD_HEIGHT[0][1],1,1,false,true,24.0f,0.0f,true);
			// Hidden image with no name, anchored at its centre; m_ShowSun gives it a name and
			// fades it in.
			c_Panel.m_AddMImagePanel(t_panel,0.0f,-288.0f,720.0f,720.0f,380,2,"",16777215,0.0f,0.0f,1.0f,1.0f).p_Visible(false).p_Anchor(0.5f,0.5f);
		}else{
			if((m_theme)==1){
				c_Panel.m_AddMImagePanel(t_panel,0.0f,-1.0f,640.0f,185.0f,68,3,"themes/night/grass_night",-1,0.0f,0.0f,1.0f,1.0f);
				c_Panel.m_AddMImagePanel(t_panel,0.0f,-500.0f,640.0f,500.0f,12,4,"themes/night/grass_night_extended",-1,0.0f,0.0f,1.0f,1.0f);
				c_Panel.m_AddMParallaxPanel(t_panel,0.0f,(float)m_CLOUD_Y[1][0],640.0f,(float)m_CLOUD_HEIGHT[1][0],0,10,"themes/night/clouds_night1",700,m_CLOUD_HEIGHT[1][0],1,1,false,true,8.0f,0.0f,true);
				c_Panel.m_AddMParallaxPanel(t_panel,0.0f,(float)m_CLOUD_Y[1][1],640.0f,(float)m_CLOUD_HEIGHT[1][1],0,11,"themes/night/clouds_night2",700,m_CLOUD_HEIGHT[1][1],1,1,false,true,24.0f,0.0f,true);
				c_Panel.m_AddMParticlePanel(t_panel,0.0f,0.0f,1.0f,1.0f,30,13,"particles/part_theme_night_firefly.json");
			}else{
				if((m_theme)==2){
					c_Panel.m_AddMImagePanel(t_panel,0.0f,-1.0f,640.0f,185.0f,68,3,"themes/storm/grass_storm",-1,0.0f,0.0f,1.0f,1.0f);
					c_Panel.m_AddMImagePanel(t_panel,0.0f,-500.0f,640.0f,500.0f,12,4,"themes/storm/grass_storm_extended",-1,0.0f,0.0f,1.0f,1.0f);
					c_Panel.m_AddMParallaxPanel(t_panel,0.0f,(float)m_CLOUD_Y[2][0],640.0f,(float)m_CLOUD_HEIGHT[2][0],0,10,"themes/storm/clouds_storm1",700,m_CLOUD_HEIGHT[2][0],1,1,false,true,8.0f,0.0f,true);
					c_Panel.m_AddMParallaxPanel(t_panel,0.0f,(float)m_CLOUD_Y[2][1],640.0f,(float)m_CLOUD_HEIGHT[2][1],0,11,"themes/storm/clouds_storm2",700,m_CLOUD_HEIGHT[2][1],1,1,false,true,24.0f,0.0f,true);
					c_Panel.m_AddMParticlePanel(t_panel,0.0f,0.0f,1.0f,1.0f,24,13,"particles/part_theme_storm_rain.json");
				}else{
					if((m_theme)==3){
						c_Panel.m_AddMImagePanel(t_panel,0.0f,-1.0f,640.0f,185.0f,68,3,"themes/fall/grass_fall",-1,0.0f,0.0f,1.0f,1.0f);
						c_Panel.m_AddMImagePanel(t_panel,0.0f,-500.0f,640.0f,500.0f,12,4,"themes/fall/grass_fall_extended",-1,0.0f,0.0f,1.0f,1.0f);
						c_Panel.m_AddMParallaxPanel(t_panel,0.0f,(float)m_CLOUD_Y[3][0],640.0f,(float)m_CLOUD_HEIGHT[3][0],0,10,"themes/fall/clouds_fall1",700,m_CLOUD_HEIGHT[3][0],1,1,false,true,8.0f,0.0f,true);
						c_Panel.m_AddMParallaxPanel(t_panel,0.0f,(float)m_CLOUD_Y[3][1],640.0f,(float)m_CLOUD_HEIGHT[3][1],0,11,"themes/fall/clouds_fall2",700,m_CLOUD_HEIGHT[3][1],1,1,false,true,24.0f,0.0f,true);
						c_Panel.m_AddMParticlePanel(t_panel,0.0f,196.0f,1.0f,1.0f,20,13,"particles/part_theme_fall_leaf1.json");
						c_Panel.m_AddMParticlePanel(t_panel,0.0f,196.0f,1.0f,1.0f,20,14,"particles/part_theme_fall_leaf2.json");
						c_Panel.m_AddMParticlePanel(t_panel,0.0f,196.0f,1.0f,1.0f,20,15,"particles/part_theme_fall_leaf3.json");
						c_Panel.m_AddMParticlePanel(t_panel,0.0f,196.0f,1.0f,1.0f,20,16,"particles/part_theme_fall_leaf4.json");
					}else{
						if((m_theme)==4){
							c_Panel.m_AddMImagePanel(t_panel,0.0f,-1.0f,640.0f,185.0f,68,3,"themes/winter/grass_winter",-1,0.0f,0.0f,1.0f,1.0f);
							c_Panel.m_AddMImagePanel(t_panel,0.0f,-500.0f,640.0f,500.0f,12,4,"themes/winter/grass_winter_extended",-1,0.0f,0.0f,1.0f,1.0f);
							c_Panel.m_AddMParallaxPanel(t_panel,0.0f,(float)m_CLOUD_Y[4][0],640.0f,(float)m_CLOUD_HEIGHT[4][0],0,10,"themes/winter/clouds_winter1",700,m_CLOUD_HEIGHT[4][0],1,1,false,true,8.0f,0.0f,true);
							c_Panel.m_AddMParallaxPanel(t_panel,0.0f,(float)m_CLOUD_Y[4][1],640.0f,(float)m_CLOUD_HEIGHT[4][1],0,11,"themes/winter/clouds_winter2",700,m_CLOUD_HEIGHT[4][1],1,1,false,true,24.0f,0.0f,true);
							c_Panel.m_AddMParticlePanel(t_panel,0.0f,0.0f,1.0f,1.0f,24,13,"particles/part_theme_winter_snow1.json");
							c_Panel.m_AddMParticlePanel(t_panel,0.0f,0.0f,1.0f,1.0f,24,14,"particles/part_theme_winter_snow2.json");
							c_Panel.m_AddMParticlePanel(t_panel,0.0f,0.0f,1.0f,1.0f,24,15,"particles/part_theme_winter_snow3.json");
						}else{
							if((m_theme)==5){
								c_Panel.m_AddMImagePanel(t_panel,0.0f,-1.0f,640.0f,185.0f,68,3,"themes/xmas/grass_xmas",-1,0.0f,0.0f,1.0f,1.0f);
								c_Panel.m_AddMImagePanel(t_panel,0.0f,-500.0f,640.0f,500.0f,12,4,"themes/xmas/grass_xmas_extended",-1,0.0f,0.0f,1.0f,1.0f);
								c_Panel.m_AddMParallaxPanel(t_panel,0.0f,(float)m_CLOUD_Y[5][0],640.0f,(float)m_CLOUD_HEIGHT[5][0],0,10,"themes/xmas/clouds_xmas1",700,m_CLOUD_HEIGHT[5][0],1,1,false,true,8.0f,0.0f,true);
								c_Panel.m_AddMParallaxPanel(t_panel,0.0f,(float)m_CLOUD_Y[5][1],640.0f,(float)m_CLOUD_HEIGHT[5][1],0,11,"themes/xmas/clouds_xmas2",700,m_CLOUD_HEIGHT[5][1],1,1,false,true,24.0f,0.0f,true);
								c_Panel.m_AddMParticlePanel(t_panel,0.0f,0.0f,1.0f,1.0f,24,13,"particles/part_theme_xmas_snow1.json");
								c_Panel.m_AddMParticlePanel(t_panel,0.0f,0.0f,1.0f,1.0f,24,14,"particles/part_theme_xmas_snow2.json");
								c_Panel.m_AddMParticlePanel(t_panel,0.0f,0.0f,1.0f,1.0f,24,15,"particles/part_theme_xmas_snow3.json");
								// Starts one sprite width (249) left of the origin; p_OnUpdate2
								// moves it to a new position before each pass.
								c_Panel.m_AddMImagePanel(t_panel,-249.0f,0.0f,249.0f,60.0f,0,17,"themes/xmas/santa1",-1,0.0f,0.0f,1.0f,1.0f);
							}else{
								if((m_theme)==6){
									c_Panel.m_AddMImagePanel(t_panel,0.0f,-1.0f,640.0f,215.0f,76,3,"themes/xmas02/grass_xmas02",-1,0.0f,0.0f,1.0f,1.0f);
									c_Panel.m_AddMImagePanel(t_panel,0.0f,-500.0f,640.0f,500.0f,12,4,"themes/xmas02/grass_xmas02_extended",-1,0.0f,0.0f,1.0f,1.0f);
									c_Panel.m_AddMImagePanel(t_panel,160.0f,36.0f,138.88f,133.28f,364,18,"themes/xmas02/trees_left_xmas02",-1,0.0f,0.0f,1.0f,1.0f);
									c_Panel.m_AddMImagePanel(t_panel,80.0f,68.0f,100.8f,112.0f,372,19,"themes/xmas02/tree_right_xmas02",-1,0.0f,0.0f,1.0f,1.0f);
									c_Panel.m_AddMImagePanel(t_panel,54.0f,12.0f,159.04f,174.72f,380,20,"themes/xmas02/tree_decorated_xmas02",-1,0.0f,0.0f,1.0f,1.0f);
									c_Panel.m_AddMParticlePanel(t_panel,0.0f,-200.0f,1.0f,1.2f,30,13,"particles/part_theme_xmas2_snow.json");
									c_Panel.m_AddMParallaxPanel(t_panel,0.0f,(float)m_CLOUD_Y[6][0],640.0f,(float)m_CLOUD_HEIGHT[6][0],0,10,"themes/xmas02/clouds01_xmas02",700,m_CLOUD_HEIGHT[6][0],1,1,false,true,12.0f,0.0f,true);
									c_Panel.m_AddMParallaxPanel(t_panel,0.0f,(float)m_CLOUD_Y[6][1],640.0f,(float)m_CLOUD_HEIGHT[6][1],0,11,"themes/xmas02/clouds02_xmas02",700,m_CLOUD_HEIGHT[6][1],1,1,false,true,20.0f,0.0f,true);
									c_Panel.m_AddMParallaxPanel(t_panel,0.0f,(float)m_CLOUD_Y[6][2],640.0f,(float)m_CLOUD_HEIGHT[6][2],0,12,"themes/xmas02/clouds03_xmas02",700,m_CLOUD_HEIGHT[6][2],1,1,false,true,8.0f,0.0f,true);
								}
							}
						}
					}
				}
			}
		}
		p_SizeToScreen(0.0f);
		return 0;
	}
	float m_santaTimer2;
	int m_santaNum;
	float m_santaDir=1.0f;
	boolean m_done;
	/**
	 * Runs at most once per scene, guarded by m_done, and only while the scene node exists. It
	 * sets z order -1999, which differs from the -2000 the incoming theme receives, and starts a
	 * 0.5 fade to 0.
	 */
	public final int p_GoAway(){
		if(!m_done && p_SceneNode()!=null){
			p_SetSceneZOrder(-1999);
			c_FadeAction.m_CreateFadeAction2(p_SceneNode(),0.0f,0.5f,1<<4 | 1<<17);
			m_done=true;
		}
		return 0;
	}
	/**
	 * Clears each static slot that still refers to this scene, so m_ShowSun and the takeover in
	 * p_OnUpdate2 never reach a destroyed scene.
	 */
	@Override public final int p_OnDestroy(){
		if(m_currentTheme==this){
			m_currentTheme=null;
		}
		if(m_loadingTheme==this){
			m_loadingTheme=null;
		}
		return 0;
	}
	@Override public final int p_OnResize(){
		c_GameApp.m_ResizeNodeToCoverScreen(m_background);
		return 0;
	}
	/**
	 * The first update of the loading scene completes the switch: the old current theme is sent
	 * away, this scene takes z order -2000 and the current slot, and the loading slot is emptied
	 * so this branch runs only once.
	 */
	@Override public final int p_OnUpdate2(float t_dt){
		if(m_loadingTheme==this){
			if(m_currentTheme!=null){
				m_currentTheme.p_GoAway();
			}
			p_SetSceneZOrder(-2000);
			m_currentTheme=this;
			m_loadingTheme=null;
		}
		if((m_theme)==5){
			// The sprite cycles through santa1, santa2 (shown for 0.1), santa3 (0.5), santa4 (0.1)
			// and back to santa1 (0.5). The timer starts at 0, so the first update switches
			// straight to santa2.
			m_santaTimer2-=t_dt;
			if(m_santaTimer2<=0.0f){
				if(m_santaNum==0){
					m_santaNum=1;
					m_santa.p_ImageName2("themes/xmas/santa2");
					m_santaTimer2=0.1f;
				}else{
					if(m_santaNum==1){
						m_santaNum=2;
						m_santa.p_ImageName2("themes/xmas/santa3");
						m_santaTimer2=0.5f;
					}else{
						if(m_santaNum==2){
							m_santaNum=3;
							m_santa.p_ImageName2("themes/xmas/santa4");
							m_santaTimer2=0.1f;
						}else{
							if(m_santaNum==3){
								m_santaNum=0;
								m_santa.p_ImageName2("themes/xmas/santa1");
								m_santaTimer2=0.5f;
							}
						}
					}
				}
			}
			// When no move is running, the direction flips and a new pass begins; m_santaDir
			// starts at 1, so the first pass runs right to left.
			if(!m_santa.p_HasActions(0,true)){
				if(m_santaDir==1.0f){
					m_santaDir=-1.0f;
				}else{
					m_santaDir=1.0f;
				}
				// Random height, the value from g_Rnd scaled by 272.
				float t_yPos=bb_random.g_Rnd()*272.0f+0.0f;
				if(m_santaDir==1.0f){
					// Left to right: the sprite starts fully past the left edge, is not mirrored,
					// and moves to the base width.
					m_santa.p_SetPosition(-m_santa.p_Width(),t_yPos);
					m_santa.p_ScaleX2(1.0f);
					c_MoveAction.m_CreateMoveAction2(m_santa,c_EngineApp.m_GetBaseWidth(),t_yPos,28.0f,0);
				}else{
					// Right to left: the sprite starts one width past the base width, is mirrored
					// with scale -1, and moves until it is fully past the left edge.
					m_santa.p_SetPosition(c_EngineApp.m_GetBaseWidth()+m_santa.p_Width(),t_yPos);
					m_santa.p_ScaleX2(-1.0f);
					c_MoveAction.m_CreateMoveAction2(m_santa,-m_santa.p_Width(),t_yPos,28.0f,0);
				}
			}
		}
		return 0;
	}
	public c_ThemeScene(){
	}
}
