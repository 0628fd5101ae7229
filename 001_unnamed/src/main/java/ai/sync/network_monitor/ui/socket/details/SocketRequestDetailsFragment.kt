package ai.sync.network_monitor.ui.socket.details

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import unnamed.BaseDataBinding
import unnamed.BindingFragment
import unnamed.LayoutIds
import unnamed.SocketRequestDetailsFragmentArgs

class SocketRequestDetailsFragment : BindingFragment<BaseDataBinding>() {

    val args by navArgs<SocketRequestDetailsFragmentArgs>()

    private fun bindDetails() {
        // trimIndent strips the shared indent and the outer blank lines. A null event, body or
        // payload prints as "null".
        val details = """
            [EVENT]   ${args.data.event}


            [RESPONSE DATA]   ${args.data.responseBody}
            
            ${args.data.payload}
            
            
        """.trimIndent()

        binding.detailsText.text = details
    }

    override val layoutId: Int
        get() = LayoutIds.SOCKET_REQUEST_DETAILS

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super.onViewCreated, so detailsText is available.
        bindDetails()
    }
}
