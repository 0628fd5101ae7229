/*
 * Decides whether an automatic SMS should follow a call and, if so, schedules an alarm that fires
 * a broadcast to AssistantSendSmsBroadcastReceiver. In scheduleSmsSending, data flows from the
 * call count (loadMissedState, MissedStateMapper) and the last send time (SendDelayCheck) into a
 * per-type check. It then goes through NeedSendCombiner into FullMessageHandler, which calls
 * scheduleAlarm. Every alarm PendingIntent is built by createPendingIntent with one shared request
 * code, and cancelSmsSending rebuilds one the same way to cancel it. The other entry points report
 * status to the two listeners and broadcast directly, and each Rx chain is subscribed here with no
 * result returned to the caller.
 */
package ai.sync.calls.assistant

import ai.sync.calls.assistant.data.missed_call.MissedCallLocalDTO
import ai.sync.calls.task.db.TaskLocalDTO
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import unnamed.AlarmScheduler
import unnamed.AssistantMessageUseCase
import unnamed.CallRepository2
import unnamed.Contact
import unnamed.ContactManager
import unnamed.LogCategory
import unnamed.Logger11
import unnamed.Maybe2
import unnamed.MissedCallDao
import unnamed.PhoneNumberHelper
import unnamed.PhoneStatusListener
import unnamed.Resource
import unnamed.Shareable
import unnamed.SmsReceiver
import unnamed.SmsSendTimeRepository
import unnamed.SmsStatus
import unnamed.SmsStatusByUuidListener
import unnamed.Some
import unnamed.TaskDao
import unnamed.TaskRepository
import unnamed.getPendingIntentFlags
import unnamed.subscribeIoAndObserveMain

