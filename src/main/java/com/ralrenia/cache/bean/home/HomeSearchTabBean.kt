package com.ralrenia.cache.bean.home

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * A sort tab: id goes to the server as the order, name is the tab's text. It is also a text-only
 * tab of the home category grid's tab bar.
 */
data class HomeSearchTabBean(
    var id: String = "",
    var name: String = "",
) : CustomTabEntity {
    override fun getTabTitle(): String = name

    override fun getTabSelectedIcon(): Int = 0

    override fun getTabUnselectedIcon(): Int = 0
}
