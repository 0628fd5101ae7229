package unnamed

import androidx.lifecycle.LiveData

/**
 * The job-title page's model: a NameInputViewModel that also reports each time the contact's job
 * title has been updated (the view then hides the keyboard and shows a toast).
 */
interface JobTitleContract : NameInputViewModel {
    fun titleUpdated(): LiveData<Unit>
}
