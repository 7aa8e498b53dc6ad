package com.luck.picture.lib.basic;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

/**
 * Stand-in for PictureSelector's gallery selection: the device's image picker, with its camera
 * offered beside it when the camera tile is on.
 */
public class PictureSelectionModel extends SelectionRequest<PictureSelectionModel> {
    PictureSelectionModel(PictureSelector selector, int maxSelectNum) {
        super(selector, GALLERY, maxSelectNum);
    }

    /** The device's picker draws its own thumbnails, so nothing is loaded through the engine. */
    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel setMinSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel isDisplayCamera(boolean displayCamera) {
        this.displayCamera = displayCamera;
        return this;
    }

    public void forResult(int requestCode) {
        start(requestCode);
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        start(listener);
    }
}
