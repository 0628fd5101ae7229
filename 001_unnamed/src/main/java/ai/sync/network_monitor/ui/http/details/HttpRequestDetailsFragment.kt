/*
 * Shows one captured HTTP exchange as plain text. The navigation argument's data is formatted into
 * a labelled block and written to detailsText when the view is created. Nothing refreshes it
 * afterwards.
 */
package ai.sync.network_monitor.ui.http.details

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import unnamed.BindingFragment
import unnamed.BaseDataBinding
import unnamed.HttpRequestDetailsFragmentArgs
import com.tormetia.leader.R

class HttpRequestDetailsFragment : BindingFragment<BaseDataBinding>() {

    val args by navArgs<HttpRequestDetailsFragmentArgs>()

    fun bindDetails() {
        val requestBody = args.data.requestBody
        val responseBody = args.data.responseBody
        // trimIndent strips the shared leading indent but keeps the blank lines, so sections stay
        // separated by empty lines, and any null field renders as the word null.
        val details = """
            [URL]   ${args.data.requestMethod}   ${args.data.requestBodyType}
            
            ${args.data.requestUrl}
            
            
            [CODE]   ${args.data.responseCode}
            
            
            [REQUEST DATA]   ${requestBody}
            
            ${args.data.queryParams}
            
            
            [RESPONSE DATA]   ${responseBody}
            
            ${args.data.responseDate}
            
            
            
        """.trimIndent()

        binding.detailsText.text = details
    }

    override val layoutId: Int
        get() = R.layout.fragment_http_request_details

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called from onViewCreated, so the text is rebuilt whenever the fragment's view is
        // recreated.
        bindDetails()
    }
}
