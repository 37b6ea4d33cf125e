package com.ralrenia.cache.ui.page.main;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 出品方详情：the producer's movies and its follow button, as its movie list shows them, from the
 * extras its callers pass (title, videos and isSub, as text or a number).
 */
@Route(path = "/producer/producerDetail")
public class ProducerDetailActivity extends ProductDetailListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        intent.putExtra("name", intent.getStringExtra("title"))
                .putExtra("productNum", intent.getStringExtra("videos"))
                .putExtra("isSub", Integer.parseInt(String.valueOf(intent.getExtras().get("isSub"))));
        super.onCreate(savedInstanceState);
    }
}
