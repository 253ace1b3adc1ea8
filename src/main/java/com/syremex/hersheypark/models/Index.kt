/*
 * Holds the synced park data as lists filled from JSON through Jackson, with an id-keyed map
 * beside most lists. After deserialization, postSync must run to fill those maps and build
 * allAttractions. getAttraction and searchable read what postSync builds. searchable is computed
 * only once, on first access, so it includes the attractions only if it is first read after
 * postSync. The Cache companion reads timing values from the global Info.currentIndex rather than
 * from any particular instance.
 */
package com.syremex.hersheypark.models

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.syremex.hersheypark.extensions.isInPast
import com.syremex.hersheypark.extensions.nowInPark
import com.syremex.hersheypark.interfaces.Searchable
import com.syremex.hersheypark.models.directions.RouteNode
import com.syremex.hersheypark.models.directions.RoutesDeserializer
import com.syremex.hersheypark.service.Info

// Marks the index model that contains all of the data information necessary for the application
class Index {

    /**
     * Can be read from anywhere but assigned only inside Index. While it is null, string() returns
     * an empty string and isPointsRedemptionOnly is false.
     */
    var config: IndexConfig? = null
        private set

    var parkAreas: List<ParkArea> = listOf()
    /**
     * Each *Indexed map stays empty until postSync copies its list into it, keyed by id. When two
     * items share an id, the later one wins. The maps are never cleared, so an entry whose id
     * later drops out of the list stays in the map.
     */
    var parkAreasIndexed: MutableMap<Int, ParkArea> = mutableMapOf()

    var heights: List<Height> = listOf()
    var heightsIndexed: MutableMap<Int, Height> = mutableMapOf()

    var rideRatings: List<RideRating> = listOf()
    var rideRatingsIndexed: MutableMap<Int, RideRating> = mutableMapOf()

    var rideTypes: List<RideType> = listOf()
    var rideTypesIndexed: MutableMap<Int, RideType> = mutableMapOf()

    var rides: List<Ride> = listOf()
    var ridesIndexed: MutableMap<Int, Ride> = mutableMapOf()

    var restaurants: List<Restaurant> = listOf()
    var restaurantsIndexed: MutableMap<Int, Restaurant> = mutableMapOf()

    var restaurantsMenuCategories: List<RestaurantMenuItemCategory> = listOf()
    var restaurantsMenuCategoriesIndexed: MutableMap<Int, RestaurantMenuItemCategory> = mutableMapOf()

    var restaurantsTypes: List<RestaurantType> = listOf()
    var restaurantsTypesIndexed: MutableMap<Int, RestaurantType> = mutableMapOf()

    var games: List<Game> = listOf()
    var gamesIndexed: MutableMap<Int, Game> = mutableMapOf()

    var shops: List<Shop> = listOf()
    var shopsIndexed: MutableMap<Int, Shop> = mutableMapOf()

    var biomes: List<Biome> = listOf()
    var biomesIndexed: MutableMap<Int, Biome> = mutableMapOf()

    var animals: List<Animal> = listOf()
    var animalsIndexed: MutableMap<Int, Animal> = mutableMapOf()

    var animalClassifications: List<AnimalClassification> = listOf()
    var animalClassificationsIndexed: MutableMap<Int, AnimalClassification> = mutableMapOf()

    var serviceTypeGroups: List<ServiceTypeGroup> = listOf()
    var serviceTypeGroupsIndexed: MutableMap<Int, ServiceTypeGroup> = mutableMapOf()

    var serviceTypes: List<ServiceType> = listOf()
    var serviceTypesIndexed: MutableMap<Int, ServiceType> = mutableMapOf()

    var services: List<Service> = listOf()
    var servicesIndexed: MutableMap<Int, Service> = mutableMapOf()

    var activityLocations: List<ActivityLocation> = listOf()
    var activityLocationsIndexed: MutableMap<Int, ActivityLocation> = mutableMapOf()

    var entertainment: List<Entertainment> = listOf()
    var entertainmentIndexed: MutableMap<Int, Entertainment> = mutableMapOf()

    var avatars: List<Avatar> = listOf()
    var avatarsIndexed: MutableMap<Int, Avatar> = mutableMapOf()

    var explore: List<ExploreArea> = listOf()
    var exploreIndexed: MutableMap<Int, ExploreArea> = mutableMapOf()
    var exploreHours: Map<String, Map<String, String>> = mapOf()

    var messages: List<Message> = listOf()
    var messagesIndexed: MutableMap<Int, Message> = mutableMapOf()

    /**
     * homeSlider, more, faqs, beaconRegions, geofences and darkNightsTypes have no indexed map, so
     * they can only be scanned as lists.
     */
    var homeSlider: List<SliderItem> = listOf()

    var more: List<Link> = listOf()

    var faqs: List<FAQCategory> = listOf()

    var beaconRegions: List<BeaconRegion> = listOf()
    var geofences: List<Geofence> = listOf()

    var darkNights: List<DarkNights> = listOf()
    var darkNightsIndexed: MutableMap<Int, DarkNights> = mutableMapOf()
    var darkNightsTypes: List<DarkNightsType> = listOf()

    /**
     * The "routes" JSON key goes through RoutesDeserializer instead of Jackson's default list
     * binding.
     */
    @JsonProperty("routes")
    @JsonDeserialize(using = RoutesDeserializer::class)
    var routes: List<RouteNode> = listOf()

    /**
     * Stays empty until postSync replaces it with a combined list.
     */
    var allAttractions: List<Attraction> = ArrayList()

    /**
     * Joins every FAQ from every category, then all attractions, then the explore areas. Because
     * the value is lazy, later changes to these lists do not show up once it has been read.
     */
    val searchable: List<Searchable> by lazy {
        faqs.flatMap { it.faqs } + allAttractions + explore
    }

