package com.ralrenia.cache.ui.page.seckill;

/**
 * Detail of one seckill item: seconds left in the countdown, the movie title, seckill and original
 * price, stock left and shown sales; is_buy is 1 once the user bought it.
 */
public class seckillDetailEntity {
    private int countdown;
    private String movie_title;
    private String price;
    private String orgin_price;
    private int inventory_num;
    private int show_sales;
    private int is_buy;

    public int getCountdown() {
        return countdown;
    }

    public String getMovie_title() {
        return movie_title;
    }

    public String getPrice() {
        return price;
    }

    public String getOrgin_price() {
        return orgin_price;
    }

    public int getInventory_num() {
        return inventory_num;
    }

    public int getShow_sales() {
        return show_sales;
    }

    public int getIs_buy() {
        return is_buy;
    }
}
