/*
 * Turns JSON requests from a calendar app into SMS batches. Each request passes through four steps
 * in order: a battery-optimization exemption check, Gson parsing, a confirmation round-trip with
 * the command manager, and, only if confirmed, a batch send. After a send, the delivery statuses
 * are watched until every message is terminal. They are then reported back through
 * commandManager.sendStatus on the main thread. Two PublishSubjects link the steps (requests feed
 * one, sent batches feed the other), so subscribeActions must run before enqueueAction, or the
 * items are dropped.
 */
package ai.sync.calls.sms.calendar

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import io.sentry.android.core.SentryLogcatAdapter
import unnamed.CheckPermissionUseCase
import unnamed.DataStatus
import unnamed.EventTracker
import unnamed.MessagesPayload
import unnamed.PhoneNumberHelper
import unnamed.Shareable
import unnamed.SmsMessageBase
import unnamed.SmsReceiver
import unnamed.SmsSender
import unnamed.SmsStatus
import unnamed.SmsStatusNotifier
import unnamed.Status2
import unnamed.Resource
import unnamed.ErrorReporter
import unnamed.dematerializeSingle
import unnamed.logError
import unnamed.postToMainThread
import unnamed.subscribeOnDefault

class CalendarActionHandler(
    private val context: Context,
    private val commandManager: CalendarCommandManager,
    private val checkPermissionUseCase: CheckPermissionUseCase,
    private val sendSmsUseCase: SmsSender,
    private val gson: Gson,
    private val analyticsTracker: EventTracker,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val statusObserver: SmsStatusNotifier
) {

    /**
     * The callback runs once handling ends, including after an error that was reported and
     * swallowed.
     */
    data class Action(val json: String, val callback: () -> Unit)

    /**
     * Carries the confirmation code and the exact batch just handed to the sender, so their
     * statuses can be matched and reported under that code.
     */
    data class ActionSend(val code: String, val smsMessages: List<Shareable>)

    private val disposables = CompositeDisposable()
    private val actionSubject: PublishSubject<Action> = PublishSubject.create()
    private val sendSubject: PublishSubject<ActionSend> = PublishSubject.create()

    private fun Disposable.track(): Disposable {
        disposables.add(this)
        return this
    }

    /** Asks the calendar app to confirm [code]; no answer within 30 s is an error. */
    private fun CalendarCommandManager.commandWithTimeout(code: String): Single<Resource<Boolean>> =
        Single.create<Resource<Boolean>> { emitter -> confirm(code) { emitter.onSuccess(Resource.Success(it)) } }
            .timeout(30, TimeUnit.SECONDS)

    /**
     * A timeout or any other error becomes false, so handleJson treats it like a refused
     * confirmation and sends nothing.
     */
    private fun confirmSms(data: MessagesPayload): Single<Boolean> = commandManager.commandWithTimeout(data.code)
        .dematerializeSingle()
        .doOnError { SentryLogcatAdapter.e("CalendarActionHandler", "confirm error ", it) }
        .doOnSuccess { Log.v("CalendarActionHandler", "confirm success : $it") }
        .onErrorReturn { false }

    /**
     * Any failure in the chain (missing exemption, bad JSON) makes the returned Completable error
     * before confirmation is requested. A false confirmation completes it without sending.
     */
    fun handleJson(json: String): Completable = checkPermission()
        .andThen(Single.fromCallable { parse(json) })
        .flatMapCompletable { data -> confirmSms(data).doOnSubscribe { Log.v("CalendarActionHandler", "confirm: $data : subscribe") }
            .flatMapCompletable { go -> if (go) {
                sendMessages(data).doOnSubscribe { Log.v("CalendarActionHandler", "send: $data : subscribe") }
            } else {
                Completable.complete().doOnSubscribe { Log.v("CalendarActionHandler", "confirm cancel") }
            } }
        }

    /**
     * The check is deferred until subscription, so each handled request re-reads the current
     * exemption state.
     */
    private fun checkPermission(): Completable = Completable.fromAction {
        if (!checkPermissionUseCase.hasBatteryOptimizationExemption()) {
            throw SmsPermissionsNotGrantedException
        }
    }

    /**
     * flatMapCompletable lets several requests be in flight at once. Reporting errors and then
     * completing keeps one failed request from terminating the whole stream.
     */
    fun subscribeActions() {
        actionSubject
            .flatMapCompletable { action ->
                handleJson(action.json)
                    .doOnError { ErrorReporter.report(it) }
                    .onErrorComplete()
                    .doOnComplete { action.callback.invoke() }
                    .onErrorComplete()
            }
            .subscribeOnDefault()
            .subscribe()
            .track()

        // switchMapCompletable drops the status watch of an earlier batch when a new batch
        // arrives, so only the latest batch is reported. A null from observeAll just completes.
        // filter plus take(1) reports once, at the first moment all statuses are terminal.
        sendSubject
            .switchMapCompletable { action ->
                statusObserver.observeAll(action.smsMessages)
                    ?.filter { statuses -> statuses.all { SmsStatusNotifier.isTerminal(it.smsMessageStatus) } }
                    ?.take(1)
                    ?.flatMapCompletable { sendStatuses(action.code, it) }
                    ?.doOnError { ErrorReporter.report(it) }
                    ?.onErrorComplete()
                    ?: Completable.complete()

            }
            .subscribeOnDefault()
            .subscribe()
            .track()
    }

    fun enqueueAction(json: String, callback: () -> Unit) {
        actionSubject.onNext(Action(json, callback))
    }

    private fun parse(json: String): MessagesPayload = try {
        // The anonymous TypeToken passes the full MessagesPayload type to Gson.
        val payload: MessagesPayload = gson.fromJson(json, object : TypeToken<MessagesPayload>() {}.type)
        payload
    } catch (e: Exception) {
        e.logError()
        throw InvalidJsonFormatException(e)
    }

    private fun sendMessages(data: MessagesPayload): Completable = Completable.fromCallable {
        val messages = MessageMapper.buildMessages(data, phoneNumberHelper)
        sendSms(data.code, messages)
    }

    /**
     * The batch is handed to the sender before it is published on sendSubject, so the status watch
     * starts for messages that are already queued.
     */
    private fun sendSms(code: String, smsMessages: List<Shareable>) {
        analyticsTracker.trackEvent("SEND_SMS_FROM_CALENDAR")
        sendSmsUseCase.sendBatch(smsMessages)
        sendSubject.onNext(ActionSend(code, smsMessages))
    }

    private fun sendStatuses(
        code: String,
        statuses: List<SmsStatusNotifier.ReceiverSmsMessageStatus>
    ): Completable = Completable.fromAction {
        val jsonStatus = statuses
            .let { MessageMapper.buildStatusPayload(code, it) }
            .toJson()
        Log.v("CalendarActionHandler", "sendStatuses: $jsonStatus")
        // The JSON is built on the calling thread, and only the sendStatus call is moved to the
        // main thread.
        postToMainThread { commandManager.sendStatus(jsonStatus) }
    }

    private fun DataStatus.toJson(): String = try {
        gson.toJson(this)
    } catch (e: Exception) {
        e.logError()
        throw InvalidJsonFormatException(e)
    }

    private companion object MessageMapper {
        /**
         * Each payload message keeps its uuid, which is how delivery statuses are tied back to
         * calendar entries.
         */
        fun buildMessages(
            cf: MessagesPayload,
            phoneNumberHelper: PhoneNumberHelper
        ): List<Shareable> = cf.messages.map { m ->
            SmsMessageBase.SmsMessage(
                receiver = SmsReceiver(phoneNumberHelper.formatNumber(m.phoneNumber), null, null, null),
                uuid = m.uuid,
                msg = m.message
            )
        }

        fun buildStatusPayload(
            code: String,
            statuses: List<SmsStatusNotifier.ReceiverSmsMessageStatus>
        ): DataStatus {
            // Example: entries (a, DELIVERED), (null, ERROR), (b, CANCELED), and (c, any other
            // status) yield Status2(a, -1) and Status2(b, 0). Entries without a uuid or with an
            // unlisted status are dropped.
            return statuses
                .mapNotNull {
                    val uuid = it.smsUuid
                    when (uuid) {
                        null -> null
                        else -> when (it.smsMessageStatus) {
                            SmsStatus.CANCELED -> Status2(uuid, 0)
                            SmsStatus.ERROR -> Status2(uuid, -2)
                            SmsStatus.DELIVERED -> Status2(uuid, -1)
                            else -> null
                        }
                    }
                }
                .let {
                    DataStatus(code, it)
                }
        }
    }

    /**
     * Wraps Gson failures from both parsing and serialization.
     */
    data class InvalidJsonFormatException(override val cause: Throwable) : Exception(cause)

    /**
     * Thrown by checkPermission when the battery-optimization exemption is missing.
     */
    object SmsPermissionsNotGrantedException : Exception()
}
