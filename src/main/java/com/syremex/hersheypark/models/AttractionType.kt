/*
 * Lists each kind of map point with its API code, name, icons, colors and marker drawables, and
 * converts codes back to the enum. The marker properties turn drawable ids into map
 * BitmapDescriptors through a shared companion cache, so the first read of each drawable builds it
 * and later reads reuse it. A second mapping groups several types under shared to-do list codes,
 * so looking that code up does not give back every type.
 */
package com.syremex.hersheypark.models

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.gms.maps.model.BitmapDescriptor
import com.syremex.hersheypark.App
import com.syremex.hersheypark.R
import com.syremex.hersheypark.utils.UIUtils

/**
 * The three private marker fields are read only through the marker properties, which convert them
 * with getBitmapDescriptor; BIOME and ANIMAL pass the same drawables, so they share cache entries.
 */
enum class AttractionType(
    val code: String,
    @StringRes val typeName: Int,
    @DrawableRes val icon: Int,
    @DrawableRes val iconOn: Int,
    @ColorRes val mainColor: Int,
    @ColorRes val darkerColor: Int,

    @DrawableRes private val markerMiniResource: Int,
    @DrawableRes private val markerResource: Int,
    @DrawableRes private val markerSelectedResource: Int
) {
    RIDE("rides", R.string.ride, R.drawable.ic_poi_amusement, R.drawable.ic_poi_amusement_on, R.color.attractionColor, R.color.attractionColorDark, R.drawable.marker_amusement_mini, R.drawable.marker_amusement, R.drawable.marker_amusement_selected),
    RESTAURANT("restaurants", R.string.restaurant, R.drawable.ic_poi_restaurant, R.drawable.ic_poi_restaurant_on, R.color.foodColor, R.color.foodColorDark, R.drawable.marker_food_mini, R.drawable.marker_food, R.drawable.marker_food_selected),
    GAME("games", R.string.game, R.drawable.ic_poi_game, R.drawable.ic_poi_game_on, R.color.gameColor, R.color.gameColorDark, R.drawable.marker_game_mini, R.drawable.marker_game, R.drawable.marker_game_selected),
    SHOP("shops", R.string.shop, R.drawable.ic_poi_shops, R.drawable.ic_poi_shops_on, R.color.otherColor, R.color.otherColorDark, R.drawable.marker_shops_mini, R.drawable.marker_shops, R.drawable.marker_shops_selected),
    BIOME("biomes", R.string.biome, R.drawable.ic_poi_animals, R.drawable.ic_poi_animals_on, R.color.animalColor, R.color.animalColorDark, R.drawable.marker_animal_mini, R.drawable.marker_animal, R.drawable.marker_animal_selected),
    ANIMAL("animals", R.string.animal, R.drawable.ic_poi_animals, R.drawable.ic_poi_animals_on, R.color.animalColor, R.color.animalColorDark, R.drawable.marker_animal_mini, R.drawable.marker_animal, R.drawable.marker_animal_selected),
    SERVICE("services", R.string.service, R.drawable.ic_poi_services, R.drawable.ic_poi_services_on, R.color.portierColor, R.color.portierColorDark, R.drawable.marker_portier_mini, R.drawable.marker_portier, R.drawable.marker_portier_selected),
    GATE("gates", R.string.gates, R.drawable.ic_poi_gate, R.drawable.ic_poi_gate_on, R.color.gateColor, R.color.gateColorDark, R.drawable.marker_gate_mini, R.drawable.marker_gate, R.drawable.marker_gate_selected),
    EMERGENCY("emergency", R.string.emergency, R.drawable.ic_poi_emergency, R.drawable.ic_poi_emergency_on, R.color.emergencyColor, R.color.emergencyColorDark, R.drawable.marker_emergency_mini, R.drawable.marker_emergency, R.drawable.marker_emergency_selected),
    RESTROOM("restrooms", R.string.restroom, R.drawable.ic_poi_restroom, R.drawable.ic_poi_restroom_on, R.color.restroomsColor, R.color.restroomsColorDark, R.drawable.marker_restroom_mini, R.drawable.marker_restroom, R.drawable.marker_restroom_selected),
    ENTERTAINMENT("entertainment", R.string.show, R.drawable.ic_poi_entertainment, R.drawable.ic_poi_entertainment_on, R.color.entertainmentColor, R.color.entertainmentColorDark, R.drawable.marker_entertainment_mini, R.drawable.marker_entertainment, R.drawable.marker_entertainment_selected),
    DARKNIGHTS("darkNights", R.string.dark_nights, R.drawable.ic_poi_dark_nights, R.drawable.ic_poi_dark_nights_selected, R.color.darkNightsColor, R.color.darkNightsColorDark, R.drawable.marker_dark_nights_mini, R.drawable.marker_dark_nights, R.drawable.marker_dark_nights_selected),
    HPGO("hpgo", R.string.hp_resort, R.drawable.ic_poi_hpgo, R.drawable.ic_poi_guides_o_hersheypark_on, R.color.hpgoMapColorSecondary, R.color.hpgoMapColor, R.drawable.marker_hpgo_mini, R.drawable.marker_hpgo, R.drawable.marker_hpgo_selected);

    /**
     * Each read goes through the cache, so only the first access for a drawable id builds a bitmap
     * and needs the application context.
     */
    val marker: BitmapDescriptor get() = getBitmapDescriptor(markerResource)
    val markerMini: BitmapDescriptor get() = getBitmapDescriptor(markerMiniResource)
    val markerSelected: BitmapDescriptor get() = getBitmapDescriptor(markerSelectedResource)

    /**
     * Returns a string resource id: GATE and ENTERTAINMENT get a short form, and every other type
     * falls back to its full typeName.
     */
    val abbreviated get() = when(this) {
        GATE -> R.string.gates_abbr
        ENTERTAINMENT -> R.string.show_abbr
        else -> typeName
    }

    /**
     * Several types share one code here: SERVICE, GATE, EMERGENCY and HPGO all give "services",
     * and ENTERTAINMENT gives "shows" instead of its own "entertainment".
     */
    val codeForTodoList: String get() {
        return when(this) {
            ENTERTAINMENT -> "shows"
            SERVICE, GATE, EMERGENCY, HPGO -> "services"
            else -> code
        }
    }

    companion object {
        /**
         * Exact, case-sensitive match on code; an unknown string such as "ride" returns null
         * rather than a default.
         */
        fun typeFromCode(code: String) = values().firstOrNull { code == it.code }

        /**
         * Because values() keeps declaration order, "services" resolves to SERVICE and never to
         * GATE, EMERGENCY or HPGO, and "entertainment" returns null since ENTERTAINMENT answers
         * only to "shows".
         */
        fun typeFromTodoCode(code: String) = values().firstOrNull { code == it.codeForTodoList }

        // Marker icons are built once per drawable and reused
        var cachedBitmapDescriptors: MutableMap<Int, BitmapDescriptor> = mutableMapOf()

        /**
         * Keyed by drawable id; the first call needs App.appContext to be ready. The map has no
         * locking, so calls are expected on a single thread.
         */
        fun getBitmapDescriptor(@DrawableRes icon: Int): BitmapDescriptor {
            // On a miss the descriptor is built, stored under its id and returned; a second call
            // with the same id gets the stored value.
            return cachedBitmapDescriptors[icon] ?: run {
                val bitmap = UIUtils.getMarkerIconFromResource(App.appContext, icon)
                cachedBitmapDescriptors[icon] = bitmap
                bitmap
            }
        }
    }
}
