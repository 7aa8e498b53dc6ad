/*
 * Single shared ImageEngine for the com.luck picture library, created lazily through the holder;
 * image loads go straight to Glide.
 */
package com.alveza.cdgj.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * 相册图片加载引擎，经 Glide 加载
 */
public class GlideEngine implements ImageEngine {
    private GlideEngine() {
    }

    private static class InstanceHolder {
        private static final GlideEngine INSTANCE = new GlideEngine();
    }

    public static GlideEngine createGlideEngine() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the load to that context's lifecycle.
        Glide.with(context).load(url).into(imageView);
    }
}
