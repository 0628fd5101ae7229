package unnamed

/**
 * A caller picked as a relation or recipient: the picker's caller info under the name its users give it.
 */
typealias PickedContact = PickerCallerInfo
