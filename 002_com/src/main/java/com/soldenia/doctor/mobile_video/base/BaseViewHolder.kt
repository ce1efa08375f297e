package com.soldenia.doctor.mobile_video.base

import android.view.View

/**
 * The holder of this module's list rows: a BRVAH holder on a data-binding row (the adapters get
 * the row's binding back with DataBindingUtil.getBinding(itemView)).
 */
class BaseViewHolder(view: View) : com.chad.library.adapter.base.BaseViewHolder(view)
