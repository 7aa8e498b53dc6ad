/*
 * Singleton wrapper over the system NotificationManager; cancel(id) removes only a notification
 * posted with that id and no tag, and does nothing if none is showing.
 */
package com.alveza.smartpush.sdk;

import android.app.NotificationManager;
import android.content.Context;

public class Notifimanager {
    private static class NotifimanagerFactory {
        private static Notifimanager singletonInstance = new Notifimanager();
    }

    public static Notifimanager getInstance() {
        return NotifimanagerFactory.singletonInstance;
    }

    /**
     * 取消该 id 的通知
     */
    public void disNotifi(Context context, int notifiId) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notifiId);
    }
}
