package com.solvelix.wordchums;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The game on Android. Frames run on the main thread, which is the game thread: whoever drives
 * the game calls Step once per frame after Run. The GameView queues work for the game thread on
 * the main looper and forwards touches; the accelerometer feeds MotionAccel events.
 */
class BBAndroidGame extends BBGame implements SensorEventListener {
    static BBAndroidGame _androidGame;
    static Activity _activity;
    /**
     * Set by the activity's Back; the next frame turns it into a KeyDown/KeyUp of the Back key
     * (416) on the game thread.
     */
    static volatile boolean _hardwareBackPressed;

    GameView _view;
    /**
     * Iterated by the activity on the UI thread while game code may add to it.
     */
    List<ActivityDelegate> _activityDelegates = new CopyOnWriteArrayList<ActivityDelegate>();
    int _reqCode;
    boolean _running;
    double _nextUpdate;

    BBAndroidGame(Activity activity, GameView view) {
        _androidGame = this;
        _activity = activity;
        _view = view;
        _hardwareBackPressed = false;
    }

    static BBAndroidGame AndroidGame() {
        return _androidGame;
    }

    static Activity Activity() {
        return _activity;
    }

    Activity GetActivity() {
        return _activity;
    }

    void AddActivityDelegate(ActivityDelegate delegate) {
        if (_activityDelegates.contains(delegate)) return;
        _activityDelegates.add(delegate);
    }

    void RemoveActivityDelegate(ActivityDelegate delegate) {
        _activityDelegates.remove(delegate);
    }

    int AllocateActivityResultRequestCode() {
        return ++_reqCode;
    }

