package com.solvelix.wordchums;

import android.view.View;

/**
 * Holds an Android view (an ad banner) that the game places on screen.
 */
class NativeView {
    View view;

    NativeView(View view) {
        this.view = view;
    }
}
