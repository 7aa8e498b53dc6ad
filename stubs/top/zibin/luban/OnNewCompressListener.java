package top.zibin.luban;

import java.io.File;

/**
 * Stand-in for Luban's listener: one answer per source, keyed by the source Uri's string.
 */
public interface OnNewCompressListener {
    void onStart();

    void onSuccess(String source, File compressFile);

    void onError(String source, Throwable e);
}
