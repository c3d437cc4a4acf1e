/*
 * Pins down JitterBuffer's render pacing by setting its status, stats, tracker and frame fields
 * directly and checking what its two entry points return. computeRenderDelay takes the frame being
 * rendered and returns estimateRenderInterval times a ratio. The ratio is chosen from how much
 * capture time is buffered ahead of the last render, and the call records that render into stats.
 * nextRenderInterval returns the interval to wait before the following render. All times come from
 * SystemClock.elapsedRealtime, which Robolectric's runner keeps under test control, so
 * SystemClock.sleep advances it by exactly the amount asked.
 */
package com.netease.nrtc.video.jitter;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Video jitter buffering and render pacing. */
@RunWith(RobolectricTestRunner.class)
public class JitterBufferTest {
    /** A buffer just rendered, whose current frame was captured {@code buffered} ms after that render's. */
    private static JitterBuffer buffer(int strategy, long buffered, long estimateInterval) {
        JitterBuffer buffer = new JitterBuffer();
        buffer.status.strategy = strategy;
        buffer.stats.estimateRenderInterval = estimateInterval;
        // lastRenderTime is set to now, so no time has been waited yet. The buffered amount is
        // then exactly frame.captureTime minus lastRenderCaptureTime, the buffered argument.
        buffer.stats.lastRenderTime = SystemClock.elapsedRealtime();
        buffer.stats.lastRenderCaptureTime = 1000;
        buffer.frame.captureTime = 1000 + buffered;
        return buffer;
    }

    private static Frame frame(long captureTime) {
        Frame frame = new Frame();
        frame.captureTime = captureTime;
        // receiveTime is stamped with the current clock. Only captureTime varies between tests.
        frame.receiveTime = SystemClock.elapsedRealtime();
        return frame;
    }

    @Test
    public void fullBufferRendersFasterAndPacesTheNextRender() {
        JitterBuffer buffer = buffer(JitterStrategy.kVideoJBStrategy1$2d2af11a, 300, 40);

        // 300 ms are buffered, more than 100, so the ratio is 0.2 and 40 × 0.2 = 8. The following
        // nextRenderInterval returns that same 8.
        assertEquals(8, buffer.computeRenderDelay(frame(1300)));
        assertEquals(8, buffer.nextRenderInterval(true));
    }

    @Test
    public void tunedStrategyPicksTheRatioByBufferedDelay() {
        long[] buffered = {500, 101, 100, 1, 0};
        long[] intervals = {20, 20, 95, 95, 120};
        for (int i = 0; i < buffered.length; i++) {
            JitterBuffer buffer = buffer(JitterStrategy.kVideoJBStrategy1$2d2af11a, buffered[i], 100);
            // The argument frame(0) is only the frame being rendered; the buffered amount comes
            // from buffer.frame, set by the helper. With an estimate of 100, the expected values
            // show the bands. Anything over 100 ms, such as 500 or 101, gives 0.2, so 20. From 100
            // down to 1 gives 0.95, so 95. Zero gives 1.2, so 120.
            assertEquals("buffered " + buffered[i], intervals[i], buffer.computeRenderDelay(frame(0)));
        }
    }

    @Test
    public void bufferedDelayLosesTheTimeSinceTheLastRenderAndOneAndAHalfDelaySpreads() {
        // 250 ms captured ahead, 100 ms of it already waited: 150 ms left, more than 100.
        JitterBuffer waited = buffer(JitterStrategy.kVideoJBStrategy1$2d2af11a, 250, 100);
        // Moving lastRenderTime back 100 ms counts as 100 ms already waited since the last render.
        waited.stats.lastRenderTime -= 100;
        assertEquals(20, waited.computeRenderDelay(frame(0)));

        // 300 ms buffered, but delays of 0 and 200 ms spread 100: 300 - 150 = 150, still more than 100.
        JitterBuffer spread = buffer(JitterStrategy.kVideoJBStrategy1$2d2af11a, 300, 100);
        // Two delay samples go straight into the tracker's history, so the spread term applies
        // without feeding any frames.
        spread.tracker.delayHistory.addAll(Arrays.asList(0L, 200L));
        assertEquals(20, spread.computeRenderDelay(frame(0)));

        // 200 ms buffered with the same spread leaves 50: only the 0.95 ratio.
        JitterBuffer thin = buffer(JitterStrategy.kVideoJBStrategy1$2d2af11a, 200, 100);
        thin.tracker.delayHistory.addAll(Arrays.asList(0L, 200L));
        assertEquals(95, thin.computeRenderDelay(frame(0)));
    }

