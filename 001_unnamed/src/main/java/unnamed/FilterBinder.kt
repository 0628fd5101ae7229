/*
 * A SearchContract that can also bind a ProposalFilter, returning a Disposable.
 */
package unnamed

import io.reactivex.rxjava3.disposables.Disposable

interface FilterBinder : SearchContract {
    fun bindFilter(filterAssignment: ProposalFilter): Disposable
}
