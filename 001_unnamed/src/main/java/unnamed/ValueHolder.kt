package unnamed

interface ValueHolder {

    /**
     * Mutable, so holders both read and replace the picker caller info.
     */
    var state: PickerCallerInfo
}
