/*
 * Dialog that lists the given tags in a RecyclerView through a TagListAdapter, whose item clicks
 * go to a TagItemClickHandler bound to this dialog. onTagSelected holds a Function1 over Tags for
 * callers to set. The overrides fix the layout, the item background and the wrap-content height,
 * and turn off auto-dismiss.
 */
package unnamed;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.bean.imagine.Tags;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TagSelectDialog extends BaseDialog {
    public final List<Tags> tags;
    public Function1<? super Tags, Unit> onTagSelected;
    public RecyclerView recyclerView;

    public TagSelectDialog(Activity activity, ArrayList tagsList) {
        super(activity, false, 6);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(tagsList, "data");
        tags = tagsList;
        // The lookup runs right after the super constructor returns; a null result throws
        // UninitializedPropertyAccessException instead of leaving the field unset.
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recycler_view);
        this.recyclerView = recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        // LinearLayoutManager defaults to vertical orientation, so the tags stack in a single
        // column.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        TagListAdapter adapter = new TagListAdapter(this.activity, 0);
        adapter.itemClickListener = new TagItemClickHandler(this);
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(adapter);
            adapter.setItems(tagsList);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        throw null;
    }

    @Override
    public final int getDialogHeight() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the dialog's height fits its content.
        return -2;
    }

    @Override
    public final int getItemBackground() {
        return R.drawable.ai_tag_item_bg;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.ai_dialog_tag;
    }

    @Override
    public final boolean isAutoDismiss() {
        return false;
    }
}
