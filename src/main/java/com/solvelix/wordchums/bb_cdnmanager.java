/*
 * A single static slot holding the shared c_CDNAssetManager reference.
 */
package com.solvelix.wordchums;

class bb_cdnmanager{
	    static c_CDNAssetManager g_CDNManager;
}
