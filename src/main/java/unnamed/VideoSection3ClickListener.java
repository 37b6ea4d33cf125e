package unnamed;

import android.view.View;

/** The more icon of a home module 3 section: opens all movies of the section. */
public final class VideoSection3ClickListener implements View.OnClickListener {
    private final HomeModuleAdapter adapter;
    private final Video3Item item;

    public VideoSection3ClickListener(HomeModuleAdapter adapter, int kind, Video3Item item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.openMoreActivity(view.getContext(), item.title, item.id, item.style);
    }
}
