package com.solvelix.wordchums;

import android.os.SystemClock;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * The platform side of the game: keeps the started and suspended state, hands each lifecycle and
 * input event to the delegate, and answers the app module's queries (time, device size, files,
 * state). Events before StartGame are dropped; a runtime error raised while the delegate runs
 * goes to Die.
 */
abstract class BBGame {
    static BBGame _game;

    BBGameDelegate _delegate;
    boolean _keyboardEnabled;
    int _updateRate;
    boolean _started;
    boolean _suspended;
    long _startms;

    BBGame() {
        _game = this;
        _startms = SystemClock.uptimeMillis();
    }

    static BBGame Game() {
        return _game;
    }

    void SetDelegate(BBGameDelegate delegate) {
        _delegate = delegate;
    }

    BBGameDelegate Delegate() {
        return _delegate;
    }

    void SetKeyboardEnabled(boolean enabled) {
        _keyboardEnabled = enabled;
    }

    /**
     * Updates per second; 0 means one update per frame.
     */
    void SetUpdateRate(int updateRate) {
        _updateRate = updateRate;
    }

    /**
     * Milliseconds since the game object was created.
     */
    int Millisecs() {
        return (int) (SystemClock.uptimeMillis() - _startms);
    }

    int GetDeviceWidth() {
        return 0;
    }

    int GetDeviceHeight() {
        return 0;
    }

    int GetDeviceWindowWidth() {
        return GetDeviceWidth();
    }

    int GetDeviceWindowHeight() {
        return GetDeviceHeight();
    }

    BBDisplayMode[] GetDisplayModes() {
        return new BBDisplayMode[0];
    }

    BBDisplayMode GetDesktopMode() {
        return null;
    }

    void OpenUrl(String url) {
    }

    void SaveState(String state) {
    }

    String LoadState() {
        return "";
    }

    String PathToFilePath(String path) {
        return "";
    }

    /**
     * Web addresses are opened over the network; other paths go through PathToFilePath. Null
     * when the file cannot be opened.
     */
    InputStream OpenInputStream(String path) {
        try {
            if (path.startsWith("http:") || path.startsWith("https:")) {
                return new URL(path).openConnection().getInputStream();
            }
            String file = PathToFilePath(path);
            if (file.isEmpty()) return null;
            return new FileInputStream(file);
        } catch (IOException ex) {
        }
        return null;
    }

    byte[] LoadData(String path) {
        InputStream in = OpenInputStream(path);
        if (in == null) return null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
            byte[] buf = new byte[4096];
            for (;;) {
                int n = in.read(buf);
                if (n < 0) break;
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException ex) {
        } finally {
            try {
                in.close();
            } catch (IOException ex) {
            }
        }
        return null;
    }

    /**
     * Text files are UTF-8; a missing file gives "".
     */
    String LoadString(String path) {
        byte[] data = LoadData(path);
        if (data == null) return "";
        try {
            return new String(data, "UTF-8");
        } catch (IOException ex) {
        }
        return "";
    }

    void StartGame() {
        if (_started) return;
        _started = true;
        try {
            _delegate.StartGame();
        } catch (RuntimeException ex) {
            Die(ex);
        }
    }

    void SuspendGame() {
        if (!_started || _suspended) return;
        _suspended = true;
        try {
            _delegate.SuspendGame();
        } catch (RuntimeException ex) {
            Die(ex);
        }
    }

    void ResumeGame() {
        if (!_started || !_suspended) return;
        _suspended = false;
        try {
            _delegate.ResumeGame();
        } catch (RuntimeException ex) {
            Die(ex);
        }
    }

    void UpdateGame() {
        if (!_started || _suspended) return;
        try {
            _delegate.UpdateGame();
        } catch (RuntimeException ex) {
            Die(ex);
        }
    }

    void RenderGame() {
        if (!_started) return;
        try {
            _delegate.RenderGame();
        } catch (RuntimeException ex) {
            Die(ex);
        }
    }

    void KeyEvent(int event, int data) {
        if (!_started) return;
        try {
            _delegate.KeyEvent(event, data);
        } catch (RuntimeException ex) {
            Die(ex);
        }
    }

    void TouchEvent(int event, int data, float x, float y) {
        if (!_started) return;
        try {
            _delegate.TouchEvent(event, data, x, y);
        } catch (RuntimeException ex) {
            Die(ex);
        }
    }

    void MotionEvent(int event, int data, float x, float y, float z) {
        if (!_started) return;
        try {
            _delegate.MotionEvent(event, data, x, y, z);
        } catch (RuntimeException ex) {
            Die(ex);
        }
    }

    /**
     * An error with an empty message is the app asking to end (EndApp): the game quits. Any other
     * error is logged and thrown on.
     */
    void Die(RuntimeException ex) {
        String msg = ex.getMessage();
        if (msg != null && msg.isEmpty()) {
            Quit();
            return;
        }
        if (msg == null) msg = ex.toString();
        Log.e("[Cerberus]", "Cerberus Runtime Error : " + msg);
        throw ex;
    }

    void Quit() {
    }
}
