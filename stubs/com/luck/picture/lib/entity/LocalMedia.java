/*
 * isCut and isCompressed here just test for a non-null path; no separate flags exist.
 */
package com.luck.picture.lib.entity;

/**
 * Stand-in for PictureSelector's LocalMedia: a picked file, with its cropped and compressed copies.
 */
public class LocalMedia {
    private final String realPath;
    private String cutPath;
    private String compressPath;

    public LocalMedia(String realPath) {
        this.realPath = realPath;
    }

    public String getRealPath() {
        return realPath;
    }

    public boolean isCut() {
        return cutPath != null;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public boolean isCompressed() {
        return compressPath != null;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
