/*
 * Declares the views an organization details screen reads. Every view may be null except the
 * recycler view, so callers must handle a layout that lacks a header part.
 */
package ai.sync.fullreport.organization.organization_details

import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

interface IOrganizationDetails {
    val toolbar: Toolbar?
    val collapsingToolbar: CollapsingToolbarLayout?
    val nameTextView: TextView?
    val descriptionTextView: TextView?
    val logoImageView: ImageView?
    val recyclerView: RecyclerView
    val appBarLayout: AppBarLayout?
}
