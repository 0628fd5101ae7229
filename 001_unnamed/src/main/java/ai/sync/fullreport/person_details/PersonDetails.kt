/*
 * Backs each view of IPersonDetails with a lookup by layout id inside the wrapped root view. Every
 * property is a getter that calls findViewById on each access, so nothing is cached and repeated
 * reads search the view tree again.
 */
package ai.sync.fullreport.person_details

import ai.sync.fullreport.R

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

class PersonDetails(val view: View) : IPersonDetails {

  override val nameTextView: TextView
    get() = view.findViewById(R.id.nameTextView)

  override val descriptionTextView: TextView
      get() = view.findViewById(R.id.descTextView)

  override val photoImageView: ImageView
      get() = view.findViewById(R.id.photo)

  /**
   * The list comes from the view with id content, not one named after the recycler.
   */
  override val recyclerView: RecyclerView
      get() = view.findViewById(R.id.content)

  override val emailTextView: TextView
    get() = view.findViewById(R.id.tv_email)

  override val appBarLayout: AppBarLayout
    get() = view.findViewById(R.id.app_bar)

  override val collapsingToolbar: CollapsingToolbarLayout
    get() = view.findViewById(R.id.collapsing_toolbar)

  override val toolbar: Toolbar
    get() = view.findViewById(R.id.toolbar)
}
