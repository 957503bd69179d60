/*
 * Lays out a text header, a content view built by the subclass and a text footer in a vertical
 * LinearLayout. Negative padding hides the header and footer, and a drag scrolls the whole layout.
 * onInterceptTouchEvent records the down point and hands the gesture to onTouchEvent through
 * startPull. startPull claims a drag only when it passes touch slop in a direction the Mode allows
 * and the subclass reports its content at that edge. onTouchEvent scrolls at half the finger
 * distance, and release either springs back or enters the refreshing state and calls the listener.
 * Pulling stays blocked until the caller invokes onRefreshComplete.
 */
package com.fenrevik.jinuary.common.widget.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新/上拉加载的基础控件: 头部 + 可刷新的内容 + 底部, 竖直拖动时整体滚动
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** 允许拖动的方向 */
    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH;

        /**
         * startPull checks this and allowsEnd to gate each direction, and BOTH passes both checks.
         */
        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** 头部/底部的样式, 这里只有纯文字的一种 */
    public enum AnimationStyle {
        TEXT
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    /**
     * The finger distance is divided by this value, so a 240 px drag scrolls the layout 120 px.
     */
    private static final float FRICTION = 2.0f;
    private static final String PULL_TEXT = "下拉刷新";
    private static final String PULL_UP_TEXT = "上拉加载";
    private static final String RELEASE_TEXT = "松开刷新";
    private static final String REFRESHING_TEXT = "正在刷新...";

    private Mode mode = Mode.BOTH;
    private T refreshableView;
    private TextView headerView;
    private TextView footerView;
    private OnRefreshListener<T> onRefreshListener;
    private int touchSlop;
    private int loadingSize;
    private float downY;
    /** 1: 从顶部下拉, -1: 从底部上拉, 0: 未拖动 */
    private int pullDirection;
    /**
     * This is set by a release past the threshold and cleared only by onRefreshComplete. While it
     * is set, startPull refuses and onTouchEvent turns away new downs.
     */
    private boolean refreshing;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * The mode is assigned after init has run with the default BOTH, which works because init
     * never reads it.
     */
    public PullToRefreshBase(Context context, Mode mode) {
        this(context);
        this.mode = mode;
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle style) {
        this(context, mode);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header and footer height is 60 dp, for example 180 px at density 3. It is also the
        // scroll distance a pull must reach to trigger a refresh.
        loadingSize = (int) (60 * getResources().getDisplayMetrics().density);
        headerView = createLoadingView(context, PULL_TEXT);
        footerView = createLoadingView(context, PULL_UP_TEXT);
        // This runs inside the base constructor, before the subclass's own field initializers, so
        // an override cannot rely on subclass fields being set.
        refreshableView = createRefreshableView(context, attrs);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, loadingSize));
        // Height 0 with weight 1 gives the content whatever space the header and footer leave.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, loadingSize));
        // 头部和底部在可见区域之外, 拖动时滚入
        setPadding(0, -loadingSize, 0, -loadingSize);
    }

    private TextView createLoadingView(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullDown2();

    protected abstract boolean isReadyForPullUp2();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    /** 刷新结束, 收起头部/底部 */
    public void onRefreshComplete() {
        refreshing = false;
        headerView.setText(PULL_TEXT);
        footerView.setText(PULL_UP_TEXT);
        // Animates back to rest from wherever release parked the layout, whether the header or the
        // footer is showing.
        smoothScrollTo(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down point is recorded here because a child that consumes the down keeps
        // onTouchEvent from seeing it. Returning false leaves taps with the child.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pullDirection = 0;
            return false;
        }
        // A move claims the gesture once startPull picks a direction, and every later event then
        // goes to onTouchEvent.
        return ev.getAction() == MotionEvent.ACTION_MOVE && startPull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullDirection = 0;
                // Consuming the down keeps later moves coming here when no child took them. During
                // a refresh it returns false, so the rest of that gesture is not delivered.
                return !refreshing;
            case MotionEvent.ACTION_MOVE:
                // When no child was involved, the pull can start here. Until it does, moves are
                // consumed without scrolling.
                if (pullDirection == 0 && !startPull(ev)) {
                    return true;
                }
                // downY was reset where the pull started, so a 100 px pull down gives -50, which
                // scrolls the header into view.
                int offset = (int) ((downY - ev.getY()) / FRICTION);
                // The clamp keeps the offset on the pull's side, so dragging back past the start
                // yields 0 and never reveals the other end.
                offset = pullDirection > 0 ? Math.min(offset, 0) : Math.max(offset, 0);
                // The header, content and footer move together. The label then switches to the
                // release text once the offset reaches loadingSize, the same threshold release
                // uses.
                scrollTo(0, offset);
                (pullDirection > 0 ? headerView : footerView)
                        .setText(Math.abs(offset) >= loadingSize ? RELEASE_TEXT : pullDirection > 0 ? PULL_TEXT : PULL_UP_TEXT);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a pull that actually started is settled, so a plain tap changes nothing.
                if (pullDirection != 0) {
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    /** 拖动超过touchSlop, 且方向为mode允许、内容已到边时开始拖动 */
    private boolean startPull(MotionEvent ev) {
        // Refusing here keeps the header parked at its refreshing position until the refresh ends.
        if (refreshing) {
            return false;
        }
        float dy = ev.getY() - downY;
        // A positive dy means the finger moved down. The slop filters out jitter, and the down
        // direction is checked first.
        if (dy > touchSlop && mode.allowsStart() && isReadyForPullDown2()) {
            pullDirection = 1;
        } else if (dy < -touchSlop && mode.allowsEnd() && isReadyForPullUp2()) {
            pullDirection = -1;
        }
        if (pullDirection != 0) {
            // The origin is moved to where the pull starts so the slop distance is not added to
            // the scroll offset.
            downY = ev.getY();
        }
        return pullDirection != 0;
    }

    /** 松开: 超过头部高度则刷新, 否则弹回 */
    private void release() {
        // The direction is read before it is cleared, so the next down always starts from 0.
        int direction = pullDirection;
        pullDirection = 0;
        // A pull shorter than the end view springs back without refreshing. For example, with
        // loadingSize 180 a scroll of -120 returns to 0.
        if (Math.abs(getScrollY()) < loadingSize) {
            smoothScrollTo(0);
            return;
        }
        refreshing = true;
        (direction > 0 ? headerView : footerView).setText(REFRESHING_TEXT);
        // Parks the layout so exactly the end view shows: scroll -loadingSize for the header and
        // +loadingSize for the footer.
        smoothScrollTo(-direction * loadingSize);
        // refreshing stays true even with no listener, so only onRefreshComplete allows pulling
        // again.
        if (onRefreshListener != null) {
            if (direction > 0) {
                onRefreshListener.onRefresh(this);
            } else {
                onRefreshListener.onPullUpToRefresh(this);
            }
        }
    }

    private void smoothScrollTo(int y) {
        // Animates from the current scroll to y over 200 ms, and each frame applies the animated
        // value with scrollTo.
        ValueAnimator animator = ValueAnimator.ofInt(getScrollY(), y).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