    // Returns the linked attraction information of a filtered type
    fun getAttraction(id: Int, type: AttractionType): Attraction? {
        // The when is used as an expression, so it must cover every AttractionType; a new constant
        // needs a branch here. Five types (SERVICE, GATE, EMERGENCY, RESTROOM, HPGO) all look up
        // servicesIndexed. BIOME returns any biome, not only buildings. The result is null for an
        // unknown id or before postSync.
        return when (type) {
            AttractionType.RIDE -> ridesIndexed[id]
            AttractionType.RESTAURANT -> restaurantsIndexed[id]
            AttractionType.GAME -> gamesIndexed[id]
            AttractionType.SHOP -> shopsIndexed[id]
            AttractionType.BIOME -> biomesIndexed[id]
            AttractionType.ANIMAL -> animalsIndexed[id]
            AttractionType.SERVICE -> servicesIndexed[id]
            AttractionType.GATE -> servicesIndexed[id]
            AttractionType.EMERGENCY -> servicesIndexed[id]
            AttractionType.RESTROOM -> servicesIndexed[id]
            AttractionType.HPGO -> servicesIndexed[id]
            AttractionType.ENTERTAINMENT -> entertainmentIndexed[id]
            AttractionType.DARKNIGHTS -> darkNightsIndexed[id]
        }
    }

    // Returns all the active avatars that are loaded into the application
    fun getAvatarsActive(): List<Avatar> {
        // Filters again on each call and returns a new list.
        return avatars.filter { it.active }
    }

    val isParkOpenToday: Boolean
        get() {
            // Evaluated on every read, at the park's current time. It is false when
            // hersheyParkArea is null.
            return ExploreArea.hersheyParkArea?.isOpen(nowInPark()) ?: false
        }

    val isPointsRedemptionOnly: Boolean
        get() {
            // config is a mutable property, so it is copied into a local val to allow the smart
            // cast. The result becomes true once that start time has passed.
            val pointsRedemptionOnlyStart = config?.pointsRedemptionOnlyStart
            return pointsRedemptionOnlyStart != null && pointsRedemptionOnlyStart.isInPast()
        }

    // ================================================================================
    // After Sync
    // ================================================================================

    fun postSync() {
        // The loops do not depend on each other's order.
        for (obj in heights) { heightsIndexed[obj.id] = obj }
        for (obj in parkAreas) { parkAreasIndexed[obj.id] = obj }
        for (obj in rideRatings) { rideRatingsIndexed[obj.id] = obj }
        for (obj in rideTypes) { rideTypesIndexed[obj.id] = obj }
        for (obj in rides) { ridesIndexed[obj.id] = obj }
        for (obj in restaurants) { restaurantsIndexed[obj.id] = obj }
        for (obj in restaurantsTypes) { restaurantsTypesIndexed[obj.id] = obj }
        for (obj in restaurantsMenuCategories) { restaurantsMenuCategoriesIndexed[obj.id] = obj }
        for (obj in games) { gamesIndexed[obj.id] = obj }
        for (obj in shops) { shopsIndexed[obj.id] = obj }
        for (obj in biomes) { biomesIndexed[obj.id] = obj }
        for (obj in animals) { animalsIndexed[obj.id] = obj }
        for (obj in animalClassifications) { animalClassificationsIndexed[obj.id] = obj }
        for (obj in serviceTypeGroups) { serviceTypeGroupsIndexed[obj.id] = obj }
        for (obj in serviceTypes) { serviceTypesIndexed[obj.id] = obj }
        for (obj in services) { servicesIndexed[obj.id] = obj }
        for (obj in activityLocations) { activityLocationsIndexed[obj.id] = obj }
        for (obj in entertainment) { entertainmentIndexed[obj.id] = obj }
        for (obj in avatars) { avatarsIndexed[obj.id] = obj }
        for (obj in explore) { exploreIndexed[obj.id] = obj }
        for (obj in messages) { messagesIndexed[obj.id] = obj }
        for (obj in darkNights) { darkNightsIndexed[obj.id] = obj }

        // Only biomes with isBuilding set are included. Park areas, explore areas, messages and
        // avatars are left out. plus builds a new list, so calling postSync again replaces
        // allAttractions instead of adding duplicates.
        allAttractions =
                rides.plus(restaurants)
                .plus(games)
                .plus(shops)
                .plus(biomes.filter { it.isBuilding })
                .plus(animals)
                .plus(services)
                .plus(entertainment)
                .plus(darkNights)
    }

    // Returns the text string filtered from the config
    fun string(code: String): String {
        // Returns an empty string when config, its strings map or the code is missing.
        return config?.strings?.get(code) ?: ""
    }

    // Holds how long data from the application should be cached, in milliseconds
    companion object Cache {
        /**
         * The config values are in seconds and each getter multiplies them by 1000. For example,
         * the default index max of 28800 s gives 28,800,000 ms (8 hours).
         */
        val indexMaxAge: Long
            get() {
                return 1000 * (Info.currentIndex?.config?.cache?.index?.max ?: 28800L)
            }

        val indexRefresh: Long
            get() {
                // The default of 900 s gives 900,000 ms (15 minutes).
                return 1000 * (Info.currentIndex?.config?.cache?.index?.refresh ?: 900L)
            }

        val statusMaxAge: Long
            get() {
                // The default of 3600 s gives 3,600,000 ms (1 hour).
                return 1000 * (Info.currentIndex?.config?.cache?.status?.max ?: 3600L)
            }

        val statusRefresh: Long
            get() {
                // The default of 300 s gives 300,000 ms (5 minutes).
                return 1000 * (Info.currentIndex?.config?.cache?.status?.refresh ?: 300L)
            }
    }
}
