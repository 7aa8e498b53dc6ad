/*
 * Wraps the PictureSelector library so callers can take photos or pick images, optionally compress
 * them with Luban and crop them with UCrop, and get plain file paths back. A static getInstance
 * builds the wrapper around a PictureSelector bound to an Activity, FragmentActivity or Fragment.
 * openCamera, openSystemGallery or openOnlyGallery then returns a builder (CameraOp or GalleryOp)
 * whose setters chain and end in a forResult call; SystemGalleryOp follows the same pattern around
 * the system picker model. Each builder keeps its own UCrop.Options, which its setters fill and
 * its crop engine reads only when a crop starts. Every listener-based result call turns the
 * selected LocalMedia list into paths, preferring the cropped file, then the compressed file, then
 * the original.
 */
package com.alveza.cdgj.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelectionSystemModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * <p>
 * <b>功能：</b>PictureSelectorUtil<br>
 * <b>描述：</b><br>图片选择工具类,封装拍照、相册选择、压缩和裁剪
 */
public class PictureSelectorUtil {
    /**
     * Selector that every builder created by this wrapper opens from; it is fixed at construction
     * and passed into each builder's constructor.
     */
    private PictureSelector pictureSelector;

    /**
     * galleryOp and cameraOp keep the builder from the most recent matching open call; each new
     * call builds a fresh builder and replaces the one held here.
     */
    private GalleryOp galleryOp;
    private CameraOp cameraOp;

    /**
     * Public so a caller can wrap a PictureSelector it already created; the static factories below
     * also use this path.
     */
    public PictureSelectorUtil(PictureSelector pictureSelector) {
        this.pictureSelector = pictureSelector;
    }

    /**
     * Each factory call creates a new PictureSelector and a new wrapper, so nothing is shared
     * between two getInstance calls, even for the same host.
     */
    public static PictureSelectorUtil getInstance(Activity activity) {
        return new PictureSelectorUtil(PictureSelector.create(activity));
    }

    public static PictureSelectorUtil getInstance(FragmentActivity activity) {
        return new PictureSelectorUtil(PictureSelector.create(activity));
    }

    public static PictureSelectorUtil getInstance(Fragment fragment) {
        return new PictureSelectorUtil(PictureSelector.create(fragment));
    }

    /**
     * 拍照
     */
    public CameraOp openCamera(int maxSelect) {
        // maxSelect goes straight to the camera model. The returned CameraOp opens nothing until
        // one of its forResult or forSystemResultActivity methods is called.
        cameraOp = new CameraOp(pictureSelector, maxSelect);
        return cameraOp;
    }

    /**
     * 开启相册并显示拍照入口
     */

    public GalleryOp openSystemGallery(int maxSelect) {
        // The two gallery openers differ only in the camera-entry flag set here. A later
        // isDisplayCamera call on the returned builder overrides it.
        galleryOp = new GalleryOp(pictureSelector, maxSelect);
        galleryOp.isDisplayCamera(true);
        return galleryOp;
    }

    /**
     * 打开仅相册，不显示拍照入口
     * @param maxSelect maxSelect
     * @return GalleryOp
     */
    public GalleryOp openOnlyGallery(int maxSelect) {
        galleryOp = new GalleryOp(pictureSelector, maxSelect);
        galleryOp.isDisplayCamera(false);
        return galleryOp;
    }


    /**
     * Builder over the in-app gallery model. The Glide image engine is always attached, while
     * compression and cropping are added only when their setters are called before forResult.
     */
    public class GalleryOp {
        /**
         * Reassigned by setPhotoCount and setCompressEngine with the model each chain call
         * returns; the other setters call the model without reassigning it.
         */
        private PictureSelectionModel pictureSelectionModel;
        /**
         * Crop options filled by the aspect-ratio and gesture setters and read inside the crop
         * engine when a crop begins. Because they are read then, they can be set before or after
         * setCropEngine, but they have no effect unless setCropEngine is called.
         */
        UCrop.Options options = new UCrop.Options();

        public GalleryOp(PictureSelector pictureSelector, int maxSelect) {
            // The image engine is set in the constructor, so every GalleryOp has one before any
            // other setter runs.
            pictureSelectionModel = pictureSelector.openGallery(maxSelect)
                    .setImageEngine(GlideEngine.createGlideEngine());

        }

