/*
 * Shows custom-layout toasts through one static Toast slot. Each show method first cancels the
 * current toast, inflates a text or icon layout with the application instance, and stores the new
 * Toast in mToast so that the next call or cancel() can dismiss it. The Context parameters are
 * never read. Most String and resource-id shortcuts funnel into showTextToast, while the icon,
 * image, loading and showToast(int, int) variants build the icon layout themselves.
 */
package com.alveza.cdgj.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alveza.cdgj.CDGJApplication;
import com.alveza.cdgj.R;

public class CustomToast {

    /**
     * Holds only the most recently shown toast; each earlier one is cancelled before it is
     * replaced.
     */
    private static Toast mToast;
    /**
     * Created when the class loads, so it is tied to the looper of the thread that first uses the
     * class.
     */
    private static Handler mHandler = new Handler();
    /**
     * When run, cancels whatever toast is current. The icon-layout show methods remove any pending
     * post of it before showing.
     */
    private static Runnable hideRunnable = new Runnable() {
        public void run() {
            mToast.cancel();
        }
    };


    public static void showToast(Context context, String text, int duration) {
        showTextToast(context,text ,duration , 1);
    }



    /**
     * type 1 centres the toast; any other value, such as the 2 passed by showToastBottom, keeps
     * the system's default position.
     */
    public static void showTextToast(Context context, String text, int duration,int type) {
        ToastCancel();
        View toastRoot = LayoutInflater.from(CDGJApplication.getInstance()).inflate(R.layout.inf_toast_text, null);

        TextView tvToastText = (TextView) toastRoot.findViewById(R.id.tvToastText);
        tvToastText.setText(text);

        mToast = new Toast(CDGJApplication.getInstance());
        if(type==1){
            mToast.setGravity(Gravity.CENTER, 0, 0);
        }
        mToast.setDuration(duration);
        // Empty text or the literal string "null" suppresses display, but the previous toast has
        // already been cancelled above.
        if(!TextUtils.isEmpty(text)&&!"null".equals(text)){
            mToast.setView(toastRoot);
            mToast.show();
        }
    }

    public static void showToast(Context context, String text, int tuIcon, int duration) {
        ToastCancel();
        View toastRoot = LayoutInflater.from(CDGJApplication.getInstance()).inflate(R.layout.inf_toast, null);

        TextView tvToastText = (TextView) toastRoot.findViewById(R.id.tvToastText);
        ImageView ivToastImage = (ImageView) toastRoot.findViewById(R.id.ivToastImage);
        tvToastText.setText(text);
        ivToastImage.setBackgroundResource(tuIcon);

        mToast = new Toast(CDGJApplication.getInstance());
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(duration);
        // Returning here still leaves the earlier toast cancelled, and mToast points at a toast
        // that is never shown.
        if(TextUtils.isEmpty(text)){
            return ;
        }
        mToast.setView(toastRoot);
        mToast.show();
    }



    /**
     * Passes 500 as the duration and routes through showTextToast with centred gravity.
     */
    public static void showToast(String text) {
        showToast(CDGJApplication.getInstance(), text, 500);
    }

    public static void showToastBottom(String text) {
        showTextToast(CDGJApplication.getInstance(), text, 500,2);
    }

    public static void showToast(int resId) {
        showToast(CDGJApplication.getInstance(), CDGJApplication.getInstance().getResources().getString(resId), 500);
    }

    public static void showToast(String text, int duration) {
        showToast(CDGJApplication.getInstance(), text, duration);
    }

    /**
     * Unlike showToast(int), this uses the icon layout with the image hidden, and it shows even
     * when the resolved string is empty.
     */
    public static void showToast(int resId, int duration) {
        ToastCancel();
        View toastRoot = LayoutInflater.from(CDGJApplication.getInstance()).inflate(R.layout.inf_toast, null);
        TextView tvToastText = (TextView) toastRoot.findViewById(R.id.tvToastText);
        ImageView ivToastImage = (ImageView) toastRoot.findViewById(R.id.ivToastImage);
        tvToastText.setText(CDGJApplication.getInstance().getResources().getString(resId));
        ivToastImage.setVisibility(View.GONE);

        mToast = new Toast(CDGJApplication.getInstance());
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(duration);
        mHandler.removeCallbacks(hideRunnable);
        mToast.setView(toastRoot);
        mToast.show();
    }

    public static void showImageToast(int resId, int tuId) {
        ToastCancel();
        View toastRoot = LayoutInflater.from(CDGJApplication.getInstance()).inflate(R.layout.inf_toast, null);
        TextView tvToastText = (TextView) toastRoot.findViewById(R.id.tvToastText);
        ImageView ivToastImage = (ImageView) toastRoot.findViewById(R.id.ivToastImage);
        tvToastText.setText(CDGJApplication.getInstance().getResources().getString(resId));
        ivToastImage.setBackgroundResource(tuId);

        mToast = new Toast(CDGJApplication.getInstance());
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mHandler.removeCallbacks(hideRunnable);
        mToast.setView(toastRoot);
        mToast.show();
    }

    public static void showLoadingToast(String text, int duration) {
        ToastCancel();
        View toastRoot = LayoutInflater.from(CDGJApplication.getInstance()).inflate(R.layout.inf_toast, null);

        ProgressBar pbToastLoading = (ProgressBar) toastRoot.findViewById(R.id.pbToastLoading);
        TextView tvToastText = (TextView) toastRoot.findViewById(R.id.tvToastText);
        ImageView ivToastImage = (ImageView) toastRoot.findViewById(R.id.ivToastImage);
        tvToastText.setText(text);
        ivToastImage.setVisibility(View.GONE);
        // The loading variant replaces the image with a visible progress bar in the same layout.
        pbToastLoading.setVisibility(View.VISIBLE);

        mToast = new Toast(CDGJApplication.getInstance());
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(duration);
        mHandler.removeCallbacks(hideRunnable);
        mToast.setView(toastRoot);
        mToast.show();
    }

    public static void ToastCancel() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    /**
     * Behaves exactly like ToastCancel: both only cancel the held toast and leave mToast set.
     */
    public static void cancel() {
        if (mToast!=null){
            mToast.cancel();
        }
    }

}
