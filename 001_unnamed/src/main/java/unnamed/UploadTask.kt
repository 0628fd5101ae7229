/*
 * Periodically uploads stored data batches and adapts its own delay between runs. A run goes ahead
 * only when the network is connected and the device has enough power outside power-save mode. It
 * then asks storage for the next batch, uploads it through dataUploader and waits on a latch for
 * at most batchUploadWaitTimeoutMs. A success deletes the batch and shortens the delay by 10%,
 * while a failure keeps the batch and lengthens the delay by 10%; finding no batch also lengthens
 * it. Every run ends by rescheduling itself on the executor.
 */
package unnamed

import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

class UploadTask(
    private val executor: ScheduledThreadPoolExecutor,
    private val storage: BatchUploader,
    private val dataUploader: UploadStrategy,
    private val contextProvider: FeatureContextSource,
    private val networkInfoProvider: LifecycleCallbacks,
    private val systemInfoProvider: ActivityAttachable,
    uploadFrequency: PollInterval,
    private val batchUploadWaitTimeoutMs: Long = CoreFeature.defaultUploadWaitTimeoutMs()
) : Runnable {

    internal var currentDelayInterval: Long
    private var minDelayInterval: Long
    private var maxDelayInterval: Long

    init {
        // With a 1000 ms poll interval, the delay starts at 5000 ms and stays between 1000 and
        // 10000 ms.
        currentDelayInterval = 5L * uploadFrequency.durationMs
        minDelayInterval = uploadFrequency.durationMs
        maxDelayInterval = 10L * uploadFrequency.durationMs
    }

    private fun uploadBatch(
        context: AppContext,
        batchId: BatchId,
        batch: List<ByteArray>,
        batchMeta: ByteArray
    ) {
        val result = dataUploader.process(context, batch, batchMeta)
        storage.readBatch(batchId) { batchCloseAction ->
            if (!result.isSuccessful) {
                batchCloseAction.onDeleteBatch(deleteBatch = false)
                increaseInterval()
            } else {
                batchCloseAction.onDeleteBatch(deleteBatch = true)
                decreaseInterval()
            }
        }
    }

    private fun decreaseInterval() {
        // From 5000 ms, a success gives 4500 ms; repeated successes stop at minDelayInterval.
        currentDelayInterval = maxOf(
            minDelayInterval, (currentDelayInterval * DECREASE_FACTOR).roundToLong()
        )
    }

    private fun increaseInterval() {
        // From 5000 ms, a failure gives 5500 ms; repeated failures stop at maxDelayInterval.
        currentDelayInterval = minOf(
            maxDelayInterval, (currentDelayInterval * INCREASE_FACTOR).roundToLong()
        )
    }

    private fun isNetworkConnected(): Boolean {
        return networkInfoProvider.presenter.connectivity != DeviceInfo.Connectivity.NETWORK_NOT_CONNECTED
    }

    private fun isDeviceReady(): Boolean {
        return systemInfoProvider.router.let {
            (it.batteryFullOrCharging || it.onExternalPowerSource || it.batteryLevel > LOW_BATTERY) &&
                    !it.powerSaveMode
        }
    }

    private fun scheduleNext() {
        // Drops any queued run of this task before queuing the next one.
        executor.remove(this)
        scheduleSafely(executor, "Data upload", currentDelayInterval, TimeUnit.MILLISECONDS, this)
    }

    override fun run() {
        if (isNetworkConnected() && isDeviceReady()) {
            val context = contextProvider.context
            val waitForUpload = CountDownLatch(1)
            storage.readNextBatch(
                {
                    // Called when there is no batch to read; it lengthens the delay and releases
                    // the waiting thread.
                    increaseInterval()
                    waitForUpload.countDown()
                },
                { batchId, batchData ->
                    try {
                        uploadBatch(context, batchId, batchData.read(), batchData.bytes)
                    } finally {
                        // Releases the latch even if the upload throws.
                        waitForUpload.countDown()
                    }
                }
            )
            // Blocks until the batch has been handled or the timeout elapses
            waitForUpload.await(batchUploadWaitTimeoutMs, TimeUnit.MILLISECONDS)
        }
        // Runs whether or not the upload conditions held, so polling continues.
        scheduleNext()
    }

    companion object {
        private const val INCREASE_FACTOR = 1.1
        private const val DECREASE_FACTOR = 0.9
        private const val LOW_BATTERY = 10
    }
}
