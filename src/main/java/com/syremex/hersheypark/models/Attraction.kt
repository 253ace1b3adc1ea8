/*
 * An abstract base for park items on the map and in search, with fields filled from JSON through
 * Jackson. Getters derive status, search content, markers, images, directions data and the dynamic
 * button's visibility from those fields. Identity is the pair of id and attraction type, which
 * equals, hashCode and isSameAs all rely on. The lazy values (media, colours, nameForSorting) are
 * computed on first access and are not recomputed if the fields change later. The companion
 * comparators chain into one another, with alphabetical order as the final tie-break.
 */
package com.syremex.hersheypark.models

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.attraction
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.safeColorParse
import com.syremex.hersheypark.fragments.BaseFragment
import com.syremex.hersheypark.interfaces.DirectionsItem
import com.syremex.hersheypark.interfaces.Searchable
import com.syremex.hersheypark.interfaces.SearchableContent
import com.syremex.hersheypark.service.DarkNightsManager
import com.syremex.hersheypark.service.NewPositionManager
import com.syremex.hersheypark.viewholders.details.DynamicButtonIcon
import com.syremex.hersheypark.views.MainTabBarItem

abstract class Attraction : Searchable, DirectionsItem {
    abstract val attractionType: AttractionType
    var id = 0
    var name = ""
    var description = ""
    var thumbnail: String? = null
    var images = emptyList<String>()
    var videos = emptyList<String>()
    var latitude = 0.0
    var longitude = 0.0
    var parkarea = 0
    var fgColor = ""
    var bgColor = ""
    var keywords = ""
    var share: ShareInfo? = null

    /**
     * Reads the JSON key "height" into this list.
     */
    @JsonProperty("height")
    var heights = mutableListOf<HeightInfo>()

    /**
     * Binds the JSON key "isDarkNightsItem" to this flag through its getter.
     */
    @get:JsonProperty("isDarkNightsItem")
    var isDarkNightsItem = false
    var statusHours: AttractionHours? = null

    /**
     * Status display is suppressed only for NoStatus.
     */
    val showsStatus get() = status != AttractionStatus.NoStatus
    var status = AttractionStatus.NoStatus
    open val statusText get() = status.text(statusHours)
    open val customStatusLabelAndValue: AttractionCustomStatusLabelValue? get() = null

    val uniqueId get() = attractionType.code + id

    @get:JsonIgnore
    override val searchTitle get() = name

    @get:JsonIgnore
    override val searchSubtype: String? get() = null

    @get:JsonIgnore
    override val searchDescription get() = description

    @get:JsonIgnore
    override val searchType get() = attractionType.typeName.localized()

    @get:JsonIgnore
    override val searchImage: String? get() = images.firstOrNull()

    @get:JsonIgnore
    override val searchOpenInTab get() = MainTabBarItem.Map

    /**
     * coordinateForDirections and directionsCoordinate read this open getter, so a subclass
     * override also moves directions.
     */
    open val coordinate get() = LatLng(latitude, longitude)
    val coordinateForDirections get() = coordinate
    @get:JsonIgnore
    open val icon get() = attractionType.icon

    @get:JsonIgnore
    open val marker: BitmapDescriptor get() = attractionType.marker

    /**
     * The Dark Nights mini marker is used only while the Dark Nights status is on and this item
     * wants the dark theme; otherwise the item's own type supplies the mini marker.
     */
    @get:JsonIgnore
    val markerMini: BitmapDescriptor
        get() =
            if (DarkNightsManager.currentStatus && shouldDisplayDarkTheme) {
                AttractionType.DARKNIGHTS
            } else {
                attractionType
            }.markerMini

    @get:JsonIgnore
    open val markerSelected: BitmapDescriptor get() = attractionType.markerSelected

    /**
     * NoStatus counts as not closed, so items without a status still qualify for dynamic buttons.
     */
    open val isNotClosed get() = status == AttractionStatus.Open || status == AttractionStatus.NoStatus
    open val isOpen get() = status == AttractionStatus.Open

    open val showOnMap: Boolean = true

    /**
     * Weights rank keyword matches above name matches (3.0 vs 2.0), with description far lower at
     * 0.3.
     */
    @get:JsonIgnore
    override val searchableContent: List<SearchableContent>
        get() = listOf(
            SearchableContent(name, 2.0),
            SearchableContent(description, 0.3),
            SearchableContent(keywords, 3.0)
        )

    /**
     * A null or empty thumbnail falls back to the first image, which is an empty string when there
     * are no images.
     */
    open val thumbnailImage: String get() = thumbnail?.takeIf { it.isNotEmpty() } ?: mainImage

    /**
     * Images come first, then videos, each flagged by the boolean (false for image, true for
     * video).
     */
    val media by lazy {
        images.map { AttractionMedia(it, false) } + videos.map { AttractionMedia(it, true) }
    }

    val mainImage: String get() = images.firstOrNull().orEmpty()

    open val subtitles: List<String> get() = mutableListOf()

    open val subtitleForDetails: String get() = attractionType.typeName.localized()

    open val shouldDisplayDarkTheme: Boolean get() = isDarkNightsItem && DarkNightsManager.hasDarkNights()

