/*
 * Serves the four onboarding images as pager pages. Each page is a plain ImageView that is built
 * on demand, added to the container and returned as its own key. Because of that, isViewFromObject
 * compares by identity, and destroyItem removes that same view.
 */
package com.syremex.hersheypark.adapters.hpgo

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.syremex.hersheypark.R

class HPGOIntroViewPagerAdapter(private val mContext: Context) : PagerAdapter() {
    private val images = listOf(R.drawable.imgOnboard1, R.drawable.imgOnboard2, R.drawable.imgOnboard3, R.drawable.imgOnboard4)

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val imageView = ImageView(collection.context)
        imageView.setImageResource(images[position])
        collection.addView(imageView)
        return imageView
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int { return images.size }

    override fun isViewFromObject(view: View, `object`: Any): Boolean { return view === `object` }
}
