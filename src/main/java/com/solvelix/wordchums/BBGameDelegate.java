package com.solvelix.wordchums;

/**
 * Receives the game's lifecycle and input events. Every method does nothing here; the app's
 * delegate overrides them.
 */
class BBGameDelegate {
    void StartGame() {
    }

    void SuspendGame() {
    }

    void ResumeGame() {
    }

    void UpdateGame() {
    }

    void RenderGame() {
    }

    void DiscardGraphics() {
    }

    void KeyEvent(int event, int data) {
    }

    void MouseEvent(int event, int data, float x, float y, float z) {
    }

    void TouchEvent(int event, int data, float x, float y) {
    }

    void MotionEvent(int event, int data, float x, float y, float z) {
    }
}
