package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.tormetia.leader.R

/**
 * Shown when the server asks for a newer app: a message and a button that opens the app's store
 * page.
 */
class ForceUpdateFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_force_update, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.update_button).setOnClickListener {
            val context = requireContext()
            startActivity(ContactActionRouter2.createPackageIntent(context, context.packageName))
        }
    }
}
