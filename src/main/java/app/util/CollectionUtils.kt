package app.util

import app.mqtt.message.MqttNotification
import java.util.Collections

/**
 * Extension functions for [Collection] and [MutableList][MutableList] to simplify handling
 * of collections.
 */
object CollectionUtils {

    /**
     * Check if two collections contain the same elements, without same ordering.
     * Requires them to be of same size first.
     */
    @JvmStatic
    fun <T : Any> Collection<T>.sameElements(other: Collection<T>): Boolean {
        return size == other.size && containsAll(other)
    }

    /**
     * Check if two collections **don't** contain the same elements, without same ordering.
     */
    @JvmStatic
    fun <T : Any> Collection<T>.notSameElements(other: Collection<T>): Boolean
            = !sameElements(other)

    /**
     * Add an item to a list if it is not contained yet, and if it isn't a blank string.
     * Returns `true` if the item was added to the list.
     */
    @JvmStatic
    fun <OB> addNonBlankUnique(item: OB, list: MutableList<OB>): Boolean {
        return if ((item as? String)?.isBlank() == true) false
               else if (!list.contains(item)) list.add(item)
               else false
    }

    /**
     * Add an item to a list if it is not already contained, and if it isn't a blank string.
     * Returns `true` if the item was added to the list.
     */
    @JvmStatic
    fun <OB> List<OB>.addUnique(item: OB): Boolean {
        return addNonBlankUnique(item, this as MutableList<OB>)
    }

    /**
     * Remove an item from an [ArrayList] and check whether it is now empty.
     * @return `true` if the list is empty after removing the [item]
     */
    @JvmStatic
    fun <OB> ArrayList<OB>.removeAndCheckEmpty(item: OB): Boolean {
        remove(item)
        return isEmpty()
    }

    /**
     * Removes an element from a MutableList if it is contained.
     * `true` if the object as actually removed, `false` if it wasn't contained.
     * @see MutableList.remove
     */
    @JvmStatic
    fun <OB> MutableList<OB>.removeItem(element: OB): Boolean {
        val index = indexOf(element)
        return if (index != -1) {
            remove(element)
            true
        } else
            false
    }

    /** Merge two maps, updating this one with the entries of the given [other] */
    @JvmStatic
    fun <OB : Any> MutableMap<OB, OB>.mergeMaps(other: Map<OB, OB>) {
        val overwritten: MutableMap<OB, OB> = HashMap(this)
        overwritten.putAll(other)
        clear()
        putAll(overwritten)
    }

    /** Returns `true` if the [item] is null or not contained in this list. */
    @JvmStatic
    fun <OB> List<OB>.isNullOrAbsent(item: OB): Boolean {
        return item == null || !contains(item)
    }

    /** Returns the string value for the key, or the default value if the key is unknown. */
    @JvmStatic
    fun Map<String, String>.getOrDefault(key: String, default: String): String? {
        return if (containsKey(key)) get(key) else default
    }

    /**
     * Checks if an item of type [MqttNotification] exists in a mutable list.
     * If an item with the same vin and same channelType but an older timestamp exists, replaces
     * the existing item with the new item.
     *
     * @receiver The mutable list to search and modify.
     * @param item The item to check and add.
     * @return true if the item was added or updated; false if it already exists with the same or a newer timestamp.
     */
    @JvmStatic
    fun MutableList<MqttNotification>.addOrUpdateItem(item: MqttNotification): Boolean {
        val iterator = this.iterator()
        while (iterator.hasNext()) {
            val existingItem = iterator.next()

            // Check if an item with the same vin and channelType exists
            if (existingItem.vin == item.vin && existingItem.channelType == item.channelType) {
                return if (existingItem.timestamp == item.timestamp) {
                    false
                } else if (existingItem.timestamp < item.timestamp) {
                    iterator.remove()
                    this.add(item)
                    true
                } else {
                    false
                }
            }
        }
        this.add(item)
        return true
    }

	@JvmStatic
	fun List<*>.moveElement(fromIndex: Int, toIndex: Int) {
		if (fromIndex > toIndex) {
			for (index in fromIndex downTo toIndex + 1) {
				Collections.swap(this, index, index - 1)
			}
        } else {
			for (index in fromIndex until toIndex) {
				Collections.swap(this, index, index + 1)
			}
		}
	}

    @JvmStatic
    fun <T> List<T>.indexOfFirstMatch(match: (T) -> Boolean): Int? {
        val firstIndex = indexOfFirst(match)
        return if (firstIndex >= 0) firstIndex else null
    }
}
