package com.luck.picture.lib.engine;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Stand-in for PictureSelector's crop engine: it crops srcUri into destinationUri and hands the
 * result to the fragment's onActivityResult under requestCode (RESULT_OK, the output Uri as data).
 */
public interface CropFileEngine {
    void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode);
}
