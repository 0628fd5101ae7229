/*
 * Runs the notifications screen: it wires the toolbar, a delete-all button and a RecyclerView with
 * a composite delegate adapter, then subscribes to the view model's notification stream. Work runs
 * on the io scheduler and each emission is rendered on the main thread by updateList. Item clicks
 * are dispatched by ScreenListItem subtype: open a notification, show a per-item delete menu, or
 * start the card message activity. Delete, delete-all and open each start a view model call on io,
 * and every subscription is disposed when the view is destroyed.
 */
package unnamed

import by.kirich1409.viewbindingdelegate.viewBinding
import ai.sync.calls.businesscard.feature.cardmessage.CardMessageActivity
import ai.sync.fullreport.ui.Divider
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tormetia.leader.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class NotificationsFragment : BaseViewModelFragment<NotificationStore>(), OnItemClickListener<ScreenListItem> {

    /**
     * Lateinit, so it must be assigned before openNotification runs; otherwise route throws
     * UninitializedPropertyAccessException.
     */
    lateinit var notificationsRouter: NotificationsRouter

    /**
     * Bound from the fragment's view by the viewBinding delegate, so it is only usable while the
     * view exists.
     */
    val binding by viewBinding(FragmentNotificationsBinding::bind)

    override val layoutId = R.layout.fragment_notifications

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setNavigationOnClickListener { onNavigationClick(it) }
            ivAction.run {
                visibility = View.VISIBLE
                TooltipCompat.setTooltipText(this, getString(R.string.delete_all_notifications))
                // Passes the button itself as the anchor, so the dialog is built from the button's
                // context.
                setSafeClickListener { showDeleteAllDialog(this, it) }
            }

            with(rvNotifications) {
                addItemDecoration(Divider(requireContext()).apply {
                    // The cast throws if the divider resource lookup returns null.
                    setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.item_divider) as Drawable)
                })

                // updateList later casts this adapter back to CompositeDelegateAdapter, so it must
                // stay that type.
                adapter = CompositeDelegateAdapter.Builder()
                    .addDelegate(NotificationDelegate(this@NotificationsFragment))
                    .addDelegate(NotificationItemAdapter(this@NotificationsFragment))
                    .addDelegate(EmptyDelegate)
                    .build()
            }
        }

        // Disposing with the view stops late emissions from reaching updateList after the binding
        // is gone.
        viewModel.getNotifications()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithLogging(LogCategory.NOTIFICATIONS, "getNotifications") { items ->
                updateList(items)
            }
            .disposeOnDestroyView()
    }

    override fun onItemClicked(item: ScreenListItem) {
        when (item) {
            is ScreenListItem.NotificationItem -> openNotification(item.notification)
            is ScreenListItem.ActionsMenuItem ->
                showItemMenu(item.view, item.notificationId)
            is ScreenListItem.BusinessCardMessage -> {
                // A blank or empty message UUID opens nothing.
                item.item.messageUuid.takeIf { it.isNotBlank() }?.let { id ->
                    startActivity(CardMessageActivity.createIntent(requireContext(), id))
                }
            }
        }
    }

    fun showItemMenu(anchor: View, notificationId: String) {
        val menu = FileContextMenu(requireContext(), R.layout.menu_notification_item)
        menu.setActionListener(R.id.menu_delete) {
            deleteNotification(notificationId)
        }

        menu.showAt(anchor, 1)
    }

    private fun onNavigationClick(view: View) {
        requireActivity().onBackPressed()
    }

    private fun showDeleteAllDialog(anchor: ImageView, view: View) {
        MaterialAlertDialogBuilder(anchor.context, R.style.MaterialAlertDialog)
            .setTitle(R.string.delete_all_notifications_dialog_title)
            .setMessage(R.string.delete_all_notifications_dialog_body)
            .setNegativeButton(R.string.cancel_action) { dialog, which ->
                onCancelClicked(dialog, which)
            }
            .setPositiveButton(R.string.ok) { dialog, which ->
                onDeleteAllConfirmed(dialog, which)
            }
            .create()
            .show()
    }

    /**
     * An empty list shows the empty layout and hides the delete-all button. A non-empty list shows
     * the button again, because an earlier empty emission may have hidden it, and only then hands
     * the items to the adapter.
     */
    private fun updateList(items: List<ListItem3>) {
        with(binding) {
            if (items.isEmpty()) {
                vsContent.switchToChildView(layEmpty)
                ivAction.visibility = View.GONE
            } else {
                vsContent.switchToChildView(rvNotifications)
                with(ivAction) {
                    visibility = View.VISIBLE
                }
                (rvNotifications.adapter as CompositeDelegateAdapter).setItems(items)
            }
        }
    }

    private fun onCancelClicked(dialog: DialogInterface, which: Int) {
    }

    /**
     * Fire-and-forget: the result is not observed, and the list refreshes only if the notification
     * stream emits again.
     */
    private fun onDeleteAllConfirmed(dialog: DialogInterface?, which: Int) {
        viewModel.clearNotifications()
            .subscribeOn(Schedulers.io())
            .subscribe()
            .disposeOnDestroyView()
    }

    /**
     * Routing happens right after subscribing, without waiting for addNotification to complete.
     */
    fun openNotification(item: ListItem3.UINotificationItem) {
        viewModel.addNotification(item)
            .subscribeOn(Schedulers.io())
            .subscribe()
            .disposeOnDestroyView()
        notificationsRouter.route(item.type, item.dataId, item.dataType)
    }

    private fun deleteNotification(notificationId: String) {
        viewModel.deleteNotification(notificationId)
            .subscribeOn(Schedulers.io())
            .subscribe()
            .disposeOnDestroyView()
    }

    companion object {
        /**
         * Creates the fragment without arguments.
         */
        fun newInstance(): NotificationsFragment = NotificationsFragment()
    }
}
