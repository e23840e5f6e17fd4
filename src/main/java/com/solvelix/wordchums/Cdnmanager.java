package com.solvelix.wordchums;

class Cdnmanager{
	    /**
	     * Starts null, as static references do; nothing in this class sets it.
	     */
	    static CDNAssetManager cdnManager;
}
