/*
 * Holds one seckill product as plain values behind getters; prices stay as strings, with no
 * parsing or formatting here.
 */
package com.ralrenia.cache.ui.page.seckill;

/**
 * One product of a seckill session. goods_status: 1 over, 2 ongoing, 3 not started, 4 sold out,
 * 5 bought; is_buy is 1 once the user bought it.
 */
public class SeckillProductEntity {
    private int id;
    private int movie_id;
    private String title;
    private String cover;
    /**
     * price and orgin_price are strings, so any arithmetic or comparison on them needs parsing by
     * the caller.
     */
    private String price;
    private String orgin_price;
    private int inventory_num;
    private int show_sales;
    private int all_show_sales;
    /**
     * goods_status and is_buy are the only fields with setters, so a screen can change an item's
     * state on the object it already holds; every other field keeps the value it was filled with.
     */
    private int goods_status;
    private int is_buy;

    public int getId() {
        return id;
    }

    public int getMovie_id() {
        return movie_id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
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

    public int getAll_show_sales() {
        return all_show_sales;
    }

    public int getGoods_status() {
        return goods_status;
    }

    public void setGoods_status(int goods_status) {
        this.goods_status = goods_status;
    }

    public int is_buy() {
        return is_buy;
    }

    public void set_buy(int is_buy) {
        this.is_buy = is_buy;
    }
}
