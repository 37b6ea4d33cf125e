/*
 * Handles the response of a channel-list request for HomePresenter. On success it stores the
 * categories on the presenter and caches a non-empty list as JSON under "channelsKey". It then
 * seeds the channel ids from every category when getMyChannelIds is empty, and asks the presenter
 * to refresh. On error it rebuilds the list from that cached JSON, or uses an empty list, and
 * passes it straight to the presenter's view.
 */
package unnamed;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.ralrenia.cache.bean.Category;
import com.ralrenia.cache.bean.ListEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelListCallback extends ResponseCallback<ListEntity<Category>> {
    public final HomePresenter presenter;

    @Override
    public final void onHandleSuccess(ListEntity<Category> obj) {
        ListEntity listEntity = (ListEntity) obj;
        Boolean hasChannels = false;
        List list = listEntity != null ? listEntity.getList() : null;
        HomePresenter homePresenter = this.presenter;
        // The presenter receives the list even when it is null, before any check runs.
        homePresenter.setCategories(list);
        if (listEntity != null) {
            Collection channels = listEntity.getList();
            if (channels != null) {
                hasChannels = !channels.isEmpty();
            }
        }
        // A null entity or null list leaves hasChannels false.
        Intrinsics.checkNotNull(hasChannels);
        if (hasChannels) {
            List channels = listEntity.getList();
            // Only a non-empty list overwrites the cache, so an empty response keeps the last good
            // copy for onHandleError.
            Logger2.INSTANCE.put(AppCache.gson.toJson(channels), "channelsKey");
        }
        ArrayList myChannelIds = AppCache.getMyChannelIds();
        // Only when getMyChannelIds returns an empty list are the ids of all categories added.
        // They are stored under "myChannelIds" as a comma-joined string, so ids 3 and 7 give
        // "3,7".
        if (myChannelIds.isEmpty() && homePresenter.getCategories() != null) {
            List categories = homePresenter.getCategories();
            Intrinsics.checkNotNull(categories);
            for (Category category : (List<Category>) categories) {
                Intrinsics.checkNotNull(category);
                myChannelIds.add(String.valueOf(category.getId()));
            }
            Logger2.INSTANCE.put(TextUtils.join(",", myChannelIds), "myChannelIds");
        }
        // The refresh runs whether the received list was empty, null or filled.
        homePresenter.refreshChannels();
    }

    @Override
    public final void onHandleError(String str) {
        Intrinsics.checkNotNullParameter(str, "msg");
        super.onHandleError(str);
        HomePresenter homePresenter = this.presenter;
        Gson gson = AppCache.gson;
        // fall back to the cached channel list
        String cached = (String) Logger2.INSTANCE.get("", "channelsKey");
        List list;
        // With nothing cached, the view gets an empty list instead of null.
        if (TextUtils.isEmpty(cached)) {
            list = new ArrayList<>();
        } else {
            // The anonymous TypeToken keeps the element type, so Gson builds Category objects
            // rather than generic maps.
            Type type = new com.google.gson.reflect.TypeToken<List<Category>>() {}.getType();
            Object parsed = AppCache.gson.fromJson(cached, type);
            Intrinsics.checkNotNullExpressionValue(parsed, "gson.fromJson(\n         \u2026>() {}.type\n            )");
            list = (List) parsed;
        }
        // Unlike the success path, this path skips setCategories and refreshChannels.
        homePresenter.getView().onCategoriesLoaded(list);
    }

    public ChannelListCallback(HomePresenter homePresenter, FragmentActivity fragmentActivity) {
        super(fragmentActivity, false);
        this.presenter = homePresenter;
    }
}
