/*
 * Turns a boolean into a call-status settings update. When the input is true, it runs the answered
 * or missed handler of the owner's settings use case, chosen by the status given at construction.
 */
package unnamed

import ai.sync.calls.menu.settings.domain.UpdateSettingsUseCase

import io.reactivex.rxjava3.functions.Function

class CallStatusHandler(
  private val status: BusinessCardSettings.CallStatus,
  private val owner: BusinessCardSettings,
  private val settings: UpdateSettingsUseCase.Params,
) : Function<Boolean, Boolean?> {

  /**
   * With true, the matching handler runs and true is returned. With false, no handler is called
   * and false is returned. Any other status calls Unreachable.fail and returns null if that call
   * returns.
   */
  override fun apply(t: Boolean): Boolean? {
    return if (t) {
      when (status) {
        BusinessCardSettings.CallStatus.ANSWERED -> {
          owner.settingsUseCase().onAnswered(settings)
        }

        BusinessCardSettings.CallStatus.MISSED -> {
          owner.settingsUseCase().onMissed(settings)
        }

        else -> {
          Unreachable.fail()
          return null
        }
      }
      true
    } else {
      false
    }
  }
}
