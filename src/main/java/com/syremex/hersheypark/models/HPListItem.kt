package com.syremex.hersheypark.models

@Suppress("unused", "SENSELESS_COMPARISON")
class HPListItem {

    /**
     * The id of the list item.
     */
    var id: Int = 0

    /**
     * The id of the corresponding attraction.
     */
    var itemId: Int = 0

    /**
     * The type of the attraction (todo list code)
     * @see AttractionType
     */
    var type = ""

    /**
     * Whether this list item has been done or not.
     */
    var done = false

    constructor() {}

    constructor(attraction: Attraction) : this() {
        this.itemId = attraction.id
        this.type = attraction.attractionType.codeForTodoList
    }

    override fun equals(other: Any?): Boolean {
        val otherItem = other as? HPListItem ?: return false
        // Identity is the attraction id plus type; the list item id and done state are ignored.
        return this.itemId == otherItem.itemId && this.type == otherItem.type
    }

}
