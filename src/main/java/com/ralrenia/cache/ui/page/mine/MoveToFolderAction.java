/*
 * Wraps an activity and a list of videos as a one-argument Kotlin function. When invoked with the
 * chosen folder, it passes the list and that folder to MySheetDetailActivity.moveMovies and
 * returns Unit.
 */
package com.ralrenia.cache.ui.page.mine;

import com.ralrenia.cache.bean.SheetDetail;
import com.ralrenia.cache.bean.SheetFolder;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class MoveToFolderAction extends Lambda<Unit> implements Function1<SheetFolder, Unit> {
   public final MySheetDetailActivity activity;
   public final List<SheetDetail.VideoSheet> videos;

   @Override
   public Unit invoke(SheetFolder target) {
      this.activity.moveMovies(this.videos, target);
      return Unit.INSTANCE;
   }

   public MoveToFolderAction(MySheetDetailActivity activity, List<? extends SheetDetail.VideoSheet> videos) {
      // The 1 passed to Lambda is the number of arguments invoke takes.
      super(1);
      this.activity = activity;
      // The unchecked cast only narrows the wildcard type, and the list reference is stored
      // exactly as passed in.
      this.videos = (List<SheetDetail.VideoSheet>) videos;
   }
}
