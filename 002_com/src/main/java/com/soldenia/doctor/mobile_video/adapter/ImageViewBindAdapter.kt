/*
 * Gives ImageView a data-binding attribute app:imageUrl, with an optional app:placeHolder, that
 * loads the URL into the view through GlideApp.
 */
package com.soldenia.doctor.mobile_video.adapter

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import com.soldenia.common.imageloader.GlideApp
import com.soldenia.doctor.mobile_video.R

@BindingMethods(value = [BindingMethod(
    type = ImageView::class,
    attribute = "app:imageUrl", method = "setImageUrl"
)])
object ImageViewBindAdapter {
    /**
     * With requireAll false, a layout that sets only imageUrl gets placeHolder 0 from data
     * binding, and the code swaps that 0 for ic_launcher.
     */
    @BindingAdapter(value = ["app:imageUrl", "app:placeHolder"], requireAll = false)
    @JvmStatic
    fun setImageUrl(imageView: ImageView, url: String?, placeHolder: Int = R.drawable.ic_launcher) {
        // 使用Glide加载图片的代码
        GlideApp.with((imageView.context))
            .load(url)
            .placeholder(if (placeHolder == 0) R.drawable.ic_launcher else placeHolder)
            .into(imageView)
    }
}
