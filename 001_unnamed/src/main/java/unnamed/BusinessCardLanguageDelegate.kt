/*
 * Binds one language row in a business-card list and claims only ContactField.Language items. It
 * shows a language name, keeps it in step with the view model's language, and passes row taps to
 * the view model.
 */
package unnamed

import android.view.View
import com.tormetia.leader.R

class BusinessCardLanguageDelegate(private val viewModel: BusinessCardViewContract) : ObservableRecyclerAdapter<ContactField.Language>() {
    override val layoutId = R.layout.item_business_card_language
    override val bindingFactory = LanguageItemBinding::bind

    override fun isForViewType(items: List<*>, position: Int) = items[position] is ContactField.Language

    override fun onBind(position: Int, item: ContactField.Language, viewHolder: BindingViewHolder) {
        super.onBind(position, item, viewHolder)
        viewHolder.withBinding<LanguageItemBinding> {
            bindItem(item)
        }
    }

    private fun LanguageItemBinding.bindItem(item: ContactField.Language) {
        nameText.text = item.displayName

        // Each language the view model delivers overwrites the item's name set just above, so the
        // row ends up showing the view model's language.
        viewModel.language.observe { language ->
            bindLanguageName(language)
        }

        setRootSafeClick { view: View ->
            onSelectClicked()
        }
    }

    private fun LanguageItemBinding.bindLanguageName(language: ContactField.Language) {
        nameText.text = language.displayName
    }

    private fun onSelectClicked() {
        viewModel.onLanguageClicked()
    }

}
