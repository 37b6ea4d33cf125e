/*
 * A dialog that loads tag groups from the API and lays them out as an expanded grid of four
 * columns, with cell widths decided by ViewTypeSpanSizeLookup. selectedItems can hold several
 * copies of one tag taken from different groups. selectedIds reduces them to distinct non-null
 * ids, and that count drives both the ten-tag limit and the confirm label. Confirm opens
 * TagResultActivity with a title and the ids joined by commas. The tag request is disposed when
 * the view is destroyed.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.adapter.ExpandableItemAdapter;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.MoviesTag;
import com.ralrenia.cache.bean.VideoTag;
import com.ralrenia.cache.ui.page.main.TagResultActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import f4bzgksh10.onci.q6l5agx.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The tag picker as a dialog: tag groups with their tags four to a row; up to ten tags can be
 * picked, and confirm opens the movies of the picked tags. Reset clears the picks.
 */
public final class Adapter extends DialogFragment {
    public static final int defaultFlag = 0;
    /**
     * Limits distinct tag ids, not the number of copies held in selectedItems.
     */
    private static final int MAX_TAGS = 10;

    /**
     * Holds each selected copy, so a tag shown in two groups appears twice; use selectedIds for
     * counts.
     */
    public final List<VideoTag> selectedItems = new ArrayList<>();
    public ExpandableItemAdapter tagAdapter;
    /**
     * Set in onCreateView; until then _$_findCachedViewById returns null.
     */
    private View rootView;
    /**
     * Kept so onDestroyView can dispose the request if the dialog closes before the answer
     * arrives.
     */
    private Disposable tagRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_tag, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _$_findCachedViewById(R.id.btnFinish).setOnClickListener(v -> dismiss());
        _$_findCachedViewById(R.id.btnCommit).setOnClickListener(v -> commit());
        _$_findCachedViewById(R.id.btnReset).setOnClickListener(new DispatchClickListener(26, this));
        // Fetches on IO and delivers on the main thread; doOnSubscribe stores the disposable
        // before any result can arrive.
        ApiClient.getApi().getTag()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> tagRequest = d)
                .subscribe(new ResponseCallback<ListEntity<MoviesTag>>(requireActivity(), false) {
                    @Override
                    public void onHandleSuccess(ListEntity<MoviesTag> tags) {
                        // A null or empty list leaves the grid unbuilt, so tagAdapter stays null.
                        if (tags != null && tags.getList() != null && !tags.getList().isEmpty()) {
                            showTags(tags.getList());
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        if (tagRequest != null) {
            tagRequest.dispose();
            tagRequest = null;
        }
        super.onDestroyView();
    }

    /**
     * Searches rootView on every call with no caching, and returns null before onCreateView.
     */
    public View _$_findCachedViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    private void showTags(List<MoviesTag> groups) {
        List<MultiItemEntity> rows = new ArrayList<>();
        for (MoviesTag group : groups) {
            group.setItemType(0);
            // Each group's tags become its sub-items, so expandAll below can list them under the
            // group's row.
            for (VideoTag tag : group.getTag_list()) {
                group.addSubItem(tag);
            }
            rows.add(group);
        }
        tagAdapter = new ExpandableItemAdapter(rows);
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 4);
        layoutManager.setSpanSizeLookup(new ViewTypeSpanSizeLookup(this, layoutManager));
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.tagRv);
        recyclerView.setLayoutManager(layoutManager);
        tagAdapter.bindToRecyclerView(recyclerView);
        tagAdapter.expandAll();
        // The clicked child view is cast to CheckBox, so only checkbox children may be registered
        // for child clicks.
        tagAdapter.setOnItemChildClickListener((adapter, view, position) -> onTagChecked((CheckBox) view, position));
    }

    /** Marks every copy of the tag (a tag can sit in several groups) and counts it once. */
    private void onTagChecked(CheckBox checkBox, int position) {
        // position indexes the flat data, which includes group rows as well as tags.
        VideoTag tag = (VideoTag) tagAdapter.getData().get(position);
        boolean checked = checkBox.isChecked();
        // Example: with ten distinct ids picked, checking a new id unchecks the box and shows a
        // toast. Checking another copy of an id already picked passes, because that id is already
        // counted.
        if (checked && selectedIds().size() >= MAX_TAGS && !selectedIds().contains(tag.getId())) {
            checkBox.setChecked(false);
            ToastUtil.show(PlayerApplication.appContext, getString(R.string.more_than_ten));
            return;
        }
        // Visits every row so that all copies of the id change together. Copies already in the
        // target state are skipped, so each group's count moves once per copy. For example,
        // checking a tag held in two groups raises both counts by one, adds two entries to
        // selectedItems and adds one id.
        for (MultiItemEntity row : tagAdapter.getData()) {
            if (row instanceof VideoTag && TextUtils.equals(((VideoTag) row).getId(), tag.getId())
                    && ((VideoTag) row).isSelected() != checked) {
                VideoTag copy = (VideoTag) row;
                copy.setSelected(checked);
                // getParentPosition gives the index of the copy's group row.
                MoviesTag group = (MoviesTag) tagAdapter.getData().get(tagAdapter.getParentPosition(copy));
                group.setSelectedCount(group.getSelectedCount() + (checked ? 1 : -1));
                if (checked) {
                    selectedItems.add(copy);
                } else {
                    selectedItems.remove(copy);
                }
            }
        }
        // Counts distinct ids, so the label reads 1 for a single tag held in two groups.
        int count = selectedIds().size();
        ((Button) _$_findCachedViewById(R.id.btnCommit)).setText(count > 0 ? "确认(" + count + ")" : "确认");
        tagAdapter.notifyDataSetChanged();
    }

    private Set<String> selectedIds() {
        Set<String> ids = new LinkedHashSet<>();
        for (VideoTag tag : selectedItems) {
            if (tag.getId() != null) {
                ids.add(tag.getId());
            }
        }
        return ids;
    }

    private void commit() {
        // With nothing picked, confirm does nothing and the dialog stays open.
        if (selectedItems.isEmpty()) {
            return;
        }
        // size counts copies, so one tag held in two groups already adds the suffix.
        String title = selectedItems.get(0).getTitle() + (selectedItems.size() > 1 ? " 等标签" : "");
        Intent intent = new Intent(requireContext(), TagResultActivity.class);
        intent.putExtra("title", title);
        // The ids keep the order of first selection, for example "5,9".
        intent.putExtra("ids", TextUtils.join(",", selectedIds()));
        startActivity(intent);
        dismiss();
    }
}
