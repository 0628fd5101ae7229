/*
 * Supplies the after-call screen's dependencies. Most providers hand back the object they receive,
 * typed as the interface the screen asks for. ContactLinkProvider wraps the active contact link,
 * and the presenter comes from the activity's ViewModelProvider.
 */
package unnamed

import ai.sync.calls.aftercall.AfterCallActivity
import androidx.lifecycle.ViewModelProvider

class AfterCallModule : ActivityProviders<AfterCallActivity>() {

    fun provideCallUseCase(useCase: CallInfoLoader): TabTypeProvider = useCase

    fun provideContactLinkUseCase(activeContactLink: ActiveContactLink): ContactLinkProvider =
            ContactLinkProvider(activeContactLink)

    fun provideActiveCallUseCase(useCase: ActiveCallUseCase): EventStreamHolder = useCase

    fun provideNameChangeListener(nameChangeListener: NameJobTitleRelay): NameChangeListener = nameChangeListener

    fun provideCallListener(listener: SignalRelay): CallListener = listener

    fun provideStateListener(listener: TabTypeStream): EventBus = listener

    fun provideEventListener(listener: TagsStore): TagDao = listener


    /**
     * Going through ViewModelProvider keeps one AfterCallPresenter per activity store, and the
     * factory lambda pulls a new presenter from the Provider only when none is stored yet.
     */
    fun provideAfterCallViewModel(activity: AfterCallActivity,
                                  viewModelProvider: Provider<AfterCallPresenter>): AfterCallContract
            = ViewModelProvider(activity, ViewModelFactory { viewModelProvider.get() }).get(AfterCallPresenter::class.java)

    fun provideViewModelState(activity: AfterCallActivity) = AfterCallPresenter.CallArguments(activity.phoneNumber)
}