    @Test
    public void otherStrategiesUseTheirOwnOtherRatioWhateverIsBuffered() {
        // Strategy 0 is not the tuned strategy, so ratioOther is used even with 500 ms buffered.
        // That gives 100 × 1.5 = 150. ratioAbove400 is set to show that it is ignored.
        JitterBuffer buffer = buffer(0, 500, 100);
        buffer.stats.ratioOther = 1.5;
        buffer.stats.ratioAbove400 = 0.2;

        assertEquals(150, buffer.computeRenderDelay(frame(0)));
        // The chosen ratio is kept in stats.renderRatio.
        assertEquals(1.5, buffer.stats.renderRatio, 0);
    }

    @Test
    public void renderingRecordsTheRenderAndMeasuresFromThePreviousOneOnly() {
        JitterBuffer buffer = buffer(0, 0, 40);
        // lastRenderTime 0 means no earlier render. The first call must leave realRenderDelay at
        // its 33, and may only stamp the render time and capture time.
        buffer.stats.lastRenderTime = 0;
        buffer.stats.realRenderDelay = 33;
        Frame first = frame(5000);

        buffer.computeRenderDelay(first);
        long firstTime = SystemClock.elapsedRealtime();
        assertEquals(33, buffer.stats.realRenderDelay);
        assertEquals(firstTime, buffer.stats.lastRenderTime);
        assertEquals(5000, buffer.stats.lastRenderCaptureTime);
        assertEquals(firstTime, first.renderTime);

        SystemClock.sleep(70);
        buffer.computeRenderDelay(frame(5070));
        // After a 70 ms sleep, the second render measures 70 ms from the first one's recorded
        // time. It then records the new capture time, 5070.
        assertEquals(70, buffer.stats.realRenderDelay);
        assertEquals(5070, buffer.stats.lastRenderCaptureTime);
    }

    @Test
    public void nextIntervalIsShortenedByTheLastOverrunWithAFloorOf20() {
        JitterBuffer buffer = new JitterBuffer();
        buffer.stats.renderInterval = 40;
        buffer.stats.lastRenderTime = SystemClock.elapsedRealtime();

        // With lastRenderTime at now, nothing has overrun, so both calls return the stored 40.
        assertEquals(40, buffer.nextRenderInterval(true));
        assertEquals(40, buffer.nextRenderInterval(true));
        buffer.stats.lastRenderTime = SystemClock.elapsedRealtime() - 55;
        // 55 ms since the last render is 15 ms over 40, so the interval shrinks to 40 − 15 = 25.
        // At 100 ms the overrun is 60, and 40 − 60 would be −20, so the floor of 20 applies.
        assertEquals(25, buffer.nextRenderInterval(true));
        buffer.stats.lastRenderTime = SystemClock.elapsedRealtime() - 100;
        assertEquals(20, buffer.nextRenderInterval(true));
    }

    @Test
    public void withoutEnoughDataTheIntervalIs20AndTheFirstRequestIsTakenAsIs() {
        JitterBuffer buffer = new JitterBuffer();
        buffer.stats.renderInterval = 0;
        buffer.stats.lastRenderTime = SystemClock.elapsedRealtime() - 500;

        // With renderInterval 0, the first call with true returns 0 even though 500 ms have
        // passed. The next call, with false, returns 20.
        assertEquals(0, buffer.nextRenderInterval(true));
        assertEquals(20, buffer.nextRenderInterval(false));

        JitterBuffer empty = new JitterBuffer();
        empty.stats.renderInterval = 40;
        // A fresh buffer with renderInterval 40 still returns 20 for a false call. Once
        // lastRenderTime is set to now, a true call returns the stored 40.
        assertEquals(20, empty.nextRenderInterval(false));
        empty.stats.lastRenderTime = SystemClock.elapsedRealtime();
        assertEquals(40, empty.nextRenderInterval(true));
    }

    @Test
    public void framesSortByTimestamp() {
        JitterBuffer buffer = new JitterBuffer();
        List<Frame> frames = new ArrayList<>();
        for (long timestamp : new long[]{30, 10, 20, 10}) {
            Frame frame = new Frame();
            frame.timestamp = timestamp;
            frames.add(frame);
        }
        // The comparator orders by ascending timestamp. Collections.sort is stable, so the two
        // frames stamped 10 keep their input order.
        Collections.sort(frames, buffer.frameComparator);

        assertEquals(10, frames.get(0).timestamp);
        assertEquals(10, frames.get(1).timestamp);
        assertEquals(20, frames.get(2).timestamp);
        assertEquals(30, frames.get(3).timestamp);
        // Equal timestamps compare as 0, so neither frame is treated as coming first.
        assertEquals(0, buffer.frameComparator.compare(frames.get(0), frames.get(1)));
    }
}
