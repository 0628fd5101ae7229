/*
 * Exposes the active workspace as WorkspaceInfo and renames the workspace on request. CSV export
 * is delegated: its loading stream is exposed as the export-enabled flag, navigation triggers the
 * export, and back press clears the delegate.
 */
package unnamed

import ai.sync.calls.stream.workspace.data.WorkspaceRepository
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

class WorkspaceSettingsViewModel(
    val context: Context,
    private val workspaceRepository: WorkspaceRepository,
    private val updateWorkspaceNameUseCase: WorkspaceNameUpdater,
    private val exportDataDelegate: CsvExportViewModel
) : BaseViewModel(), NameSelectionView, AfterCallView2 {

    override val observeState: MutableLiveData<WorkspaceInfo> = MutableLiveData()
    override val observeExportEnabled: Observable<Boolean>
        get() = exportDataDelegate.loadingState

    init {
        // Each emission maps the DTO, and a null stored name is shown as the localized default
        // workspace name.
        addToCompositeDisposable(
            workspaceRepository.observeActiveWorkspace()
                .map { workspaceDTO ->
                    WorkspaceInfo(
                        uuid = workspaceDTO.uuid,
                        name = workspaceDTO.name ?: context.getLocalizedString(R.string.my_workspace),
                    )
                }
                .K()
                .subscribeLogged { infoModel ->
                    observeState.value = infoModel
                }
        )
    }

    override fun onBackPressed() {
        exportDataDelegate.clear()
    }

    /**
     * A rename is sent only for a non-blank name that is neither the localized default name nor
     * the current one. With the current name "Sales", submitting "Sales" does nothing, and the
     * completion of a sent rename is ignored.
     */
    override fun setSelectedName(name: String) {
        if (name.isNotBlank() && name != context.getLocalizedString(R.string.my_workspace)) {
            if (observeState.value?.name != name) {
                addToCompositeDisposable(
                    updateWorkspaceNameUseCase
                        .renameWorkspace(name)
                        .handleCompletableDefault()
                        .subscribeCompletableComplete {}
                )
            }
        }
    }

    override fun setNavigation(navigation: IntentHandler) {
        exportDataDelegate.exportCsv(navigation)
    }

    fun disposables(): CompositeDisposable = compositeDisposable
}
