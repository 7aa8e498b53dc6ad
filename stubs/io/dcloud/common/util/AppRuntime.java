package io.dcloud.common.util;

import android.content.Context;

/**
 * Stand-in for the DCloud runtime's AppRuntime (a host program not rebuilt here): answers from a
 * flag in the app's preferences, which the privacy prompt sets when accepted.
 */
public class AppRuntime {
    public static final String PREFS = "dcloud_privacy";
    public static final String PRIVACY_ACCEPTED = "privacy_accepted";

    /**
     * true while the privacy prompt has not been accepted
     */
    public static boolean hasPrivacyForNotShown(Context context) {
        return !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(PRIVACY_ACCEPTED, false);
    }
}
