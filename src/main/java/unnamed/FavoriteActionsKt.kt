/*
 * Handles favouriting and unfavouriting a video across the user's folders. toggleFavorite fetches
 * the folder list. For an add it opens a folder picker in SELECT mode. For a cancel it chooses by
 * how many folders already hold the video: two or more open the picker in MANAGE mode, and one or
 * none send a request straight away. isVideoInFolder checks each folder's comma-separated video_id
 * field for the video.
 */
package unnamed

import com.ralrenia.cache.bean.SheetFolder
import com.ralrenia.cache.bean.SheetFolderList
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

fun showCollectFolderDialog(
    activity: RxAppCompatActivity,
    videoId: String,
    folders: List<SheetFolder>,
    mode: FolderMode,
) {
    // Folders are copied with the flag set; the flag is true only in MANAGE mode when the folder
    // already lists this video, and in SELECT mode every folder starts unmarked.
    val folderList = folders.map { folder ->
        folder.copy(
            is_collected_video = mode == FolderMode.MANAGE &&
                    isVideoInFolder(folder.video_id, videoId)
        )
    }
    // The detail screen shows its own inline panel instead of the dialog.
    if (activity is MoviesDetailActivity) {
        activity.showCollectFolderPanel(videoId, folderList, mode)
        return
    }
    // Showing a dialog fragment after the activity has saved its state would fail, so the call is
    // dropped.
    if (activity.isFinishing || activity.supportFragmentManager.isStateSaved) return
    // The fixed tag keeps a repeated tap from stacking a second picker.
    if (activity.supportFragmentManager.findFragmentByTag("collectFolder") != null) return
    FolderPickDialog(
        activity,
        videoId,
        folderList,
        mode,
        null,
        null,
    ).show(activity.supportFragmentManager, "collectFolder")
}

fun toggleFavorite(
    activity: RxAppCompatActivity,
    videoId: String?,
    isCancel: Boolean,
) {
    // A null or blank id returns before any network call or tracking event.
    if (videoId.isNullOrBlank()) return
    ApiClient.instance().listSheetFolders().compose(LifecycleTransformer(activity))
        .subscribe(object : ResponseCallback<SheetFolderList>(activity, true) {
            override fun onHandleSuccess(data: SheetFolderList?) {
                val folders = data?.list ?: emptyList()
                val hitFolders = folders
                    .filter { folder -> isVideoInFolder(folder.video_id, videoId) }
                // The event is sent for both adds and cancels, before the branch on the action,
                // with the calling activity's class name as the source.
                AuthHolder.trackEvent(
                    "video_favorite_click",
                    AuthHolder.baseParams(videoId, null) + mapOf(
                        "action" to (if (isCancel) "cancel" else "add"),
                        "source" to activity.javaClass.simpleName,
                    )
                )
                if (!isCancel) {
                    showCollectFolderDialog(activity, videoId, folders, FolderMode.SELECT)
                    return
                }
                when {
                    hitFolders.size >= 2 -> {
                        showCollectFolderDialog(activity, videoId, folders, FolderMode.MANAGE)
                    }
                    hitFolders.size == 1 -> {
                        ApiClient.instance().addToFolder(videoId, hitFolders[0].id).compose(LifecycleTransformer(activity))
                            .subscribe(CancelCollectSubscriber(activity, videoId))
                    }
                    else -> {
                        // If the finder returns nothing, the first folder with a non-blank id is
                        // used instead.
                        val defaultFolder = FolderSheet.DefaultFolderFinder.findDefaultFolder(
                            null,
                            folders
                        )
                            ?: folders.firstOrNull { !it.id.isNullOrBlank() }
                        if (defaultFolder == null) {
                            ApiClient.instance().addToFolder(videoId, "").compose(LifecycleTransformer(activity))
                                .subscribe(CancelCollectSubscriber(activity, videoId))
                        } else {
                            ApiClient.instance().addToFolder(videoId, defaultFolder.id).compose(LifecycleTransformer(activity))
                                .subscribe(CancelCollectSubscriber(activity, videoId))
                        }
                    }
                }
            }
        })
}

/**
 * Example: a videoIds of "12, 34,56" and a videoId of " 34 " give true, because both sides are
 * trimmed before they are compared.
 */
fun isVideoInFolder(videoIds: String?, videoId: String): Boolean {
    if (videoIds.isNullOrBlank()) return false
    val target = videoId.trim()
    return videoIds.split(',').any { item -> item.trim() == target }
}
