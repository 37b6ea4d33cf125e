/*
 * Forwards Aria download-task events to a CacheActivity. setListener stores the activity, and each
 * callback passes the task to the activity method of matching meaning, so setListener must run
 * before any event arrives. onTaskFail drops the exception and passes only the task.
 */
package com.ralrenia.cache.ui.page.mine;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class CacheActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  /**
   * Set by setListener; every callback dereferences it without a null check.
   */
  private CacheActivity obj;

  @Override
  public void setListener(Object o) {
    obj = ((CacheActivity) o);
  }

  @Override
  public void onPre(DownloadTask task) {
    obj.onPre( task );
  }

  @Override
  public void onTaskStart(DownloadTask task) {
    obj.taskStart( task );
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    // The exception is not forwarded, so the activity sees only the failed task and its entity.
    obj.taskFail( task );
  }

  @Override
  public void onTaskResume(DownloadTask task) {
    obj.taskResume( task );
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    obj.taskStop( task );
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    obj.taskRunning( task );
  }

  @Override
  public void onTaskCancel(DownloadTask task) {
    obj.taskCancel( task );
  }

  @Override
  public void onWait(DownloadTask task) {
    obj.onWait( task );
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.taskComplete( task );
  }
}
