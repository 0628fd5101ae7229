/*
 * Holds one WorkspaceDependencies value, exposed as setDebugSubscriptionUseCase, and has no
 * behaviour.
 */
package unnamed

class DebugSubscriptionHolder(
  val setDebugSubscriptionUseCase: WorkspaceDependencies
)
