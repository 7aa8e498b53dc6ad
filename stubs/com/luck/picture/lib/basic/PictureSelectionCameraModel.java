/*
 * forResultActivity takes forResult's path here; PictureSelector starts a separate transparent
 * host Activity.
 */
package com.luck.picture.lib.basic;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

/**
 * Stand-in for PictureSelector's camera selection: the device's image capture, into a new file.
 */
public class PictureSelectionCameraModel extends SelectionRequest<PictureSelectionCameraModel> {
    PictureSelectionCameraModel(PictureSelector selector, int maxSelectNum) {
        super(selector, CAMERA, maxSelectNum);
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        start(listener);
    }

    public void forResultActivity(OnResultCallbackListener<LocalMedia> listener) {
        start(listener);
    }

    public void forResultActivity(int requestCode) {
        start(requestCode);
    }
}
