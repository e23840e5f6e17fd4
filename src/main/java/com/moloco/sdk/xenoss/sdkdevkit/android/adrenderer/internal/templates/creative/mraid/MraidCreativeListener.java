/*
 * Callback interface through which an MRAID creative reports its activity: fired events as two
 * strings, expand, resize and orientation changes, state changes as a string, five support flags
 * and viewability. It declares only these calls and holds no state.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.ExpandChange;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.ResizeChange;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.OrientationChange;

import org.jetbrains.annotations.NotNull;

public interface MraidCreativeListener {
    void onEventFired(@NotNull String str, @NotNull String str2);

    void onExpandChanged(@NotNull ExpandChange expandChange);

    void onOrientationChanged(@NotNull OrientationChange orientationChange);

    void onResizeChanged(@NotNull ResizeChange resizeChange);

    void onStateChanged(@NotNull String str);

    void setSupports(boolean z, boolean z2, boolean z3, boolean z4, boolean z5);

    void setViewable(boolean z);
}
