/*
 * Adds a load-more footer to a pull-to-refresh list and sends both gestures to one LoadListener.
 * Pulling from the top calls onRefresh, which marks a load as running, resets the footer to its
 * more state and asks the listener to refresh. Reaching the last item, or tapping the footer, asks
 * the listener for more. A single isLoading flag blocks a second request until onRefreshComplete
 * clears it, so onRefreshComplete has to follow every load, loads of more included.
 */
package com.fenrevik.jinuary.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrevik.jinuary.common.R;
import com.fenrevik.jinuary.common.widget.pulltorefresh.PullToRefreshBase;
import com.fenrevik.jinuary.common.widget.pulltorefresh.PullToRefreshListView;

/**
 * 扩展下拉刷新控件，添加上拉加载更多
 */
public class YPullToRefreshListView extends PullToRefreshListView implements AbsListView.OnScrollListener, PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView> {
    private ListView listView;
    private LoadListener loadListener;

    private View footerView;
    private final String loadingText = "正在加载...";
    private final String moreText = "查看更多信息";
    private final String noMoreText = "暂无更多";
    private TextView footerText;
    /**
     * Shared by refresh and load-more, so only one of them runs at a time.
     */
    private boolean isLoading = false;

    /**
     * Gates only the last-item trigger; a footer tap loads even when it is false.
     */
    private boolean autoLoadMore = false;

    public YPullToRefreshListView(Context context) {
        super(context);
        setupListView();
    }

    public YPullToRefreshListView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
        setupListView();
    }

    public YPullToRefreshListView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle style) {
        super(context, mode, style);
        setupListView();
    }

    public YPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListView();
    }

    /**
     * 设置默认刷新样式
     */
    private void setupListView() {
        // Only the top pull is enabled; more data comes through the footer rather than a bottom
        // pull.
        setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView = getRefreshableView();
        setOnRefreshListener(this);

        setOnLastItemVisibleListener(this);
    }

    /**
     * 设置自动加载更多
     */
    public void setAutoLoadmore(boolean auto) {
        // footerText is only assigned here; without it setNoMoreData does nothing. Each call
        // with true inflates and adds another footer.
        this.autoLoadMore = auto;
        if (!auto) {
            return;
        }
        footerView = View.inflate(getContext(), R.layout.footer_loading, null);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A footer tap skips the autoLoadMore check, so it still loads after
                // setNoMoreData(true).
                if (!isLoading
                        && loadListener != null) {
                    isLoading = true;
                    updateFooter(1);

                    loadListener.onLoadMore();
                }
            }
        });
        footerText = footerView.findViewById(R.id.tv_footer);

        listView.addFooterView(footerView);
    }

    /**
     * 更新foot
     */
    private void updateFooter(int status) {
        // Status 0 shows the more text, 1 the loading text, and any other value the no-more text.
        if (status == 0) {
            footerText.setText(moreText);
        } else if (status == 1) {
            footerText.setText(loadingText);
        } else {
            footerText.setText(noMoreText);
        }
    }

    /**
     * true shows "no more" and stops auto loading; false shows "more" and turns auto loading on.
     * Without the footer of setAutoLoadmore(true) it does nothing.
     */
    public void setNoMoreData(boolean isNoMore) {
        if (footerText == null) {
            return;
        }
        if (isNoMore) {
            footerText.setText(noMoreText);
            updateFooter(2);
            autoLoadMore = false;
        } else {
            footerText.setText(noMoreText);
            updateFooter(0);
            autoLoadMore = true;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        isLoading = true;

        // A refresh restarts paging, so the footer goes back to the more text and auto loading
        // resumes.
        setNoMoreData(false);

        if (loadListener != null) {
            loadListener.onRefresh();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    /**
     * The end of a load, a refresh or a load of more, lets the next one start.
     */
    @Override
    public void onRefreshComplete() {
        super.onRefreshComplete();
        isLoading = false;
    }

    @Override
    public void onLastItemVisible() {
        // Fires when the end of the list scrolls into view; isLoading stops repeated calls while
        // the last item stays visible.
        if (loadListener != null
                && !isLoading
                && autoLoadMore) {
            isLoading = true;
            updateFooter(1);

            loadListener.onLoadMore();
        }
    }

    public void setListener(LoadListener listener) {
        this.loadListener = listener;
    }

    public interface LoadListener {
        public void onRefresh();
        public void onLoadMore();
    }
}
