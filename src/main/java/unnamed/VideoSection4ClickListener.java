package unnamed;

import android.view.View;

/** The more icon of a home module 4 section: opens all movies of the section. */
public final class VideoSection4ClickListener implements View.OnClickListener {
    private final HomeModuleAdapter adapter;
    private final Video4Item item;

    public VideoSection4ClickListener(HomeModuleAdapter adapter, int kind, Video4Item item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.openMoreActivity(view.getContext(), item.title, item.id, item.style);
    }
}
