package unnamed

/** Told when the user asks to leave a floating view for good. */
interface FloatingExitListener {
    fun onExit()
}
