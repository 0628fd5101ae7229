package unnamed

/**
 * The start-up steps App.initStartupChecks runs, in this order.
 */
interface StartupChecks {
    fun initChannels()

    fun initJobs()

    fun initReceivers()

    fun initObservers()

    fun initShortcuts()

    fun initCleanup()
}
