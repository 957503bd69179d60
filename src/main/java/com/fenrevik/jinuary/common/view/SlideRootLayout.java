/*
 * Lets the user drag this layout to the right, starting from the left half of its width, and then
 * either animates it off to the right or back into place. onInterceptTouchEvent decides on each
 * MOVE whether the gesture becomes a slide and then hands the event to onTouchEvent. onTouchEvent
 * scrolls the content to a negative x and, on UP, chooses slide-out or restore from fling speed or
 * distance. ScrollAnimator reposts itself every animation frame until its duration ends, and every
 * scrollTo fades the parent's background alpha in proportion to the offset. Only a slide-out
 * animation reports to the SlideOutListener when it ends.
 */
package com.fenrevik.jinuary.common.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

public class SlideRootLayout extends FrameLayout {
    private ViewPager viewPager;
    private HorizontalScrollView scrollView;
    /**
     * True only when the last DOWN fell in the left edgeRatio share of the width; MOVE and UP
     * leave the scroll alone without it.
     */
    private boolean fromEdge = false;
    private float downX = 0.0f;
    private float downRawY = 0.0f;
    /**
     * Scroll offset at DOWN; the drag distance is added to it, so a drag that starts mid-slide
     * continues from there.
     */
    private int scrollStartX = 0;
    /**
     * Set once onTouchEvent has moved the content, so later MOVE and UP events stay intercepted;
     * cleared on UP.
     */
    private boolean scrolling = false;
    /**
     * Cleared by the first MOVE that starts a slide, so the start branch runs once per gesture;
     * reset on UP.
     */
    private boolean canIntercept = true;
    private int animDuration = 300;
    /**
     * Share of the width, from the left, in which a DOWN can start a slide: 0.5 on a 1080-wide
     * view means x < 540.
     */
    private float edgeRatio = 0.5f;
    private View parentView;
    /**
     * Captured from the first layout with a nonzero width and kept after that; scrollTo divides by
     * it.
     */
    private int viewWidth;
    private VelocityTracker velocityTracker;
    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    /**
     * ARGB color whose top byte is scaled down as the content slides; colorScale 256 is the factor
     * between one byte and the next in scrollTo.
     */
    private int shadowColor = 0x7f000000;
    private int colorScale = 256;
    private boolean slideEnabled = true; // whether this layout is slideable
    private SlideOutListener slideOutListener;

    public SlideRootLayout(Context context) {
        super(context);
        init(context);
    }

    public SlideRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * When viewPager is given, sliding is blocked unless its first page is shown; when scrollView
     * is given, touches inside it are not slid while it is scrolled away from x 0.
     */
    public SlideRootLayout(Context context, ViewPager viewPager) {
        this(context, viewPager, null);
    }

    public SlideRootLayout(Context context, ViewPager viewPager, HorizontalScrollView scrollView) {
        this(context);
        this.viewPager = viewPager;
        this.scrollView = scrollView;
    }

    /**
     * Slop and fling limits come from ViewConfiguration scaled to the screen density, so the
     * thresholds match the platform's own gestures.
     */
    private void init(Context context) {
        // get system default configuration values
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The parent receives the shadow color in scrollTo; until the first layout it is null and
        // scrollTo skips the color step.
        if (parentView == null) {
            parentView = (View)getParent();
        }
        if (viewWidth == 0) {
            viewWidth = getWidth();
        }
    }

