/*
 * Nullable withdrawal_min and withdrawal_max Ints; unboxing either one throws when it is null.
 */
package com.ralrenia.cache.bean

data class GameWalletConfigEntity(
    var withdrawal_min: Int? = null,
    var withdrawal_max: Int? = null,
)
