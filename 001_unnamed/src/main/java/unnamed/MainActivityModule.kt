/*
 * Supplies MainActivity-scoped objects: the activity as a FragmentActivity, a DialogLauncher, a
 * MainRouter built from navigation pieces and triggers, and two view models obtained through
 * ViewModelProvider.
 */
package unnamed

import ai.sync.calls.billing.ui.TaskLauncher
import ai.sync.calls.main.MainActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

class MainActivityModule : ActivityView<MainActivity>() {

    fun provideFragmentActivity(activity: MainActivity) = activity as FragmentActivity


    fun provideCallNavigator(activity: MainActivity) = DialogLauncher(activity)

    /**
     * MainRouter receives the two business-card triggers before the tutorial trigger, an order
     * that differs from this method's parameters; keep the constructor order when editing.
     */
    fun provideMainScreenRouter(
        activity: FragmentActivity,
        compatActivity: MainActivity,
        activityNavigation: ContactActionRouter2,
        showTutorialTrigger: ChangeListener,
        showBusinessCardTrigger: ChangeListener,
        showBusinessCardSecondTimeTrigger: ChangeListener,
        createTaskRouter: TaskLauncher

    ) = MainRouter(
        activity,
        compatActivity,
        activityNavigation,
        showBusinessCardTrigger,
        showBusinessCardSecondTimeTrigger,
        showTutorialTrigger,
        createTaskRouter
    )

    /**
     * ViewModelProvider reuses any MainViewModel already in the activity's store, so the provider
     * runs only when none exists.
     */
    fun provideMainViewModel(
        activity: MainActivity,
        provider: Provider3<MainViewModel>,
    ): ContactListView {
        return ViewModelProvider(activity, ViewModelFactory { provider.get() })
            .get(MainViewModel::class.java)
    }

    fun provideTaskViewModel(
        activity: FragmentActivity,
        viewModel: Provider3<TextStateHolder>,
    ): SearchStateHolder {
        return ViewModelProvider(activity, ViewModelFactory { viewModel.get() })
            .get(TextStateHolder::class.java)
    }
}
