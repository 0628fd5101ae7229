package unnamed

interface ValueHolder {

    /**
     * Holders both read and replace the picker caller info.
     */
    fun setState(state: PickerCallerInfo?)

    fun getState(): PickerCallerInfo?
}
