/*
 * Sleeps for timeoutMillis on the thread that runs it, then reports a failed apply through
 * onApplyResult if the watch face is still APPLYING; an interrupt during the sleep ends it without
 * a report.
 */
package com.quasavel.platform.apply;

import com.quasavel.platform.model.WatchFaceModel;

import java.util.concurrent.Callable;

/**
 * 表盘加载超时任务
 */
final class ApplyTimeoutTask implements Callable{
  final WatchFaceManager applier;
  final long timeoutMillis;
  final WatchFaceModel watchFace;

  ApplyTimeoutTask(WatchFaceManager applier, long timeoutMillis,
      WatchFaceModel watchFace) {
    this.applier = applier;
    this.timeoutMillis = timeoutMillis;
    this.watchFace = watchFace;
  }

  @Override
  public Object call() {
    try {
      Thread.sleep(timeoutMillis);
      // Checked only after waking, so a face whose apply finished during the wait gets no failure
      // report.
      if (watchFace.status == WatchFaceModel.Status.APPLYING) {
        applier.onApplyResult(watchFace.packageName, watchFace.versionCode, false);
      }
    } catch (InterruptedException e) {
      //allow thread to exit
    }
    return null;
  }
}
