/*
 * Shows one captured socket event as text. The event name, response and request from the
 * navigation argument are formatted into a labelled block and set on detailsText when the view is
 * created.
 */
package ai.sync.network_monitor.ui.socket.details

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import unnamed.BaseDataBinding
import unnamed.BindingFragment
import com.tormetia.leader.R
import unnamed.SocketRequestDetailsFragmentArgs

class SocketRequestDetailsFragment : BindingFragment<BaseDataBinding>() {

    val args by navArgs<SocketRequestDetailsFragmentArgs>()

    private fun bindDetails() {
        // The request is printed inside the response section, after a blank line; trimIndent
        // removes the common indent but keeps the empty lines.
        val details = """
            [EVENT]   ${args.data.eventName}


            [RESPONSE DATA]   ${args.data.response}
            
            ${args.data.request}
            
            
        """.trimIndent()

        binding.detailsText.text = details
    }

    override val layoutId: Int
        get() = R.layout.fragment_socket_request_details

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindDetails()
    }
}
