/*
 * Holds one Glide instance, set up on first use of the object, whose GlideUrl loader is swapped
 * for a Volley-based one so URL image loads go through Volley. get returns the request manager for
 * a view.
 */
package com.syremex.hersheypark.extensions

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.integration.volley.VolleyUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.syremex.hersheypark.App
import java.io.InputStream

object CustomGlide {
     var glide: Glide
    init {
        glide = Glide.get(App.appContext)
        glide.registry.replace(GlideUrl::class.java, InputStream::class.java,
            VolleyUrlLoader.Factory(App.appContext))
    }
    fun get(view: View) : RequestManager
    {
        return glide.requestManagerRetriever.get(view)
    }
}
