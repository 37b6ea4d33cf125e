/*
 * Holds the promo_code and promo_links strings, both null until set; promo_links is one String,
 * not a list.
 */
package com.ralrenia.cache.bean;

public class MyShareEntity {
    private String promo_code;
    private String promo_links;

    public String getPromo_code() {
        return promo_code;
    }

    public void setPromo_code(String promo_code) {
        this.promo_code = promo_code;
    }

    public String getPromo_links() {
        return promo_links;
    }

    public void setPromo_links(String promo_links) {
        this.promo_links = promo_links;
    }
}
