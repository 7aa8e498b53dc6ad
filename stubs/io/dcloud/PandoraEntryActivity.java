package io.dcloud;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for the DCloud uni-app runtime's entry activity. The runtime (a host program that
 * runs the app's uni-app bundle) is not rebuilt here: this is a plain FragmentActivity so that
 * the project's own entry activity can start.
 */
public class PandoraEntryActivity extends FragmentActivity {
}
