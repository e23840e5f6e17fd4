/*
 * WorkManager worker that reports success as soon as it starts. The string returned from the
 * adapter callback only labels the future for debugging, and there is nothing to clean up when it
 * is stopped.
 */
package com.solvelix.wordchums;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

public class MyJobService extends ListenableWorker {
    private static final String TAG = "FCM";

    public MyJobService(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);

    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        return CallbackToFutureAdapter.getFuture(completer -> {
            completer.set(Result.success());
            return "start work job service"; });

    }

    @Override
    public void onStopped() {
    }


}
