/*
 * Subclass of BBAndroidGame that only passes its game and surface upward.
 */
package com.solvelix.wordchums;

class BBMonkeyGame extends BBAndroidGame{

	public BBMonkeyGame( AndroidGame game,AndroidGame.GameView surface ){
		super( game,surface );
	}

}
