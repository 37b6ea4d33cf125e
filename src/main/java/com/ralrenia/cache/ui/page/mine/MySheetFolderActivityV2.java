package com.ralrenia.cache.ui.page.mine;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The favourites folders as opened from the home entries; the same screen, with the new-folder
 * dialog reachable from outside the list.
 */
@Route(path = "/my/mySheetFolder", extras = 1)
public class MySheetFolderActivityV2 extends MySheetFolderActivity {

    public static void onOpenDialogClick(MySheetFolderActivityV2 activity, View view) {
        activity.folderDialog.show();
    }
}
