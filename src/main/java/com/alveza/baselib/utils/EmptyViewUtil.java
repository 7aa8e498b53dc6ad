/*
 * Swaps a bound content view with empty, error, loading and start overlays, each inflated on first
 * use and added beside it in the same parent, so only one state shows at a time. The bound view is
 * tagged as content, and each overlay gets its own tag; lookups scan the parent's direct children
 * for those tags. Each show call hides every tagged sibling through GoneAllView, then reuses the
 * overlay with the wanted tag or inflates and adds one, and makes it visible.
 * showCommentContentView instead removes all overlays and fades the content back in. The list
 * helpers choose between these states from a result list or a failure map, with Activity and
 * fragment overloads that differ only in where the inflation context comes from.
 */
package com.alveza.baselib.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alveza.baselib.R;
import com.alveza.baselib.base.bean.ListLoadStateEnum;
import com.alveza.baselib.base.layer.BaseActivity;
import com.alveza.baselib.base.layer.BaseLazyLoadFragment;
import com.alveza.baselib.manager.net.ResponseHelper;
import com.alveza.cdgj.util.CustomToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EmptyViewUtil {
    /**
     * The bound content view; its parent is the container that every overlay is added to and
     * searched in, so overlays only appear once this view has a ViewGroup parent.
     */
    private View views;
    /**
     * Only siblings whose tag equals one of these five strings are treated as managed, so other
     * children of the same parent are never hidden or removed by this class.
     */
    public final String EMPTY_VIEW_TAG = "JYBD_2018_EMPTY_VIEW_TAG";
    public final String ERROR_VIEW_TAG = "JYBD_2018_ERROR_VIEW_TAG";
    public final String CONTENT_VIEW_TAG = "JYBD_2018_CONTENT_VIEW_TAG";
    public final String NET_LOADING_TAG = "JYBD_2018_NET_LOADING_TAG";
    public final String START_TAG = "JYBD_2018_START_TAG";

    /**
     * Tagging the bound view as content puts it in the same tag scan as the overlays, which is how
     * GoneAllView hides it and how removeAllViewETAG finds it again.
     */
    EmptyViewUtil(View views) {
        views.setTag(CONTENT_VIEW_TAG);
        this.views = views;
    }

    /**
     * Returns null for a null view, so callers must check the result; each call builds a new
     * instance, but instances bound to the same view find the same overlays because state lives
     * only in the view tree's tags.
     */
    public static synchronized EmptyViewUtil bindView(View views) {
        if (views == null) {
            Log.e("EmptyViewUtil", "EmptyViewUtil bindView 绑定View为空View");
            return null;
        }
        return new EmptyViewUtil(views);
    }

    /**
     * 添加子view
     */
    private void addEView(View child) {
        if (views == null) {
            Log.e("EmptyViewUtil", "EmptyViewUtil bindView 绑定View为空View");
            return;
        }
        // The overlay shares the content view's layout params, so it takes the same slot in the
        // parent; with no ViewGroup parent the child is simply not added.
        if (views.getParent() instanceof ViewGroup) {
            ((ViewGroup) views.getParent()).addView(child, views.getLayoutParams());
        }
    }


    /**
     * 用于管理所有可替换的View
     */
    private List<View> getAllReplaceView(ViewGroup viewGroup) {
        // Only direct children of the container are scanned, so a tagged view nested deeper is
        // never found.
        List<View> views = new ArrayList<>();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            Object tag = viewGroup.getChildAt(i).getTag();
            if (tag instanceof String) {
                String string = (String) tag;
                if (!TextUtils.isEmpty(string)) {
                    if (isEmptyTag(string)) {
                        views.add(viewGroup.getChildAt(i));
                    }
                }
            }
        }
        return views;
    }

    private boolean isEmptyTag(String string) {
        if (EMPTY_VIEW_TAG.equals(string)) {
            return true;
        }
        if (ERROR_VIEW_TAG.equals(string)) {
            return true;
        }
        if (CONTENT_VIEW_TAG.equals(string)) {
            return true;
        }
        if (NET_LOADING_TAG.equals(string)) {
            return true;
        }
        if (START_TAG.equals(string)) {
            return true;
        }
        return false;
    }

    /**
     * 给子View 打标签
     */
    private View getTageView(String tag, View view) {
        // The tag set here is the only thing later lookups match on; without it the overlay would
        // never be found again and a new one would be inflated on each call.
        view.setTag(tag);
        return view;
    }

    /**
     * 显示Activity 空视图
     */
    public void showCommentEmptyView(final BaseActivity context) {
        if (context == null) return;
        if (views == null) return;
        // Passing -1 and null keeps the image and text from the empty layout itself.
        showCommentEmptyView(context, -1, null);
    }

    /**
     * 显示Activity 空视图
     */
    public void showCommentEmptyView(final BaseActivity context, int imgId, String title) {
        if (context == null) return;
        if (views == null) return;
        // GoneAllView has already hidden every managed view, the content view included, and hands
        // back the existing empty overlay or null.
        View view = GoneAllView(views, EMPTY_VIEW_TAG);
        if (view == null) {
            final View inflate = View.inflate(context, R.layout.layout_empty_util_empty, null);
            TextView reload = (TextView) inflate.findViewById(R.id.reload);
            TextView ivCartNull = (TextView) inflate.findViewById(R.id.ivCartNull);
            ImageView ivEmpty = (ImageView) inflate.findViewById(R.id.ivEmpty);
            // Image and title are applied only when the overlay is first inflated; a later call
            // with a different imgId or title reuses the first overlay unchanged.
            if (imgId != -1) {
                ivEmpty.setImageResource(imgId);
            }
            if (!TextUtils.isEmpty(title)) {
                ivCartNull.setText(title);
            }
            // Reload first restores the content view, which removes all overlays, then asks the
            // activity to load again, so the next result call starts from a container holding only
            // content.
            reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCommentContentView();
                    context.initData();
                }
            });
            view = getTageView(EMPTY_VIEW_TAG, inflate);
            addEView(view);
        }
        // Also needed for a reused overlay, which GoneAllView just hid.
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 显示错误页面 手动处理监听
     */
    public void showCommentNetErrorView(final Activity context, View.OnClickListener onClickListener, String error) {
        if (context == null) return;
        if (views == null) return;
        // An error page already present is reused as it is and the error text and listener here
        // are not applied.
        View view = GoneAllView(views, ERROR_VIEW_TAG);
        if (view == null) {
            final View inflate = View.inflate(context, R.layout.layout_empty_util_error, null);// 数据错误页面
            TextView reload = (TextView) inflate.findViewById(R.id.reload);
            TextView errorText = (TextView) inflate.findViewById(R.id.errorText);
            // A null or empty message falls back to a fixed default text.
            if (TextUtils.isEmpty(error)) {
                errorText.setText("抱歉，您访问的页面出现了些问题");
            } else {
                errorText.setText(error);
            }
            // The caller's listener is attached as it is; nothing here restores the content view
            // on click, unlike the overload that takes only a message.
            reload.setOnClickListener(onClickListener);
            view = getTageView(ERROR_VIEW_TAG, inflate);
            addEView(view);
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 显示错误页面 点击重新加载 自动处理
     */
    public void showCommentNetErrorView(final BaseActivity context, final String error) {
        if (context == null) return;
        if (views == null) return;
        // Same reuse rule as the other overload: the message only reaches a freshly inflated
        // overlay.
        View view = GoneAllView(views, ERROR_VIEW_TAG);
        if (view == null) {
            final View inflate = View.inflate(context, R.layout.layout_empty_util_error, null);// 数据错误页面
            TextView reload = (TextView) inflate.findViewById(R.id.reload);
            TextView errorText = (TextView) inflate.findViewById(R.id.errorText);
            if (TextUtils.isEmpty(error)) {
                errorText.setText("抱歉，您访问的页面出现了些问题");
            } else {
                errorText.setText(error);
            }
            reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCommentContentView();
                    context.initData();
                }
            });
            view = getTageView(ERROR_VIEW_TAG, inflate);
            addEView(view);
        }
        view.setVisibility(View.VISIBLE);
    }


    /**
     * 显示加载页面
     */
    public void showCommentLoadingView(final BaseActivity context) {
        if (context == null) return;
        if (views == null) return;

        // The loading overlay has no configurable parts, so first use only tags and adds it.
        View view = GoneAllView(views, NET_LOADING_TAG);
        if (view == null) {
            final View inflate = View.inflate(context, R.layout.layout_empty_util_loading, null);// 加载页面
            view = getTageView(NET_LOADING_TAG, inflate);
            addEView(view);
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 是否显示加载页面
     */
    public boolean isShowCommentLoadingView(final BaseActivity context) {
        // Returns false before any loading overlay has been added, and otherwise reports only
        // whether that overlay is currently visible.
        if (context == null) return false;
        if (views == null) return false;

        // getTagView only looks the overlay up; unlike GoneAllView it changes no visibility.
        View view = getTagView(views, NET_LOADING_TAG);
        if (view == null) return false;
        if (view.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 处理成功返回结果
     */
    public void showListNetSuccess(final BaseActivity context, List<?> list) {
        if (context == null) return;
        if (views == null) return;
        showListNetSuccess(context, list, -1, null);
    }

    /**
     * 处理成功返回结果
     */
    public void showListNetSuccess(final BaseActivity context, List<?> list, String title) {
        if (context == null) return;
        if (views == null) return;
        showListNetSuccess(context, list, -1, title);
    }

    /**
     * 处理成功返回结果
     */
    public void showListNetSuccess(final BaseActivity context, List<?> list, int imgId, String title) {
        if (context == null) return;
        if (views == null) return;
        // A list with at least one item shows content; null or empty shows the empty overlay, e.g.
        // a list of 3 items shows content while an empty list shows the empty view with the given
        // imgId and title.
        if (list != null && list.size() > 0) {
            showCommentContentView();
        } else {
            showCommentEmptyView(context, imgId, title);
        }
    }

    /**
     * 处理失败返回结果
     */
    public void showListNetFailed(final BaseActivity context, final Map<String, Object> failedResponse, List<?> list) {
        if (context == null) return;
        if (views == null) return;
        // failedResponse must not be null; a map with no "ListLoadStateEnum" entry is ignored, and
        // a value of another type under that key makes the cast below throw.
        if (failedResponse.get("ListLoadStateEnum") == null) return;
        ListLoadStateEnum listLoadStateEnum = (ListLoadStateEnum) failedResponse.get("ListLoadStateEnum");
        // On REFRESH, data already on screen keeps content visible and only the toast reports the
        // failure; with no data the error overlay is shown and the toast still appears. FIRSTLOAD
        // shows the error overlay without a toast, and any other state changes nothing.
        if (ListLoadStateEnum.REFRESH == listLoadStateEnum) {
            if (list != null && list.size() > 0) {
                showCommentContentView();
            } else {
                showCommentNetErrorView(context, ResponseHelper.getFailedMessage(failedResponse));
            }
            CustomToast.showToast(ResponseHelper.getFailedMessage(failedResponse));
        } else if (ListLoadStateEnum.FIRSTLOAD == listLoadStateEnum) {
            showCommentNetErrorView(context, ResponseHelper.getFailedMessage(failedResponse));
        }
    }

    /**
     * 显示Fragment 错误页面 手动处理监听
     */
    public void showCommentNetErrorView(final BaseLazyLoadFragment context, View.OnClickListener onClickListener, String error) {
        if (context == null) return;
        if (views == null) return;
        // Without the fragment's activity there is no context to inflate with, so the content view
        // is restored instead of showing an overlay.
        if (context.activity == null) {
            showCommentContentView();
            return;
        }
        View view = GoneAllView(views, ERROR_VIEW_TAG);
        if (view == null) {
            final View inflate = View.inflate(context.activity, R.layout.layout_empty_util_error, null);//数据错误
            TextView reload = (TextView) inflate.findViewById(R.id.reload);
            TextView errorText = (TextView) inflate.findViewById(R.id.errorText);
            if (TextUtils.isEmpty(error)) {
                errorText.setText("抱歉，您访问的页面出现了些问题");
            } else {
                errorText.setText(error);
            }
            // The caller's listener is attached directly; the content view is not restored on
            // click.
            reload.setOnClickListener(onClickListener);
            view = getTageView(ERROR_VIEW_TAG, inflate);
            addEView(view);
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 显示Fragment 错误页面 点击重新加载 自动处理
     */
    public void showCommentNetErrorView(final BaseLazyLoadFragment context, final String error) {
        if (context == null) return;
        if (views == null) return;
        if (context.activity == null) {
            showCommentContentView();
            return;
        }
        View view = GoneAllView(views, ERROR_VIEW_TAG);
        if (view == null) {
            final View inflate = View.inflate(context.activity, R.layout.layout_empty_util_error, null);//数据错误
            TextView reload = (TextView) inflate.findViewById(R.id.reload);
            TextView errorText = (TextView) inflate.findViewById(R.id.errorText);
            if (TextUtils.isEmpty(error)) {
                errorText.setText("抱歉，您访问的页面出现了些问题");
            } else {
                errorText.setText(error);
            }
            // Reload restores content before the fragment loads again, matching the Activity
            // overload.
            reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCommentContentView();
                    context.initData();
                }
            });
            view = getTageView(ERROR_VIEW_TAG, inflate);
            addEView(view);
        }
        view.setVisibility(View.VISIBLE);
    }


    /**
     * 处理失败返回结果 Fragment
     */
    public void showListNetFailed(final BaseLazyLoadFragment context, final Map<String, Object> failedResponse, List<?> list) {
        if (context == null) return;
        if (views == null) return;
        if (failedResponse.get("ListLoadStateEnum") == null) return;
        ListLoadStateEnum listLoadStateEnum = (ListLoadStateEnum) failedResponse.get("ListLoadStateEnum");
        // Same branching as the Activity variant; the error overlay here goes through the fragment
        // overload, which restores content when the fragment has no activity.
        if (ListLoadStateEnum.REFRESH == listLoadStateEnum) {
            if (list != null && list.size() > 0) {
                showCommentContentView();
            } else {
                showCommentNetErrorView(context, ResponseHelper.getFailedMessage(failedResponse));
            }
            CustomToast.showToast(ResponseHelper.getFailedMessage(failedResponse));
        } else if (ListLoadStateEnum.FIRSTLOAD == listLoadStateEnum) {
            showCommentNetErrorView(context, ResponseHelper.getFailedMessage(failedResponse));
        }
    }

    /**
     * 是否显示Fragment 加载页面
     */
    public boolean isShowCommentLoadingView(final BaseLazyLoadFragment context) {
        if (context == null) return false;
        if (views == null) return false;
        // Read-only check; false when no loading overlay exists yet.
        View view = getTagView(views, NET_LOADING_TAG);
        if (view == null) return false;
        if (view.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 处理成功返回结果 Fragment
     */
    public void showListNetSuccess(final BaseLazyLoadFragment context, List<?> list) {
        if (context == null) return;
        if (views == null) return;
        showListNetSuccess(context, list, -1, null);
    }

    /**
     * 处理成功返回结果 Fragment
     */
    public void showListNetSuccess(final BaseLazyLoadFragment context, List<?> list, String title) {
        if (context == null) return;
        if (views == null) return;
        showListNetSuccess(context, list, -1, title);
    }

    /**
     * 处理成功返回结果 Fragment
     */
    public void showListNetSuccess(final BaseLazyLoadFragment context, List<?> list, int imgId, String title) {
        if (context == null) return;
        if (views == null) return;
        // Same rule as the Activity variant: at least one item shows content, otherwise the empty
        // overlay.
        if (list != null && list.size() > 0) {
            showCommentContentView();
        } else {
            showCommentEmptyView(context, imgId, title);
        }
    }

    /**
     * 显示Fragment 空页面
     */
    public void showCommentEmptyView(final BaseLazyLoadFragment context) {
        if (context == null) return;
        if (views == null) return;
        showCommentEmptyView(context, -1, null);
    }

    /**
     * 显示Fragment 空页面
     */
    public void showCommentEmptyView(final BaseLazyLoadFragment context, int imgId, String title) {
        if (context == null) return;
        if (views == null) return;
        // No activity means nothing can be inflated, so content is shown instead.
        if (context.activity == null) {
            showCommentContentView();
            return;
        }
        View view = GoneAllView(views, EMPTY_VIEW_TAG);
        if (view == null) {
            final View inflate = View.inflate(context.activity, R.layout.layout_empty_util_empty, null);//空页面
            TextView reload = (TextView) inflate.findViewById(R.id.reload);
            TextView ivCartNull = (TextView) inflate.findViewById(R.id.ivCartNull);
            ImageView ivEmpty = (ImageView) inflate.findViewById(R.id.ivEmpty);
            if (imgId != -1) {
                ivEmpty.setImageResource(imgId);
            }
            if (!TextUtils.isEmpty(title)) {
                ivCartNull.setText(title);
            }
            reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCommentContentView();
                    context.initData();
                }
            });
            view = getTageView(EMPTY_VIEW_TAG, inflate);
            addEView(view);
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 显示Fragment 加载页面
     */
    public void showCommentLoadingView(final BaseLazyLoadFragment context) {
        if (context == null) return;
        if (views == null) return;
        // As in the other fragment overloads, a missing activity restores content rather than
        // showing the loading overlay.
        if (context.activity == null) {
            showCommentContentView();
            return;
        }
        View view = GoneAllView(views, NET_LOADING_TAG);
        if (view == null) {
            final View inflate = View.inflate(context.activity, R.layout.layout_empty_util_loading, null);
            view = getTageView(NET_LOADING_TAG, inflate);
            addEView(view);
        }
        view.setVisibility(View.VISIBLE);
    }


    /**
     * 是否显示开始页面
     */
    public boolean isShowStartView() {
        // Needs no context, since it only reads the start overlay's visibility.
        if (views == null) return false;
        View view = getTagView(views, START_TAG);
        if (view == null) return false;
        if (view.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 关闭显示所有页面 显示内容页面
     */
    public void showCommentContentView() {
        if (views == null) return;
        // Every managed sibling except the content view is removed rather than hidden, so the next
        // show call inflates a fresh overlay; the content view itself is returned, or null when
        // there is no ViewGroup parent.
        View view = removeAllViewETAG(views, CONTENT_VIEW_TAG);
        // 绑定的View没有父布局时无内容页面可显示
        if (view == null || view.getVisibility() == View.VISIBLE) return;
        // Content that is already visible returned above, so the fade does not replay; otherwise
        // it fades from 10% to full opacity over 700 ms, and setListener(null) clears any listener
        // left on the view's animator.
        view.setAlpha(.1f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1).setDuration(700).setListener(null);
    }

    /**
     * 显示Fragment 开始页面
     */
    public void showCommentStratView(final BaseLazyLoadFragment context) {
        if (context == null) return;
        if (views == null) return;
        // Start overlay for fragments; a fragment with no activity gets the content view back
        // instead.
        if (context.activity == null) {
            showCommentContentView();
            return;
        }
        View view = GoneAllView(views, START_TAG);
        if (view == null) {
            final View inflate = View.inflate(context.activity, R.layout.layout_empty_util_start, null);
            view = getTageView(START_TAG, inflate);
            addEView(view);
        }
        view.setVisibility(View.VISIBLE);
    }


    /**
     * 显示Activity 开始页面
     */
    public void showCommentStratView(final BaseActivity context) {
        if (context == null) return;
        if (views == null) return;
        // Unlike the fragment overload, the Activity is itself the inflation context, so there is
        // no extra fallback check.
        View view = GoneAllView(views, START_TAG);
        if (view == null) {
            final View inflate = View.inflate(context, R.layout.layout_empty_util_start, null);
            view = getTageView(START_TAG, inflate);
            addEView(view);
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 是否显示开始页面
     */
    public boolean isShowStartView(final BaseActivity context) {
        if (context == null) return false;
        if (views == null) return false;
        // Read-only check; false when no start overlay has been added.
        View view = getTagView(views, START_TAG);
        if (view == null) return false;
        if (view.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Every lookup goes through this, so a bound view whose parent is not a ViewGroup makes them
     * all return null.
     */
    private ViewGroup getViewGroup(View views) {
        ViewGroup viewGroup = null;
        if (views.getParent() instanceof ViewGroup) {
            viewGroup = (ViewGroup) views.getParent();
        } else {
            return null;
        }
        return viewGroup;
    }

    /**
     * 隐藏所有View
     *
     * @param etag            标签
     * @return View
     */
    private View GoneAllView(View v, String etag) {
        ViewGroup viewGroup = getViewGroup(v);
        if (viewGroup == null) return null;
        List<View> views = getAllReplaceView(viewGroup);
        View localview = null;
        // RelativeLayout and FrameLayout parents get INVISIBLE, which keeps each view's bounds so
        // siblings positioned against them do not move; any other parent gets GONE, which frees
        // the space.
        int visibility = View.GONE;
        if (viewGroup instanceof RelativeLayout) {
            visibility = View.INVISIBLE;
        } else if (viewGroup instanceof FrameLayout) {
            visibility = View.INVISIBLE;
        }
        // Every managed view is hidden, including the one about to be returned and the content
        // view; the caller makes the returned one visible afterwards.
        for (View view : views) {
            String tag = (String) view.getTag();
            if (view.getVisibility() != visibility) {
                view.setVisibility(visibility);
            }
            // If several children carry the same tag, the last one in child order is returned.
            if (!TextUtils.isEmpty(etag) && !TextUtils.isEmpty(tag) && etag.equals(tag)) {
                localview = view;
            }
        }
        return localview;
    }

    /**
     * 根据Tag获取View
     *
     * @param etag            标签
     * @return View
     */
    private View getTagView(View v, String etag) {
        ViewGroup viewGroup = getViewGroup(v);
        if (viewGroup == null) return null;
        List<View> views = getAllReplaceView(viewGroup);
        View localview = null;
        // Same match rule as GoneAllView, without touching visibility.
        for (View view : views) {
            String tag = (String) view.getTag();
            if (!TextUtils.isEmpty(etag) && !TextUtils.isEmpty(tag) && etag.equals(tag)) {
                localview = view;
            }
        }
        return localview;
    }

    private View removeAllViewETAG(View v, String etag) {
        ViewGroup viewGroup = getViewGroup(v);
        if (viewGroup == null) return null;
        List<View> views = getAllReplaceView(viewGroup);
        View localview = null;
        // Iterates the list built by getAllReplaceView rather than the live child list, so
        // removing children here does not skip any.
        for (View view : views) {
            String tag = (String) view.getTag();
            if (!TextUtils.isEmpty(etag) && !TextUtils.isEmpty(tag)) {
                if (etag.equals(tag)) {
                    localview = view;
                    continue;
                }
                viewGroup.removeView(view);
            }
        }
        return localview;
    }
}
