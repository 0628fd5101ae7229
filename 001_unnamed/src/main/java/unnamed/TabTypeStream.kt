/*
 * Passes Tab values given to emitTabType to subscribers of tabTypes, both backed by one shared
 * subject field.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable

class TabTypeStream : EventBus {
    private val subject: tbd<Tab> = xzc.C1()
    override val tabTypes: Observable<Tab> = subject.r0()
    override fun emitTabType(tabType: Tab) = subject.accept(tabType)
}
