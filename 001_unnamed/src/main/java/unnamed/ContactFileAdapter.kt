/*
 * Base RecyclerView adapter for attachment rows that binds each row's item view, status, footer,
 * more button and selection state, and routes taps to view-model actions. Rows also subscribe to
 * upload and download progress from two trackers that are created on first use. Each subscription
 * is stored both under the item's uuid in its tracker and in one adapter-wide CompositeDisposable,
 * so rebinding a row first cancels that uuid's earlier subscription and clear() tears all of them
 * down. Partial rebinds arrive as an EnumSet of ItemChangeType payloads, and toolbar action mode
 * comes from a lazily built callback that is a no-op without a toolbar.
 */
package unnamed

import ai.sync.calls.file.common.view.FileProgressView
import ai.sync.calls.log.AppLogger
import android.content.Context
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.EnumSet
import java.util.concurrent.TimeUnit

abstract class ContactFileAdapter<T>(
    private val context: Context,
    private val viewModel: FileViewModel,
    private val sizeFormatter: FileSizeFormatter,
    private val uploadProgressObserver: ObservableSource2,
    private val downloadProgressObserver: ContactUpdateSource,
    private val toolbar: Toolbar?,
    adapter: Provider3<RecyclerView.Adapter<RecyclerView.ViewHolder>>,
    adapterDataHolder: SectionedData<T>,
    private val delegate: SelectionManager<RecyclerView.ViewHolder>
) :
    AbstractToolbarAdapter<T, SelectableAdapter.SelectableViewHolder, RecyclerView.ViewHolder>(
        adapter,
        adapterDataHolder,
        delegate,
        viewModel,
        toolbar
    ) where T : Attachment, T : FlipItem {

    override val dataHolder: SectionedData<T> get() = adapterDataHolder
    override val selectionDelegate: SelectionManager<RecyclerView.ViewHolder> get() = delegate

    /**
     * Holds every progress subscription made by this adapter; clear() empties it, and it can still
     * take new subscriptions afterward.
     */
    private val disposables = CompositeDisposable()

    /**
     * Both trackers are built from getUploadProgressSource and getDownloadProgressSource at first
     * access rather than in the constructor, so subclass overrides of those sources are the ones
     * used.
     */
    private val uploadHolderLazy = lazyNone {
        createUploadHolder()
    }
    private val downloadHolderLazy = lazyNone {
        createDownloadHolder()
    }
    private val selectionEnabled: kotlin.Boolean = true
    private val multiSelectEnabled: kotlin.Boolean = true
    private val actionModeLazy = lazyNone {
        createActionModeCallback()
    }
    override val bindingFactory: (View) -> ViewBinding = ContactFileBindingFactory
    override val layoutId: Int = R.layout.item_view_contact_file
    private val placeholderResId: Int = R.drawable.ic_file_image_placeholder

    private fun createDownloadHolder() = DownloadProgressTracker<T>(getDownloadProgressSource())
    private fun createUploadHolder() = UploadProgressTracker<T>(getUploadProgressSource())

    /**
     * Uses elevateActionModeToolbar when a toolbar exists; with a null toolbar the callback is an
     * EmptyActionModeCallback, and either result is kept for all later calls.
     */
    private fun createActionModeCallback(): ActionModeCallback {
        return getToolbar()?.let { bar ->
            elevateActionModeToolbar(bar)
        } ?: EmptyActionModeCallback()
    }

    /**
     * Branch order matters: a failed download is checked before any upload state, so an item that
     * is both download-failed and uploading opens the file instead of asking to cancel. Uploading
     * items get a confirm dialog whose confirmation deletes the file, upload-failed items get an
     * error dialog offering retry or delete, and everything else opens the file.
     */
    open fun onItemAction(binding: ContactFileBinding, item: T) {
        when {
            item.isDownloadFailed -> {
                AppLogger.logError("Error", "Item download failed : $item")
                getViewModel2().onFileClicked(item)
            }

            item.isUploading -> {
                ConfirmDialogHelper.showConfirmDialog(
                    binding.root.context,
                    item.title
                ) { confirmed ->
                    onConfirmedAction(item, confirmed)
                }
            }

            item.isUploadFailed -> {
                ConfirmDialogHelper2.showErrorDialog(
                    binding.root.context,
                    item.title,
                    onTryAgain = {
                        getViewModel2().retryUpload(item)
                    },
                    onDelete = {
                        getViewModel2().deleteFileOnRequest(item, false)
                    }
                )
            }

            else -> {
                getViewModel2().onFileClicked(item)
            }
        }
    }

    /**
     * A declined dialog leaves the item untouched.
     */
    private fun onConfirmedAction(item: T, confirmed: kotlin.Boolean) {
        if (confirmed) {
            getViewModel2().deleteFileOnRequest(item, false)
        }
    }

    override fun getActionModeCallback(): ActionModeCallback {
        return actionModeLazy.value
    }

    override fun isInverted(): kotlin.Boolean {
        return multiSelectEnabled
    }

    override fun isSelectable(): kotlin.Boolean {
        return true
    }

    override fun isSelectionEnabled(): kotlin.Boolean {
        return selectionEnabled
    }

    override fun onBind(position: Int, item: T, viewHolder: BindingViewHolder) {
        viewHolder.withBinding<ContactFileBinding> {
            bindItem(this, item, position, viewHolder)
        }
    }

    override fun onBindViewHolder(
        position: Int,
        item: T,
        viewHolder: BindingViewHolder,
        payloads: List<Any>
    ) {

        // No payload means a full bind, including progress subscriptions and click wiring.
        if (payloads.isEmpty()) {
            onBind(position, item, viewHolder)
            return
        }

        // Only the first payload is read; anything that is not an EnumSet becomes an empty set and
        // the row is left unchanged. Example: {STATUS} refreshes just the item view and more
        // button, while {ITEM, STATUS} runs the full bind and then the status step as well.
        val payload = payloads.firstOrNull() as? EnumSet<ItemChangeType> ?: emptySet()

        if (payload.isNotEmpty()) {
            if (payload.contains(ItemChangeType.ITEM)) {
                onBind(position, item, viewHolder)
            }

            if (payload.contains(ItemChangeType.STATUS)) {
                viewHolder.withBinding<ContactFileBinding> {
                    onStatusChanged(item, position, this)
                }
            }
        }
    }

    /**
     * Lighter refresh for status changes that rebinds the item view and the more button without
     * re-subscribing to progress or rewiring the row's clicks.
     */
    private fun onStatusChanged(
        item: T,
        position: Int,
        binding: ContactFileBinding
    ) {
        binding.fileItemView.bind(item)
        bindPreview(binding, item, position)
    }

    private fun bindItem(
        binding: ContactFileBinding,
        item: T,
        position: Int,
        viewHolder: BindingViewHolder
    ) {
        binding.fileItemView.setBackgroundResource(R.drawable.bg_file_list_selectable)

        // bindPreview runs after bindMenu, so the more button's final visibility is the one
        // bindPreview sets.
        bindItemView(binding, item)
        bindStatusView(binding, item)
        bindMenu(binding, item)
        bindProgressVisual(binding, item)
        bindPreview(binding, item, position)
        observeUploadProgress(binding, item)
        observeDownloadProgress(binding, item)
        bindSelectionAll(binding, item, position)

        // Taps go through createClickAction to onItemAction, and the long-click result from
        // createLongClickAction is returned to the view as its handled flag.
        val onItemClicked = createClickAction(viewHolder) {
            onItemMenuClicked(binding, item, it)
        }
        val onLongItemClicked = createLongClickAction(viewHolder)

        binding.setRootSafeClick { view ->
            onClickCallback(onItemClicked, view)
        }

        binding.setRootLongClick { view ->
            onLongClickCallback(onLongItemClicked, view)
        }
    }

    private fun onLongClickCallback(
        onLongItemClicked: () -> Boolean,
        view: View
    ): Boolean {
        return onLongItemClicked()
    }

    private fun onClickCallback(
        onItemClicked: () -> Unit,
        view: View
    ) {
        onItemClicked()
    }

    open fun bindSelectionAll(
        binding: ContactFileBinding,
        item: T,
        position: Int
    ) {

        // The item view's selection look and the root's activated state both follow the same
        // isSelected(position) result.
        binding.fileItemView.updateSelection(
            isSelected(position),
            selectionDelegate.isSelectionMode
        )

        binding.root.isActivated = isSelected(position)
    }


    private fun onItemMenuClicked(binding: ContactFileBinding, item: T, view: View) {
        onItemAction(binding, item)
    }

    /**
     * Does nothing when the row has no FileProgressView or the tracker returns no stream.
     * Otherwise progress is converted to a fraction and shared, the uuid's earlier subscription is
     * cancelled, and the new subscription is registered under the uuid and in the adapter-wide
     * set.
     */
    open fun observeUploadProgress(binding: ContactFileBinding, item: T) {

        if (binding.fileItemView.fileProgressView !is FileProgressView) {
            return
        }

        getUploadHolder().observeProgress(item)
            ?.map { progress ->
                progress.progressFraction()
            }
            ?.share()
            ?.apply {
                // Runs before the new subscription is created, so whatever cancel clears for this
                // uuid belongs to an earlier bind, not to the one made just below.
                getUploadHolder().cancel(item.uuid)

                subscribeObservableLogged({ progress ->
                    onUploadProgress(
                        item,
                        binding,
                        progress
                    )
                })
                    .addTo(getUploadHolder().getOrCreateDisposables(item.uuid))
                    .addTo(disposables)

            }
    }

    open fun observeDownloadProgress(
        binding: ContactFileBinding,
        item: T
    ) {

        if (binding.fileItemView.fileProgressView !is FileProgressView) {
            return
        }

        // Download updates are sampled to at most one per second, then mapped to a pair of scaled
        // progress and the task's eta; the cancel-then-subscribe order matches the upload path.
        downloadHolder.observeDownload(item)
            ?.sample(1000L, TimeUnit.MILLISECONDS)
            ?.map { taskState ->
                val progress = taskState.getActualProgress()
                Pair(progress.scaleProgress(), taskState.eta)
            }
            ?.share()
            ?.apply {
                getDownloadHolder().cancelDisposable(item.uuid)

                subscribeObservableLogged({ progress ->
                    onDownloadProgress(
                        item,
                        binding,
                        progress
                    )
                })
                    .addTo(getDownloadHolder().getOrCreateDisposable(item.uuid))
                    .addTo(disposables)

            }
    }

    @get:JvmName("downloadTracker") // its getter would clash with getDownloadHolder()
    private val downloadHolder: DownloadProgressTracker<T>
        get() = getDownloadHolder()

    private fun onDownloadProgress(
        item: T,
        binding: ContactFileBinding,
        progressPair: Pair<Float, Long?>
    ) {
        val (progress, eta) = progressPair
        val shortUuid = truncateToEight(item.uuid)
        AppLogger.logInfo("Progress", "Download: $shortUuid :: $progress :: $eta")
        updateProgress(binding, item, progress)
    }

    private fun onUploadProgress(
        item: T,
        binding: ContactFileBinding,
        progress: Float
    ) {
        AppLogger.logInfo("Progress", "Upload: ${truncateToEight(item.uuid)} :: $progress")
        updateProgress(binding, item, progress)
    }

    /**
     * The unchecked cast relies on both progress paths having already checked that
     * fileProgressView is a FileProgressView before emitting.
     */
    open fun updateProgress(
        binding: ContactFileBinding,
        item: Attachment,
        progress: Float
    ) {
        (binding.fileItemView.fileProgressView as FileProgressView).setMaxProgress(progress)
    }

    open fun bindItemView(binding: ContactFileBinding, item: T) {
        binding.fileItemView.bind(item)
    }

    open fun bindStatusView(binding: ContactFileBinding, item: T) {
        binding.fileItemView.bindStatus(item)
    }

    open fun bindProgressVisual(binding: ContactFileBinding, item: T) {
        binding.fileItemView.bindFooter(item)
    }

    open fun bindMenu(binding: ContactFileBinding, item: T) {
        // The row's menu is its more button (bindPreview also hides it in selection mode).
        binding.fileItemView.binding.moreButton.isVisible = item.isMenuActionEnabled
    }

    private fun Float.scaleProgress(): Float {
        return clampProgress()
    }

    // Halves the progress and caps it at 0.5; a complete value stays 1.
    private fun Float.clampProgress(): Float {
        // Example: 0.6 gives 0.3, 0.99 gives 0.495, and 1.0 or more gives 1.
        return when {
            this >= 1f -> 1f
            this * 0.5f >= 0.5f -> 0.5f
            else -> this * 0.5f
        }
    }

    /**
     * Hides the more button in selection mode, for a selected row, or while the item is loading,
     * and makes its click open the file context menu shown on that button.
     */
    open fun bindPreview(binding: ContactFileBinding, item: T, position: Int) {

        binding.fileItemView.binding.moreButton.isVisible =
            !selectionDelegate.isSelectionMode && !isSelected(position) && item.isMenuActionEnabled

        binding.fileItemView.binding.moreButton.setSafeClickListener { view ->
            onPreviewClicked(binding, item, binding.fileItemView.binding.moreButton, view)
        }
    }

    private fun onPreviewClicked(
        binding: ContactFileBinding,
        item: T,
        menuButton: View,
        anchor: View
    ) {

        val contextMenu = createMenu(binding.root.context, item)
        contextMenu.show(menuButton)
    }

    /**
     * Builds a fresh menu on every click with open-with, share, rename and delete entries; rename
     * calls selectFile, and delete passes true where the dialog paths in onItemAction pass false.
     */
    private fun createMenu(context: Context, item: T): FileContextMenu {
        val menu = FileContextMenu(context, R.layout.item_menu_file)
        menu.addItem(R.id.menu_open_with) {
            getViewModel2().openWith(item)
        }
        menu.addItem(R.id.menu_share) {
            getViewModel2().shareFile(item)
        }
        menu.addItem(R.id.menu_rename) {
            getViewModel2().selectFile(item)
        }
        menu.addItem(R.id.menu_delete) {
            getViewModel2().deleteFileOnRequest(item, true)
        }
        return menu
    }

    override fun getToolbar(): Toolbar? = toolbar

    fun getDownloadHolder(): DownloadProgressTracker<T> {
        return downloadHolderLazy.value
    }

    fun getUploadHolder(): UploadProgressTracker<T> {
        return uploadHolderLazy.value
    }

    open fun getDownloadProgressSource(): ContactUpdateSource = downloadProgressObserver

    open fun getUploadProgressSource(): ObservableSource2 = uploadProgressObserver

    /**
     * Disposes this adapter's progress subscriptions and both trackers; reading the lazy trackers
     * here creates them if no row ever used them.
     */
    override fun clear() {
        disposables.clear()
        getUploadHolder().dispose()
        getDownloadHolder().clearAll()
    }

    /**
     * Exposes the same FileViewModel through getViewModel2, so a subclass overriding getViewModel2
     * changes both.
     */
    override fun getViewModel(): ActiveStateListener = getViewModel2()

    open fun getViewModel2(): FileViewModel = viewModel

}
