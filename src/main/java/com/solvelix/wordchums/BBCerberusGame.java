/*
 * Adds no behaviour and only passes the game and view to BBAndroidGame.
 */
package com.solvelix.wordchums;

class BBCerberusGame extends BBAndroidGame {
    public BBCerberusGame(AndroidGame mojoGame, AndroidGame.GameView gameView) {
        super(mojoGame, gameView);
    }
}
