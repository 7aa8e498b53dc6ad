/*
 * Feeds canned version-check replies through the app's network path and checks the update prompt.
 * Each test launches the entry activity first, because the prompt is started from it, then stores
 * a reply body on the test server and sends one POST. server.called records which success callback
 * ran and stays null when the reply was consumed. A code 444 reply carrying an apk link opens the
 * prompt activity, while one without a link is swallowed and a later 200 reaches onSucceed.
 */
package com.alveza.cdgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.alveza.baselib.manager.net.RequestData;
import com.alveza.cdgj.activity.GlobalTransparentActivity;
import com.alveza.cdgj.bean.AppVersionBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {
    private static final String APK = "https://dl.example/cdgj.apk";
    private NetTestServer server;
    private Activity entry;

    @Before
    public void setUp() throws Exception {
        entry = StartAppTest.launch();
        server = new NetTestServer();
    }

    @After
    public void tearDown() {
        // Stops the test server with no delay once each test ends.
        server.server.stop(0);
    }

    /**
     * The reply is stored before the request goes out, and every call posts to the same version
     * endpoint.
     */
    private void send(String reply) throws Exception {
        server.reply = reply;
        server.send(new RequestData(1, server.url("/api/version"), "POST"));
    }

    @Test
    public void code444WithApkOpensThePrompt() throws Exception {
        send("{\"code\":444,\"msg\":\"new\",\"data\":{\"apk\":\"" + APK + "\"}}");
        assertNull(server.called);
        Intent intent = shadowOf(entry).getNextStartedActivity();
        assertEquals(GlobalTransparentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(APK, ((AppVersionBean) intent.getSerializableExtra("AppVersionBean")).getApk());

        // Builds the prompt from the very intent the entry started, so it reads the same
        // AppVersionBean extra.
        Activity prompt = Robolectric.buildActivity(GlobalTransparentActivity.class, intent).setup().get();
        assertTrue(((TextView) prompt.findViewById(R.id.tvVersionTip)).getText().length() > 0);
        prompt.findViewById(R.id.btnUpdate).performClick();
        Intent view = shadowOf(prompt).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(APK), view.getData());
        prompt.findViewById(R.id.btnCancel).performClick();
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void code444WithoutApkIsConsumedAnd200PassesOn() throws Exception {
        send("{\"code\":444,\"msg\":\"new\",\"data\":{}}");
        assertNull(server.called);
        // Without an apk link no prompt may be started, even though the reply was consumed.
        assertNull(shadowOf(entry).getNextStartedActivity());
        send("{\"code\":200,\"msg\":\"ok\",\"data\":{\"brand\":\"BMW\"}}");
        assertEquals("onSucceed", server.called);
        assertNull(shadowOf(entry).getNextStartedActivity());
    }
}
