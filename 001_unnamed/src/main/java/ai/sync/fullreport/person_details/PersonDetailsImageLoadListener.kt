/*
 * Handles a failed image load by moving that item to the end of the shared adapter, then scrolls
 * the image list back to its first position.
 */
package ai.sync.fullreport.person_details

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import unnamed.ImageLoadFailureListener
import unnamed.MultiTypeAdapter

class PersonDetailsImageLoadListener(
    private val adapter: Ref.ObjectRef<MultiTypeAdapter>,
    private val images: RecyclerView
) : ImageLoadFailureListener<String> {

    override fun onImageLoadFailed(item: String, position: Int) {
        // The Ref's element must be assigned before any failure is reported.
        adapter.element!!.moveItemToEnd(position)
        (images.layoutManager as LinearLayoutManager).scrollToPosition(0)
    }
}
