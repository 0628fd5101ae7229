/*
 * Handles one event map, given the SDK core and a writer.
 */
package unnamed

internal interface RumEventHandler {
    fun handle(event: Map<*, *>, sdkCore: SdkCore, rumWriter: DataWriter<Any>)
}
