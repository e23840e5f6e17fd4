/*
 * Defines integer codes for key, mouse, touch and motion events, numbered 1 to 10, so zero matches
 * no event.
 */
package com.solvelix.wordchums;

class BBGameEvent {
    static final int KeyDown = 1;
    static final int KeyUp = 2;
    static final int KeyChar = 3;
    static final int MouseDown = 4;
    static final int MouseUp = 5;
    static final int MouseMove = 6;
    static final int TouchDown = 7;
    static final int TouchUp = 8;
    static final int TouchMove = 9;
    static final int MotionAccel = 10;

}
