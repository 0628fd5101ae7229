/*
 * Maps an SMS send-time DTO to its stored time value.
 */
package unnamed

import ai.sync.calls.assistant.data.sms_time.SmsSendTimeLocalDTO

import io.reactivex.rxjava3.functions.Function

object SmsTimeExtractor : Function<SmsSendTimeLocalDTO, Long> {
  override fun apply(dto: SmsSendTimeLocalDTO): Long = dto.time
}
