package io.dcloud;

import android.app.Activity;

/**
 * Stand-in for the DCloud uni-app runtime's entry activity. The runtime (a host program that
 * runs the app's uni-app bundle) is not rebuilt here: this is a plain Activity so that the
 * project's own entry activity can start.
 */
public class PandoraEntryActivity extends Activity {
}
