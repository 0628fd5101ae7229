/*
 * Bare RecyclerView holder around a row view, with no added behavior.
 */
package ai.sync.fullreport.person_details

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class CreateHolder29(view: View) : RecyclerView.ViewHolder(view)
