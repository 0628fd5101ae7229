/*
 * Binds an editable website slug field on a business card, where the text is kept starting with a
 * fixed grey URL prefix and the user types the part after it. Each edit goes to onTextChanged.
 * Invalid characters are dropped one at a time, formatText re-adds the prefix, and the full text
 * goes to the view model for saving and an availability check. View-model LiveData sends back
 * replacement text, availability shown as a green check or a red cross, and a focus request on
 * slugNotAvailableError.
 */
package unnamed

import ai.sync.call.databinding.ItemBusinessCardWebsiteBinding
import ai.sync.calls.HttpTelemetry
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R
import java.util.regex.Pattern

class WebsiteFieldDelegate(
    viewModel: BusinessCardViewContract,
) : BusinessDetailsEditItem<ContactField.PersonCardUrl>(viewModel) {
    override val layoutId = R.layout.item_business_card_website
    override val hintResId: Int = R.string.website_field
    override val inputType: Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
    override val maxLength: Int = 39

    override val bindingFactory: (View) -> ViewBinding = ItemBusinessCardWebsiteBinding::bind

    /**
     * The cast holds because createViewHolder below is the only factory and it always builds a
     * WebsiteViewHolder.
     */
    override fun onBind(position: Int, item: ContactField.PersonCardUrl, viewHolder: BindingViewHolder) {
        (viewHolder as WebsiteViewHolder).bindItem(item)
        disposables.bind()
    }

    /**
     * Recycling needs no cleanup here.
     */
    override fun onRecycled(holder: BindingViewHolder) = Unit

    override fun createViewHolder(parent: View) = WebsiteViewHolder(bindingFactory(parent), viewModel, onCreated = ::onCreated)
    override fun isForViewType(items: List<*>, position: Int) = items[position] is ContactField.PersonCardUrl

    inner class WebsiteViewHolder(
        binding: ViewBinding,
        private val viewModel: BusinessCardViewContract,
        onCreated: (ViewBinding) -> Unit,
    ) : BindingViewHolder(binding, onCreated) {
        private val input: EditText = binding.root.findViewById(R.id.websiteEditText)
        private val availabilityIcon: ImageView = binding.root.findViewById(R.id.isWebsiteAvailable)
        /**
         * It holds the colour span. Each reformat copies it through
         * SpannableStringBuilder(prefix), so the prefix stays grey.
         */
        private val prefix = SpannableString("https://cards.example/")

        init {
            setupEditText(input)
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading onto text appended after
            // the prefix.
            prefix.setSpan(
                ForegroundColorSpan(
                    input.context.resources.getColor(R.color.bluey_grey)
                ), 0, "https://cards.example/".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            input.setSelection(input.text.length)
            // The icon stays hidden until an item or the view model supplies an availability
            // value.
            availabilityIcon.setGone()
            input.setTextChangeEditableCallback(::onChanged)
        }

        fun bindItem(item: ContactField.PersonCardUrl) {
            setTextAndMoveCursor(item.value.orEmpty())
            // A null isAvailable leaves the icon in whatever state it already has.
            item.isAvailable?.let {
                bindAvailabilityIcon(item.value.orEmpty(), it)
            }
            // These observers are registered on the enclosing delegate each time an item is bound.
            this@WebsiteFieldDelegate.observe(viewModel.slugText, ::applySiteText)
            this@WebsiteFieldDelegate.observe(viewModel.slugAvailability, ::applyAvailability)
            this@WebsiteFieldDelegate.observe(viewModel.slugNotAvailableError, ::requestInputFocus)
        }

        private fun applyAvailability(pair: Pair<String, Boolean>) = bindAvailabilityIcon(pair.first, pair.second)
        private fun requestInputFocus(unit: Unit) = input.requestFocus()

        private fun applySiteText(site: String) = setTextAndMoveCursor(site.sanitize)

        private fun onChanged(editable: Editable?) = onTextChanged(editable)

        /**
         * Returns the text with the prefix in front. It writes to the field only when the text
         * lacks the prefix or differs from what the field shows.
         */
        private fun formatText(text: String?): CharSequence {
            var result: CharSequence = text.orEmpty()
            if (!result.startsWith("https://cards.example/")) {
                val cleanedText =
                    if (result != "https://cards.example/".substring(0, "https://cards.example/".indexOf('/'))) {
                        result.toString()
                    } else {
                        ""
                    }
                val prefixCleanedText = SpannableStringBuilder(prefix).append(sanitizeInput(cleanedText))
                result = SpannableString.valueOf(prefixCleanedText)
                input.setText(result)
            } else if (result.toString() != input.text.toString()) {
                result = SpannableString.valueOf(
                    SpannableStringBuilder(prefix).append(result.removePrefix("https://cards.example/"))
                )
                input.setText(result)
            }
            return result
        }

        private fun bindAvailabilityIcon(site: String, isAvailable: Boolean) {
            HttpTelemetry.ErrorLogger.log("BC", "bindIsAvailableIcon: $isAvailable")
            // When only the bare prefix is present, the icon is hidden, but its image is still set
            // below.
            if (site == "https://cards.example/") availabilityIcon.setInvisible() else availabilityIcon.setVisible()
            val iconResource = if (isAvailable) R.drawable.ic_checked_green else R.drawable.ic_red_cancel
            availabilityIcon.setImageResource(iconResource)
        }

        /**
         * Returns true only after it has shortened s, and the caller then skips formatting and the
         * view-model calls for that edit.
         */
        private fun rejectInvalidInput(s: Editable?): Boolean {
            val initialText = s?.toString().orEmpty()
            val initialLength = initialText.length
            // The bare "https:" passes unchecked, and formatText handles it.
            if (initialText == "https://cards.example/".substring(0, "https://cards.example/".indexOf('/'))) return false

            val text = initialText.removePrefix("https://cards.example/")

            if (initialLength > 0 && !Pattern.matches("[-_A-Za-z0-9]*", text)) {
                // Only the last character is removed, so one call clears at most one character.
                s?.delete(initialLength - 1, initialLength)
                return true
            }
            return false
        }

        private fun onTextChanged(s: Editable?) {
            // Any shown error is cleared on every edit, before validation.
            input.error = null
            if (rejectInvalidInput(s)) return
            val cleanText = setTextAndMoveCursor(s.toString()).toString()
            viewModel.onSlugChanged(cleanText)
            viewModel.checkSlug(cleanText)
        }

        private fun setTextAndMoveCursor(text: String): CharSequence {
            val formattedText = formatText(text)
            // formatText may have replaced the text, so the caret is moved to the end afterwards.
            input.setSelection(input.text.length)
            return formattedText
        }
    }
}
