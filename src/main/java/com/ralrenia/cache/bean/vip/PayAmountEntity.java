package com.ralrenia.cache.bean.vip;

/**
 * The wallet balance. Java, because Kotlin callers use both amount and getAmount().
 */
public class PayAmountEntity {
    private String amount;

    public String getAmount() {
        return amount;
    }
}
