/*
 * Starts the app the way a device launcher would and checks what comes up. launch asks the package
 * manager for the package's launch intent, loads the activity class it names and drives it through
 * Robolectric's create, start and resume, so other tests can share a running entry screen.
 */
package com.alveza.cdgj;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alveza.cdgj.activity.CDGJPandoraEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the host does: the manifest's application, then its launcher intent.
 * README: run alone, it prints what was started.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest declares no launcher, and the
        // next line then fails with a NullPointerException.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void launcherIntentStartsTheApp() throws Exception {
        Activity activity = launch();
        assertTrue(activity.getApplication() instanceof CDGJApplication);
        // The application's static instance must be the very object Robolectric created, not a
        // second copy.
        assertSame(activity.getApplication(), CDGJApplication.getInstance());
        assertTrue(activity instanceof CDGJPandoraEntryActivity);
        assertSame(activity, CDGJPandoraEntryActivity.activity);
        System.out.println("Started " + activity.getApplication().getClass().getName()
                + " with " + activity.getClass().getName());
    }
}
