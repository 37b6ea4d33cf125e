package unnamed;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.ralrenia.cache.bean.imagine.Tags;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

// Library lambdas R8 merged into an app class; the library's internals are not built.
// This branch stood in ClickHandler.java: the AI tag toggle, which unnamed.TagAdapter now handles
// inline (it has no findHolder/bind/context of the shape used here).
final class ClickHandlerLibraryParts {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    ClickHandlerLibraryParts(Object obj, Object obj2, Object obj3, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    public final void onClick(View view) {
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            default: {
                Tags tags = (Tags) first;
                TagAdapter adapter = (TagAdapter) second;
                ItemViewHolder holder = (ItemViewHolder) third;
                Intrinsics.checkNotNullParameter(tags, "$item");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // Tags marked AI-VIP proceed. Otherwise a tip dialog is shown and the selection
                // stays unchanged.
                if (!tags.isAIVip()) {
                    TipDialog dialog = new TipDialog(adapter.context);
                    dialog.setMessage("\u60a8\u8fd8\u4e0d\u662fVIP\u7528\u6237\uff0c\u5145\u503c\u540e\u8bd5\u8bd5\u5427\uff01");
                    dialog.setCancelText("\u786e\u8ba4");
                    dialog.setConfirmText("\u5f00\u901aAI\u4f1a\u5458");
                    dialog.listener = new DialogClickListener(1);
                    dialog.show();
                } else {
                    MutableLiveData selectedTags = SharedState.selectedTags;
                    Object value = selectedTags.getValue();
                    Intrinsics.checkNotNull(value);
                    List list = (List) value;
                    if (tags.getSelected()) {
                        tags.setSelected(false);
                        list.remove(tags);
                        // A fresh list is published so observers receive a new instance rather
                        // than the one that was mutated.
                        ArrayList copy = new ArrayList<>();
                        copy.addAll(list);
                        selectedTags.setValue(copy);
                    } else {
                        Iterable data = adapter.data;
                        Intrinsics.checkNotNullExpressionValue(data, "data");
                        int i = 0;
                        for (Object o : data) {
                            int next = i + 1;
                            // Guards against the index wrapping past Integer.MAX_VALUE.
                            if (i < 0) {
                                ListUtils.throwIndexOverflow();
                                throw null;
                            }
                            Tags other = (Tags) o;
                            // only one tag per parent group may stay selected
                            if (Intrinsics.areEqual(other.getPid(), tags.getPid())) {
                                if (other.getSelected()) {
                                    other.setSelected(false);
                                    // This is the same list instance as list above, so the removal
                                    // also affects it.
                                    List<Tags> current = SharedState.selectedTags.getValue();
                                    if (current != null) {
                                        current.remove(other);
                                    }
                                }
                                // Only holders currently found for the index are rebound. Other
                                // rows pick up the change when they are next bound.
                                ItemViewHolder otherHolder = adapter.findHolder(i);
                                if (otherHolder != null) {
                                    adapter.bind(otherHolder, other);
                                }
                            }
                            i = next;
                        }
                        // The clicked tag shares its own pid but is unselected at this point, so
                        // the loop only rebinds it.
                        tags.setSelected(true);
                        list.add(tags);
                        ArrayList copy = new ArrayList<>();
                        copy.addAll(list);
                        SharedState.selectedTags.setValue(copy);
                    }
                    // Refresh the clicked row in both branches.
                    adapter.bind(holder, tags);
                }
                return;
            }
        }
    }
}