    /**
     * Delegates to equals, so any Attraction with the same id and type counts as the same.
     */
    open fun isSameAs(other: Any): Boolean = (other as? Attraction)?.let { it == this } ?: false

    open val attractionForDirections: Attraction get() = this

    // Dynamic Button
    var buttonAction: DynamicButtonActionType? = null
    var buttonEnable = false
    /**
     * The detail button needs title, CTA and URL all non-empty; the list-view variant below checks
     * only the list CTA and URL.
     */
    @get:JsonIgnore
    open val hasDynamicButton get() = isNotClosed && buttonEnable && buttonTitle.isNotEmpty() && buttonCta.isNotEmpty() && buttonUrl.isNotEmpty()
    @get:JsonIgnore
    open val hasDynamicListViewButton get() = isNotClosed && buttonEnable && buttonListViewCta.isNotEmpty() && buttonUrl.isNotEmpty()
    var buttonUrl = ""
    var buttonTitle = ""
    var buttonSubtitle = ""
    var buttonCta = ""
    var buttonIcon = ""
    var buttonListViewCta = ""
    val buttonIconImage get() = DynamicButtonIcon.fromApiKey(buttonIcon)
    /**
     * safeColorParse receives the resource colour as its fallback: white for the foreground and
     * the attraction colour for the background.
     */
    val foregroundColor by lazy { safeColorParse(fgColor, R.color.white.colorFromResource()) }
    val backgroundColor by lazy { safeColorParse(bgColor, R.color.attraction.colorFromResource()) }

    /**
     * For example, "The Comet" becomes "comet", so a leading "The " does not group titles under T.
     */
    val nameForSorting by lazy {
        var temp = name.lowercase()

        if (temp.startsWith("the ")) {
            temp = temp.substring(4)
        }

        temp
    }

    override fun equals(other: Any?): Boolean {
        val o = other as? Attraction ?: return false

        // Identity is id plus type, matching uniqueId; hashCode is overridden alongside.
        return o.id == id && o.attractionType == attractionType
    }

    /**
     * Uses the same id and type as equals, so equal attractions hash alike in sets and maps.
     */
    override fun hashCode(): Int = 31 * id + attractionType.hashCode()

    /**
     * Opens the detail screen with "search" as the source tag.
     */
    override fun open(fragment: BaseFragment) {
        fragment.attraction(this, "search")
    }

    override val directionsMarker get() = marker
    override val directionsId get() = id
    override val directionsName get() = name
    override val directionsCoordinate get() = coordinate

    companion object {
        val sortByAlpha: (Attraction, Attraction) -> Int = { l, r ->
            l.nameForSorting.compareTo(r.nameForSorting, ignoreCase = true)
        }

        /**
         * Without a known in-park location, ordering falls back to alphabetical. With a location,
         * the rounded distances are subtracted: l at 120 and r at 80 gives 40, so r sorts first.
         */
        val sortByDistance: (Attraction, Attraction) -> Int = { l, r ->
            NewPositionManager.let { positionManager ->
                if (positionManager.getLocationInPark() != null) {
                    positionManager.getRoundedDistance(l.coordinate, true) - positionManager.getRoundedDistance(r.coordinate, true)
                } else {
                    sortByAlpha(l, r)
                }
            }
        }

        /**
         * Two DarkNights items are ordered by type, with smaller first, then by name. A lone
         * DarkNights item wins, returning -1 when it is l and 1 when it is r. Two non-DarkNights
         * items are ordered by name.
         */
        val sortByDarkNights: (Attraction, Attraction) -> Int = { l, r ->
            // Dark Nights items come first, ordered by type, then alphabetically

            val tempL = l as? DarkNights
            val tempR = r as? DarkNights
            if (tempL != null && tempR != null) {
                if (tempL.type != tempR.type) {
                    if (tempL.type < tempR.type) {
                        -1
                    } else {
                        1
                    }
                } else {
                    sortByAlpha(l, r)
                }
            } else if (tempL != null) {
                -1
            } else if (tempR != null) {
                1
            } else {
                sortByAlpha(l, r)
            }
        }

        /**
         * Items with a wait time come first in ascending order; a wait of 15 against 40 gives -25.
         * Items without a wait follow, sorted by name.
         */
        val sortByWaitTimes: (Attraction, Attraction) -> Int = { l, r ->
            val lWait = (l as? HasWaitTimes)?.wait
            val rWait = (r as? HasWaitTimes)?.wait

            if (lWait != null && rWait != null) {
                lWait - rWait
            } else if (lWait == null && rWait == null) {
                sortByAlpha(l, r)
            } else if (lWait != null) {
                -1
            } else {
                1
            }
        }

        /**
         * Same rules as sortByWaitTimes, but two items without waits are ordered by
         * sortByDarkNights instead of by name.
         */
        val sortByWaitTimesAndDarkNights: (Attraction, Attraction) -> Int = { l, r ->
            val lWait = (l as? HasWaitTimes)?.wait
            val rWait = (r as? HasWaitTimes)?.wait

            if (lWait != null && rWait != null) {
                lWait - rWait
            } else if (lWait == null && rWait == null) {
                sortByDarkNights(l, r)
            } else if (lWait != null) {
                -1
            } else {
                1
            }
        }
    }
}
