/*
 * Declares storage access for AssistantDisableCallerLocalDTO records. findByNumber, observeAll and
 * insert return Rx types, while getAll, insertAll and deleteAll are blocking calls that return
 * their results directly.
 */
package unnamed

import ai.sync.calls.assistant.data.disable_caller.AssistantDisableCallerLocalDTO

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface AssistantDisableCallerDao2 {

    fun findByNumber(number: String): Single<AssistantDisableCallerLocalDTO>

    fun getAll(): List<AssistantDisableCallerLocalDTO>

    fun observeAll(): Observable<List<AssistantDisableCallerLocalDTO>>

    fun insert(disableCaller: AssistantDisableCallerLocalDTO) : Completable

    fun insertAll(list: List<AssistantDisableCallerLocalDTO>): List<Long>

    fun deleteAll()
}
