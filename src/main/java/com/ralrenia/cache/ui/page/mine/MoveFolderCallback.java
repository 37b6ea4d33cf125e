/*
 * Handles the folder-list response that the activity uses as a fallback when looking up the
 * default folder by name fails. It searches the list for the default folder of the activity's
 * current sheet and, if one is found, passes the stored movies to the activity's moveMovies.
 * Otherwise it shows a failure toast.
 */
package com.ralrenia.cache.ui.page.mine;

import android.content.Context;

import com.ralrenia.cache.bean.SheetDetail.VideoSheet;
import com.ralrenia.cache.bean.SheetFolder;
import com.ralrenia.cache.bean.SheetFolderList;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.List;

import kotlin.collections.CollectionsKt;
import unnamed.FolderSheet;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ResponseCallback;
import kotlin.text.StringsKt;
import unnamed.ToastUtil;

public final class MoveFolderCallback extends ResponseCallback<SheetFolderList> {
      public final MySheetDetailActivity activity;
      public final String message;
      public final List<VideoSheet> movies;

      /**
       * message is the fallback toast text: a null or blank value falls back to the move_fail
       * string. items is stored as the given list and is not copied.
       */
      public MoveFolderCallback(MySheetDetailActivity activity, String message, List<? extends VideoSheet> items) {
         super(activity, false);
         this.activity = activity;
         this.message = message;
         this.movies = (List<VideoSheet>) items;
      }

      @Override
      public void onHandleSuccess(SheetFolderList data) {
         // A null response or a null folder list is treated as empty, so the default-folder lookup
         // always receives a list.
         List<SheetFolder> list = data != null ? data.getList() : null;
         if (list == null) {
            list = CollectionsKt.emptyList();
         }

         // The search runs against the activity's sheetId, and a null result means there is no
         // folder to move into.
         SheetFolder defaultFolder = FolderSheet.DefaultFolderFinder.findDefaultFolder(activity.sheetId, list);
         if (defaultFolder == null) {
            String failMsg = this.message;
            if (failMsg == null || StringsKt.isBlank(failMsg)) {
               failMsg = this.activity.getString(R.string.move_fail);
               Intrinsics.checkNotNullExpressionValue(failMsg, "getString(R.string.move_fail)");
            }
            ToastUtil.show(this.activity, failMsg);
         } else {
            // Re-enters the activity's move flow with the found folder. moveMovies drops movies
            // without ids and resolves root-like folder ids itself.
            this.activity.moveMovies(this.movies, defaultFolder);
         }

      }

      @Override
      public void onHandleError(String message) {
         // The toast text is chosen in this order: this call's error message, then the stored
         // message, then move_fail. super.onHandleError is not invoked.
         String failMsg = null;
         Context context = this.activity;
         if (message != null && !StringsKt.isBlank(message)) {
            ToastUtil.show(context, message);
            return;
         }

         String fallback = this.message;
         if (fallback != null && !StringsKt.isBlank(fallback)) {
             failMsg = fallback;
         }

         if (failMsg == null) {
            failMsg = context.getString(R.string.move_fail);
            Intrinsics.checkNotNullExpressionValue(failMsg, "getString(R.string.move_fail)");
         }
         ToastUtil.show(context, failMsg);
      }
}