class SmsScheduler2(
    private val context: Context,
    private val alarmManagerHelper: AlarmScheduler,
    private val missedCallDao: MissedCallDao,
    private val taskDao: TaskDao,
    private val contactUseCase: ContactManager,
    private val taskUseCase: TaskRepository,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val smsSendTimeRepository: SmsSendTimeRepository,
    private val smsStatusListener: PhoneStatusListener,
    private val smsStatusByUuidListener: SmsStatusByUuidListener,
    private val assistantMessageUseCase: AssistantMessageUseCase,
    private val localCallRepository: CallRepository2
) : SmsScheduler {

    override fun scheduleSmsSending(
        phoneNumber: String,
        subscriptionId: Int?,
        answered: Boolean,
        delay: Long
    ) {
        Logger11.log(LogCategory.SMS, { "check scheduleSmsSending" })
        val normalizedPhone = phoneNumberHelper.toDigits(phoneNumber)
        // Numbers the helper does not classify as mobile are dropped before any lookup, so nothing
        // is scheduled.
        if (phoneNumberHelper.isMobileNumber(normalizedPhone).not()) {
            return
        }
        // The zip pairs the type derived from the call count with the stored last send time.
        // SendDelayCheck turns them into a (day passed, type) pair, and the flatMap then ANDs in a
        // type-specific check.
        val hasWeekPassed = Single.zip(
            loadMissedState(normalizedPhone, answered),
            smsSendTimeRepository.getSendTime(normalizedPhone),
            SendDelayCheck
        )
            .flatMap { sendCheck ->
                val needSend = sendCheck.first
                val messageResource = sendCheck.second

                when (messageResource.data) {
                    AssistantMessageUseCase.MessageType.FirstMissed -> Single.just(
                        assistantMessageUseCase.isFirstMissed()
                    )
                    AssistantMessageUseCase.MessageType.FirstAnswered -> Single.just(
                        assistantMessageUseCase.isFirstAnswered()
                    )
                    // For a repeat missed call, both must hold: hasMissedCall, asked with the raw
                    // number, returns true, and no missed-call row exists for the normalized
                    // number.
                    AssistantMessageUseCase.MessageType.NotFirstMissed -> assistantMessageUseCase.hasMissedCall(
                        phoneNumber
                    ).flatMap(MissedCallLookup(missedCallDao, normalizedPhone))
                    // A Resource with null data, as produced for a repeat answered call, yields
                    // false.
                    null -> Single.just(false)
                }.map(NeedSendCombiner(needSend, messageResource))
            }

        hasWeekPassed
            .flatMapCompletable { checkResult ->
                if (checkResult.first) {
                    Logger11.log(LogCategory.SMS, { "needSend ${checkResult.first}" })

                    // Only reached when the combined flag is true, which requires a non-null type,
                    // so get() has data here.
                    assistantMessageUseCase.getFullMessage(checkResult.second.get(), phoneNumber)
                        .map(FullMessageHandler(this, phoneNumber, checkResult.second, subscriptionId, delay))
                        .ignoreElement()
                } else {
                    Completable.complete()
                }
            }.subscribeIoAndObserveMain()
    }

    /**
     * Receives the composed text and schedules the alarm as a side effect; ignoreElement discards
     * its Unit result.
     */
    private class FullMessageHandler(
        private val scheduler: SmsScheduler2,
        private val phoneNumber: String,
        private val messageResource: Resource<AssistantMessageUseCase.MessageType>,
        private val subscriptionId: Int?,
        private val delay: Long
    ) : Function<String, Unit> {
        override fun apply(fullMessage: String) {
            Logger11.log(LogCategory.SMS, { "fullMessage $fullMessage" })
            // The enum ordinal is passed as an Int, so reordering MessageType changes what the
            // receiver sees. The delay given to scheduleSmsSending applies.
            scheduler.scheduleAlarm(
                phoneNumber,
                fullMessage,
                messageResource.get().ordinal,
                subscriptionId,
                delay
            )
        }
    }

    /**
     * Combines the day check with the type check. A number texted two hours ago gets false even
     * when the type check passes.
     */
    private class NeedSendCombiner(
        private val needSend: Boolean,
        private val resource: Resource<AssistantMessageUseCase.MessageType>
    ) : Function<Boolean, Pair<Boolean, Resource<AssistantMessageUseCase.MessageType>>> {
        override fun apply(t: Boolean): Pair<Boolean, Resource<AssistantMessageUseCase.MessageType>> {
            return (needSend && t) to resource
        }
    }

    private class MissedCallLookup(
        private val missedCallDao: MissedCallDao,
        private val normalizedPhone: String
    ) : Function<Boolean, Single<Boolean>> {
        /**
         * Any stored row maps to true and any lookup error counts as no row, so NotFirstCheck
         * learns whether the number is already recorded.
         */
        override fun apply(hasMissed: Boolean): Single<Boolean> {
            return missedCallDao.getByPhoneNumber(normalizedPhone)
                .map(AlwaysTrueMapper)
                .onErrorReturn { false }
                .map(NotFirstCheck(hasMissed))
        }
    }

    private class NotFirstCheck(private val flag: Boolean) : Function<Boolean, Boolean> {
        override fun apply(t: Boolean): Boolean {
            // True only when the flag is set and no row was found; for example, flag true with a
            // row found gives false.
            return flag && t.not()
        }
    }

    private object AlwaysTrueMapper : Function<MissedCallLocalDTO, Boolean> {
        override fun apply(t: MissedCallLocalDTO): Boolean {
            return true
        }
    }

    private class MissedStateMapper(
        private val answered: Boolean
    ) : Function<Boolean, Resource<AssistantMessageUseCase.MessageType>> {
        /**
         * Maps first call or not, plus the outcome, to a type. First and answered gives
         * FirstAnswered, first and missed gives FirstMissed, later and missed gives
         * NotFirstMissed, and later and answered gives an empty Resource.
         */
        override fun apply(t: Boolean): Resource<AssistantMessageUseCase.MessageType> {
            return if (t) {
                if (answered) {
                    Resource.success(AssistantMessageUseCase.MessageType.FirstAnswered)
                } else {
                    Resource.success(AssistantMessageUseCase.MessageType.FirstMissed)
                }
            } else {
                if (answered) {
                    Resource.empty()
                } else {
                    Resource.success(AssistantMessageUseCase.MessageType.NotFirstMissed)
                }
            }
        }
    }

    private object ResultToBoolean : Function<Int, Boolean> {
        override fun apply(t: Int): Boolean {
            // Only a count of exactly one means a first call. A count of 0 or 3 gives false, so
            // the number is treated as a repeat.
            return t == 1
        }
    }

    override fun cancelSmsSending(phoneNumber: String) {
        val normalizedPhone = phoneNumberHelper.toDigits(phoneNumber)

        // The PendingIntent is rebuilt with default message values and the shared request code so
        // the alarm helper can cancel the matching one. Deleting the missed-call row runs as a
        // separate chain.
        alarmManagerHelper.cancelAlarm(createPendingIntent(phoneNumber))

        missedCallDao.delete(normalizedPhone).subscribeIoAndObserveMain()
    }

    fun removeTasksForPhone(phoneNumber: String) {
        // Pairs every stored task with the contact found for the number, keeps tasks whose
        // relation id equals the contact uuid, and deletes each one. With no contact nothing is
        // deleted, and a failed delete ends the chain with an error.
        Single.zip(
            taskDao.findAllTaskDtos(),
            contactUseCase.findContactByPhone(phoneNumber),
            TaskUuidFilter
        )
            .toObservable()
            .flatMapIterable(TaskListToIterable)
            .flatMapCompletable { taskDto ->
                taskUseCase.deleteTask(taskDto.uuid, taskDto.workspaceUuid)
            }
            .subscribeIoAndObserveMain()
    }

    override fun cancelMessages(messages: List<Shareable>) {
        // Messages lacking a state phone number or a uuid get no status update for that value but
        // are still passed whole to the broadcast intent.
        val receivers = messages.mapNotNull { it.getState()?.phoneNumber }.toList()
        val uuids = messages.mapNotNull { it.uuid }.toList()

        // Non-empty input marks every collected number and uuid as SCHEDULING before the broadcast
        // hands the messages to the receiver.
        if (messages.isNotEmpty()) {
            receivers.forEach { smsStatusListener.onPhoneStatusChanged(it, SmsStatus.SCHEDULING) }
            uuids.forEach {
                smsStatusByUuidListener.onStatusByUuidChanged(
                    it,
                    SmsStatus.SCHEDULING
                )
            }

            context.sendBroadcast(
                AssistantSendSmsBroadcastReceiver.createMessagesIntent(
                    context,
                    messages
                )
            )
        } else {
            receivers.forEach { smsStatusListener.onPhoneStatusChanged(it, SmsStatus.CANCELED) }
            uuids.forEach { smsStatusByUuidListener.onStatusByUuidChanged(it, SmsStatus.CANCELED) }
        }
    }

    private object TaskUuidFilter : BiFunction<List<TaskLocalDTO>, Maybe2<Contact>, List<TaskLocalDTO>> {
        override fun apply(
            taskDtos: List<TaskLocalDTO>,
            contact: Maybe2<Contact>
        ): List<TaskLocalDTO> {
            return when (contact) {
                is Some -> taskDtos.filter { it.relation?.relationId == contact.value.uuid }
                else -> emptyList()
            }
        }
    }

    private object TaskListToIterable : Function<List<TaskLocalDTO>, Iterable<TaskLocalDTO>> {
        override fun apply(taskDtos: List<TaskLocalDTO>) = taskDtos
    }

    override fun sendBulkSms(receivers: List<SmsReceiver>, message: String) {
        val receiverPhoneNumbers = receivers.map { it.phoneNumber }.toList()
        // Sending needs at least one receiver and non-blank text. For example, three receivers
        // with a blank message are each marked CANCELED and nothing is broadcast.
        if (receivers.isNotEmpty() && message.isNotBlank()) {
            receiverPhoneNumbers.forEach {
                smsStatusListener.onPhoneStatusChanged(it, SmsStatus.SCHEDULING)
            }
            context.sendBroadcast(
                AssistantSendSmsBroadcastReceiver.createReceiversIntent(
                    context,
                    receivers,
                    message
                )
            )
        } else {
            receiverPhoneNumbers.forEach {
                smsStatusListener.onPhoneStatusChanged(it, SmsStatus.CANCELED)
            }
        }
    }

    fun scheduleAlarm(
        phoneNumber: String,
        message: String,
        messageType: Int,
        subscriptionId: Int?,
        delay: Long = DEFAULT_DELAY_MS
    ) {
        Logger11.log(LogCategory.SMS, { "scheduleSmsSend" })
        // The trigger time is absolute wall-clock milliseconds; with the default delay of 60,000
        // ms the alarm fires one minute after this call.
        alarmManagerHelper.scheduleAlarm(
            createPendingIntent(
                phoneNumber,
                message,
                messageType,
                subscriptionId
            ),
            System.currentTimeMillis() + delay
        )
    }

    fun createPendingIntent(
        phoneNumber: String,
        message: String = "",
        messageType: Int? = null,
        subscriptionId: Int? = null
    ): PendingIntent {
        // The send intent is copied into a new Intent carrying number, text, type ordinal and
        // subscription id. The empty and null defaults are what cancelSmsSending passes.
        val intent = Intent(
            AssistantSendSmsBroadcastReceiver.createSendIntent(
                context,
                phoneNumber,
                message,
                100,
                messageType = messageType, subscriptionId = subscriptionId
            )
        )
        // Every PendingIntent here uses the same request code, so whether an existing one is
        // reused or replaced depends on the intent contents and the flags from
        // getPendingIntentFlags.
        return PendingIntent.getBroadcast(
            context,
            SEND_SMS_REQUEST_CODE,
            intent,
            getPendingIntentFlags()
        )
    }

    fun loadMissedState(
        normalizedPhone: String,
        answered: Boolean
    ): Single<Resource<AssistantMessageUseCase.MessageType>> {
        return localCallRepository.getCallCountByPhone(normalizedPhone)
            .map(ResultToBoolean)
            .map(MissedStateMapper(answered))
    }

    // Sending is allowed only if the last SMS to this number went out more than a day ago
    private object SendDelayCheck : BiFunction<Resource<AssistantMessageUseCase.MessageType>, Long, Pair<Boolean, Resource<AssistantMessageUseCase.MessageType>>> {
        override fun apply(
            messageType: Resource<AssistantMessageUseCase.MessageType>,
            lastTime: Long
        ): Pair<Boolean, Resource<AssistantMessageUseCase.MessageType>> {
            // For example, a last send 90,000,000 ms ago passes, while exactly 86,400,000 ms ago
            // does not, because the comparison is strict.
            return (System.currentTimeMillis() - lastTime > 86_400_000L) to messageType
        }
    }

    companion object {
        /**
         * Used by scheduleAlarm only when no delay is given; scheduleSmsSending always passes its
         * own delay.
         */
        val DEFAULT_DELAY_MS = 60_000L
        private const val SEND_SMS_REQUEST_CODE = 1
    }
}
