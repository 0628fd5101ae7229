/*
 * Lists the views a person details screen exposes, from name, email and photo to the content list
 * and collapsing app bar, so callers reach them without layout ids.
 */
package ai.sync.fullreport.person_details

import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

interface IPersonDetails {

  val nameTextView: TextView
  val descriptionTextView: TextView
  val photoImageView: ImageView
  val recyclerView: RecyclerView
  val emailTextView: TextView
  val appBarLayout: AppBarLayout
  val collapsingToolbar: CollapsingToolbarLayout
  val toolbar: Toolbar
}
