/*
 * Lets the user pick images and uploads them for an AI feature. pickAndUpload opens the image
 * picker; its result first notifies the listener and is then passed to uploadImages. uploadImages
 * reports the start, turns each selection into a File and posts the files with the aiType to the
 * material upload endpoint through AppAIClient. The reply arrives through an AIUploadPresenter
 * callback built around this object.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.bean.AIMaterialBean;
import com.ralrenia.cache.ui.ai.upload.AIUploadPresenter$uploadImage$2;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class ImagePickUploader {
    public final FragmentActivity activity;
    public final int aiType;
    public final UploadListener callback;
    public List<AIMaterialBean> materials;

    public ImagePickUploader(FragmentActivity activity2, UploadListener callback2, int aiType2) {
        Intrinsics.checkNotNullParameter(activity2, "activity");
        Intrinsics.checkNotNullParameter(callback2, "callback");
        this.activity = activity2;
        this.callback = callback2;
        this.aiType = aiType2;
    }

    public final void pickAndUpload() {
        ArrayList selectionData = new ArrayList();
        int chooseMode = SelectMimeType.ofImage();
        final FragmentActivity fragmentActivity = this.activity;
        AiSourceConfig.pickImages(fragmentActivity, selectionData, chooseMode, new ListUtils() {
            @Override
            public void onResult(ArrayList<LocalMedia> ls) {
                Intrinsics.checkNotNullParameter(ls, "result");
                // The listener hears of the gallery result first; onUploadStart follows from
                // uploadImages, both on the picker's callback thread.
                ImagePickUploader.this.callback.onGalleryResult();
                ImagePickUploader.this.uploadImages(ls);
            }
        });
    }

    private void uploadImages(List<LocalMedia> selectResult) {
        this.callback.onUploadStart();
        List dataList = new ArrayList();
        for (LocalMedia item : selectResult) {
            // A null entry, or a null path, becomes a File named "null" because
            // String.valueOf(Object) renders null as that text; order follows the picker result.
            dataList.add(new File(String.valueOf(item != null ? item.getAvailablePath() : null)));
        }
        AIUploadPresenter$uploadImage$2 callback2 = new AIUploadPresenter$uploadImage$2(this);
        Map<String, Object> param = new LinkedHashMap<>();
        // Files travel as one list under the "files" key; LinkedHashMap keeps "files" before
        // "aiType" when the map is iterated.
        param.put("files", dataList);
        // aiType is sent as decimal text; for example, 3 becomes "3".
        param.put("aiType", String.valueOf(this.aiType));
        AppAIClient client = AppAIClient.INSTANCE;
        client.upload(this, "/ai/openapi/material/v1/uploads", null, param, callback2);
    }
}
