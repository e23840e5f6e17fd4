/*
 * Keeps two parallel lists of async event sources and their names, and polls each source in list
 * order on each g_UpdateAsyncEvents call. g__currentSource marks the source being polled. A nested
 * update call therefore returns at once, and a source that removes itself is noticed.
 */
package com.solvelix.wordchums;

class bb_asyncevent{

    static java.util.ArrayList<c_IAsyncEventSource> g__sources=new java.util.ArrayList<c_IAsyncEventSource>();
    static java.util.ArrayList<String> g__names=new java.util.ArrayList<String>();
    static c_IAsyncEventSource g__currentSource;
    static String g__currentName;

    public static void g_AddAsyncEventSource( c_IAsyncEventSource source,String name ){
        if( g__sources.contains( source ) ){
            bb_std_lang.error( "Async event source is already active" );
        }
        g__sources.add( source );
        g__names.add( name );
    }
    
    public static void g_RemoveAsyncEventSource( c_IAsyncEventSource source,String name ){
        if( source==g__currentSource ){
            g__currentSource = null;
            g__currentName = "";
        }
        // Every copy of the source is removed, and each name goes with it by index, so the two
        // lists stay aligned.
        while( g__sources.contains( source ) ){
            int i = g__sources.indexOf( source );
            g__sources.remove( i );
            g__names.remove( i );
        }
    }

    public static int g_UpdateAsyncEvents(){
        if( g__currentSource != null ){
            return 0;
        }
        int i = 0;
        while( i < g__sources.size() ){
            g__currentSource = g__sources.get( i );
            g__currentName = g__names.get( i );
            g__currentSource.p_UpdateAsyncEvents();
            // a source that removed itself cleared currentSource, so the same index is read again
            if( g__currentSource != null ){
                i += 1;
            }
        }
        g__currentSource = null;
		return 0;
    }
}
