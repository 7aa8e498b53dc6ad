/*
 * Holds either the Activity or the Fragment, never both; each open method passes this selector to
 * a new model.
 */
package com.luck.picture.lib.basic;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for PictureSelector's entry: the selections open from the given Activity or Fragment,
 * through the device's own picker and camera.
 */
public final class PictureSelector {
    final Activity activity;
    final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    Activity activity() {
        return fragment != null ? fragment.getActivity() : activity;
    }

    public PictureSelectionModel openGallery(int maxSelectNum) {
        return new PictureSelectionModel(this, maxSelectNum);
    }

    public PictureSelectionCameraModel openCamera(int maxSelectNum) {
        return new PictureSelectionCameraModel(this, maxSelectNum);
    }

    public PictureSelectionSystemModel openSystemGallery(int maxSelectNum) {
        return new PictureSelectionSystemModel(this, maxSelectNum);
    }
}
