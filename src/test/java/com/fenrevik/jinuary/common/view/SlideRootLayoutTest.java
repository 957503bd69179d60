/*
 * Tests a swipe-to-close root layout by feeding it synthetic touch events inside a 400 × 800
 * parent and letting its animation finish. Each test expects one of two outcomes. Either the
 * layout slides fully to scroll -400 and the listener is told, or it returns to 0 and the listener
 * stays silent. The cases cover a drag past half the width, a quick short fling, a slow short
 * drag, drags starting in the right half, the disabled state, and a tap on a clickable child
 * followed by a fling.
 */
package com.fenrevik.jinuary.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Swipe to close, driven by a finger's events. */
@RunWith(RobolectricTestRunner.class)
public class SlideRootLayoutTest {
    private FrameLayout parent;
    private SlideRootLayout layout;
    private SlideRootLayout slidOut;
    private static long eventTime;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
        layout = new SlideRootLayout(activity);
        parent.addView(layout);
        activity.setContentView(parent);
        // 0x40000000 is MeasureSpec.EXACTLY, so the parent is measured at exactly 400 × 800.
        parent.measure(400 | 0x40000000, 800 | 0x40000000);
        parent.layout(0, 0, 400, 800);
        layout.setOnSlideOutListener(new SlideRootLayout.SlideOutListener() {
            @Override
            public void slideOut(SlideRootLayout view) {
                // Records the view the layout reports, so tests can assert that it is the layout
                // itself or that nothing was reported.
                slidOut = view;
            }
        });
    }

    private void drag(float x0, float x1) {
        drag(x0, x1, 20);
    }

    /** A drag from x0 to x1, held still there for some moves (none: a fling), released; the animation runs out. */
    private void drag(float x0, float x1, int stillMoves) {
        // event times grow across tests, as the pooled velocity trackers expect
        long t = eventTime += 10000;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, 100, 0));
        // Ten moves cover the distance in equal steps, then stillMoves more stay at x1. For
        // example, 50 to 300 moves 25 px every 20 ms.
        for (int i = 1; i <= 10 + stillMoves; i++) {
            float x = x0 + (x1 - x0) * Math.min(i, 10) / 10;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        // The up comes 20 ms after the last move. With stillMoves 0 the finger is still at speed
        // when it lifts, which makes the gesture a fling.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + (11 + stillMoves) * 20, MotionEvent.ACTION_UP, x1, 100, 0));
        // the animation runs on the wall clock for 300 ms
        for (long end = System.currentTimeMillis() + 500; System.currentTimeMillis() < end; ) {
            // Each pass runs main-looper work due within 16 ms, about one frame, while real time
            // passes for the animation.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void dragPastHalfSlidesOutAndTellsListener() {
        // 250 px to the right is more than half of 400, so the layout must go all the way to -400.
        drag(50, 300);
        assertEquals(-400, layout.getScrollX());
        assertSame(layout, slidOut);
    }

    @Test
    public void shortFlingSlidesOut() {
        // Ten 10 px steps every 20 ms give about 500 px per second at release. That speed must
        // slide the layout out even though the drag is under half.
        drag(50, 150, 0);
        assertEquals(-400, layout.getScrollX());
        assertSame(layout, slidOut);
    }

    @Test
    public void shortDragSlidesBack() {
        // The same 100 px held still for 400 ms has no speed left at release, so the layout must
        // spring back.
        drag(50, 150);
        assertEquals(0, layout.getScrollX());
        assertNull(slidOut);
    }

    @Test
    public void dragFromRightHalfOrWhenDisabledDoesNotMove() {
        drag(250, 390);
        assertEquals(0, layout.getScrollX());
        layout.setSlideEnable(false);
        drag(50, 300);
        assertEquals(0, layout.getScrollX());
        assertNull(slidOut);
    }

    @Test
    public void tapInLeftHalfOnAChildThenFlingFromRightHalfDoesNotMove() {
        View child = new View(layout.getContext());
        child.setClickable(true);
        layout.addView(child);
        // The child is laid out by hand over the whole layout so the down at x 50 lands on it.
        child.layout(0, 0, 400, 800);
        long t = eventTime += 10000;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 100, 0));
        // The fling starts in the right half, and the expected scroll of 0 shows that the earlier
        // left-half tap leaves nothing that lets it slide.
        drag(250, 390, 0);
        assertEquals(0, layout.getScrollX());
        assertNull(slidOut);
    }

    @Test
    public void parentDimsWithOffset() {
        // At half the width slid out, the parent background must be a ColorDrawable of exactly
        // this color, so the dimming follows the offset.
        layout.scrollTo(-200, 0);
        assertEquals(0x40000000, ((ColorDrawable) parent.getBackground()).getColor());
    }
}
