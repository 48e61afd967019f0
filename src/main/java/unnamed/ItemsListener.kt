/*
 * Callback contract: an implementer receives the list of WifiNetwork items once they are loaded.
 */
package unnamed

interface ItemsListener {
    fun onItemsLoaded(items: List<WifiNetwork>)
}
