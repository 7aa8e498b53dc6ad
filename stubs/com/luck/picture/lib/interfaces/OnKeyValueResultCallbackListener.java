package com.luck.picture.lib.interfaces;

/**
 * Stand-in for PictureSelector's key/value answer: a source and its result path (null when none).
 */
public interface OnKeyValueResultCallbackListener {
    void onCallback(String srcPath, String resultPath);
}
