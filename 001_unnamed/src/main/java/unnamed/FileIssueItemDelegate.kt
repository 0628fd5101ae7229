/*
 * Binds file rows in an issue list and routes taps. If an attachment's upload failed, the tap
 * opens an error dialog that offers retry or delete. Any other attachment is opened through the
 * FileManager.
 */
package unnamed

import ai.sync.call.databinding.ListItemIssueFileBinding
import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R
import io.reactivex.rxjava3.disposables.CompositeDisposable

class FileIssueItemDelegate(
  val viewModel: FileManager
) : BindingListAdapter<SearchFileItem>() {
  override val bindingFactory: ((View) -> ViewBinding)
    get() = FileIssueItemBinder

  override val layoutId: Int
    get() = R.layout.list_item_issue_file

  private val disposables = CompositeDisposable()

  /**
   * Try again in the error dialog calls share on the FileManager for this attachment.
   */
  private fun onConfirmed(
    item: Attachment
  ) {
    viewModel.share(item)
  }

  /**
   * Delete in the error dialog removes the attachment through the FileManager and passes false as
   * the second argument.
   */
  private fun onCancelled(
    item: Attachment
  ) {
    viewModel.delete(item, false)
  }

  private fun onItemClick(
    binding: ListItemIssueFileBinding,
    item: SearchFileItem,
    view: View
  ) {
    // The SearchFileItem is passed on as the Attachment. The tapped view is ignored, and the row root
    // supplies the dialog context.
    handleItemClick(binding.root, item)
  }

  private fun bindItem(
    item: SearchFileItem,
    binding: ListItemIssueFileBinding
  ) {
    binding.fileItemView.bind(item)
    // GONE rather than INVISIBLE, so a hidden divider takes no space in the row.
    binding.fileItemView.binding.divider.visibility = when {
      item.isDividerVisible -> View.VISIBLE
      else -> View.GONE
    }
    // The listener is set again on every bind, so it captures the item now shown in this recycled
    // row.
    binding.setRootSafeClick { onItemClick(binding, item, it) }
  }

  /**
   * clear() disposes any held subscriptions but, unlike dispose(), leaves the container usable.
   */
  override fun clear() {
    disposables.clear()
  }

  fun handleItemClick(
    view: View,
    attachment: Attachment
  ) {
    when {
      attachment.isUploadFailed -> ConfirmDialogHelper2.showErrorDialog(
        context = view.context,
        title = attachment.title,
        onTryAgain = { onConfirmed(attachment) },
        onDelete = { onCancelled(attachment) }
      )
      else -> viewModel.open(attachment)
    }
  }

  override fun onBind(
    position: Int,
    item: SearchFileItem,
    viewHolder: BindingViewHolder
  ) {
    viewHolder.withBinding<ListItemIssueFileBinding> { bindItem(item, this) }
  }

  override fun isForViewType(
    items: List<*>,
    position: Int
  ): Boolean {
    return items[position] is SearchFileItem
  }

  object FileIssueItemBinder : (View) -> ListItemIssueFileBinding {
    override fun invoke(
      view: View
    ): ListItemIssueFileBinding {
      return ListItemIssueFileBinding.bind(view)
    }
  }
}
