package com.ralrenia.cache.ui.page.seckill;

import java.util.List;

/**
 * The seckill sessions of the day.
 */
public class SeckillTimeEntity {
    private List<SeckillTimeColume> column_list;

    public List<SeckillTimeColume> getColumn_list() {
        return column_list;
    }
}