    /**
     * Registers the accelerometer, routes the volume keys to music and gives the view the input
     * focus. Frames run from then on, one per Step.
     */
    void Run() {
        if (CerberusConfig.ANDROID_ACCELEROMETER_ENABLED.equals("1")) {
            SensorManager sensorManager = (SensorManager) _activity.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
                if (!sensors.isEmpty()) {
                    sensorManager.registerListener(this, sensors.get(0), SensorManager.SENSOR_DELAY_GAME);
                }
            }
        }
        _activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        _view.setFocusableInTouchMode(true);
        _view.requestFocus();
        _running = true;
    }

    /**
     * Runs one frame on the calling (main) thread: StartGame the first time, a pending hardware
     * Back, then UpdateGame (once, or as often as the update rate asks for since the last frame, at
     * most 4 times), then RenderGame. Does nothing before Run, while the view is paused and once
     * the game has quit.
     */
    public void Step() {
        if (!_running || _view._paused) return;
        StartGame();
        if (_hardwareBackPressed) {
            _hardwareBackPressed = false;
            KeyEvent(BBGameEvent.KeyDown, 0x1a0);
            KeyEvent(BBGameEvent.KeyUp, 0x1a0);
        }
        if (!_running) return;
        if (_updateRate == 0) {
            UpdateGame();
        } else {
            double period = 1000.0 / _updateRate;
            long now = SystemClock.uptimeMillis();
            if (_nextUpdate == 0) _nextUpdate = now;
            int i = 0;
            for (; i < 4 && now >= _nextUpdate; ++i) {
                _nextUpdate += period;
                UpdateGame();
                if (_updateRate == 0 || !_running) break;
            }
            if (i == 4) _nextUpdate = now;
        }
        if (!_running) return;
        RenderGame();
    }

    @Override
    void SetUpdateRate(int updateRate) {
        super.SetUpdateRate(updateRate);
        _nextUpdate = 0;
    }

    /**
     * Ends the activity; the process keeps running. No frame runs after this.
     */
    @Override
    void Quit() {
        _running = false;
        SensorManager sensorManager = (SensorManager) _activity.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) sensorManager.unregisterListener(this);
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                _activity.finish();
            }
        });
    }

    /**
     * The view's size; before its first layout the display's size stands in.
     */
    @Override
    int GetDeviceWidth() {
        int width = _view.getWidth();
        if (width > 0) return width;
        return _activity.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    int GetDeviceHeight() {
        int height = _view.getHeight();
        if (height > 0) return height;
        return _activity.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    void SetKeyboardEnabled(boolean enabled) {
        super.SetKeyboardEnabled(enabled);
        InputMethodManager manager = (InputMethodManager) _activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) return;
        if (enabled) {
            _view.requestFocus();
            manager.showSoftInput(_view, 0);
        } else {
            manager.hideSoftInputFromWindow(_view.getWindowToken(), 0);
        }
    }

    @Override
    void OpenUrl(String url) {
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            _activity.startActivity(browse);
        } catch (ActivityNotFoundException ex) {
        }
    }

    /**
     * The app state is one string in the activity's preferences.
     */
    @Override
    void SaveState(String state) {
        SharedPreferences prefs = _activity.getSharedPreferences("gamestate", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(".mojostate", state);
        editor.commit();
    }

    @Override
    String LoadState() {
        SharedPreferences prefs = _activity.getSharedPreferences("gamestate", Context.MODE_PRIVATE);
        return prefs.getString(".mojostate", "");
    }

    /**
     * Data files ("monkey://data/X") are the APK assets under "monkey/X"; other paths have no
     * asset and give "".
     */
    String PathToAssetPath(String path) {
        if (path.startsWith("monkey://data/")) return "monkey/" + path.substring(14);
        return "";
    }

    /**
     * "monkey://internal/" is the app's files folder, "monkey://external/" its external files
     * folder, "monkey://cache/" its cache folder. A path without the monkey scheme is already a
     * file path; any other monkey path gives "".
     */
    @Override
    String PathToFilePath(String path) {
        if (!path.startsWith("monkey://")) {
            return path;
        } else if (path.startsWith("monkey://internal/")) {
            File dir = _activity.getFilesDir();
            if (dir != null) return dir + "/" + path.substring(18);
        } else if (path.startsWith("monkey://external/")) {
            File dir = _activity.getExternalFilesDir(null);
            if (dir != null) return dir + "/" + path.substring(18);
        } else if (path.startsWith("monkey://cache/")) {
            File dir = _activity.getCacheDir();
            if (dir != null) return dir + "/" + path.substring(15);
        }
        return "";
    }

    @Override
    InputStream OpenInputStream(String path) {
        if (!path.startsWith("monkey://data/")) return super.OpenInputStream(path);
        try {
            return _activity.getAssets().open(PathToAssetPath(path));
        } catch (IOException ex) {
        }
        return null;
    }

    /**
     * Accelerometer readings in units of g, turned to the screen's axes for the current rotation.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) return;
        float g = SensorManager.GRAVITY_EARTH;
        float x, y, z = -event.values[2] / g;
        switch (_activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                x = event.values[1] / g;
                y = event.values[0] / g;
                break;
            case Surface.ROTATION_180:
                x = event.values[0] / g;
                y = -event.values[1] / g;
                break;
            case Surface.ROTATION_270:
                x = -event.values[1] / g;
                y = -event.values[0] / g;
                break;
            default:
                x = -event.values[0] / g;
                y = event.values[1] / g;
                break;
        }
        MotionEvent(BBGameEvent.MotionAccel, -1, x, y, z);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * The game's view. It draws nothing itself: it takes touches (up to 32 pointers) and keys for
     * the game, and runs queued work on the game thread through the main looper.
     */
    public static class GameView extends View {
        final boolean[] _down = new boolean[32];
        final float[] _touchX = new float[32];
        final float[] _touchY = new float[32];
        volatile boolean _paused;
        final Handler _handler = new Handler(Looper.getMainLooper());

        public GameView(Context context) {
            super(context);
        }

        public GameView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Runs the work on the game thread, after what is already queued there.
         */
        public void queueEvent(Runnable r) {
            _handler.post(r);
        }

        /**
         * Frames run again from the next Step.
         */
        public void onResume() {
            _paused = false;
        }

        /**
         * Frames stop until onResume; queued work still runs.
         */
        public void onPause() {
            _paused = true;
        }

        public void postClearTouches() {
            queueEvent(new Runnable() {
                public void run() {
                    clearTouches();
                }
            });
        }

        /**
         * Lifts every pointer that is down: each gets a TouchUp at its last position, delivered on
         * the game thread.
         */
        public void clearTouches() {
            synchronized (_down) {
                for (int pid = 0; pid < _down.length; ++pid) {
                    if (!_down[pid]) continue;
                    _down[pid] = false;
                    sendTouch(BBGameEvent.TouchUp, pid, _touchX[pid], _touchY[pid]);
                }
            }
        }

        void sendTouch(final int event, final int pid, final float x, final float y) {
            final BBAndroidGame game = _androidGame;
            if (game == null) return;
            if (Looper.myLooper() == Looper.getMainLooper()) {
                game.TouchEvent(event, pid, x, y);
            } else {
                queueEvent(new Runnable() {
                    public void run() {
                        game.TouchEvent(event, pid, x, y);
                    }
                });
            }
        }

        void touch(int event, MotionEvent motion, int index) {
            int pid = motion.getPointerId(index);
            if (pid < 0 || pid >= _down.length) return;
            float x = motion.getX(index);
            float y = motion.getY(index);
            synchronized (_down) {
                if (event == BBGameEvent.TouchDown) {
                    _down[pid] = true;
                } else {
                    if (!_down[pid]) return;
                    if (event == BBGameEvent.TouchUp) _down[pid] = false;
                }
                _touchX[pid] = x;
                _touchY[pid] = y;
            }
            sendTouch(event, pid, x, y);
        }

        @Override
        public boolean onTouchEvent(MotionEvent motion) {
            switch (motion.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    touch(BBGameEvent.TouchDown, motion, motion.getActionIndex());
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    touch(BBGameEvent.TouchUp, motion, motion.getActionIndex());
                    break;
                case MotionEvent.ACTION_MOVE:
                    for (int i = 0; i < motion.getPointerCount(); ++i) {
                        touch(BBGameEvent.TouchMove, motion, i);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    clearTouches();
                    break;
            }
            return true;
        }

        /**
         * While the game has the keyboard enabled, typed characters go to it as KeyChar (Delete as
         * 8, Enter as 13). Other keys, Back among them, go on to the activity.
         */
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            BBAndroidGame game = _androidGame;
            if (game == null || !game._keyboardEnabled) return super.onKeyDown(keyCode, event);
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                game.KeyEvent(BBGameEvent.KeyChar, 8);
                return true;
            }
            int chr = event.getUnicodeChar();
            if (chr != 0) {
                game.KeyEvent(BBGameEvent.KeyChar, chr == 10 ? 13 : chr);
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
    }
}
