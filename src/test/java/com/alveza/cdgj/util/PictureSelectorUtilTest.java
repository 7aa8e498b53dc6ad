/*
 * Drives PictureSelectorUtil from the launched entry activity and plays the device's part by hand.
 * Each selection starts an activity for result. answer takes the newest request from the
 * activity's shadow, builds a reply whose ClipData lists file URIs and delivers it, after which
 * the listener holds the returned paths or the cancel flag. Camera cases first peek at the capture
 * intent and write a photo where EXTRA_OUTPUT points, as a camera would, then reply with no data.
 * Image files are real JPEGs written to the cache directory.
 */
package com.alveza.cdgj.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.alveza.cdgj.StartAppTest;
import com.luck.picture.lib.basic.PictureSelector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * Picture selection from the entry activity; the device's picker and camera answer as the host does.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureSelectorUtilTest {
    private Activity activity;
    private PictureSelectorUtil util;
    /**
     * Set by the listener, so each check reads the most recent result.
     */
    private ArrayList<String> paths;
    private boolean cancelled;
    private final PictureSelectorUtil.UtilOnResultCallbackListener listener = new PictureSelectorUtil.UtilOnResultCallbackListener() {
        @Override
        public void onResult(ArrayList<String> imgPath) {
            paths = imgPath;
        }

        @Override
        public void onCancel() {
            cancelled = true;
        }
    };

    @Before
    public void setUp() throws Exception {
        activity = StartAppTest.launch();
        util = PictureSelectorUtil.getInstance(activity);
    }

    /** A JPEG; noisy ones are large. */
    private File image(String name, int w, int h, boolean noisy) throws Exception {
        return write(new File(activity.getCacheDir(), name), w, h, noisy);
    }

    private File write(File file, int w, int h, boolean noisy) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Pixels are either one solid colour, which JPEG squeezes small, or seeded noise, which it
        // cannot, so noisy files grow large; seed 1 makes them the same on every run.
        int[] pixels = new int[w * h];
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            // Setting the top byte makes every random pixel fully opaque.
            pixels[i] = noisy ? random.nextInt() | 0xff000000 : 0xff3366cc;
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** The device answers the started picker with these files. */
    private Intent answer(int resultCode, File... files) {
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Intent data = null;
        if (files.length > 0) {
            data = new Intent();
            // The first file opens the ClipData and the rest are appended in order, so paths come
            // back in the same order; with no files data stays null, as for a cancel or a camera
            // reply.
            data.setClipData(ClipData.newRawUri(null, Uri.fromFile(files[0])));
            for (int i = 1; i < files.length; i++) {
                data.getClipData().addItem(new ClipData.Item(Uri.fromFile(files[i])));
            }
        }
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
        // Returning the started intent lets tests check which action was launched.
        return started.intent;
    }

    @Test
    public void galleryReturnsPicksAndCancels() throws Exception {
        File a = image("a.jpg", 40, 30, false), b = image("b.jpg", 30, 40, false);
        util.openOnlyGallery(9).forResult(listener);
        assertEquals(Intent.ACTION_PICK, answer(Activity.RESULT_OK, a, b).getAction());
        assertEquals(Arrays.asList(a.getPath(), b.getPath()), paths);

        // Through the system chooser only the first returned file is expected back.
        util.openSystemGallery(9).setPhotoCount(9).forResult(listener);
        Intent chooser = answer(Activity.RESULT_OK, a, b);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Arrays.asList(a.getPath()), paths);

        util.openOnlyGallery(1).forResult(listener);
        answer(Activity.RESULT_CANCELED);
        assertTrue(cancelled);
    }

    @Test
    public void cameraReturnsThePhotoTaken() throws Exception {
        util.openCamera(1).forResult(listener);
        // peek leaves the request in place, so answer can still take it afterwards.
        Intent capture = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        File photo = write(new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 40, 30, false);
        answer(Activity.RESULT_OK);
        assertEquals(Arrays.asList(photo.getPath()), paths);

        // The camera beside the gallery's picker
        util.openSystemGallery(1).forResult(listener);
        // The chooser offers the camera as its first initial intent; that intent's output file
        // becomes the result when the reply carries no data.
        Intent[] initial = (Intent[]) shadowOf(activity).peekNextStartedActivityForResult().intent
                .getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        photo = write(new File(((Uri) initial[0].getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 40, 30, false);
        answer(Activity.RESULT_OK);
        assertEquals(Arrays.asList(photo.getPath()), paths);
    }

    @Test
    public void compressKeepsSmallAndUnreadableFiles() throws Exception {
        File large = image("large.jpg", 400, 400, true), small = image("small.jpg", 40, 30, false);
        // As on a device, data that is no image decodes to null (legacy graphics make a stand-in bitmap)
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File broken = new File(activity.getCacheDir(), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            // This writes 204800 bytes of text, above 100 KB like the large file, so the file
            // stays uncompressed because it cannot be decoded, not because it is small.
            out.write(new String(new char[200 * 1024]).replace('\0', 'x').getBytes());
        }
        // Guards the premise that the noisy 400 by 400 image is over 100 KB.
        assertTrue(large.length() > 100 * 1024);
        util.openOnlyGallery(9).setCompressEngine().forResult(listener);
        answer(Activity.RESULT_OK, large, small, broken);
        assertNotEquals(large.getPath(), paths.get(0));
        // The compressed copy has a new path and fewer bytes; the other two keep their original
        // paths and order.
        assertTrue(new File(paths.get(0)).length() < large.length());
        assertEquals(Arrays.asList(small.getPath(), broken.getPath()), paths.subList(1, 3));
    }

    @Test
    public void cropGivesTheCroppedFileOfTheRatio() throws Exception {
        File a = image("wide.jpg", 300, 200, false);
        // A 1:1 crop of a 300 by 200 image keeps the shorter side, giving 200 by 200 in a new
        // file.
        util.openOnlyGallery(1).withAspectRatio(1, 1).setCropEngine().forResult(listener);
        answer(Activity.RESULT_OK, a);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Bounds-only decoding fills outWidth and outHeight without loading the pixels.
        BitmapFactory.decodeFile(paths.get(0), bounds);
        assertNotEquals(a.getPath(), paths.get(0));
        assertEquals(200, bounds.outWidth);
        assertEquals(200, bounds.outHeight);
    }

    @Test
    public void systemGalleryAndRequestCodes() throws Exception {
        File a = image("a.jpg", 40, 30, false);
        PictureSelector selector = PictureSelector.create(activity);
        // SystemGalleryOp is an inner class, so it is built through util.new with the util as its
        // outer instance.
        util.new SystemGalleryOp(selector, 1).forResult(listener);
        Intent getContent = answer(Activity.RESULT_OK, a);
        assertEquals(Intent.ACTION_GET_CONTENT, getContent.getAction());
        assertEquals("image/*", getContent.getType());
        assertEquals(Arrays.asList(a.getPath()), paths);
        File b = image("b.jpg", 40, 40, true), c = image("c.jpg", 40, 40, true);
        util.new SystemGalleryOp(selector, 1).setPhotoCount(2).forResult(listener);
        // With a count of two, three returned files are cut to the first two.
        answer(Activity.RESULT_OK, b, c, a);
        assertEquals(Arrays.asList(b.getPath(), c.getPath()), paths);

        util.openOnlyGallery(1).forResult(41);
        util.openCamera(1).forResult(42);
        util.new SystemGalleryOp(selector, 1).forResult(43);
        String[] actions = {Intent.ACTION_PICK, MediaStore.ACTION_IMAGE_CAPTURE, Intent.ACTION_GET_CONTENT};
        // The shadow hands back the latest request first, so codes run from 43 down to 41;
        // actions[code - 41] maps 41 to the picker, 42 to the camera and 43 to GET_CONTENT.
        for (int code = 43; code >= 41; code--) {
            IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(code, started.requestCode);
            assertEquals(actions[code - 41], started.intent.getAction());
        }
    }
}
