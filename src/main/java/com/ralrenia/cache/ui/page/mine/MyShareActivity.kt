package com.ralrenia.cache.ui.page.mine

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * The mine tab's invite entry (/app/share): the invite screen with the account's promo code.
 */
@Route(path = "/app/share", extras = 1)
class MyShareActivity : AIMyShareActivity()
