/*
 * Robolectric tests drive the push layer once per device maker. start fakes Build.MANUFACTURER,
 * calls StartAppTest.launch and drains the main looper. assertLogin then checks the stored
 * push_sdk and push_token values. Payloads arrive either as package-scoped broadcasts from send or
 * through direct calls on an HWPushReceiver service. tray posts placeholder notifications so a
 * test can see which ids the app keeps or cancels, and the toast count shows which messages were
 * displayed.
 */
package com.alveza.smartpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alveza.cdgj.CDGJApplication;
import com.alveza.cdgj.R;
import com.alveza.cdgj.StartAppTest;
import com.alveza.cdgj.activity.CDGJPandoraEntryActivity;
import com.alveza.cdgj.util.ShareValue;
import com.alveza.smartpush.sdk.bean.MessageBean;
import com.alveza.smartpush.sdk.huawei.HWPushReceiver;
import com.huawei.hms.push.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/**
 * The app is created lazily, so each test sets the maker before the app starts push.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PushTest {
    /**
     * A valid payload with id 7. The tests derive other ids with replace("7", ...), which works
     * only because 7 appears nowhere else in this string.
     */
    private static final String MSG = "{\"id\":\"7\",\"title\":\"t\",\"content\":\"hello\"}";
    private static final String JP = "cn.jpush.android.intent.";
    private static final String MZ = "com.meizu.cloud.pushsdk.";

    private Application app;

    /**
     * The manufacturer must be set before launch, because the app picks its push SDK while
     * starting. idle then runs work posted to the main looper, such as the Heytap stub's
     * onRegister callback.
     */
    private void start(String maker) throws Exception {
        ShadowBuild.setManufacturer(maker);
        StartAppTest.launch();
        app = CDGJApplication.getInstance();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The id goes under both the JPush and the Meizu notification-id keys, so one helper serves
     * both SDKs. setPackage confines the broadcast to the app's own receivers. A null value sends
     * a null String extra, which the bad-payload test uses.
     */
    private void send(String action, String key, String value, int id) {
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra(key, value)
                .putExtra("cn.jpush.android.NOTIFICATION_ID", id).putExtra("notifyId", id));
        idle();
    }

    /**
     * Blank notifications under the given ids let a later cancel by the app show up as
     * getNotification returning null.
     */
    private NotificationManager tray(int... ids) {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int id : ids) {
            nm.notify(id, new Notification());
        }
        return nm;
    }

    /**
     * The failed-registration test expects a removed key to read as "", so the token check fails
     * when no token was stored.
     */
    private void assertLogin(String sdk) {
        assertEquals(sdk, ShareValue.getInstance().getStringValue("push_sdk"));
        assertFalse(ShareValue.getInstance().getStringValue("push_token").isEmpty());
    }

    /**
     * Pops the next started activity. withMessage tells whether a parsed message was attached
     * under the "message" extra.
     */
    private void assertOpened(boolean withMessage) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CDGJPandoraEntryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(withMessage, intent.getSerializableExtra("message") != null);
    }

    @Test
    public void jpushRegistersShowsOnceClearsDuplicateOpensAndTakesCustomMessages() throws Exception {
        start("Xiaomi");
        assertLogin("JPUSH");
        // 非华为机型关闭 HMS 自动初始化
        assertFalse(app.getSharedPreferences("hms_push", 0).getBoolean("auto_init", true));
        // Ids 1 and 2 carry the same message id 7. The first delivery must toast and stay in the
        // tray; the second is a duplicate whose notification is cancelled.
        NotificationManager nm = tray(1, 2);
        send(JP + "NOTIFICATION_RECEIVED", "cn.jpush.android.EXTRA", MSG, 1);
        send(JP + "NOTIFICATION_RECEIVED", "cn.jpush.android.EXTRA", MSG, 2);
        assertEquals(1, ShadowToast.shownToastCount());
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.tvToastText);
        assertEquals("hello", text.getText().toString());
        assertNotNull(shadowOf(nm).getNotification(1));
        assertNull(shadowOf(nm).getNotification(2));
        // A custom message with id 8 has not been seen before, so it makes the second toast.
        send(JP + "MESSAGE_RECEIVED", "cn.jpush.android.MESSAGE", MSG.replace("7", "8"), 0);
        assertEquals(2, ShadowToast.shownToastCount());
        send(JP + "NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", MSG, 1);
        assertOpened(true);
    }

    @Test
    public void huaweiGetsTokenAtStartAndShowsDataMessagesOnce() throws Exception {
        start("HUAWEI");
        // token 在子线程中获取
        for (int i = 0; i < 500 && !"HUAWEI".equals(ShareValue.getInstance().getStringValue("push_sdk")); i++) {
            Thread.sleep(10);
        }
        assertLogin("HUAWEI");
        HWPushReceiver service = Robolectric.setupService(HWPushReceiver.class);
        service.onNewToken("new-token");
        assertEquals("new-token", ShareValue.getInstance().getStringValue("push_token"));
        // Two identical data messages must give only one toast, and a null message must be ignored
        // without throwing.
        service.onMessageReceived(new RemoteMessage(MSG));
        service.onMessageReceived(new RemoteMessage(MSG));
        service.onMessageReceived(null);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void meizuRegistersShowsOnceRemovesDuplicateAndOpens() throws Exception {
        start("Meizu");
        assertLogin("MeiZu");
        NotificationManager nm = tray(1, 2);
        send(MZ + "NOTIFICATION_ARRIVED", "content", MSG, 1);
        send(MZ + "NOTIFICATION_ARRIVED", "content", MSG, 2);
        assertEquals(1, ShadowToast.shownToastCount());
        assertNotNull(shadowOf(nm).getNotification(1));
        assertNull(shadowOf(nm).getNotification(2));
        send(MZ + "NOTIFICATION_CLICKED", "content", MSG, 1);
        assertOpened(true);
    }

    @Test
    public void oppoFamilyRegistersThroughHeytap() throws Exception {
        // OnePlus is in the Heytap stub's maker list, so registration goes through Heytap and is
        // stored as OPPO.
        start("OnePlus");
        assertLogin("OPPO");
    }

    @Test
    public void emptyOrNonJsonPayloadsAreDroppedAndFailedRegistrationsKeepNothing() throws Exception {
        start("Meizu");
        // Clears the SDK stored at start, so the assert below shows that the 400 status stored
        // nothing.
        ShareValue.getInstance().removeValue("push_sdk");
        send(MZ + "REGISTER_STATUS", "code", "400", 0);
        assertEquals("", ShareValue.getInstance().getStringValue("push_sdk"));
        // Each bad value goes through all four entry paths: a null extra, an empty string, plain
        // text and truncated JSON. None of them may toast.
        for (String bad : new String[]{null, "", "hello", "{broken"}) {
            send(JP + "NOTIFICATION_RECEIVED", "cn.jpush.android.EXTRA", bad, 1);
            send(JP + "MESSAGE_RECEIVED", "cn.jpush.android.MESSAGE", bad, 1);
            send(MZ + "NOTIFICATION_ARRIVED", "content", bad, 1);
            // A fresh service is set up for each value, so the check does not depend on state kept
            // from an earlier call.
            Robolectric.setupService(HWPushReceiver.class).onMessageReceived(new RemoteMessage(bad));
        }
        assertEquals(0, ShadowToast.shownToastCount());
        // 点击无法解析的通知仍打开入口页
        send(MZ + "NOTIFICATION_CLICKED", "content", "hello", 1);
        assertOpened(false);
    }

    @Test
    public void messageIdsAreRememberedPerId() throws Exception {
        start("Xiaomi");
        MessageManager manager = PushUtil.getInstance().getMessageManager();
        MessageBean first = manager.getMessageBean(MSG);
        assertEquals("hello", first.getContent());
        // The asserts expect id 7 to be unknown after getMessageBean alone but known once
        // getMessageBeanByPush has seen it, while id 9 stays unknown.
        assertFalse(manager.hasMessage(first));
        assertTrue(manager.hasMessage(manager.getMessageBeanByPush(MSG)));
        assertFalse(manager.hasMessage(manager.getMessageBean(MSG.replace("7", "9"))));
    }
}
