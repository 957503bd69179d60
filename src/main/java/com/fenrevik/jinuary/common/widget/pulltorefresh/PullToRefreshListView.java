/*
 * Supplies a ListView to the pull base, registers itself as that list's scroll listener, and
 * reports the list's edges to the base. onScroll fires the last-item listener only when the last
 * row changes from hidden to shown, so each arrival at the bottom notifies once. The edge checks
 * report ready when the list has no rows, or when its first or last row lies fully inside the
 * padding.
 */
package com.fenrevik.jinuary.common.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 可下拉刷新的ListView, 最后一项滚入可见区域时通知OnLastItemVisibleListener
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {
    private OnLastItemVisibleListener onLastItemVisibleListener;
    /**
     * This holds the previous onScroll result, so the callback fires on the change rather than on
     * every scroll frame.
     */
    private boolean lastItemVisible;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshListView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        listView.setOnScrollListener(this);
        return listView;
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        onLastItemVisibleListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, rows 7 to 9 shown out of 10 gives 7 + 3 >= 10. An empty adapter never
        // counts as visible.
        boolean visible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        if (visible && !lastItemVisible && onLastItemVisibleListener != null) {
            onLastItemVisibleListener.onLastItemVisible();
        }
        lastItemVisible = visible;
    }

    @Override
    protected boolean isReadyForPullDown2() {
        ListView listView = getRefreshableView();
        View first = listView.getChildAt(0);
        // With no child there is nothing to scroll, so a pull down may start.
        return first == null || (listView.getFirstVisiblePosition() == 0 && first.getTop() >= listView.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullUp2() {
        ListView listView = getRefreshableView();
        // On an empty list the index is -1, and getChildAt returns null for it, which counts as
        // ready.
        View last = listView.getChildAt(listView.getChildCount() - 1);
        return last == null || (listView.getLastVisiblePosition() == listView.getCount() - 1
                && last.getBottom() <= listView.getHeight() - listView.getPaddingBottom());
    }
}
