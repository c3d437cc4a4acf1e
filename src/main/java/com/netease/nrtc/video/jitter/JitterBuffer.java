/*
 * Paces video rendering from the timing of buffered frames. computeRenderDelay is called with the
 * frame about to be drawn. It measures how much captured time lies ahead of the last rendered
 * frame and the spread of the tracked delay history. It then scales the estimated render interval
 * by a ratio chosen from that margin and records when and what was rendered. nextRenderInterval
 * reads that stored interval and shortens it by how late the previous render ran, with a 20 ms
 * floor. Both methods hold the shared ReentrantLock while they read and write the shared stats,
 * tracker and status objects.
 */
package com.netease.nrtc.video.jitter;

import android.os.SystemClock;

import com.netease.nrtc.base.Trace;

import java.util.Comparator;
import java.util.concurrent.locks.ReentrantLock;

public final class JitterBuffer {
  private final String tag = "NrtcVideoJitter";

  /**
   * 按 timestamp 升序排列。
   */
  public final Comparator<Frame> frameComparator = new Comparator<Frame>() {
    @Override
    public int compare(Frame object1, Frame object2) {
      if (object1 == object2)
        return 0;
      if (object1.timestamp < object2.timestamp)
        return -1;
      else if (object1.timestamp == object2.timestamp)
        return 0;
      return 1;
    }
  };

  /**
   * JitterBuffer 的锁
   */
  public final ReentrantLock lock = new ReentrantLock();
  /** 保存当前处理中的视频帧 */
  public Frame frame = new Frame();
  /** 各种延时统计数据 */
  public DelayStats stats = new DelayStats();
  /** 延时估计数据 */
  public DelayTracker tracker = new DelayTracker();
  /** 目标延时数据 */
  private RenderTiming timing = new RenderTiming();
  /** 渲染间隔状态 */
  private IntervalState interval = new IntervalState();
  /** 状态数据 */
  public BufferStatus status = new BufferStatus();
  /** 数据在缓冲区中的延时 */
  private long delayInBuffer = 0;
  /** 真实在缓冲区存在时间 */
  private long realTimeInBuffer = 0;
  /** 渲染间隔 */
  public long renderInterval = 0;
  /** 延时的标准差 */
  private long delayMse = 0;
  /** 上次日志时间 */
  private long lastLogTime = 0;

  /**
   * 根据当前的数据状态计算下一次渲染的间隔
   *
   * @return 下一次渲染的间隔，ms
   */
  public final long nextRenderInterval(boolean enoughData) {
    long nextInterval = 0;
    lock.lock();
    try {
      // 默认的渲染间隔
      long defaultInterval = stats.renderInterval;
      // 当前时间
      long currentTime = SystemClock.elapsedRealtime();
      if (enoughData) {
        // On the first call with data, lastRequestTime is still 0 and the stored interval is
        // returned unchanged.
        if (interval.lastRequestTime != 0) { // is not 1st frame
          // 上一次渲染后的时间
          long sinceLast = (currentTime - stats.lastRenderTime);
          // Makes up for a late render: with renderInterval 40, lastInterval 40 and 55 ms since
          // the last render, the next interval is 40 - 15 = 25; at 70 ms it would be 10 and is
          // raised to 20.
          if (sinceLast > interval.lastInterval) {
            defaultInterval -= (sinceLast - interval.lastInterval);
          }
          // next interval is not too small, at least 20ms
          if (defaultInterval < 20) {
            defaultInterval = 20;
          }
          interval.lastInterval = defaultInterval;
          nextInterval = defaultInterval;
        } else {
          nextInterval = defaultInterval;
        }
      } else {
        // if no data, set interval to 20
        nextInterval = 20;
      }
      // 记录本次调用时间
      interval.lastRequestTime = currentTime;
    } finally {
      lock.unlock();
    }
    return nextInterval;
  }

