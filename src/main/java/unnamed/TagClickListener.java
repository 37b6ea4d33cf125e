package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.bean.GamesBean;
import com.ralrenia.cache.bean.SearchLikeWordsItem;
import com.ralrenia.cache.bean.imagine.Tags;
import com.ralrenia.cache.apphttp.AppClient;
import com.ralrenia.cache.ui.page.games.GamesPresenter;
import com.ralrenia.cache.ui.page.games.GamesRightAdapter$onItemClick$1;
import com.ralrenia.cache.ui.page.search.SearchActivity;
import com.ralrenia.cache.ui.page.search.SearchTagFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Taps on tags and game tiles: a related tag of a search result searches that tag, a game tile
 * opens its game, and an AI drawing tag toggles its selection within its group.
 */
public final class TagClickListener implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    private final Object owner;
    private final Object item;
    private final ItemViewHolder holder;

    /** A related tag in the search results, or a game tile of the game list. */
    public TagClickListener(Object owner, int kind, Object item) {
        this.owner = owner;
        this.item = item;
        this.holder = null;
    }

    /** A drawing tag of the AI tag list. */
    public TagClickListener(Tags tag, ItemViewHolder holder, TagAdapter adapter) {
        this.owner = adapter;
        this.item = tag;
        this.holder = holder;
    }

    /** The related tags passed first, then the search tag fragment. */
    public TagClickListener(List<SearchLikeWordsItem> tags, int kind, SearchTagFragment fragment) {
        this.owner = fragment;
        this.item = tags;
        this.holder = null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        SearchLikeWordsItem tag = (SearchLikeWordsItem) ((List<?>) item).get(position);
        FragmentActivity activity = ((SearchTagFragment) owner).requireActivity();
        if (activity instanceof SearchActivity && tag.getTitle() != null) {
            ((SearchActivity) activity).setNewTag(tag.getTitle());
        }
    }

    @Override
    public void onClick(View view) {
        if (item instanceof GamesBean) {
            GamesBean game = (GamesBean) item;
            // The game's page, by its alias: the game list's own callback opens it with the float menu.
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("type", game.getAliasName());
            ApiRequest.DefaultImpls.postWithParams(AppClient.INSTANCE, GamesPresenter.instance, "/api/v2/game/userConfig", params,
                    new GamesRightAdapter$onItemClick$1(((RightGamesAdapter) owner).activity));
        } else if (item instanceof Tags) {
            toggleTag((TagAdapter) owner, (Tags) item);
        }
    }

    /** Selects the tag alone in its group, or clears it when it was selected. */
    private void toggleTag(TagAdapter adapter, Tags tag) {
        boolean select = !tag.getSelected();
        adapter.refreshSelection(tag);
        List<Tags> selected = SharedState.selectedTags.getValue();
        List<Tags> updated = selected == null ? new ArrayList<>() : new ArrayList<>(selected);
        updated.remove(tag);
        if (select) {
            tag.setSelected(true);
            updated.add(tag);
        }
        adapter.bindTagState(holder, tag);
        SharedState.selectedTags.setValue(updated);
    }
}
