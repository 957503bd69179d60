/*
 * A thread that counts down whole seconds and reports each step to a listener. It calls onTick
 * with the seconds left once before the first sleep and again after each interval, then calls
 * onFinish. The listener field is read at each callback, so a listener set while the thread runs
 * takes effect from the next callback on.
 */
package com.mitavik.jinuary.usershop.share;

public class CountdownThread extends Thread {

    private CountdownListener listener;
    private int totalSeconds = 60;
    private int intervalMillis;
    private int elapsed;

    private CountdownThread() {

    }

    private CountdownThread(int totalSeconds) {
        this(totalSeconds, 1000);
    }

    private CountdownThread(int totalSeconds, int intervalMillis) {
        this.totalSeconds = totalSeconds;
        this.intervalMillis = intervalMillis;
    }

    public static CountdownThread create(final int totalSeconds) {
        return new CountdownThread(totalSeconds);
    }

    public CountdownThread setListener(CountdownListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void run() {
        super.run();
        elapsed = 0;
        // The first tick reports the full count, before any sleep.
        if (listener != null) {
            listener.onTick(totalSeconds - elapsed);
        }
        while (elapsed < totalSeconds) {
            try {
                Thread.sleep(intervalMillis);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // For totalSeconds 3, the loop runs three times and reports 2, 1, 0 after the first
            // tick of 3.
            elapsed++;

            if (listener != null) {
                listener.onTick(totalSeconds - elapsed);
            }
        }

        if (listener != null) {
            listener.onFinish();
        }
    }

    public interface CountdownListener {

        public void onTick(int secondsLeft);

        public void onFinish();
    }

}
