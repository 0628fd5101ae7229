// Stand-in for androidx.room:room-rxjava3 (not served here): replaces androidx.room.rxjava3.RxRoom.
// Runs a DAO's query block on a connection of the served Room 2.7 runtime (DBUtil.performBlocking) and
// wraps it in an RxJava 3 source. createObservable re-runs the query on the database's query executor
// each time Room's InvalidationTracker reports a change in one of the given tables.
package androidx.room.rxjava3

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class RxRoom {
    companion object {
        private val NOTHING: Any = Any()

        /** Emits the query's result now and again after every change to [tableNames]; null results are skipped. */
        @JvmStatic
        fun <T : Any> createObservable(
            db: RoomDatabase,
            inTransaction: Boolean,
            tableNames: Array<String>,
            block: (SQLiteConnection) -> T?
        ): Observable<T> {
            val scheduler = Schedulers.from(if (inTransaction) db.transactionExecutor else db.queryExecutor)
            return invalidations(db, tableNames)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .concatMapMaybe { Maybe.fromCallable { performBlocking(db, true, inTransaction, block) } }
                .toObservable()
        }

        /** One result; no row (null) ends in [EmptyResultSetException]. */
        @JvmStatic
        fun <T : Any> createSingle(
            db: RoomDatabase,
            isReadOnly: Boolean,
            inTransaction: Boolean,
            block: (SQLiteConnection) -> T?
        ): Single<T> = Single.create { emitter ->
            val result = performBlocking(db, isReadOnly, inTransaction, block)
            if (result == null) {
                emitter.tryOnError(EmptyResultSetException("Query returned empty result set."))
            } else {
                emitter.onSuccess(result)
            }
        }

        /** One result, or completes empty when the block gives null. */
        @JvmStatic
        fun <T : Any> createMaybe(
            db: RoomDatabase,
            isReadOnly: Boolean,
            inTransaction: Boolean,
            block: (SQLiteConnection) -> T?
        ): Maybe<T> = Maybe.fromCallable { performBlocking(db, isReadOnly, inTransaction, block) }

        /** Runs a write block. */
        @JvmStatic
        fun createCompletable(
            db: RoomDatabase,
            isReadOnly: Boolean,
            inTransaction: Boolean,
            block: (SQLiteConnection) -> Unit
        ): Completable = Completable.fromAction { performBlocking(db, isReadOnly, inTransaction, block) }

        /** A signal now and on each invalidation of [tableNames], kept only while subscribed. */
        private fun invalidations(db: RoomDatabase, tableNames: Array<String>): Flowable<Any> =
            Flowable.create({ emitter ->
                val observer = object : InvalidationTracker.Observer(tableNames) {
                    override fun onInvalidated(tables: Set<String>) {
                        emitter.onNext(NOTHING)
                    }
                }
                db.invalidationTracker.addObserver(observer)
                emitter.setCancellable { db.invalidationTracker.removeObserver(observer) }
                emitter.onNext(NOTHING)
            }, BackpressureStrategy.LATEST)
    }
}

/** The same factories as top-level functions, as some DAOs import them. */
fun <T : Any> createObservable(
    db: RoomDatabase,
    inTransaction: Boolean,
    tableNames: Array<String>,
    block: (SQLiteConnection) -> T?
): Observable<T> = RxRoom.createObservable(db, inTransaction, tableNames, block)

fun <T : Any> createSingle(
    db: RoomDatabase,
    isReadOnly: Boolean,
    inTransaction: Boolean,
    block: (SQLiteConnection) -> T?
): Single<T> = RxRoom.createSingle(db, isReadOnly, inTransaction, block)

fun createCompletable(
    db: RoomDatabase,
    isReadOnly: Boolean,
    inTransaction: Boolean,
    block: (SQLiteConnection) -> Unit
): Completable = RxRoom.createCompletable(db, isReadOnly, inTransaction, block)
