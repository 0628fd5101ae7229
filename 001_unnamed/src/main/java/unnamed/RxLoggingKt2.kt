/*
 * RxJava operators that add AppLogger messages around Completable, Maybe and Single. Each logs
 * when subscribed and adds DONE or ERROR messages whose text begins with a space.
 * describeListPreview builds the short list summary used in the item-list variants, and
 * logConnection adds the current network state.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import android.content.Context
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

fun Completable.logCompletable(logTag: String, msg: String): Completable = doOnSubscribe {
    AppLogger.logMessage(logTag, msg)
}.doOnComplete {
    logDoneSecond(logTag, msg)
}.doOnError {
    // The throwable itself is not logged, only the message text.
    AppLogger.logMessage(logTag, " $msg: ERROR")
}

fun Completable.logCompletableWithItems(logTag: String, ids: List<Any>, msg: String): Completable = doOnSubscribe {
    AppLogger.logMessage(logTag, "$msg: ${describeListPreview(ids)} ")
}.doOnComplete {
    logDone(logTag, msg)
}.doOnError {
    AppLogger.logMessage(logTag, " $msg: ERROR")
}

/**
 * doAfterTerminate fires after success, empty completion or error and logs DONE in every case; no
 * separate ERROR line is written.
 */
internal fun Maybe<SyncNetworkResult>.logMaybe(logTag: String, dataPull: List<HasUuidAndType>, msg: String): Maybe<SyncNetworkResult> = doOnSubscribe {
       AppLogger.logMessage(logTag, "$msg: ${describeListPreview(dataPull)}")
}.doAfterTerminate {
       logDoneAlt(logTag, msg)
}

fun <T : Any> Single<T>.logSingle(logTag: String, msg: String): Single<T> = doOnSubscribe {
    AppLogger.logMessage(logTag, msg)
}.doOnSuccess {
    // DONE is followed by the emitted value's string form.
    AppLogger.logMessage(logTag, " $msg: DONE $it")
}.doOnError {
    AppLogger.logMessage(logTag, " $msg: ERROR")
}

/**
 * Only subscription and error are logged; successful completion writes nothing.
 */
fun Completable.logCompletableConnection(context: Context, logTag: String, msg: String): Completable = doOnSubscribe {
    logConnection(context, logTag, "$msg: doOnSubscribe")
}.doOnError {
    logConnection(context, logTag, "$msg: doOnError")
}

fun logConnection(context: Context, tag: String, msg: String) {
    val networkState = getNetworkState(context)
    // This goes through logEvent rather than logMessage and includes both the download quality and
    // the full network state.
    AppLogger.logEvent(tag, "$msg: connection: ${networkState.downloadQuality()} :: $networkState")
}

/**
 * Both ends keep a space, e.g. " 8 :: ... " for an eight-item list; size and maxLen feed
 * takeFirst and truncate.
 */
fun describeListPreview(list: List<Any>, size: Int = 5, maxLen: Int = 100): String =
    " ${list.size} :: ${list.takeFirst(size).toString().truncate(maxLen)} "


/**
 * Completable.defer calls the supplier on each subscription, so the action runs anew for every
 * subscriber.
 */
fun List<HasUuidAndType>.deferCompletableForList(action: (List<String>) -> Completable) = Completable.defer(ItemUuidSupplier<Unit>(this, action))

/**
 * Gives the same leading-space DONE text that the error lines use.
 */
fun logDone(logTag: String, msg: String) = AppLogger.logMessage(logTag, " $msg: DONE")

fun logDoneSecond(logTag: String, msg: String) = AppLogger.logMessage(logTag, " $msg: DONE")

fun logDoneAlt(logTag: String, msg: String) = AppLogger.logMessage(logTag, " $msg: DONE")
