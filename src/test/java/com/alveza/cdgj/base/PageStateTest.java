/*
 * Exercises EmptyViewUtil's page states (loading, start, empty, network error and plain content)
 * on an activity and on lazily loaded fragments. Each test gets a fresh Screen whose layout holds
 * one TextView, content, and the util is bound to it. The state pages sit beside content in the
 * same parent, and page() finds the one child left visible. Reload buttons must restore content
 * and call initData again, which the tests count through Screen.calls or Page.loads.
 */
package com.alveza.cdgj.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alveza.baselib.base.bean.ListLoadStateEnum;
import com.alveza.baselib.base.layer.BaseLazyLoadFragment;
import com.alveza.baselib.manager.net.NetConstant;
import com.alveza.baselib.utils.EmptyViewUtil;
import com.alveza.cdgj.R;
import com.alveza.cdgj.util.CustomToastTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PageStateTest {
    /**
     * Records the order of the base activity's setup hooks; initView logs how many children the
     * content frame holds, so the test can see the layout was already set.
     */
    public static class Screen extends ThisBaseActivity {
        final List<String> calls = new ArrayList<>();
        TextView content;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContent(R.layout.layout_empty_util_start);
        }

        @Override
        public void initView() {
            ViewGroup root = findViewById(android.R.id.content);
            calls.add("initView:" + root.getChildCount());
            // content goes inside the layout's own root rather than the frame, so the util's state
            // pages become its siblings there.
            content = new TextView(this);
            ((ViewGroup) root.getChildAt(0)).addView(content);
        }

        @Override
        public void initData() {
            calls.add("initData");
        }
    }

    public static class Page extends BaseLazyLoadFragment {
        int loads;

        @Override
        public void initData() {
            loads++;
        }
    }

    /**
     * JUnit builds a new test object for each test, so every test starts with its own created and
     * resumed Screen and a util bound to its content view.
     */
    private final ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
    private final Screen s = controller.get();
    private final EmptyViewUtil u = EmptyViewUtil.bindView(s.content);

    /**
     * Fails if two children are visible at once, so each state check also proves the other pages
     * are hidden.
     */
    private View page() {
        ViewGroup parent = (ViewGroup) s.content.getParent();
        View shown = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).getVisibility() == View.VISIBLE) {
                assertNull(shown);
                shown = parent.getChildAt(i);
            }
        }
        return shown;
    }

    private String text(int id) {
        return ((TextView) page().findViewById(id)).getText().toString();
    }

    private int image() {
        // Reads which drawable resource the empty page's image was created from, through
        // Robolectric's drawable shadow.
        return shadowOf(((ImageView) page().findViewById(R.id.ivEmpty)).getDrawable()).getCreatedFromResId();
    }

    private void assertContentOnly() {
        assertSame(s.content, page());
        // Only content left in the parent means the state pages were removed, not merely hidden.
        assertEquals(1, ((ViewGroup) s.content.getParent()).getChildCount());
    }

    private static Map<String, Object> failed(ListLoadStateEnum state) {
        Map<String, Object> map = new HashMap<>();
        map.put(NetConstant.GET_FAILED_MESSAGE, "断网了");
        // With a null state the map has no ListLoadStateEnum entry, which the last case of
        // listFailureByLoadState relies on.
        if (state != null) map.put("ListLoadStateEnum", state);
        return map;
    }

    private Page addPage(boolean hidden) {
        Page f = new Page();
        // Added with a tag but no container, so the fragment has no view; hiding it in the same
        // transaction makes it start out hidden.
        androidx.fragment.app.FragmentTransaction t = s.getSupportFragmentManager().beginTransaction().add(f, "p");
        (hidden ? t.hide(f) : t).commitNow();
        return f;
    }

    @Test
    public void setContentSetsLayoutThenInitViewThenInitData() {
        // initView:1 shows the layout was in the frame before initView ran, and initData came
        // last.
        assertEquals(Arrays.asList("initView:1", "initData"), s.calls);
    }

    @Test
    public void activityPageStates() {
        u.showCommentLoadingView(s);
        assertTrue(u.isShowCommentLoadingView(s));
        u.showCommentStratView(s);
        assertTrue(u.isShowStartView(s));
        u.showListNetSuccess(s, Arrays.asList(1));
        assertContentOnly();
        u.showListNetSuccess(s, Collections.emptyList());
        assertEquals("暂无数据", text(R.id.ivCartNull));
        page().findViewById(R.id.reload).performClick();
        assertContentOnly();
        // One initData comes from creation and one from the reload click.
        assertEquals(2, Collections.frequency(s.calls, "initData"));
    }

    @Test
    public void emptyAndErrorPagesTakeGivenOrDefaultImageAndText() {
        u.showCommentEmptyView(s);
        assertEquals(R.drawable.empty_util_default, image());
        u.showCommentContentView();
        u.showCommentEmptyView(s, android.R.drawable.ic_delete, "没有车");
        assertEquals(android.R.drawable.ic_delete, image());
        assertEquals("没有车", text(R.id.ivCartNull));
        u.showCommentContentView();
        // An empty message falls back to the default error text.
        u.showCommentNetErrorView(s, "");
        assertEquals("抱歉，您访问的页面出现了些问题", text(R.id.errorText));
        page().findViewById(R.id.reload).performClick();
        assertContentOnly();
        assertEquals(2, Collections.frequency(s.calls, "initData"));
        // An empty page, then a failed refresh: the error page shows, and the empty page again
        u.showCommentEmptyView(s);
        u.showCommentNetErrorView(s, "断网了");
        assertEquals("断网了", text(R.id.errorText));
        u.showCommentEmptyView(s);
        assertEquals("暂无数据", text(R.id.ivCartNull));
    }

    @Test
    public void listFailureByLoadState() {
        u.showCommentLoadingView(s);
        // A refresh that fails while the list still has items keeps the content and shows the
        // message as a toast instead.
        u.showListNetFailed(s, failed(ListLoadStateEnum.REFRESH), Arrays.asList(1));
        assertContentOnly();
        assertEquals("断网了", CustomToastTest.toastText());
        // With no items, the same refresh failure shows the error page and a second toast.
        u.showListNetFailed(s, failed(ListLoadStateEnum.REFRESH), null);
        assertEquals("断网了", text(R.id.errorText));
        assertEquals(2, ShadowToast.shownToastCount());
        u.showCommentContentView();
        // A first load fails to the error page even with items and shows no toast, so the count
        // stays at 2.
        u.showListNetFailed(s, failed(ListLoadStateEnum.FIRSTLOAD), Arrays.asList(1));
        assertEquals("断网了", text(R.id.errorText));
        assertEquals(2, ShadowToast.shownToastCount());
        u.showCommentLoadingView(s);
        // With no load state the loading page stays and nothing new is shown.
        u.showListNetFailed(s, failed(null), null);
        assertTrue(u.isShowCommentLoadingView(s));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void fragmentPageStates() {
        Page f = addPage(false);
        // Once added, the fragment's activity field holds the Screen, and being added visible
        // triggers one load.
        assertSame(s, f.activity);
        assertEquals(1, f.loads);
        u.showCommentLoadingView(f);
        assertTrue(u.isShowCommentLoadingView(f));
        u.showCommentStratView(f);
        assertTrue(u.isShowStartView());
        // A null list takes the empty page with the given text.
        u.showListNetSuccess(f, null, "没有车");
        assertEquals("没有车", text(R.id.ivCartNull));
        page().findViewById(R.id.reload).performClick();
        assertContentOnly();
        assertEquals(2, f.loads);
        u.showListNetFailed(f, failed(ListLoadStateEnum.FIRSTLOAD), null);
        assertEquals("断网了", text(R.id.errorText));
    }

    @Test
    public void fragmentLoadsOnceWhenFirstShownAndWithoutActivityShowsContent() {
        // Added hidden, the fragment does not load until it is first shown; later hide, show,
        // pause and resume cycles leave it at one load.
        Page f = addPage(true);
        assertEquals(0, f.loads);
        s.getSupportFragmentManager().beginTransaction().show(f).commitNow();
        assertEquals(1, f.loads);
        s.getSupportFragmentManager().beginTransaction().hide(f).commitNow();
        s.getSupportFragmentManager().beginTransaction().show(f).commitNow();
        controller.pause().resume();
        assertEquals(1, f.loads);
        s.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
        // After removal activity is null, and asking the detached fragment for the empty page
        // clears the start page and leaves only content.
        assertNull(f.activity);
        u.showCommentStratView(s);
        u.showCommentEmptyView(f);
        assertContentOnly();
    }
}
