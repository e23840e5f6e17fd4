package com.solvelix.wordchums;

class Asyncevent{

    static AsyncEventSourceStack sources;
    static StringStack names;
    static AsyncEventSource currentSource;
    static String currentName;

    public static void addAsyncEventSource( AsyncEventSource source,String name ){
        // Each source may be registered once; names are pushed alongside to keep both stacks
        // index-aligned.
        if( sources.contains( source ) ){
            StdLang.error( "Async event source is already active" );
        }
        sources.push( source );
        names.push( name );
    }
    
    public static void removeAsyncEventSource( AsyncEventSource source,String name ){
        // Clearing currentSource tells the running update loop not to advance past the removed
        // slot.
        if( source==currentSource ){
            currentSource = null;
            currentName = "";
        }
        // Removes every copy, from both stacks at the same index.
        while( sources.contains( source ) ){
            int i = sources.find( source, 0 );
            sources.remove( i );
            names.remove( i );
        }
    }

    public static int updateAsyncEvents(){
        // A non-null currentSource means an update is already running, so nested calls return at
        // once.
        if( currentSource != null ){
            return 0;
        }
        int i = 0;
        while( i < sources.length() ){
            currentSource = sources.get( i );
            currentName = names.get( i );
            currentSource.updateAsyncEvents();
            // a source that removed itself cleared currentSource, so the same index is read again
            if( currentSource != null ){
                i += 1;
            }
        }
        // Cleared so the next call is not mistaken for a nested one.
        currentSource = null;
		return 0;
    }
}