  /**
   * 根据当前缓冲状态计算渲染当前视频帧的间隔，渲染器根据此数据控制渲染速度。
   *
   * @param needToRenderFrame 需要渲染的视频帧
   * @return 渲染间隔，ms
   */
  public final long computeRenderDelay(Frame needToRenderFrame) {
    long intervalValue = 0;
    long currentTime;
    lock.lock();
    try {
      // 当前处理中的视频帧
      Frame curentFrame = frame;
      // 获取设备当前启动毫秒数
      currentTime = SystemClock.elapsedRealtime();

      // data_delay: 当前帧与最后渲染帧的采集时间差
      delayInBuffer = (curentFrame.captureTime - stats.lastRenderCaptureTime);

      // 减去距上次渲染经过的时长
      delayInBuffer = delayInBuffer - (currentTime - stats.lastRenderTime);
      // 如果计算出来的 delayInBuffer 小于0，则表示没有缓冲区时间
      delayInBuffer = (delayInBuffer > 0) ? delayInBuffer : 0;

      // moment_delay = tracker.momentDelay
      timing.totalDelay = tracker.momentDelay + delayInBuffer;

      if (status.logEnabled) {
        currentTime = SystemClock.elapsedRealtime();
        // The first call only starts the timer, so the first status line appears at least 500 ms
        // later.
        if (lastLogTime == 0) {
          // 首次记录时间
          lastLogTime = currentTime;
        } else if ((currentTime - lastLogTime) >= 500) {
          // 距离上次大于等于500ms 后重置上次时间
          lastLogTime = currentTime;
          // 打印状态日志
          Trace.debug(tag, String.format("[JB][status][%d]moment_delay=%d,delay=%d,delay_mse=%d,data_delay=%d,real_time_in_buffer=%d,estimate_render_interval=%d,render_interval=%d,real_render_delay=%d\n",
              Long.valueOf(status.id), Long.valueOf(tracker.momentDelay), Long.valueOf(tracker.delay), Long.valueOf(delayMse), Long.valueOf(delayInBuffer), Long.valueOf(realTimeInBuffer), Long.valueOf(stats.estimateRenderInterval), Long.valueOf(stats.renderInterval), Long.valueOf(stats.realRenderDelay)));
        }
      }

      // calculate delay mse
      // stats.estimateRenderInterval 估计的渲染间隔
      intervalValue = stats.estimateRenderInterval;
      long mean = 0;
      long variance = 0;
      long vSize = tracker.delayHistory.size();
      // 计算标准差
      if (vSize == 0) {
        variance = 0;
      } else {
        // 标准差 sqrt([(x1-x0)^2+(x2-x0)^2+......+(xn-x0)^2]/n)
        // 先求平均值 avg，再减去每个值，再平方后相加除n后开根
        // 求平均值
        for (int i = 0; i < vSize; i++) {
          mean += tracker.delayHistory.get(i).longValue();
        }
        mean /= vSize;
        // 每个值与平均值的差 再平方后相加
        for (int i = 0; i < vSize; i++) {
          long diff = tracker.delayHistory.get(i).longValue() - mean;
          variance += diff * diff;
        }
        variance /= vSize;
        variance = (long) Math.sqrt(variance);
      }
      // Holds the standard deviation, which is used for the margin below and printed in the status
      // log.
      delayMse = variance;

      // 其他策略下按 0 处理
      long delayMargin = 0;
      // Only strategy 1 rewrites the ratio table and computes a margin; under any other strategy
      // delayMargin stays 0, so the ratioOther currently stored in stats applies.
      if (status.strategy == JitterStrategy.kVideoJBStrategy1$2d2af11a) {
        // set interval according to delays
        stats.ratioAbove400 = 0.20;
        stats.ratioAbove200 = 0.20;
        stats.ratioAbove100 = 0.20;
        stats.ratioAbove0 = 0.95;
        stats.ratioOther = 1.20;
        // Example: 70 ms buffered with a spread of 16 gives 70 - 24 = 46, which selects
        // ratioAbove0 = 0.95.
        delayMargin = delayInBuffer - (long) (1.5 * delayMse);
      }

      if (delayMargin > 400) {
        stats.renderRatio = stats.ratioAbove400;
      } else if (delayMargin > 200) {
        stats.renderRatio = stats.ratioAbove200;
      } else if (delayMargin > 100) {
        stats.renderRatio = stats.ratioAbove100;
      } else if (delayMargin > 0) {
        stats.renderRatio = stats.ratioAbove0;
      } else {
        stats.renderRatio = stats.ratioOther;
      }

      // 重新计算渲染间隔
      stats.renderInterval = (long) (intervalValue * stats.renderRatio);

      currentTime = SystemClock.elapsedRealtime();
      realTimeInBuffer = currentTime - needToRenderFrame.receiveTime;

      // On the first render lastRenderTime is 0, so realRenderDelay keeps its previous value.
      if (stats.lastRenderTime > 0) {
        // 当前时间距离最后渲染时间
        stats.realRenderDelay = currentTime - stats.lastRenderTime;
      }
      Trace.debug("VideoBuffer", 0L, "#R #add frame real_render_delay_ " + stats.realRenderDelay);
      if (stats.realRenderDelay > 200) {
        Trace.debug("VideoBuffer", 0L, "#to_long #R #add frame real_render_delay_ " + stats.realRenderDelay);
      }
      // These writes make this frame the reference for the next delayInBuffer and for the lateness
      // check in nextRenderInterval.
      stats.lastRenderTime = currentTime;
      stats.lastRenderCaptureTime = needToRenderFrame.captureTime;
      needToRenderFrame.renderTime = currentTime;

      // Only gaps outside the 20 to 200 ms range are logged at info level.
      if (stats.realRenderDelay > 200 || stats.realRenderDelay < 20) {
        Trace.info(tag, String.format("[JB][render][%d]real_time_in_buffer=%d,estimate_render_interval=%d,render_interval=%d,real_render_delay=%d\n",
            Long.valueOf(status.id), Long.valueOf(realTimeInBuffer), Long.valueOf(stats.estimateRenderInterval), Long.valueOf(stats.renderInterval), Long.valueOf(stats.realRenderDelay)));
      }

      intervalValue = stats.renderInterval;
    } finally {
      lock.unlock();
    }
    return intervalValue;
  }
}
