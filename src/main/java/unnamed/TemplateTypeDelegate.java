/*
 * Maps AITemplateBean items to view types by their content type, and those types to row layouts.
 */
package unnamed;

import com.ralrenia.cache.bean.AITemplateBean;

import f4bzgksh10.onci.q6l5agx.R;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateTypeDelegate extends CertificateChecker {
    @Override // unnamed.CertificateChecker
    public final int getViewType(Object item) {
        Intrinsics.checkNotNullParameter(item, "item");
        return ((AITemplateBean) item).getContentType();
    }

    @Override // unnamed.CertificateChecker
    public final int getLayoutId(int i) {
        // Content type 2 uses ai_item_video_adv; any other type, including 1, uses
        // ai_item_video_temp.
        return i == 2 ? R.layout.ai_item_video_adv : R.layout.ai_item_video_temp;
    }
}
