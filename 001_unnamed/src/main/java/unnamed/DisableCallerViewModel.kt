/*
 * Adds no members. It passes its three repositories straight to DisableCallerViewModelBase and
 * exposes the result as DisableCallerActions.
 */
package unnamed

internal class DisableCallerViewModel(
    disableCallerRepository: AssistantDisableCallerRepository,
    contactInfoUseCase: ContactRepository4,
    deviceContactRepository: DeviceContactsRepository
) : DisableCallerViewModelBase(
    disableCallerRepository,
    contactInfoUseCase,
    deviceContactRepository
),
    DisableCallerActions