        /**
         * 设置为单选（最多、最少各一张）
         * @param maxPhotoSize 未使用
         * @return GalleryOp
         */
        public GalleryOp setPhotoCount(int maxPhotoSize) {
            // Both limits are fixed at one, so exactly one image must be picked; this overrides
            // the maxSelect given to the constructor.
            pictureSelectionModel = pictureSelectionModel.setMaxSelectNum(1).setMinSelectNum(1);
            return this;
        }

        /**
         * 设置鲁班压缩
         * @return GalleryOp
         */
        public GalleryOp setCompressEngine() {
            // The selector hands over a batch of source URIs. Luban compresses them asynchronously
            // and reports each source separately through call, with its source string as the key,
            // so each result can be matched back to its input.
            pictureSelectionModel = pictureSelectionModel.setCompressEngine(new CompressFileEngine() {
                @Override
                public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                    // Files below the ignoreBy size threshold are passed through by Luban without
                    // compression; launch starts the work and returns immediately.
                    Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String source, File compressFile) {
                            // call is checked on every callback, so a missing listener makes
                            // compression results go nowhere instead of throwing.
                            if (call != null) {
                                call.onCallback(source, compressFile.getAbsolutePath());
                            }
                        }

                        @Override
                        public void onError(String source, Throwable e) {
                            // A failure is still reported for its source, with null in place of
                            // the compressed file path.
                            if (call != null) {
                                call.onCallback(source, null);
                            }
                        }
                    }).launch();
                }
            });
            return this;
        }

        /**
         * 设置长宽比
         * @param x x
         * @param y y
         * @return GalleryOp
         */
        public GalleryOp withAspectRatio(float x, float y) {
            // Only stored in the crop options; the ratio is applied only if setCropEngine is also
            // used, since that engine is the only reader of options.
            options.withAspectRatio(x, y);
            return this;
        }

        /**
         * 设置是否能调整裁剪框大小
         * @param isToolbarScale isToolbarScale
         * @return GalleryOp
         */
        public GalleryOp setFreeStyleCropEnabled(boolean isToolbarScale) {
            // Stored in the crop options and applied only when setCropEngine's engine starts a
            // crop.
            options.setFreeStyleCropEnabled(isToolbarScale);
            return this;
        }

        /**
         * 设置缩放动作平滑到中心模式，代替release时候缓慢返回原始位置
         * @param isSmoothMode isSmoothMode
         * @return GalleryOp
         */
        public GalleryOp isCropDragSmoothToCenter(boolean isSmoothMode) {
            // Like the other option setters, this only takes effect through the crop engine.
            options.isCropDragSmoothToCenter(isSmoothMode);
            return this;
        }

        /**
         * 设置裁剪时是否可拖动图片
         * @param enabled enabled
         * @return GalleryOp
         */
        public GalleryOp isDragCropImages(boolean enabled) {
            // Stored for the crop screen; no effect without setCropEngine.
            options.isDragCropImages(enabled);
            return this;
        }

        /**
         * 设置是否显示相机
         * @param isDisplayCamera isDisplayCamera
         * @return GalleryOp
         */
        public GalleryOp isDisplayCamera(boolean isDisplayCamera) {
            // Goes to the selection model rather than the crop options, so it applies whether or
            // not cropping is enabled.
            pictureSelectionModel.isDisplayCamera(isDisplayCamera);
            return this;
        }


        /**
         * 设置 裁切、旋转、缩放 模式
         * @return GalleryOp
         */
        public GalleryOp setAllowedGestures() {
            // Passes the same gesture value for all three of UCrop's tab arguments; like the other
            // options, it is used only by the crop engine.
            options.setAllowedGestures(3, 3, 3);
            return this;
        }

        /**
         * 设置裁剪
         * @return GalleryOp
         */
        public GalleryOp setCropEngine() {
            // When the selector asks for a crop, a UCrop request is built from the source, the
            // destination and the data source list. It gets a Glide-backed loader and the shared
            // options, then starts from the fragment the selector passes in, so the crop result
            // returns to that fragment under requestCode.
            pictureSelectionModel.setCropEngine(new CropFileEngine() {
                @Override
                public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
                    UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
                    uCrop.setImageEngine(new UCropImageEngine() {
                        @Override
                        public void loadImage(Context context, String url, ImageView imageView) {
                            // Loads the crop screen's images by URL string through Glide into the
                            // given view.
                            Glide.with(context).load(url).into(imageView);
                        }

                        @Override
                        public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {

                        }
                    });
                    // Set on the shared options each time a crop starts, so bottom controls are
                    // hidden whatever the caller configured, and the flag stays set on this
                    // builder for later crops.
                    options.setHideBottomControls(true);
                    uCrop.withOptions(options);
                    // The fragment's activity launches the crop screen and the fragment receives
                    // the result, matching the requestCode the selector supplied.
                    uCrop.start(fragment.getActivity(), fragment, requestCode);
                }
            });
            return this;
        }

        /**
         * 对外开放的默认使用的方法
         * @param requestCode requestCode
         */
        public void forResult(int requestCode) {
            // Results come back through the host's activity-result callback as LocalMedia data, so
            // none of the path conversion below happens on this route.
            pictureSelectionModel.forResult(requestCode);
        }

        /**
         * 图片选择返回的图片
         * @param listener listener
         */
        public void forResult(UtilOnResultCallbackListener listener) {
            // Listener route: the selector delivers LocalMedia items and this adapter turns them
            // into path strings before calling the caller's listener.
            pictureSelectionModel.forResult(new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    // One path per item, in result order. For example, items [cropped and
                    // compressed, compressed only, untouched] give [cut path, compress path, real
                    // path]: the crop check wins over the compress check, and the real path is the
                    // fallback. An empty result gives an empty list.
                    ArrayList<String> strings = new ArrayList<>();
                    for (LocalMedia media : result) {
                        if (media.isCut()) {
                        /*
                          裁剪过
                         */
                            strings.add(media.getCutPath());
                        } else if (media.isCompressed()) {
                        /*
                          压缩过
                         */
                            strings.add(media.getCompressPath());
                        } else {
                           strings.add(media.getRealPath());
                        }
                    }
                    // listener is used without a null check, so it must be non-null when results
                    // arrive.
                    listener.onResult(strings);
                }

                @Override
                public void onCancel() {
                    // Cancel is forwarded with no path list.
                    listener.onCancel();
                }
            });
        }


    }

    /**
     * 调用拍照
     */
    public class CameraOp {
        /**
         * Reassigned by setCompressEngine with the model its chain call returns; setCropEngine
         * calls the model without reassigning it.
         */
        private PictureSelectionCameraModel pictureSelectionCameraModel;
        /**
         * Separate from GalleryOp's options; only this builder's setters and crop engine touch it.
         */
        UCrop.Options options = new UCrop.Options();

        public CameraOp(PictureSelector pictureSelector, int maxSelect) {
            // The camera model receives maxSelect here and keeps it; setPhotoCount below does not
            // change it.
            this.pictureSelectionCameraModel = pictureSelector.openCamera(maxSelect);
        }

        /**
         * 设置鲁班压缩
         * @return CameraOp
         */
        public CameraOp setCompressEngine() {
            // Same batch compression as in GalleryOp: each source is reported under its own key
            // with the compressed absolute path, or null on failure.
            pictureSelectionCameraModel = pictureSelectionCameraModel.setCompressEngine(new CompressFileEngine() {
                @Override
                public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                    // Sources under the ignoreBy threshold are left uncompressed by Luban.
                    Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String source, File compressFile) {
                            if (call != null) {
                                call.onCallback(source, compressFile.getAbsolutePath());
                            }
                        }

                        @Override
                        public void onError(String source, Throwable e) {
                            if (call != null) {
                                call.onCallback(source, null);
                            }
                        }
                    }).launch();
                }
            });
            return this;
        }

        /**
         * 设置长宽比
         * @param x x
         * @param y y
         * @return CameraOp
         */
        public CameraOp withAspectRatio(float x, float y) {
            // Stored only; applied when the crop engine from setCropEngine runs.
            options.withAspectRatio(x, y);
            return this;
        }

        /**
         * 设置是否能调整裁剪框大小
         * @param isToolbarScale isToolbarScale
         * @return CameraOp
         */
        public CameraOp setFreeStyleCropEnabled(boolean isToolbarScale) {
            // Stored for the crop screen and read only by the crop engine.
            options.setFreeStyleCropEnabled(isToolbarScale);
            return this;
        }


        /**
         * 设置裁剪
         * @return CameraOp
         */
        public CameraOp setCropEngine() {
            // Same crop flow as GalleryOp, except that it also sets the output quality before
            // starting UCrop.
            pictureSelectionCameraModel.setCropEngine(new CropFileEngine() {
                @Override
                public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
                    UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
                    uCrop.setImageEngine(new UCropImageEngine() {
                        @Override
                        public void loadImage(Context context, String url, ImageView imageView) {
                            Glide.with(context).load(url).into(imageView);
                        }

                        @Override
                        public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {

                        }
                    });
                    // 100 is the top of UCrop's 0–100 compression-quality scale, so cropped camera
                    // images are saved at the highest quality setting.
                    options.setCompressionQuality(100);
                    options.setHideBottomControls(true);
                    uCrop.withOptions(options);
                    // The fragment supplied by the selector receives the crop result under
                    // requestCode.
                    uCrop.start(fragment.getActivity(), fragment, requestCode);
                }
            });
            return this;
        }
        /**
         * 拍照返回图片
         * @param listener listener
         */
        public void forResult(UtilOnResultCallbackListener listener) {
            // Converts results to paths exactly as GalleryOp does: cut path first, then compress
            // path, then real path, one entry per item in order.
            pictureSelectionCameraModel.forResult(new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    ArrayList<String> strings = new ArrayList<>();
                    for (LocalMedia media : result) {
                        if (media.isCut()) {
                        /*
                          裁剪过
                         */
                            strings.add(media.getCutPath());
                        } else if (media.isCompressed()) {
                        /*
                          压缩过
                         */
                            strings.add(media.getCompressPath());
                        } else {
                            strings.add(media.getRealPath());
                        }
                    }
                    listener.onResult(strings);
                }

                @Override
                public void onCancel() {
                    listener.onCancel();
                }
            });
        }

        public void forSystemResultActivity(UtilOnResultCallbackListener listener) {
            // Same conversion as forResult(listener); the only difference is that the camera model
            // is launched through forResultActivity instead of forResult.
            pictureSelectionCameraModel.forResultActivity(new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    ArrayList<String> strings = new ArrayList<>();
                    for (LocalMedia media : result) {
                        if (media.isCut()) {
                        /*
                          裁剪过
                         */
                            strings.add(media.getCutPath());
                        } else if (media.isCompressed()) {
                        /*
                          压缩过
                         */
                            strings.add(media.getCompressPath());
                        } else {
                            strings.add(media.getRealPath());
                        }
                    }
                    listener.onResult(strings);
                }

                @Override
                public void onCancel() {
                    listener.onCancel();
                }
            });
        }

        /**
         * 拍照返回图片
         * @param requestCod requestCod
         */
        public void forResult(int requestCod) {
            // Launches through the camera model's forResultActivity with the given code, so the
            // outcome reaches the host's activity-result callback as raw selector data.
            pictureSelectionCameraModel.forResultActivity(requestCod);
        }

        /**
         * Returns this without touching the camera model, so the count given to openCamera stays
         * in force.
         */
        public CameraOp setPhotoCount(int maxSelect) {
           return this;
        }
    }

    /**
     * 开启调用系统相册功能
     */
    public class SystemGalleryOp {

        /**
         * Constructed directly with a PictureSelector and a max count. It is reassigned by
         * setPhotoCount and setCompressEngine with the models their chain calls return.
         */
        private PictureSelectionSystemModel pictureSelectionSystemModel;
        UCrop.Options options = new UCrop.Options();

        public SystemGalleryOp(PictureSelector pictureSelector, int maxSelect) {
            // The system picker model receives maxSelect here; setPhotoCount can raise or lower it
            // later.
            pictureSelectionSystemModel = pictureSelector.openSystemGallery(maxSelect);
        }

        /**
         * 设置最多选择的张数
         * @param maxSelect maxSelect
         * @return SystemGalleryOp
         */
        public SystemGalleryOp setPhotoCount(int maxSelect) {
            // Only the maximum changes here; unlike GalleryOp.setPhotoCount, the given count is
            // used and no minimum is set.
            pictureSelectionSystemModel = pictureSelectionSystemModel.setMaxSelectNum(maxSelect);
            return this;
        }

        /**
         * 设置鲁班压缩
         * @return SystemGalleryOp
         */
        public SystemGalleryOp setCompressEngine() {
            // Same per-source compression reporting as the other builders.
            pictureSelectionSystemModel = pictureSelectionSystemModel.setCompressEngine(new CompressFileEngine() {
                @Override
                public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                    Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String source, File compressFile) {
                            if (call != null) {
                                call.onCallback(source, compressFile.getAbsolutePath());
                            }
                        }

                        @Override
                        public void onError(String source, Throwable e) {
                            if (call != null) {
                                call.onCallback(source, null);
                            }
                        }
                    }).launch();
                }
            });
            return this;
        }

        /**
         * 设置长宽比
         * @param x x
         * @param y y
         * @return SystemGalleryOp
         */
        public SystemGalleryOp withAspectRatio(float x, float y) {
            options.withAspectRatio(x, y);
            return this;
        }

        /**
         * 设置是否能调整裁剪框大小
         * @param isToolbarScale isToolbarScale
         * @return SystemGalleryOp
         */
        public SystemGalleryOp setFreeStyleCropEnabled(boolean isToolbarScale) {
            options.setFreeStyleCropEnabled(isToolbarScale);
            return this;
        }


        /**
         * 设置裁剪
         * @return SystemGalleryOp
         */
        public SystemGalleryOp setCropEngine() {
            // Same crop flow as GalleryOp: Glide loader, bottom controls hidden, and the result
            // sent back to the selector's fragment.
            pictureSelectionSystemModel.setCropEngine(new CropFileEngine() {
                @Override
                public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
                    UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
                    uCrop.setImageEngine(new UCropImageEngine() {
                        @Override
                        public void loadImage(Context context, String url, ImageView imageView) {
                            Glide.with(context).load(url).into(imageView);
                        }

                        @Override
                        public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {

                        }
                    });
                    options.setHideBottomControls(true);
                    uCrop.withOptions(options);
                    uCrop.start(fragment.getActivity(), fragment, requestCode);
                }
            });
            return this;
        }

        /**
         * 调用系统相册返回照片
         * @param listener listener
         */
        public void forResult(UtilOnResultCallbackListener listener) {
            // Uses the system picker's forSystemResult launch and then maps items to paths in
            // order, preferring the cut path over the compress path over the real path.
            pictureSelectionSystemModel.forSystemResult(new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> result) {

                    ArrayList<String> strings = new ArrayList<>();
                    for (LocalMedia media : result) {
                        if (media.isCut()) {
                        /*
                          裁剪过
                         */
                            strings.add(media.getCutPath());
                        } else if (media.isCompressed()) {
                        /*
                          压缩过
                         */
                            strings.add(media.getCompressPath());
                        } else {
                            strings.add(media.getRealPath());
                        }
                    }
                    listener.onResult(strings);

                }

                @Override
                public void onCancel() {
                    listener.onCancel();
                }
            });
        }

        /**
         * 直接调用系统相册返回照片
         * @param listener listener
         */
        public void forSystemResultActivity(UtilOnResultCallbackListener listener) {
            // Identical mapping to forResult(listener); only the launch method of the system model
            // differs.
            pictureSelectionSystemModel.forSystemResultActivity(new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> result) {

                    ArrayList<String> strings = new ArrayList<>();
                    for (LocalMedia media : result) {
                        if (media.isCut()) {
                        /*
                          裁剪过
                         */
                            strings.add(media.getCutPath());
                        } else if (media.isCompressed()) {
                        /*
                          压缩过
                         */
                            strings.add(media.getCompressPath());
                        } else {
                            strings.add(media.getRealPath());
                        }
                    }
                    listener.onResult(strings);

                }

                @Override
                public void onCancel() {
                    listener.onCancel();
                }
            });
        }

        /**
         * 以requestCode启动系统相册，结果在onActivityResult中返回
         * @param requestCode requestCode
         */
        public void forResult(int requestCode) {
            pictureSelectionSystemModel.forSystemResultActivity(requestCode);
        }
    }
    /**
     * Callback for the listener-based result methods: onResult gets one path string per returned
     * item, in the selector's order, and onCancel carries no data.
     */
    public interface UtilOnResultCallbackListener {
        void onResult(ArrayList<String> imgPath);
        void onCancel();
    }
}
