/*
 * Gets or creates an activity-scoped view model through ViewModelProvider, building it from the
 * given provider when needed and returning it cast to the interface type IVM.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

abstract class ActivityViewModelDelegate<T : AppCompatActivity, VM : ViewModel, IVM> :
  ActivityView<T>() {

  fun getViewModel(
    activity: T,
    viewModelProvider: Provider<VM>
  ) = ViewModelProvider(activity, ViewModelFactory { provideViewModel(viewModelProvider) }).get(
    getViewModelClass()
  ) as IVM

  abstract fun getViewModelClass(): Class<VM>

  companion object {
    private fun provideViewModel(
      provider: Provider<*>
    ) = provider.get() as ViewModel
  }
}