    public void setSlideEnable(boolean slideEnable) {
        slideEnabled = slideEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        // With sliding off nothing is intercepted, so children get every event.
        if (slideEnabled) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // record position & raw position of DOWN event
                    downX = ev.getX();
                    downRawY = ev.getRawY();
                    // DOWN is never intercepted, so children still see it; onTouchEvent resets the
                    // same fields if the event reaches this layout.
                    fromEdge = false;
                    // if touch in left part of the view, then check whether
                    // to slide or not
                    if (downX < getWidth() * edgeRatio) {
                        fromEdge = true;
                    }

                    // keep track of offset
                    scrollStartX = getScrollX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    //ViewPager不在第一页时, 则不slide
                    if (viewPager != null && viewPager.getCurrentItem() > 0) {
                        break;
                    }

                    //触点落在已滚动的ScrollView内时, 则不slide
                    if (scrollView != null && scrollView.getScrollX() != 0) {
                        // Screen coordinates are compared because the touch and the scroll view
                        // may sit in different parents; the bounds test excludes all four edges.
                        int[] locations = new int[2];
                        scrollView.getLocationOnScreen(locations);
                        if (ev.getRawX() > locations[0]
                                && ev.getRawX() < locations[0] + scrollView.getWidth()
                                && ev.getRawY() > locations[1]
                                && ev.getRawY() < locations[1] + scrollView.getHeight()) {
                            break;
                        }
                    }

                    // horizontal distance since DOWN, negative when moving right
                    int totalMove = (int) (downX - ev.getX());

                    //纵向移动距离
                    int verticalMove = (int) (downRawY - ev.getRawY());

                    // A slide starts only when the finger moved right (totalMove <= 0) from the
                    // edge, by at least touchSlop, more horizontally than vertically, and only
                    // once per gesture. Example: downX 100, x 140 and a vertical move of 12 give
                    // totalMove -40, so with a slop of 24 the slide starts.
                    if (totalMove > 0 || !fromEdge || Math.abs(totalMove) < touchSlop || Math.abs(totalMove) <= Math.abs(verticalMove) || !canIntercept) {
                        //不满足手滑条件，仅在已经滑动时拦截
                        if (scrolling) {
                            intercept = true;
                        } else {
                            intercept = false;
                        }
                    } else {
                        //向右滑动，并且拖动的距离大于一个滑动值touchSlop，则自行处理滑动事件
                        onTouchEvent(ev);
                        // onTouchEvent is called directly because an intercepted MOVE is not
                        // delivered to it; canIntercept false keeps this branch from running again
                        // until UP.
                        canIntercept = false;
                        intercept = true;
                    }

                    break;
                case MotionEvent.ACTION_UP:
                    // UP is taken only during a slide, so the child gets CANCEL instead of a click
                    // and onTouchEvent settles the slide.
                    if (scrolling) {
                        intercept = true;
                    }

                    break;
            }
        }

        return intercept;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slideEnabled) {
            return super.onTouchEvent(ev);
        }

        int action = ev.getAction();
        // Every event, DOWN included, feeds the tracker, so UP can compute a velocity over the
        // whole gesture.
        trackVelocity(ev);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // record position & raw position of DOWN event
                downX = ev.getX();
                downRawY = ev.getRawY();
                fromEdge = false;
                // if touch in left part of the view, then check whether
                // to slide or not
                if (downX < getWidth() * edgeRatio) {
                    fromEdge = true;
                }

                // keep track of offset
                scrollStartX = getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                // horizontal distance since DOWN, negative when moving right
                int totalMove = (int) (downX - ev.getX());
                // Leftward drags, and drags not started from the edge, leave the scroll unchanged.
                if (totalMove > 0 || !fromEdge) {
                    break;
                }

                // animate the view
                scrolling = true;
                // Rightward motion gives a negative offset, which shifts the content right:
                // scrollStartX 0, downX 100 and x 400 scroll to -300.
                scrollTo(scrollStartX + (int) (downX - ev.getX()), 0);
                break;
            case MotionEvent.ACTION_UP:
                // check fling speed to decide whether to slide the view out
                // or restore it
                // get x-axis velocity in 1s
                int pointerId = ev.getPointerId(0);
                // compute the velocity in within 1s(1000ms)
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                // Units of 1000 give pixels per second, capped at maxFlingVelocity; a positive
                // value means rightward.
                float velocityX = velocityTracker.getXVelocity(pointerId);
                // A rightward fling faster than the minimum slides the view out, however short the
                // drag.
                if (fromEdge
                        && Math.abs(velocityX) > minFlingVelocity
                        && velocityX > 0) {
                    // slide the view out
                    ViewCompat.postOnAnimation(this, new ScrollAnimator(
                            getScrollX(), -getWidth(), animDuration,
                            this, true));
                    fromEdge = false;
                    scrolling = false;
                    canIntercept = true;
                    recycleVelocityTracker();
                    break;
                }

                if (fromEdge) {
                    // if the view has been moved to half of the box, or even
                    // more, then slide it out
                    // otherwise restore it
                    if (getScrollX() <= -getWidth() / 2) {
                        ViewCompat.postOnAnimation(this, new ScrollAnimator(
                                getScrollX(), -getWidth(), animDuration,
                                this, true));
                    } else {
                        ViewCompat.postOnAnimation(this, new ScrollAnimator(
                                getScrollX(), 0, animDuration, this, false));
                    }
                }

                // State is reset on every UP, whether or not a slide happened, so the next DOWN
                // starts a fresh gesture.
                fromEdge = false;
                scrolling = false;
                canIntercept = true;
                recycleVelocityTracker();
                break;
            default:
                // Other actions, such as CANCEL, drop the tracker; the next event obtains a new
                // one.
                recycleVelocityTracker();
                break;
        }

        return true;
    }

    /**
     * 组件的运动轨迹
     */
    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    /**
     * 回收组件运动轨迹
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        if (parentView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // apply background color change on honeycomb and above
                if(viewWidth == 0) {
                    // viewWidth 0 means no layout has happened yet; returning here avoids dividing
                    // by zero below.
                    return;
                }

                // The hex string round trip reads the color as an unsigned value; dividing by 256
                // three times leaves the top byte, 127 for 0x7f000000.
                long alpha = Long.parseLong(Integer.toHexString(shadowColor), 16) / colorScale / colorScale / colorScale;
                // The top byte is replaced by alpha - alpha*|x|/viewWidth, using integer division.
                // On width 1080, x -540 gives 127 - 63 = 64, x 0 keeps 127 and x -1080 gives 0, so
                // the shadow fades as the view leaves.
                long color = Long.parseLong(Integer.toHexString(shadowColor), 16) - alpha * colorScale * colorScale * colorScale + (alpha * colorScale * colorScale * colorScale - alpha * Math.abs(x) / viewWidth * colorScale * colorScale * colorScale);

                parentView.setBackgroundColor((int)color);
            }
        }
    }

    /**
     * keep animating to restore/slide out the moving view, x-axis
     *
     */
    private class ScrollAnimator implements Runnable {
        private int startX;
        private int endX;
        private long startTime;
        private long duration;
        private boolean running = false;
        private Interpolator interpolator;
        private SlideRootLayout target;
        private boolean notifyOnEnd = false;

        /**
         * initialize the mover
         *
         * @param startX
         *            the start x
         * @param endX
         *            the end x
         * @param duration
         *            duration in millis second
         * @param target
         *            the view to scroll
         * @param notifyOnEnd notify listener
         */
        public ScrollAnimator(int startX, int endX, long duration, SlideRootLayout target, boolean notifyOnEnd) {
            this.startX = startX;
            this.endX = endX;
            this.duration = duration;
            this.target = target;
            this.notifyOnEnd = notifyOnEnd;
            this.startTime = System.currentTimeMillis();
            this.interpolator = new AccelerateInterpolator();
        }

        @Override
        public void run() {
            long elapsed = System.currentTimeMillis() - startTime;
            // Progress runs from 0 to 1 over the duration and accelerates as t*t. At 150 of 300 ms
            // it is 0.25, so a slide from 0 to -1080 is at -270.
            int x = (int) (startX + (endX - startX) * computeProgress(elapsed));
            target.scrollTo(x, 0);
            // Keeps reposting until a frame lands past the duration; that frame's progress is
            // clamped to 1, so the last scroll lands exactly on endX.
            if (elapsed <= duration) {
                running = true;
                // keep posting
                ViewCompat.postOnAnimation(target, this);
            } else {
                running = false;
                // notify listener
                if (notifyOnEnd && slideOutListener != null) {
                    slideOutListener.slideOut(target);
                }
            }
        }

        private float computeProgress(long elapsed) {
            // An elapsed time beyond the duration would give more than 1, so it is clamped before
            // interpolation.
            float progress = (float) elapsed / duration;
            return interpolator.getInterpolation(Math.min(1.0f, progress));
        }
    }

    /**
     * set on slideout listener
     */
    public void setOnSlideOutListener(SlideOutListener listener) {
        this.slideOutListener = listener;
    }

    /**
     * listener notified when the view has slid out
     *
     */
    public interface SlideOutListener {
        void slideOut(SlideRootLayout view);
    }
}
