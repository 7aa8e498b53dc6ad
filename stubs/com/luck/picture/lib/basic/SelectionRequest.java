/*
 * The models fill the shared fields, then call one start form. intent() builds a fresh intent on
 * every call and resets output, so the photo file belongs to the latest launch. In the listener
 * form, ResultFragment stays attached through the picker, each crop round trip and the compress
 * answers, and removes itself just before answering.
 */
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Stand-in for the part PictureSelector's selection models share. The picking screen and camera are
 * the device's: the requestCode forms start its intent from the caller; the listener forms start it
 * from a headless fragment, which turns the Uris that come back into LocalMedia, crops and
 * compresses them through the engines, then answers the listener.
 */
abstract class SelectionRequest<M extends SelectionRequest<M>> {
    static final int GALLERY = 0, CAMERA = 1, SYSTEM = 2;
    private static final int REQUEST_PICK = 1, REQUEST_CROP = 2;

    private final PictureSelector selector;
    private final int kind;
    int maxSelectNum, minSelectNum;
    boolean displayCamera;
    private CompressFileEngine compressEngine;
    private CropFileEngine cropEngine;
    /** 相机照片的输出文件 */
    private File output;

    SelectionRequest(PictureSelector selector, int kind, int maxSelectNum) {
        this.selector = selector;
        this.kind = kind;
        this.maxSelectNum = maxSelectNum;
    }

    @SuppressWarnings("unchecked")
    public M setCompressEngine(CompressFileEngine engine) {
        compressEngine = engine;
        return (M) this;
    }

    @SuppressWarnings("unchecked")
    public M setCropEngine(CropFileEngine engine) {
        cropEngine = engine;
        return (M) this;
    }

    private Intent intent() {
        Intent intent = kind == SYSTEM ? new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                : new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        output = null;
        if (kind == CAMERA || displayCamera) {
            File dir = selector.activity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            output = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
            intent = kind == CAMERA ? capture
                    : Intent.createChooser(intent, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
        }
        return intent;
    }

    /**
     * Here the caller's onActivityResult gets the device's raw answer: Uris in the data, with a
     * camera photo only in the unexposed output file. PictureSelector instead returns LocalMedia,
     * read back with obtainSelectorList.
     */
    void start(int requestCode) {
        if (selector.fragment != null) {
            selector.fragment.startActivityForResult(intent(), requestCode);
        } else {
            selector.activity.startActivityForResult(intent(), requestCode);
        }
    }

    void start(OnResultCallbackListener<LocalMedia> listener) {
        ResultFragment fragment = new ResultFragment();
        fragment.request = this;
        fragment.listener = listener;
        ((FragmentActivity) selector.activity()).getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        fragment.startActivityForResult(intent(), REQUEST_PICK);
    }

    /** Headless fragment that takes the device's answer and uCrop's. */
    public static class ResultFragment extends Fragment {
        SelectionRequest<?> request;
        OnResultCallbackListener<LocalMedia> listener;
        private final ArrayList<LocalMedia> media = new ArrayList<>();
        private int cropped, compressed;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (resultCode != Activity.RESULT_OK) {
                finish(false);
                return;
            }
            if (requestCode == REQUEST_CROP) {
                media.get(cropped++).setCutPath(data.getData().getPath());
            } else {
                for (Uri uri : uris(data)) {
                    String path = path(getActivity(), uri);
                    long size = path == null ? -1 : new File(path).length();
                    if (size > 0 && media.size() < request.maxSelectNum) {
                        media.add(new LocalMedia(path));
                    }
                }
                if (media.size() < request.minSelectNum) {
                    finish(false);
                    return;
                }
            }
            if (request.cropEngine != null && cropped < media.size()) {
                ArrayList<String> paths = new ArrayList<>();
                for (LocalMedia m : media) {
                    paths.add(m.getRealPath());
                }
                File dest = new File(getActivity().getCacheDir(), "CROP_" + System.currentTimeMillis() + "_" + cropped + ".jpg");
                request.cropEngine.onStartCrop(this, Uri.fromFile(new File(paths.get(cropped))), Uri.fromFile(dest), paths, REQUEST_CROP);
            } else if (request.compressEngine != null && !media.isEmpty()) {
                // 压缩裁剪后的文件，否则原文件；答复按来源 Uri 对应
                ArrayList<Uri> sources = new ArrayList<>();
                for (LocalMedia m : media) {
                    sources.add(Uri.fromFile(new File(m.isCut() ? m.getCutPath() : m.getRealPath())));
                }
                request.compressEngine.onStartCompress(getActivity(), sources, (source, result) -> {
                    for (int i = 0; i < sources.size(); i++) {
                        if (sources.get(i).toString().equals(source)) {
                            media.get(i).setCompressPath(result);
                        }
                    }
                    if (++compressed == sources.size()) {
                        finish(true);
                    }
                });
            } else {
                finish(true);
            }
        }

        private ArrayList<Uri> uris(Intent data) {
            ArrayList<Uri> uris = new ArrayList<>();
            ClipData clip = data == null ? null : data.getClipData();
            for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
            if (uris.isEmpty() && data != null && data.getData() != null) {
                uris.add(data.getData());
            } else if (uris.isEmpty() && request.output != null) {
                // 相机拍照：照片写在输出文件里
                uris.add(Uri.fromFile(request.output));
            }
            return uris;
        }

        /** A file Uri's own path; other Uris are copied into the cache folder. */
        private static String path(Context context, Uri uri) {
            if ("file".equals(uri.getScheme())) {
                return uri.getPath();
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                File copy = new File(context.getCacheDir(), "PICK_" + System.nanoTime() + ".jpg");
                Files.copy(in, copy.toPath());
                return copy.getPath();
            } catch (Exception e) {
                return null;
            }
        }

        private void finish(boolean ok) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (ok) {
                listener.onResult(media);
            } else {
                listener.onCancel();
            }
        }
    }
}
