/*
 * Declares the remote business-card operations as RxJava types: reading a workspace's card gives a
 * Single of Maybe2, while saving, clearing, URL changes and sharing give Completables that only
 * signal completion or error.
 */
package unnamed

import ai.sync.calls.businesscard.data.Mode

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface BusinessCardApi2 {
    fun getCard(workspaceId: String): Single<Maybe2<BusinessCard>>

    fun saveCard(card: BusinessCard): Completable

    fun clearCards(workspaceId: String): Completable

    fun saveUrl(workspaceId: String, url: String): Completable

    fun deleteUrl(workspaceId: String, url: String): Completable

    fun shareCard(workspaceId: String, token: String): Completable

    fun shareCardWithMode(
        workspaceId: String,
        token: String,
        mode: Mode
    ): Completable
}
