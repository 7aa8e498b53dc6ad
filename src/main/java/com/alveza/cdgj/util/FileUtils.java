/*
 * Resolves storage locations and file names for downloads and documents. It covers app-specific
 * external directories with a fallback to internal storage, timestamp-based file names, an
 * existence check that never throws, and recursive directory deletion.
 */
package com.alveza.cdgj.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.alveza.cdgj.CDGJApplication;

import java.io.File;

public class FileUtils {

    public final static String apkName = "cdgj.apk";

    /**
     * These subdirectory constants begin with the separator, so they can be appended directly as
     * the dir argument of getExternalFilesDir.
     */
    public final static String apkDirectory = File.separator + "apk";
    public final static String rootPath = File.separator + "jybd" + File.separator + "cdgj";

    public final static String docDirectory = rootPath + File.separator + "doc";
    public final static String videoDirectory = File.separator + "video";


    /**
     * If external storage gives no path, this falls back to the internal files directory, and the
     * dir suffix is not appended there.
     */
    public static String getApkDownloadDir(Context context, String directory, String dir) {
        String apkDir = getExternalFilesDir(context, directory, dir);
        if (TextUtils.isEmpty(apkDir)) {
            apkDir = getFilesDir(context);
        }
        return apkDir;
    }


    public static String getExternalFilesDir(Context context, String directory, String dir) {
        String path = "";
        try {
            File external = context.getExternalFilesDir(directory);
            if (external != null) {
                path = external.getPath();
            }
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(dir)) {
                // dir is joined as raw text, so an external path X with dir "/apk" gives "X/apk".
                // A null external directory leaves path as "", and dir is then not added.
                path = path + dir;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    public static String getFilesDir(Context context) {
        return context.getFilesDir().getPath();
    }

    /**
     * 获得设备存储目录
     */
    public static String getExternalStorageDirectory() {
        String path = "";
        try {
            File file = Environment.getExternalStorageDirectory();
            if (file != null) {
                path = file.getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    public static String getFileName(String path, String defaultSuffix) {
        String sufName = "", fileMd5 = "";
        try {
            String startName = path.substring(path.lastIndexOf("/") + 1);
            // The suffix keeps its dot, so "/a/clip.mp4" gives ".mp4". For a name without a dot,
            // lastIndexOf returns -1, substring throws, and defaultSuffix is used instead.
            sufName = startName.substring(startName.lastIndexOf("."));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(sufName)) {
            sufName = defaultSuffix;
        }

        // The name is the MD5 hex of the current time in milliseconds plus the suffix, or the raw
        // millisecond text if hashing fails. Two calls in the same millisecond with the same
        // suffix give the same name.
        fileMd5 = System.currentTimeMillis() + "";

        String md5 = CDGJSignUtils.getMd5Value(fileMd5);
        if (TextUtils.isEmpty(md5)) {
            md5 = fileMd5;
        }

        fileMd5 = md5 + sufName;

        return fileMd5;
    }

    public static String getCatchDir() {
        return CDGJApplication.getInstance().getCacheDir().getPath();
    }

    public static boolean isFileExists(File file) {
        boolean result = false;
        // Any exception from exists() is treated as the file not existing.
        try {
            result = file.exists();
        } catch (Exception e) {
            return false;
        }
        if (!result) {
            return false;
        }
        return true;
    }

    public static void deleteDir(String filePath) {
        File filedir = new File(filePath);
        deleteDirWithFile(filedir);
    }

    public static void deleteDirWithFile(File dir) {
        // Files are deleted first and subdirectories recursively, so the directory is empty when
        // it is removed last. A path that is not an existing directory is left untouched.
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWithFile(file); // 递规的方式删除文件夹
        }
        dir.delete();// 删除目录本身
    }

}
