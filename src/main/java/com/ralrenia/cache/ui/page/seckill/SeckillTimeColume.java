package com.ralrenia.cache.ui.page.seckill;

/**
 * One seckill session: its start time and activity_status (2 while it runs).
 */
public class SeckillTimeColume {
    private String start_time;
    private int activity_status;

    public String getStart_time() {
        return start_time;
    }

    public int getActivity_status() {
        return activity_status;
    }
}
