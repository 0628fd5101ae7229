package unnamed

import io.reactivex.rxjava3.core.Observable

class TabSelectionRelay : TabChangeListener {
    @JvmField
    val consumer: tbd<TabType> = xzc.C1()

    @JvmField
    val tabStream: Observable<TabType> = consumer.r0()

    override fun observeTabTypes(): Observable<TabType> {
        return tabStream
    }

    /**
     * Every selection goes into consumer, which is the source of tabStream.
     */
    override fun selectTab(tabType: TabType) {
        consumer.accept(tabType)
    }
}
