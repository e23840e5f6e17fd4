package com.solvelix.wordchums;

class App{

	static BBGame game;
	static AppInstance app;
	static GameDelegate delegate;
	static DisplayMode displayModes[];
	static DisplayMode desktopMode;
	static int updateRate;
	static int devWidth=0;
	static int devHeight=0;
	static int devWinWidth=0;
	static int devWinHeight=0;

	static public void endApp(){
		StdLang.error( "" );
	}

	/**
	 * Calls onResize only when one of the four sizes changed and notifyApp is true.
	 */
	static public void validateDeviceWindow( boolean notifyApp ){
		int windowWidth=game.GetDeviceWindowWidth();
		int windowHeight=game.GetDeviceWindowHeight();
		int deviceWidth=game.GetDeviceWidth();
		int deviceHeight=game.GetDeviceHeight();
		if( deviceWidth==devWidth && deviceHeight==devHeight && windowWidth==devWinWidth && windowHeight==devWinHeight ) return;
		
		// The cache updates even when notifyApp is false, so a later call with true will not
		// report this change.
		devWidth=deviceWidth;
		devHeight=deviceHeight;
		devWinWidth=windowWidth;
		devWinHeight=windowHeight;
		
		if( notifyApp ) app.onResize();
	}

	static public void enumDisplayModes(){
		BBDisplayMode[] modes=game.GetDisplayModes();

		DisplayModeMap map=new DisplayModeIntMap().init();
		DisplayModeStack out=new DisplayModeStack().init();

		for( int i=0;i<StdLang.length( modes );++i ){
			BBDisplayMode mode=modes[i];
			// width in the high 16 bits, height in the low ones
			int p=(mode.width << 16)|mode.height;
			// Repeated sizes are dropped, and the first occurrence keeps its place in the output
			// order.
			if( map.contains( p ) ) continue;
			DisplayMode displayMode=new DisplayMode().init( modes[i].width,modes[i].height );
			map.insert( p,displayMode );
			out.push( displayMode );
		}
		displayModes=out.toArray();
		
		BBDisplayMode mode=game.GetDesktopMode();
		if( mode!=null ){
			desktopMode=new DisplayMode().init( mode.width,mode.height );
		}else{
			// deviceWidth and deviceHeight read the cache, which is 0 until validateDeviceWindow
			// has run.
			desktopMode=new DisplayMode().init( deviceWidth(),deviceHeight() );
		}
	}

	public static int deviceWidth(){ 
		return devWidth;
	}
	
	public static int deviceHeight(){ 
		return devHeight;
	}
		
	public static int millisecs(){
		return game.Millisecs();
	}

	public static void setUpdateRate(int updateRate ){
		// The rate is recorded before being handed to the game, so App.updateRate reflects the
		// last request.
		App.updateRate=updateRate;
		game.SetUpdateRate( updateRate );
	}
		
	public static String loadString( String path ){
		// Paths go through Data.fixDataPath before loading.
		return game.LoadString( Data.fixDataPath( path ) );
	}
	
	public static void saveState( String state ){
		game.SaveState( state );
	}
	
	public static String loadState(){
		return game.LoadState();
	}

	public static void openUrl( String url ){
		game.OpenUrl( url );
	}

}
