/*
 * Loads images asynchronously with Picasso and lets the game poll for results by path. Load
 * registers a target and starts the request on the UI thread, and the target stores the bitmap or
 * marks the path as failed. GetBitmap and HasLoadingFailed each report a result once and then
 * clear it. All three collections are guarded by the class lock, which the synchronized static
 * methods and the callbacks share.
 */
package com.solvelix.wordchums;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Picasso holds targets weakly. _targets keeps each one strongly reachable until its bitmap is
 * taken or its load fails, or it would be collected before loading finishes.
 */
class NativeAsyncImageLoader {
    static HashMap<String, Target> _targets = new HashMap<String, Target>();
    static HashMap<String, Bitmap> _bitmaps = new HashMap<String, Bitmap>();
    static HashSet<String> _failedLoadings = new HashSet<String>();


    /**
     * Returns null while loading is pending. On success it hands the bitmap over once, drops it
     * and its target, and writes the width and height into size when size has at least two slots.
     */
    public static synchronized Bitmap GetBitmap(String path, int[] size) {
        Bitmap result = _bitmaps.get(path);
        if (result != null) {
            _bitmaps.remove(path);
            _targets.remove(path);
            if (size.length > 1) {
                size[0] = result.getWidth();
                size[1] = result.getHeight();
            }
        }
        return result;
    }

    public static synchronized int HasLoadingFailed(String path) {
        int result = 0;
        if (_failedLoadings.contains(path)) {
            result = 1;
            _failedLoadings.remove(path);
        }
        return result;
    }

    public static synchronized void Load(final String path) {
        final Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                synchronized (NativeAsyncImageLoader.class) {
                    _bitmaps.put(path, bitmap);
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                synchronized (NativeAsyncImageLoader.class) {
                    _failedLoadings.add(path);
                    // A later Load for the same path replaces the target, and this check stops a
                    // failing older request from removing the newer one.
                    if (_targets.get(path) == this) {
                        _targets.remove(path);
                    }
                }
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };

        _targets.put(path, target);

        if (path.startsWith("monkey://data/")) {
            final String assetUrl = "file:///android_asset/" + BBAndroidGame.AndroidGame().PathToAssetPath(path);
            // Picasso's into must be called on the main thread.
            BBAndroidGame.AndroidGame().GetActivity().runOnUiThread(() -> {
                Picasso.get().load(assetUrl).into(target);
            });
        } else if (path.startsWith("monkey://internal/") || path.startsWith("monkey://external/")) {
            final String fileUrl = "file:///" + BBAndroidGame.AndroidGame().PathToFilePath(path);
            BBAndroidGame.AndroidGame().GetActivity().runOnUiThread(() -> {
                Picasso.get().load(fileUrl).into(target);
            });
        } else {
            BBAndroidGame.AndroidGame().GetActivity().runOnUiThread(() -> {
                Picasso.get().load(path).into(target);
            });
        }

    }
}
