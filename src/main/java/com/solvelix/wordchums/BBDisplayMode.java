package com.solvelix.wordchums;

/**
 * One screen mode as the platform reports it.
 */
class BBDisplayMode {
    int width;
    int height;
    int format;
    int hertz;
    int flags;

    BBDisplayMode() {
    }

    BBDisplayMode(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
