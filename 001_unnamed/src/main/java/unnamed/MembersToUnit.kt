/*
 * RxJava mapper that discards a member-set emission, returning Unit.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

object MembersToUnit : Function<HashSet<String>, Unit> {

    override fun apply(members: HashSet<String>) {

    }
}
