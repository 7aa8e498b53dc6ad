package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Stand-in for uCrop, without its crop screen: start crops the source's centre to the Options'
 * aspect ratio, writes the destination as JPEG at the Options' quality and hands the fragment
 * RESULT_OK with the output (file) Uri as data (RESULT_CANCELED when the source cannot be read).
 */
public class UCrop {
    private final Uri source;
    private final Uri destination;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        Intent result = null;
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Cannot decode " + source);
            }
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            if (options.ratioX > 0 && options.ratioY > 0) {
                int cw = Math.min(w, Math.round(h * options.ratioX / options.ratioY));
                int ch = Math.min(h, Math.round(cw * options.ratioY / options.ratioX));
                bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
            }
            try (OutputStream out = new FileOutputStream(destination.getPath())) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, out);
            }
            result = new Intent().setData(destination);
        } catch (IOException e) {
            // 读不了的源图：取消
        }
        fragment.onActivityResult(requestCode, result != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
    }

    /** Crop options; those only a crop screen shows are accepted and have no effect here. */
    public static class Options {
        float ratioX, ratioY;
        int quality = 90;

        public void withAspectRatio(float x, float y) {
            ratioX = x;
            ratioY = y;
        }

        public void setCompressionQuality(int quality) {
            this.quality = quality;
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
        }

        public void isCropDragSmoothToCenter(boolean smooth) {
        }

        public void isDragCropImages(boolean enabled) {
        }

        public void setAllowedGestures(int scale, int rotate, int all) {
        }

        public void setHideBottomControls(boolean hide) {
        }
    }
}
