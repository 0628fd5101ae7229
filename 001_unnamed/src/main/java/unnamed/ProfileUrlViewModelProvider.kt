/*
 * Supplies ProfileUrlPresenter as the view model class for the onboarding automessage screen.
 */
package unnamed

class ProfileUrlViewModelProvider : BaseViewModelProvider<OnboardingAutomessageFragment, ProfileUrlPresenter, TitledItem>() {
    override val viewModelClass: Class<ProfileUrlPresenter> = ProfileUrlPresenter::class.java
}
