package com.solvelix.wordchums;

class Asyncloaders{
    public static void loadImageAsync( String path,int flags,int tformFlags,ImageLoadComplete handler ){
        AsyncImageLoader loader = new AsyncImageLoader().init( path,flags,tformFlags,handler );
        // No reference is kept here; the loader is started and dropped.
        loader.start();
    }
    
    public static void loadSoundAsync( String path,SoundLoadComplete handler ){
        AsyncSoundLoader loader = new AsyncSoundLoader().init( path,handler );
        loader.Start();

    }
}
