package com.soldenia.common.base

import com.soldenia.common.base.kt.BaseActivity

/**
 * A screen around a web page: the back key goes to onClickBack(), where the subclass steps back
 * through the page's history before it closes.
 */
abstract class BaseWebViewActivity : BaseActivity() {

    abstract fun onClickBack()

    override fun onBackPressedSupport() {
        onClickBack()
    }
}
