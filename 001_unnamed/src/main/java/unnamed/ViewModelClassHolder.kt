/*
 * Supplies SubscriptionStateObserver as the view-model class for this fragment-typed provider.
 */
package unnamed

class ViewModelClassHolder : BaseViewModelProvider<AutomaticMessagesFragment, SubscriptionStateObserver, ObservableProvider>() {
    override val viewModelClass: Class<SubscriptionStateObserver> = SubscriptionStateObserver::class.java
}
