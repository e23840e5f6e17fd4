/*
 * Callback a timer calls with its own id when its countdown ends.
 */
package com.solvelix.wordchums;

interface c_TimerHandler{
    int p_OnTimer(int TimerId);
}
