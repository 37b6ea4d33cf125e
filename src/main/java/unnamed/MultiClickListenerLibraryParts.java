/*
 * One listener handles the clicks of several image and template adapters. The type picks the case,
 * and first and second carry the adapter and the clicked data; their order differs by case, and
 * case 4 has the URL first. Type 1 opens a template, 2 drops a tag chip from its list and from the
 * shared selection, 3 and 4 open an image preview, and any other type saves every image of a list
 * while a loading dialog shows.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.ralrenia.cache.bean.AITemplateBean;
import com.ralrenia.cache.bean.ImageModel;
import com.ralrenia.cache.bean.imagine.Tags;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.internal.Intrinsics;

// Library lambdas R8 merged into an app class; the library's internals are not built.
// These stood in MultiClickListener.java: clicks of AI template, tag-chip and image-detail adapters
// that are not in the tree (no code constructs these kinds), with a Glide request chain under
// obfuscated names.
final class MultiClickListenerLibraryParts implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * The arguments are (first, type, second), not type first. Each case casts first and second to
     * its own types, so a mismatched pair throws ClassCastException on click.
     */
    MultiClickListenerLibraryParts(Object first, int type, Object second) {
        this.first = first;
        this.type = type;
        this.second = second;
    }

    public final void onClick(View view) {
        int type = this.type;
        final Object obj = this.first;
        Object obj2 = this.second;
        switch (type) {
            case 1:
                AiTemplateAdapter templateAdapter = (AiTemplateAdapter) obj;
                AITemplateBean item = (AITemplateBean) obj2;
                Intrinsics.checkNotNullParameter(templateAdapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                AiTemplateLauncher.open(templateAdapter.context, item);
                return;
            case 2:
                final TagChipAdapter tagAdapter = (TagChipAdapter) obj;
                Tags item2 = (Tags) obj2;
                Intrinsics.checkNotNullParameter(tagAdapter, "this$0");
                Intrinsics.checkNotNullParameter(item2, "$item");
                List<?> list = tagAdapter.items;
                // The chip is removed by position, and notifyItemRemoved gets that same index so
                // the right row animates out. A tag no longer in the list (index -1) skips both
                // steps but is still deselected below.
                final int indexOf = list.indexOf(item2);
                if (indexOf != -1 && list.remove(indexOf) != null) {
                    tagAdapter.notifyItemRemoved(indexOf);
                }
                item2.setSelected(false);
                item2.setSelectTag(null);
                // The shared selected list may be null, in which case there is nothing to remove.
                // selectionChanged is then set to true either way.
                List<Tags> value = TagSelection.selectedTags.getValue();
                if (value != null) {
                    value.remove(item2);
                }
                TagSelection.selectionChanged.setValue(true);
                return;
            case 3:
                ImageGridAdapter gridAdapter = (ImageGridAdapter) obj;
                List<String> list2 = (List) obj2;
                Intrinsics.checkNotNullParameter(gridAdapter, "this$0");
                Intrinsics.checkNotNullParameter(list2, "$images");
                // The grid preview passes the whole list with 1 as the last argument. Case 4 wraps
                // one original URL in a new list and passes 0.
                ImagePreviewer.open(gridAdapter.context, list2, 1);
                return;
            case 4:
                String str = (String) obj;
                ImageDetailAdapter detailAdapter = (ImageDetailAdapter) obj2;
                Intrinsics.checkNotNullParameter(detailAdapter, "this$0");
                ArrayList arrayList = new ArrayList();
                Intrinsics.checkNotNullExpressionValue(str, "originalUrl");
                arrayList.add(str);
                ImagePreviewer.open(detailAdapter.context, arrayList, 0);
                return;
            default:
                ImageDetailAdapter saveAdapter = (ImageDetailAdapter) obj;
                List<String> images = (List) obj2;
                Intrinsics.checkNotNullParameter(saveAdapter, "this$0");
                Intrinsics.checkNotNullParameter(images, "$images");
                // An empty list returns before the loading dialog is created, so no dialog is left
                // showing.
                if (!images.isEmpty()) {
                    Context context = saveAdapter.context;
                    LoadingDialog loadingDialog = new LoadingDialog(context);
                    loadingDialog.show();
                    // atomicInteger starts at the image count and atomicInteger2 at zero. Every
                    // target gets both, along with its own index.
                    AtomicInteger atomicInteger = new AtomicInteger(images.size());
                    final AtomicInteger atomicInteger2 = new AtomicInteger(0);
                    // Loads every image as a bitmap; each target reports back with its index and the shared counters
                    int index = 0;
                    for (final String url : images) {
                        int nextIndex = index + 1;
                        if (index < 0) {
                            IndexChecks.throwIndexOverflow();
                            throw null;
                        }
                        // Each request is built from the application context rather than the
                        // adapter's, so the loads are not bound to that context's lifecycle.
                        g32<Bitmap> request = com.bumptech.glide.Glide.with(context.getApplicationContext()).k().X(new ImageModel(url));
                        request.O(new ImageSaveTarget(saveAdapter, index, atomicInteger2, atomicInteger, loadingDialog), request);
                        index = nextIndex;
                    }
                    return;
                }
                return;
        }
    }
}
