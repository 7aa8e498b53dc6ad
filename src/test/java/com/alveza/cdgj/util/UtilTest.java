/*
 * Covers the smaller utilities on a lazily created application: ShareValue storage, open counting
 * and channel checks in SHUtil, network-change broadcasts, DeviceInfoUtil, request signing,
 * FileUtils, AudioUtil and the file provider. freshApp runs before each test and resets the
 * ShareValue and DeviceInfoUtil singletons, so values cached by one test never reach the next.
 * Some tests launch the entry activity first because they check effects of the app's own start.
 */
package com.alveza.cdgj.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.FileProvider;

import com.alveza.baselib.manager.net.netchange.NetStateChangeListener;
import com.alveza.baselib.manager.net.netchange.NetStateChangeReceiver;
import com.alveza.baselib.manager.net.netchange.NetWorkUtil.NetworkType;
import com.alveza.cdgj.StartAppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * LazyApplication ON defers creating the application until the first getApplication call, which
 * lets freshApp clear state before it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UtilTest {
    private Application app;

    @Before
    public void freshApp() {
        // 单例留着上个测试的应用：先清掉再建应用
        ReflectionHelpers.setStaticField(ShareValue.class, "instance", null);
        app = RuntimeEnvironment.getApplication();
        // Replaces the holder's DeviceInfoUtil with a new one, dropping values such as the ID
        // cached in deviceInfo.
        ReflectionHelpers.setStaticField(DeviceInfoUtil.Instance.class, "deviceInfoUtil",
                ReflectionHelpers.callConstructor(DeviceInfoUtil.class));
    }

    @Test
    public void shareValueStoresListsAndRemovesEachType() {
        ShareValue sv = ShareValue.getInstance();
        sv.putStringValue("s", "v");
        sv.putIntegerValue("i", 7);
        sv.putBooleanValue("b", true);
        sv.putLongValue("l", 9L);
        assertEquals("v", sv.getStringValue("s"));
        assertEquals(7, (int) sv.getIntegerValue("i"));
        assertTrue(sv.getBooleanValue("b"));
        assertEquals(9L, (long) sv.getLongValue("l"));
        // Five entries for four puts: the store already holds one of its own, which also survives
        // the removals below.
        assertEquals(5, sv.getAll().size());
        for (String key : new String[]{"s", "i", "b", "l"}) {
            sv.removeValue(key);
        }
        assertEquals(1, sv.getAll().size());
        // A missing string reads as "", and a missing boolean returns the default it was asked
        // with.
        assertEquals("", sv.getStringValue("s"));
        assertTrue(sv.getBooleanValue("b", true));
    }

    @Test
    public void startCountsOpenAndChannelFollowsManifest() throws Exception {
        StartAppTest.launch();
        assertEquals(1, (int) ShareValue.getInstance().getIntegerValue("FIRST_INSTALL_OPEN_COUNT"));
        assertEquals("official", SHUtil.getQuDao());
        Bundle meta = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        // The metadata is changed in place and the next call sees it; the int form and the padded,
        // mixed-case string are each expected to match.
        meta.putInt("UMENG_CHANNEL", 3);
        assertTrue(SHUtil.isXIAOMI());
        meta.putString("UMENG_CHANNEL", " Huawei ");
        assertTrue(SHUtil.isHUAWEI());
        // With one counted open the check gives false; after five more setCount calls the count is
        // expected to stop at 4, not 6, and the check turns true.
        assertFalse(SHUtil.getHomeRequestPermission());
        for (int i = 0; i < 5; i++) {
            SHUtil.setCount();
        }
        assertEquals(4, (int) ShareValue.getInstance().getIntegerValue("FIRST_INSTALL_OPEN_COUNT"));
        assertTrue(SHUtil.getHomeRequestPermission());
    }

    @Test
    public void networkChangeReachesRegisteredObservers() throws Exception {
        StartAppTest.launch();
        List<Object> seen = new ArrayList<>();
        NetStateChangeListener listener = new NetStateChangeListener() {
            public void onNetConnected(NetworkType type) {
                seen.add(type);
            }

            public void onNetDisconnected() {
                seen.add("off");
            }
        };
        NetStateChangeReceiver.registerObserver(listener);
        broadcast(ConnectivityManager.TYPE_WIFI, true);
        broadcast(ConnectivityManager.TYPE_MOBILE, true);
        // CONNECTING counts as a disconnect, so this broadcast yields "off"; the next one, after
        // unregistering, adds nothing.
        broadcast(ConnectivityManager.TYPE_MOBILE, false);
        NetStateChangeReceiver.unregisterObserver(listener);
        broadcast(ConnectivityManager.TYPE_WIFI, true);
        assertEquals(Arrays.asList(NetworkType.NETWORK_WIFI, NetworkType.NETWORK_MOBILE, "off"), seen);
    }

    private void broadcast(int type, boolean on) {
        // The active network is set before the broadcast goes out, and idling the main looper
        // delivers it before the caller checks the list.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                null, type, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.CONNECTING));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deviceInfo() {
        DeviceInfoUtil info = DeviceInfoUtil.getInstance();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
        assertEquals("a1", info.getImei());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a2");
        // The ID is cached at first read, so changing ANDROID_ID afterwards does not change the
        // result.
        assertEquals("a1", info.getImei());
        assertEquals("0", info.getDeviceType());
        RuntimeEnvironment.setQualifiers("xlarge");
        // The xlarge screen qualifier switches the device type from "0" to "1".
        assertEquals("1", info.getDeviceType());
        assertEquals("0", info.isRoot());
        UUID.fromString(info.getUniquePsuedoID());
        File dir = app.getFilesDir();
        ShadowStatFs.registerStats(dir, 100, 50, 25);
        // With Robolectric's 4096-byte blocks, 100 blocks are 409600 bytes, shown as 410 kB; the
        // 25 available blocks, not the 50 free ones, give 102400 bytes, or 102 kB.
        assertEquals("410 kB", info.getTotalSize(dir));
        assertEquals("102 kB", info.getAvailSize(dir));
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        shadowOf(tm).setNetworkOperatorName("CMCC");
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals("CMCC", info.getNetworkName());
        // "13" is the numeric value of NETWORK_TYPE_LTE.
        assertEquals("13", info.getNetworkType(tm));
    }

    @Test
    public void signSortsMapLeavingOutSign() throws Exception {
        HashMap<String, Object> map = new HashMap<>();
        map.put("a", 1);
        map.put("sign", "x");
        map.put("Z", 2);
        String str = CDGJSignUtils.sqrtMap(map);
        // Keys sort by character code, so "Z" comes before "a"; "sign" is left out and a key part
        // is appended last.
        assertTrue(str.startsWith("Z=2&a=1&key="));
        // The well-known MD5 digest of "abc", in lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CDGJSignUtils.getMd5Value("abc"));
        assertEquals(CDGJSignUtils.getMd5Value(str), CDGJSignUtils.getSign(map));
    }

    @Test
    public void fileUtilsFoldersNamesAndDelete() throws Exception {
        assertEquals(app.getExternalFilesDir(null) + FileUtils.apkDirectory,
                FileUtils.getApkDownloadDir(app, null, FileUtils.apkDirectory));
        assertEquals(app.getCacheDir().getPath(), FileUtils.getCatchDir());
        // A known extension is kept after a 32-digit hex name; the dot in the folder a.b does not
        // count, so a name without an extension gets the given default.
        assertTrue(FileUtils.getFileName("/sd/a.b/pic.png", ".jpg").matches("[0-9a-f]{32}\\.png"));
        assertTrue(FileUtils.getFileName("/sd/a.b/pic", ".jpg").endsWith(".jpg"));
        File dir = new File(app.getFilesDir(), "d");
        assertTrue(new File(dir, "e").mkdirs() && new File(dir, "e/f.txt").createNewFile());
        // The folder is removed together with its nested folder and file.
        FileUtils.deleteDir(dir.getPath());
        assertFalse(FileUtils.isFileExists(dir));
    }

    @Test
    public void audioPlaysPathCompletesAndStops() {
        String path = app.getFilesDir() + "/a.mp3";
        // Registers a one-second clip at this path, so the shadow player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        AudioUtil audio = new AudioUtil();
        int[] done = {0};
        audio.playAudioByPath(path, app, mp -> done[0]++);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        audio.playAudioByPath(path, app, mp -> done[0]++);
        audio.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds let the first clip complete; the second is stopped before it ends, so only
        // one completion is counted.
        assertEquals(1, done[0]);
        audio.playAudio("missing.mp3", app);
    }

    @Test
    public void shopFileProviderServesAppFile() throws Exception {
        File file = new File(app.getFilesDir(), "share/a b.txt");
        assertTrue(file.getParentFile().mkdirs());
        Files.write(file.toPath(), "hi".getBytes());
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths the
        // provider shares.
        Uri uri = FileProvider.getUriForFile(app, "com.alveza.cdgj.fileprovider", file);
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertEquals("hi", new String(in.readAllBytes()));
        }
        try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // FileProvider's default query returns the display name and size columns: here the
            // name with its space, and the two bytes written.
            assertEquals("a b.txt", cursor.getString(0));
            assertEquals(2, cursor.getLong(1));
        }
        // The MIME type comes from the .txt extension.
        assertEquals("text/plain", app.getContentResolver().getType(uri));
    }
}
