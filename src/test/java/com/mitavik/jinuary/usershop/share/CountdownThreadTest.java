/*
 * Checks that a countdown created with 2 reports ticks 2, 1, 0, then finish, in order, over about
 * two seconds.
 */
package com.mitavik.jinuary.usershop.share;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CountdownThreadTest {

    @Test
    public void ticksEverySecondDownToZeroThenFinishes() throws InterruptedException {
        final List<Object> events = new ArrayList<>();
        CountdownThread thread = CountdownThread.create(2).setListener(new CountdownThread.CountdownListener() {
            public void onTick(int seconds) {
                events.add(seconds);
            }

            public void onFinish() {
                events.add("finish");
            }
        });
        long start = System.currentTimeMillis();
        thread.start();
        // Waits at most five seconds, so a countdown that never finishes fails the list check
        // instead of hanging the test.
        thread.join(5000);
        assertEquals(Arrays.asList(2, 1, 0, "finish"), events);
        // Delta 500 accepts 1500 to 2500 ms; three ticks one second apart span two seconds.
        assertEquals(2000, System.currentTimeMillis() - start, 500);
    }
}
