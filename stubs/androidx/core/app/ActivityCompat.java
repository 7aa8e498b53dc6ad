package androidx.core.app;

import android.content.Context;

/**
 * Stand-in for androidx.core's ActivityCompat, which no registry here serves: only the permission
 * check that the app calls, answered by the context's own check.
 */
public class ActivityCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }
}
