/*
 * Hosts the game inside an Android activity: each lifecycle callback fans out to the game's
 * activity delegates, and window focus changes are handed to one background thread that resumes or
 * suspends the game on the glThread and waits for it, so the main thread doesn't wait on the game.
 * Crashlytics breadcrumbs trace lifecycle and handoff steps. Static fields share foreground state,
 * the push token and an optional notification handler with the rest of the app.
 * queryPushRegistrationToken fetches the Firebase token asynchronously and forwards it to the
 * engine, or an empty string on failure.
 */
package com.solvelix.wordchums;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

class AndroidGame extends FragmentActivity {

    /**
     * Adds no behaviour; the (Context, AttributeSet) constructor is the one Android calls when
     * inflating the view from a layout.
     */
    public static class GameView extends BBAndroidGame.GameView {
        public GameView(Context context) {
            super(context);
        }

        public GameView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

    }

    BBAndroidGame _game;
    GameView _view;

    /**
     * Poll interval for awaitGameThread: each timeout adds 2000 ms to the running wait and logs
     * once, so a 5000 ms stall warns at 2000 and 4000 ms.
     */
    private static final long GAME_THREAD_FOCUS_WARN_MS = 2000;

    // Single background thread for the focus-change handoff so it never blocks
    // Android's main thread.
    private final ExecutorService _focusHandoff = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            // A single daemon thread handles focus changes strictly in arrival order, and a
            // handoff stuck waiting on the game doesn't keep the process alive.
            Thread thread = new Thread(runnable, "GameFocusHandoff");
            thread.setDaemon(true);
            return thread;
        }
    });

    // Queues the work on the glThread and blocks until it has run, logging a
    // warning every GAME_THREAD_FOCUS_WARN_MS while still waiting.
    private void awaitGameThread(String label, final Runnable runnable) {
        // Starts with zero permits, so the wait below succeeds only after the queued task releases
        // one.
        final Semaphore semaphore = new Semaphore(0);
        _view.queueEvent(new Runnable() {
            @Override
            public void run() {
                // Released in finally so the waiting thread wakes even if the game code throws;
                // otherwise the handoff would block forever.
                try {
                    runnable.run();
                } finally {
                    semaphore.release();
                }
            }
        });

        long waitedMs = 0;
        // An interrupt doesn't end the wait, since returning early would let a suspend handoff
        // pause the view while SuspendGame is still running; it is remembered and restored
        // afterwards.
        boolean interrupted = false;
        boolean acquired = false;
        while (!acquired) {
            try {
                // An interrupt throws before waitedMs is incremented, so the logged total counts
                // only full timeouts.
                acquired = semaphore.tryAcquire(GAME_THREAD_FOCUS_WARN_MS, TimeUnit.MILLISECONDS);
                if (!acquired) {
                    waitedMs += GAME_THREAD_FOCUS_WARN_MS;
                    Log.w("AndroidGame", label + " not acknowledged by the glThread after " + waitedMs + "ms - still waiting on the frame in flight.");
                    breadcrumb("[handoff] " + label + " still waiting " + waitedMs + "ms");
                }
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        // Restores the interrupt status that the caught exception cleared, so callers can still
        // see it.
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    // Best-effort Crashlytics breadcrumb; any failure is ignored.
    private static void breadcrumb(String message) {
        // Catches Throwable so a failing Crashlytics call can't break a lifecycle callback or a
        // handoff.
        try {
            FirebaseCrashlytics.getInstance().log(message);
        } catch (Throwable ignored) {
        }
    }

    static final int NOTIF_REQUEST_CODE = 101;

    static public boolean isAppForeground;
    static public String pushRegistrationToken = "";
    static public PushNotificationHandler notificationHandler;
    /**
     * Holds the bundle from the most recent onCreate; it is null on a fresh launch.
     */
    static public Bundle createInstanceState;

    static public void queryPushRegistrationToken() {
        try {
            // The listener runs later, when Firebase completes the task: a successful non-null
            // token is stored and forwarded with "FCM", a failed task forwards an empty string,
            // and a successful null result changes nothing.
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            if (task.isSuccessful()) {
                                String token = task.getResult();
                                if (token != null) {
                                    Log.d("FCM", "token received");
                                    AndroidGame.pushRegistrationToken = token;
                                    bb_engineapp.g_EngineAppOnPushNotificationDeviceTokenAndService(token, "FCM");
                                }
                            } else {
                                Log.d("FCM", "null token");
                                bb_engineapp.g_EngineAppOnPushNotificationDeviceToken("");
                            }
                        }
                    });
        } catch (Exception e) {
            // An exception raised while starting the request is reported like a failed task.
            Log.d("FCM", "query exception");
            bb_engineapp.g_EngineAppOnPushNotificationDeviceToken("");
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // Stored before anything else runs, so it is in place for the rest of onCreate, including
        // m_PreInit.
        AndroidGame.createInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);

        hideStatusBar();

        BBAndroidGame._activity = this;

        c_AppMain.m_PreInit();

        // Logs each extra of the launching intent, one line per key.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            for (String key : b.keySet()) {
                Log.d("FCM", "Key: " + key + " Value: " + b.get(key));
            }
        }

        Intent intent = getIntent();
        // The handler is optional; when set, it is initialised with this activity before handling
        // the launch intent.
        if (notificationHandler != null) {
            notificationHandler.Init(this);
            notificationHandler.HandleNotification(intent);
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every delegate receives the result; none can stop the others from seeing it.
        for (ActivityDelegate delegate : _game._activityDelegates)
            delegate.onActivityResult(requestCode, resultCode, data);
    }

    public void onStart() {
        super.onStart();
        for (ActivityDelegate delegate : _game._activityDelegates)
            delegate.onStart();
    }

    protected void onDestroy() {
        breadcrumb("[lifecycle] activity onDestroy");
        for (ActivityDelegate delegate : _game._activityDelegates)
            delegate.onDestroy();
        // Delegates are destroyed first; after shutdown a handoff already queued still runs, but
        // later execute calls throw RejectedExecutionException.
        _focusHandoff.shutdown();
        super.onDestroy();
    }

    /**
     * Delegates pause before super.onPause here but resume after super.onResume, and
     * isAppForeground changes last in both.
     */
    public void onPause() {
        breadcrumb("[lifecycle] activity onPause");
        // Touches are cleared on both pause and resume so an interrupted gesture doesn't carry
        // over.
        _view.postClearTouches();

        for (ActivityDelegate delegate : _game._activityDelegates)
            delegate.onPause();
        super.onPause();
        isAppForeground = false;
    }

    public void onResume() {
        breadcrumb("[lifecycle] activity onResume");
        _view.postClearTouches();

        super.onResume();
        for (ActivityDelegate delegate : _game._activityDelegates)
            delegate.onResume();
        isAppForeground = true;
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (ActivityDelegate delegate : _game._activityDelegates)
            delegate.onSaveInstanceState(outState);
    }

    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        for (ActivityDelegate delegate : _game._activityDelegates)
            delegate.onNewIntent(newIntent);
        // A new intent reaching the running activity follows the same handler path as the launch
        // intent, after the handler's OnNewIntent hook.
        if (notificationHandler != null) {
            notificationHandler.OnNewIntent(this, newIntent);
            notificationHandler.HandleNotification(newIntent);
        }
    }

    public void onRestart() {
        super.onRestart();
        for (ActivityDelegate delegate : _game._activityDelegates)
            delegate.onRestart();
    }

    public void onStop() {
        breadcrumb("[lifecycle] activity onStop");
        for (ActivityDelegate delegate : _game._activityDelegates)
            delegate.onStop();
        super.onStop();
    }

    public void onBackPressed() {
        // The first delegate returning true consumes the press and the rest aren't asked;
        // otherwise the flag is set and the activity's default back handling is never called.
        for (ActivityDelegate delegate : _game._activityDelegates) {
            if (delegate.onBackPressed())
                return;
        }
        BBAndroidGame._hardwareBackPressed = true;
    }

    // Resumes or suspends the game on the handoff thread so the main thread
    // never waits on the glThread.
    public void onWindowFocusChanged(boolean hasFocus) {
        // On the main thread this only logs and queues the work, returning without waiting for the
        // game.
        breadcrumb("[focus] " + (hasFocus ? "gained" : "lost"));
        _focusHandoff.execute(new Runnable() {
            @Override
            public void run() {
                // On gain the view resumes before ResumeGame is queued; on loss SuspendGame is
                // waited for, so the view pauses and its touches clear only after SuspendGame has
                // returned.
                if (hasFocus) {
                    breadcrumb("[handoff] resume begin");
                    _view.onResume();
                    awaitGameThread("Resume", new Runnable() {
                        @Override
                        public void run() {
                            _game.ResumeGame();
                        }
                    });
                    breadcrumb("[handoff] resume done");
                } else {
                    breadcrumb("[handoff] suspend begin");
                    awaitGameThread("Suspend", new Runnable() {
                        @Override
                        public void run() {
                            _game.SuspendGame();
                        }
                    });
                    _view.onPause();
                    _view.clearTouches();
                    breadcrumb("[handoff] suspend done");
                }
            }
        });

        // Status bar hiding runs at once on the main thread, independent of the queued handoff.
        if (hasFocus) {
            hideStatusBar();
        }
    }

    /**
     * Called from onCreate and on every focus gain; the body here does nothing.
     */
    public void hideStatusBar() {
    }
}
