package com.solvelix.wordchums;

import android.content.Intent;
import android.os.Bundle;

/**
 * Receives the activity's lifecycle callbacks once registered with
 * BBAndroidGame.AddActivityDelegate. Every callback does nothing by default.
 */
class ActivityDelegate {
    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Returns true when the delegate has handled Back, which then goes no further.
     */
    public boolean onBackPressed() {
        return false;
    }
}
