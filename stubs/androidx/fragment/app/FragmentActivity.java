// Stand-in for AndroidX's androidx.fragment.app.FragmentActivity. The game's activity only uses
// what it inherits from android.app.Activity, so this adds nothing to it.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
