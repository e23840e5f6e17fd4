/*
 * Holds the engine's app-level globals: the game object, the app, its delegate, the display-mode
 * list and the last device and window sizes. Clock, state, string loading, update rate and URL
 * calls are handed to g__game. g_ValidateDeviceWindow updates the cached sizes that g_DeviceWidth
 * and g_DeviceHeight return. g_EnumDisplayModes rebuilds the mode list from the game's modes.
 */
package com.solvelix.wordchums;

class bb_app{

	static BBGame g__game;
	static c_App g__app;
	static c_GameDelegate g__delegate;
	static c_DisplayMode g__displayModes[];
	static c_DisplayMode g__desktopMode;
	static int g__updateRate;
	static int g__devWidth=0;
	static int g__devHeight=0;
	static int g__devWinWidth=0;
	static int g__devWinHeight=0;

	static public void g_EndApp(){
		bb_std_lang.error( "" );
	}

	/**
	 * The four cached sizes start at 0. A call that finds all four unchanged returns early, so
	 * OnResize runs only after a real change and only when notifyApp is set.
	 */
	static public void g_ValidateDeviceWindow( boolean notifyApp ){
		int windowWidth=g__game.GetDeviceWindowWidth();
		int windowHeight=g__game.GetDeviceWindowHeight();
		int deviceWidth=g__game.GetDeviceWidth();
		int deviceHeight=g__game.GetDeviceHeight();
		if( deviceWidth==g__devWidth && deviceHeight==g__devHeight && windowWidth==g__devWinWidth && windowHeight==g__devWinHeight ) return;
		
		g__devWidth=deviceWidth;
		g__devHeight=deviceHeight;
		g__devWinWidth=windowWidth;
		g__devWinHeight=windowHeight;
		
		if( notifyApp ) g__app.p_OnResize();
	}

	static public void g_EnumDisplayModes(){
		BBDisplayMode[] modes=g__game.GetDisplayModes();

		java.util.HashMap<Integer,c_DisplayMode> map=new java.util.HashMap<Integer,c_DisplayMode>();
		java.util.ArrayList<c_DisplayMode> out=new java.util.ArrayList<c_DisplayMode>();

		for( int i=0;i<bb_std_lang.length( modes );++i ){
			BBDisplayMode mode=modes[i];
			// width in the high 16 bits, height in the low ones
			int p=(mode.width << 16)|mode.height;
			// Modes with the same width and height are kept once, in first-seen order. For
			// example, 800x480 listed twice gives one entry.
			if( map.containsKey( p ) ) continue;
			c_DisplayMode displayMode=new c_DisplayMode().m_DisplayMode_new( modes[i].width,modes[i].height );
			map.put( p,displayMode );
			out.add( displayMode );
		}
		g__displayModes=out.toArray( new c_DisplayMode[0] );
		
		BBDisplayMode mode=g__game.GetDesktopMode();
		if( mode!=null ){
			g__desktopMode=new c_DisplayMode().m_DisplayMode_new( mode.width,mode.height );
		}else{
			// Without a desktop mode the cached device size is used, which is 0x0 until
			// g_ValidateDeviceWindow has stored a size.
			g__desktopMode=new c_DisplayMode().m_DisplayMode_new( g_DeviceWidth(),g_DeviceHeight() );
		}
	}

	public static int g_DeviceWidth(){ 
		return g__devWidth;
	}
	
	public static int g_DeviceHeight(){ 
		return g__devHeight;
	}
		
	public static int g_Millisecs(){
		return g__game.Millisecs();
	}

	public static void g_SetUpdateRate(int updateRate ){
		bb_app.g__updateRate=updateRate;
		g__game.SetUpdateRate( updateRate );
	}
		
	public static String g_LoadString( String path ){
		return g__game.LoadString( bb_data.g_FixDataPath( path ) );
	}
	
	public static void g_SaveState( String state ){
		g__game.SaveState( state );
	}
	
	public static String g_LoadState(){
		return g__game.LoadState();
	}

	public static void g_OpenUrl( String url ){
		g__game.OpenUrl( url );
	}

}
