/*
 * Dagger module for the call-log info screen. It provides a DiffAdapter holding the call-log item
 * adapter and the divider adapter, exposes CallLogInfoFragment as a plain Fragment, and provides a
 * view model scoped to that fragment.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

@Module
class ContactCallLogsModule {
    @Provides
    fun provideDiffAdapter(
        callLogAdapter: CallLogItemAdapter,
        dividerAdapter: DividerAdapter,
    ): DiffAdapter {
        return DiffAdapter.Builder()
            .apply {
                add(callLogAdapter)
                add(dividerAdapter)
            }
            .build()
    }

    @Provides
    fun provideFragment(fragment: CallLogInfoFragment): Fragment {
        return fragment
    }

    @Provides
    fun provideCallLogViewModel(
        fragment: Fragment,
        viewModelProvider: InstanceProvider<ContactLinksViewModel>,
    ): ContactCallLogsViewModel {
        // ViewModelProvider returns the instance already kept for this fragment if there is one.
        // The factory pulls a new instance from viewModelProvider only when there is none.
        return ViewModelProvider(
            fragment,
            ViewModelFactory { viewModelProvider.get() }
        ).get(ContactLinksViewModel::class.java)
    }
}
