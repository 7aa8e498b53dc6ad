/*
 * Checks the CustomToast helpers through Robolectric's toast shadow. toastText pulls the text from
 * the newest toast's custom view, or returns null when none was shown, and other tests reuse it.
 * One test calls each overload once and expects its text, its image or loading view where it has
 * one, and eight toasts in all. The other checks gravity and that blank input shows nothing.
 */
package com.alveza.cdgj.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alveza.cdgj.CDGJApplication;
import com.alveza.cdgj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomToastTest {
    /** 最近一个吐司里的文字 */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Works only for toasts whose custom view holds tvToastText; a toast without that view
        // would fail here.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tvToastText)).getText().toString();
    }

    @Test
    public void everyFormShowsItsText() {
        String app = CDGJApplication.getInstance().getString(R.string.app_name);
        CustomToast.showToast("a");
        assertEquals("a", toastText());
        CustomToast.showToast("b", Toast.LENGTH_LONG);
        assertEquals("b", toastText());
        CustomToast.showToast(R.string.app_name);
        assertEquals(app, toastText());
        CustomToast.showToast(CDGJApplication.getInstance(), "c", R.drawable.empty_util_default, 0);
        assertEquals("c", toastText());
        // The image form sets the drawable as the image view's background rather than its source.
        assertNotNull(ShadowToast.getLatestToast().getView().findViewById(R.id.ivToastImage).getBackground());
        CustomToast.showImageToast(R.string.app_name, R.drawable.empty_util_default);
        assertEquals(app, toastText());
        CustomToast.showToast(R.string.app_name, Toast.LENGTH_SHORT);
        assertEquals(app, toastText());
        // Text-only forms hide the image view.
        assertEquals(View.GONE, ShadowToast.getLatestToast().getView().findViewById(R.id.ivToastImage).getVisibility());
        CustomToast.showLoadingToast("d", Toast.LENGTH_SHORT);
        assertEquals("d", toastText());
        assertEquals(View.VISIBLE, ShadowToast.getLatestToast().getView().findViewById(R.id.pbToastLoading).getVisibility());
        CustomToast.showToastBottom("e");
        assertEquals("e", toastText());
        assertEquals(8, ShadowToast.shownToastCount());
    }

    @Test
    public void centredUnlessBottomAndNoneForEmptyText() {
        CustomToast.showTextToast(CDGJApplication.getInstance(), "a", 0, 1);
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        CustomToast.showToastBottom("b");
        // Bottom toasts only need some gravity other than centre.
        assertNotEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        CustomToast.showToast("");
        CustomToast.showToast("null");
        CustomToast.showToastBottom(null);
        CustomToast.showToast(CDGJApplication.getInstance(), "", R.drawable.empty_util_default, 0);
        // Only "a" and "b" counted: an empty string, the text "null", a null, and empty text with
        // an image each show no toast.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
