/*
 * Reactive store contract for CustomField3 lists: a live stream, a one-shot read, saving a list
 * and deleting by a list of uuids.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface ContactItemStore {

    fun observeItems(): Observable<List<CustomField3>>

    fun getItems(): Single<List<CustomField3>>

    fun saveItems(items: List<CustomField3>): Completable

    fun deleteItems(uuids: List<String>): Completable
}
