/*
 * One source that emits lists of item snapshots as an Observable stream.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable

interface ItemListSource{
    fun observeItems(): Observable<List<ItemModel.ItemSnapshot>>
}
