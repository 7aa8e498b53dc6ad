/*
 * forSystemResultActivity takes forSystemResult's path here; PictureSelector starts a separate
 * transparent host Activity.
 */
package com.luck.picture.lib.basic;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

/**
 * Stand-in for PictureSelector's system gallery selection: the device's get-content of images.
 */
public class PictureSelectionSystemModel extends SelectionRequest<PictureSelectionSystemModel> {
    PictureSelectionSystemModel(PictureSelector selector, int maxSelectNum) {
        super(selector, SYSTEM, maxSelectNum);
    }

    public PictureSelectionSystemModel setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public void forSystemResult(OnResultCallbackListener<LocalMedia> listener) {
        start(listener);
    }

    public void forSystemResultActivity(OnResultCallbackListener<LocalMedia> listener) {
        start(listener);
    }

    public void forSystemResultActivity(int requestCode) {
        start(requestCode);
    }
}
