/*
 * Models one explorable park area read from JSON, and lets it appear in both search results and
 * map directions. Its position comes from latitude and longitude. Its opening hours come from the
 * shared `Info.currentIndex`, looked up by date and then by this area's id. Two areas are equal
 * when their ids match. A separate flag marks dark-nights items, which only take the dark theme
 * while `DarkNightsManager` reports dark nights.
 */
package com.syremex.hersheypark.models

import android.text.SpannableStringBuilder
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.syremex.hersheypark.App
import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.asDBFormat
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.safeColorParse
import com.syremex.hersheypark.extensions.exploreArea
import com.syremex.hersheypark.fragments.BaseFragment
import com.syremex.hersheypark.interfaces.DirectionsItem
import com.syremex.hersheypark.interfaces.Searchable
import com.syremex.hersheypark.interfaces.SearchableContent
import com.syremex.hersheypark.service.DarkNightsManager
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.NewPositionManager
import com.syremex.hersheypark.utils.UIUtils
import com.syremex.hersheypark.views.MainTabBarItem
import org.threeten.bp.ZonedDateTime

class ExploreArea : DirectionsItem, Searchable {
    var id = 0
    var name = ""
    var description = ""
    var image = ""
    var color = ""
    /**
     * Built from `color` on first read and then cached, so setting `color` later does not change
     * it; the primary colour resource is passed to `safeColorParse` as the other value.
     */
    val backgroundColor by lazy { safeColorParse(color, R.color.colorPrimary.colorFromResource()) }
    var keywords = ""

    var latitude = .0
    var longitude = .0

    /**
     * Kotlin names this getter `isMainArea`, which Jackson would otherwise map to `mainArea`; the
     * annotation keeps the JSON key `isMainArea`. The same holds for the other three `is…` flags
     * below.
     */
    @get:JsonProperty("isMainArea")
    var isMainArea = false

    @get:JsonProperty("isHersheyPark")
    var isHersheyPark = false

    @get:JsonProperty("isOutsidePark")
    var isOutsidePark = false

    var logo: String? = null
    var icon: String? = null

    @get:JsonProperty("isDarkNightsItem")
    var isDarkNightsItem: Boolean = false

    val hasLogo: Boolean get() = logo != null

    var music: ExploreAreaMusic? = null
    val hasMusicPlayer: Boolean get() = music != null

    /**
     * Null whenever either component is exactly 0.0. For example, latitude 40.28 with longitude
     * 0.0 gives null, not a point on the prime meridian.
     */
    val coordinate get() =
        if (latitude == .0 || longitude == .0) null else LatLng(latitude, longitude)

    /**
     * Equality ignores every field except `id`. Lookups such as `contains` therefore match any
     * area loaded with the same id.
     */
    override fun equals(other: Any?): Boolean {
        return other is ExploreArea && other.id == id
    }

    fun isSameAs(other: Any): Boolean = equals(other)

    var links: List<Link>? = null
    val hasLinks: Boolean get() = (links?.count() ?: 0) > 0

    var slider: List<SliderItem> = listOf()
    val hasSlider: Boolean get() = slider.isNotEmpty()

    /**
     * Uses the date's DB-format key, then the id as a string. Returns null if the index, the date
     * or the id is missing. `isOpen` is true as soon as any entry exists, whatever that entry
     * holds.
     */
    fun hours(date: ZonedDateTime) = Info.currentIndex?.exploreHours?.get(date.asDBFormat)?.get(id.toString())
    fun isOpen(date: ZonedDateTime) = hours(date) != null

    /**
     * Requires a coordinate. Areas outside the park always qualify; areas inside it qualify only
     * while the user is currently in the park.
     */
    val shouldShowDirections get() = coordinate != null && (isOutsidePark || NewPositionManager.isCurrentlyInPark)

    companion object {
        // Recomputed on every read from the current index. Null if no index is loaded or no area
        // has `isHersheyPark` set.
        val hersheyParkArea get() = Info.currentIndex?.explore?.firstOrNull { it.isHersheyPark }
    }

    // Searchable
    @get:JsonIgnore
    override val searchType get() = R.string.explore.localized()
    @get:JsonIgnore
    override val searchSubtype: String? get() = null
    @get:JsonIgnore
    override val searchTitle get() = name
    @get:JsonIgnore
    override val searchDescription: String get() = description
    @get:JsonIgnore
    override val searchImage get() = if (image.isEmpty()) null else image
    @get:JsonIgnore
    override val searchOpenInTab get() = MainTabBarItem.Home

    /**
     * Keywords weigh most (3.0), then the name (2.0), then the description (0.3).
     */
    @get:JsonIgnore
    override val searchableContent: List<SearchableContent>
        get() = listOf(
            SearchableContent(name, 2.0),
            SearchableContent(description, 0.3),
            SearchableContent(keywords, 3.0)
        )

    // DirectionsItem
    override val directionsId get() = id

    /**
     * The directions API needs a non-null point, so an area without a coordinate reports (0, 0).
     * `shouldShowDirections` is false for such areas.
     */
    override val directionsCoordinate get() = coordinate ?: LatLng(.0, .0)

    override val directionsName get() = name

    override val directionsMarker
        get() = UIUtils.getMarkerIconFromResource(App.appContext, R.drawable.ic_marker_info)

    override fun open(fragment: BaseFragment) {
        fragment.exploreArea(this)
    }

    // DarkNights
    val shouldDisplayDarkTheme get() = isDarkNightsItem && DarkNightsManager.hasDarkNights()
}
