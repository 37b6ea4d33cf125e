package com.ralrenia.cache.dialog;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * Forwards Aria download callbacks to the UpdateDialog registered in initDownload, as Aria's
 * annotation processor writes it for the dialog's @Download methods.
 */
public final class UpdateDialog$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private UpdateDialog obj;

  @Override
  public void setListener(Object o) {
    obj = ((UpdateDialog) o);
  }

  @Override
  public void onTaskPre(DownloadTask task) {
    obj.onTaskPre( task );
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    obj.onTaskFail( task );
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    obj.onTaskStop( task );
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    obj.onTaskRunning( task );
  }

  @Override
  public void onTaskCancel(DownloadTask task) {
    obj.onTaskCancel( task );
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.onTaskComplete( task );
  }
}
