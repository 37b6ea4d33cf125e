package com.ralrenia.cache.bean

/**
 * The turntable and flight entries of the home and mine pages. A switch of 1 opens an entry; a
 * default instance keeps both closed.
 */
data class Turntable(
    var turntable_switch: Int = 0,
    var turntable_h5_url: String = "",
    var flight_switch: Int = 0,
    var flight_url: String = "",
) {
    fun isOpenTurntable(): Boolean = turntable_switch == 1

    fun isOpenFlight(): Boolean = flight_switch == 1
}
