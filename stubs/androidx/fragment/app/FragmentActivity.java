package androidx.fragment.app;

import android.app.Activity;

/**
 * Stand-in for androidx.fragment's FragmentActivity, which no registry here serves: a plain
 * android.app.Activity under the androidx name.
 */
public class FragmentActivity extends Activity {
}
