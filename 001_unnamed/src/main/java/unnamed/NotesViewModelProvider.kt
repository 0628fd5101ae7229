/*
 * Gives the base provider the NotesViewModel class, and uses the fragment's activity, via
 * requireActivity, as the host.
 */
package unnamed

import ai.sync.calls.notes.PersonalNotesFragment
import androidx.fragment.app.FragmentActivity

class NotesViewModelProvider : BaseViewModelProvider<PersonalNotesFragment, NotesViewModel, NotesHost>() {

  override val viewModelClass: Class<NotesViewModel> = NotesViewModel::class.java

  override fun getHostActivity(fragment: PersonalNotesFragment): FragmentActivity {
    return fragment.requireActivity()
  }
}
