/*
 * Starts periodic data upload by combining the storage, uploader, context, network and system info
 * providers and the upload frequency into one UploadTask, which runs on the scheduler it is given.
 */
package unnamed

import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal class DataUploadScheduler(
    storage: BatchProvider,
    dataUploader: BatchProcessor2,
    contextProvider: FeatureProvider2,
    networkInfoProvider: LifecycleCallbacks,
    systemInfoProvider: ActivityAttachable,
    uploadFrequency: PollInterval,
    private val scheduler: ScheduledThreadPoolExecutor
) : DataPipeline {

    private val uploadTask: UploadTask = UploadTask(
        scheduler,
        storage,
        dataUploader,
        contextProvider,
        networkInfoProvider,
        systemInfoProvider,
        uploadFrequency
    )

    override fun start() {
        // Schedules a single run of the task, delayed by the task's current interval in
        // milliseconds; the task also holds the scheduler.
        scheduler.scheduleSafely(
            "Data upload",
            uploadTask.currentIntervalMs,
            TimeUnit.MILLISECONDS,
            uploadTask
        )
    }
}
