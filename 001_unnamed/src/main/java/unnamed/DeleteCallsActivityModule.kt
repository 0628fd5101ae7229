/*
 * Dagger module for the call-deletion activity: the base delegate is given the view model class,
 * and the activity is also provided as a FragmentActivity.
 */
package unnamed

import ai.sync.calls.activity.debug.call.DeleteCallsActivity
import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides

@Module
class DeleteCallsActivityModule : ActivityViewModelDelegate<DeleteCallsActivity,
        CallHistoryViewModel, ErrorAwareViewModel>() {

    /**
     * The view model is created as CallHistoryViewModel and exposed through
     * ErrorAwareViewModel.
     */
    override fun getViewModelClass(): Class<CallHistoryViewModel> = CallHistoryViewModel::class.java

    @Provides
    fun provideActivity(activity: DeleteCallsActivity): FragmentActivity = activity
}
