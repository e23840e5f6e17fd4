/*
 * Reports whether an object implements OnBackInvokedCallback; a null argument yields false through
 * instanceof.
 */
package navigation;

import android.window.OnBackInvokedCallback;

public abstract class BackCallbacks {
    public static boolean isBackCallback(Object callback) {
        return callback instanceof OnBackInvokedCallback;
    }
}
