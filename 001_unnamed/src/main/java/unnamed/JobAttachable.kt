/*
 * Deprecated interface that extends Job2 with a way to attach a CancellableJob parent.
 */
package unnamed

/**
 * 作业附加机制相关的遗留兼容接口定义。
 */
@Deprecated("Use scope internals")
interface JobAttachable : Job2 {

    fun attachParentJob(parentJob: CancellableJob)
}
