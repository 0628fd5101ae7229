/*
 * Adapter delegate for the list row that shows the Places attribution image and a loading
 * indicator. Binding picks the light or dark attribution drawable from the current theme. It also
 * ties the indicator's visibility to the view model's isLoading stream through updateVisibility.
 */
package unnamed

import android.view.View
import androidx.core.view.isInvisible
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class PoweredByGoogleDelegate(
    val viewModel: PlacesSearchView
) : ObservableRecyclerAdapter<PlaceResult.PlaceResultMap>() {
    override val layoutId: Int = R.layout.item_powered_by_google

    override val bindingFactory: (View) -> ViewBinding = ItemPoweredByGoogleBinding::bind

    override fun isForViewType(
        items: List<*>,
        position: Int
    ): Boolean = items[position] is PlaceResult.PlaceResultMap

    override fun onBind(
        position: Int,
        item: PlaceResult.PlaceResultMap,
        viewHolder: BindingViewHolder
    ) {
        // The base binding runs first; the row-specific image and loading observer are applied
        // after it.
        super.onBind(position, item, viewHolder)
        viewHolder.withBinding<ItemPoweredByGoogleBinding> {
            bindView(this)
        }
    }

    fun bindView(w: ItemPoweredByGoogleBinding) {
        val imageRes = if (!w.root.context.isDarkMode()) {
            com.google.android.libraries.places.R.drawable.places_powered_by_google_light
        } else {
            com.google.android.libraries.places.R.drawable.places_powered_by_google_dark
        }
        w.poweredByImage.setImageResource(imageRes)

        // The loading view follows isLoading: true shows it and false hides it.
        viewModel.isLoading.observe { updateVisibility(w, it) }
    }

    companion object {
        fun updateVisibility(
            w: ItemPoweredByGoogleBinding,
            isVisible: Boolean
        ) {
            // Uses INVISIBLE rather than GONE, so the row keeps its space while not loading.
            w.loadingView.isInvisible = !isVisible
        }
    }
}
