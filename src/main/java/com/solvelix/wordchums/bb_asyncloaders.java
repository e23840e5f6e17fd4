/*
 * Each call builds a loader for the path and handler, then starts it at once.
 */
package com.solvelix.wordchums;

class bb_asyncloaders{
    public static void g_LoadImageAsync( String path,int flags,int tformFlags,c_IOnLoadImageComplete handler ){
        c_AsyncImageLoader loader = new c_AsyncImageLoader().m_AsyncImageLoader_new( path,flags,tformFlags,handler );
        // No reference is kept here; the loader is started and dropped.
        loader.p_Start();
    }
    
    public static void g_LoadSoundAsync( String path,c_IOnLoadSoundComplete handler ){
        c_AsyncSoundLoader loader = new c_AsyncSoundLoader().m_AsyncSoundLoader_new( path,handler );
        // The sound loader is started through Start, while the image loader uses p_Start.
        loader.Start();

    }
}
