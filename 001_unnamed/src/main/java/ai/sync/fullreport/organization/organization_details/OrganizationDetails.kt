/*
 * Resolves each view by id inside the given root view, looking it up again on every property read
 * with nothing cached. A caller therefore always sees the root's current tree, but repeated reads
 * repeat the search.
 */
package ai.sync.fullreport.organization.organization_details

import ai.sync.fullreport.R

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

class OrganizationDetails(val view: View) : IOrganizationDetails {
    override val toolbar: Toolbar?
        get() = view.findViewById(R.id.toolbar)

    override val collapsingToolbar: CollapsingToolbarLayout?
        get() = view.findViewById(R.id.collapsing_toolbar)

    override val nameTextView: TextView?
        get() = view.findViewById(R.id.nameTextView)

    override val descriptionTextView: TextView?
        get() = view.findViewById(R.id.descTextView)

    override val logoImageView: ImageView?
        get() = view.findViewById(R.id.view_img)

    /**
     * Declared non-null, so callers use this result without a null check, unlike the other views
     * here.
     */
    override val recyclerView: RecyclerView
        get() = view.findViewById(R.id.content)

    /**
     * Looks up the app bar that holds the collapsing toolbar.
     */
    override val appBarLayout: AppBarLayout?
        get() = view.findViewById(R.id.app_bar)
}
