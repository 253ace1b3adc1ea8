/*
 * Represents a navigation action, read from JSON or built from a URI, and runs it against a
 * fragment. Setting code or type also derives actionCode and attractionType, which Jackson skips,
 * so the derived fields follow the raw strings. perform dispatches on actionCode to a fragment
 * extension. When the action points at an attraction, explore area or message by id, it looks that
 * item up in the current index.
 */
package com.syremex.hersheypark.models

import android.net.Uri
import com.fasterxml.jackson.annotation.JsonIgnore
import com.syremex.hersheypark.extensions.attraction
import com.syremex.hersheypark.extensions.browser
import com.syremex.hersheypark.extensions.exploreArea
import com.syremex.hersheypark.extensions.faqs
import com.syremex.hersheypark.extensions.hpgoHome
import com.syremex.hersheypark.extensions.hpgoLoyalty
import com.syremex.hersheypark.extensions.hpgoRewards
import com.syremex.hersheypark.extensions.listView
import com.syremex.hersheypark.extensions.mapView
import com.syremex.hersheypark.extensions.message
import com.syremex.hersheypark.extensions.webView
import com.syremex.hersheypark.fragments.BaseFragment
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.utils.logDebug

class Action {
    @JsonIgnore
    var actionCode: ActionCode? = null
    @JsonIgnore
    var attractionType: AttractionType? = null

    var url: String? = null
    var id: Int? = null
    var type: String? = null
        set(value) {
            field = value
            attractionType = AttractionType.typeFromCode(value ?: "")
        }

    var code: String = ""
        set(value) {
            field = value
            actionCode = ActionCode.byCode(value)
        }

    fun perform(fragment: BaseFragment?, title: String? = null, source: String? = null) {
        val ac = actionCode
        if (fragment == null || ac == null) {
            logDebug("Tried to perform action with null fragment or action code", fragment, ac)
            return
        }
        when (ac) {
            ActionCode.Webview -> fragment.webView(url, title)
            ActionCode.Browser -> fragment.browser(url)
            ActionCode.Map -> fragment.mapView(attractionType)
            ActionCode.List -> fragment.listView(attractionType)
            ActionCode.Faqs -> fragment.faqs()
            ActionCode.HpgoHome -> fragment.hpgoHome()
            ActionCode.HpgoLoyalty -> fragment.hpgoLoyalty()
            ActionCode.HpgoRewards -> fragment.hpgoRewards()
            // An attraction type plus an id opens that attraction; failing that, a raw type of
            // explore plus an id opens the matching explore area. If neither applies, or the
            // lookup finds nothing, nothing happens.
            ActionCode.Details -> {
                val attractionType = attractionType
                val id = id
                if (attractionType != null && id != null) {
                    val attraction = Info.currentIndex?.getAttraction(id, attractionType)
                    if (attraction != null) {
                        fragment.attraction(attraction, source ?: "action")
                    }
                } else if (type == "explore" && id != null) {
                    val area = Info.currentIndex?.explore?.find { it.id == id }
                    if (area != null) {
                        fragment.exploreArea(area)
                    }
                }
            }
            // Nothing is shown when there is no current index or no message is indexed under the
            // id.
            ActionCode.Message -> {
                val id = id
                val msg = Info.currentIndex?.messagesIndexed?.get(id)
                if (msg != null) {
                    fragment.message(msg)
                }
            }
        }
    }

    companion object {
        /**
         * Web URIs become a Webview action that holds the whole URI as its url, except one
         * particular host and path, which yield null. Any other URI uses its host as the action
         * code and reads type, id and url from query parameters; for example, a host of details
         * with id=12 gives a Details action with id 12. A missing or unknown host gives null, and
         * a non-numeric id becomes null.
         */
        fun fromUri(uri: Uri): Action? {
            val action = Action()
            if (uri.scheme == "http" || uri.scheme == "https") {
                if (uri.host == "www.parkapp.example" && uri.path == "/info/no-app.php") {
                    return null
                }
                action.actionCode = ActionCode.Webview
                action.code = "webview"
                action.url = uri.toString()
                return action
            }
            val code = uri.host ?: run {
                return null
            }
            val ac = ActionCode.byCode(code) ?: run { return null }
            action.code = code
            action.actionCode = ac
            val type = uri.getQueryParameter("type")
            if (type != null) {
                action.type = type
                val t = AttractionType.typeFromCode(type)
                if (t != null) {
                    action.attractionType = t
                }
            }
            action.id = uri.getQueryParameter("id")?.toIntOrNull()
            action.url = uri.getQueryParameter("url")
            return action
        }

        /**
         * Works like the non-web branch of fromUri, except that the action code comes from the
         * code query parameter instead of the host, and web URIs get no special handling.
         */
        fun fromDeepLinkUri(uri: Uri): Action? {
            val action = Action()
            val code = uri.getQueryParameter("code") ?: return null
            val ac = ActionCode.byCode(code) ?: return null

            action.code = code
            action.actionCode = ac
            val type = uri.getQueryParameter("type")
            if (type != null) {
                action.type = type
                val t = AttractionType.typeFromCode(type)
                if (t != null) {
                    action.attractionType = t
                }
            }
            action.id = uri.getQueryParameter("id")?.toIntOrNull()
            action.url = uri.getQueryParameter("url")
            return action
        }
    }
}
