package unnamed

/**
 * Changes arrive through the callback, not through a return value.
 */
interface RelationObserver {

    /**
     * Registers a listener for the changes of the given relation.
     *
     * @param relation observed relation
     * @param changed listener for changes
     */
    fun observeRelation(relation: PickerCallerInfo, changed: (PickerCallerInfo) -> Unit)
}
