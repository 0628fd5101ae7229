/*
 * Creates, lazily provides and closes a task queue scope for an Android service that implements
 * QueueProvider; a service that does not is rejected with an exception on creation.
 */
package unnamed

import android.app.Service

internal fun getServiceScope(component: Service): TaskQueue2 {
  return createServiceScope(component)
}

internal fun createServiceScope(component: Service): TaskQueue2 {
  if (component !is QueueProvider) {
    throw IllegalStateException("Service should implement AndroidScopeComponent")
  }
  dispatchComponentCallbacks(component)
  createServiceContextScope(component)
  // not reached: the call above does not return normally
  throw NullPointerException()
}

internal fun closeServiceScope(component: Service) {
  // A service that is not a QueueProvider is logged and left untouched on close instead of
  // throwing.
  val reactContainerScopeComponent = component as? QueueProvider ?: run {
    ErrorLogger.log(("Service should implement AndroidScopeComponent"))
    return
  }
  reactContainerScopeComponent.queue.close()
}

internal fun lazyServiceScope(component: Service): Lazy<TaskQueue2> {
  return lazy { getServiceScope(component) }
}
