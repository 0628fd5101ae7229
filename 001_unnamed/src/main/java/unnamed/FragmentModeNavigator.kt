/*
 * Shows the contact picker for the chosen AssistantType by replacing the contents of
 * fragment_container; adding the transaction to the back stack lets Back return to the previous
 * fragment.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity

import com.tormetia.leader.R

class FragmentModeNavigator(private val activity: AppCompatActivity) : ModeCallback {
    override fun setMode(mode: AssistantType) {
        activity.supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                ContactPickerFragment.newInstance(mode)
            )
            .addToBackStack(null)
            .commit()
    }
}
