/*
 * Declares an asynchronous clean step for a workspace uuid and meetings flag.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable

interface WorkspaceCleaner {
  fun clean(uuid: String, hasMeetings: Boolean): Completable
}
