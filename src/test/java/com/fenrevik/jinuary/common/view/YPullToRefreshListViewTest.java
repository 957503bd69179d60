/*
 * Tests a refreshable list with a three-row ArrayAdapter and auto loading on, counting refresh and
 * load-more callbacks. A drag down from the top must refresh once, and only on release. Three rows
 * fit on screen, so one load starts during setup. The footer text and click checks then confirm
 * that no second load begins until onRefreshComplete ends the first. Setting no more data stops
 * auto loading even at the end of a longer list, and clearing it lets the next arrival at the end
 * load again.
 */
package com.fenrevik.jinuary.common.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrevik.jinuary.common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The refreshable list: pull to refresh, footer and auto loading, the loading flag. */
@RunWith(RobolectricTestRunner.class)
public class YPullToRefreshListViewTest {
    private YPullToRefreshListView view;
    private ListView listView;
    private ArrayAdapter<String> adapter;
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new YPullToRefreshListView(activity);
        view.setListener(new YPullToRefreshListView.LoadListener() {
            public void onRefresh() {
                refreshes++;
            }

            public void onLoadMore() {
                loads++;
            }
        });
        view.setAutoLoadmore(true);
        // This is the inner ListView, which holds the footer row that footerText reads.
        listView = view.getRefreshableView();
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>(Collections.nCopies(3, "item")));
        listView.setAdapter(adapter);
        activity.setContentView(view);
        // Idling runs layout, which brings the last row into view and fires the first load.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String footerText() {
        return ((TextView) listView.findViewById(R.id.tv_footer)).getText().toString();
    }

    @Test
    public void pullDownFromTopRefreshes() {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        // Moves of 20 px from y 70 to 450 make a 400 px drag, and the refresh must wait for the
        // up.
        for (int y = 70; y <= 450; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        assertEquals(0, refreshes);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 450, 0));
        assertEquals(1, refreshes);
    }

    @Test
    public void lastItemVisibleLoadsOnceUntilTheLoadEnds() {
        // the short list shows its last item at once
        assertEquals(1, loads);
        assertEquals("正在加载...", footerText());
        // A footer click while a load is running must not start another.
        listView.findViewById(R.id.tv_footer).performClick();
        assertEquals(1, loads);

        // Ending the load lets the next footer click start the second one.
        view.onRefreshComplete();
        listView.findViewById(R.id.tv_footer).performClick();
        assertEquals(2, loads);
        assertEquals("正在加载...", footerText());
    }

    @Test
    public void noMoreDataStopsAutoLoading() {
        view.onRefreshComplete();
        // The first load is ended beforehand, so only the no-more-data state decides the footer
        // text.
        view.setNoMoreData(true);
        assertEquals("暂无更多", footerText());
        adapter.addAll(Collections.nCopies(50, "item"));
        // Position 52 is the last of 53 rows, so the end comes into view, yet the count must stay
        // at 1.
        listView.setSelection(52);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loads);

        view.setNoMoreData(false);
        // Going back to the top first makes the next trip to the end a fresh arrival, which loads
        // again.
        listView.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        listView.setSelection(52);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, loads);
    }

    @Test
    public void refreshWithoutFooterDoesNotCrash() {
        // A fresh view that was never laid out gets onRefresh(null) directly. The test passes if
        // nothing throws.
        new YPullToRefreshListView(listView.getContext()).onRefresh(null);
    }
}
