package ai.sync.calls.import_csv

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.tormetia.leader.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import unnamed.UploadCsvImporter
import unnamed.observeOnMainSingle
import unnamed.showToastResource
import unnamed.subscribeOnDefaultSingle

/**
 * Imports a CSV file into the contacts, a board column or a tag for the host fragment: picks the
 * file (FilePickFragment), uploads it and opens MatchFieldActivity to map its columns.
 */
class CsvImporter internal constructor(
    private val fragment: Fragment,
    private val importer: UploadCsvImporter,
) {
    enum class Source { CONTACTS, BOARD, TAG }

    /** target: the board column id (BOARD) or the tag name (TAG). */
    data class Request(val source: Source, val target: String? = null)

    private val disposables = CompositeDisposable()
    private var request: Request? = null

    /** Re-attaches to a picker restored with the host after recreation. */
    fun restoreState(savedInstanceState: Bundle?) {
        val args = savedInstanceState?.let { picker()?.arguments } ?: return
        request = Request(Source.valueOf(args.getString(KEY_SOURCE)!!), args.getString(KEY_TARGET))
        picker()?.let(::observe)
    }

    fun start(request: Request) {
        this.request = request
        val picker = picker() ?: FilePickFragment.create().also {
            fragment.childFragmentManager.beginTransaction().add(it, TAG).commitNow()
            observe(it)
        }
        picker.arguments = Bundle().apply {
            putString(KEY_SOURCE, request.source.name)
            putString(KEY_TARGET, request.target)
        }
        picker.openFilePicker()
    }

    private fun picker() = fragment.childFragmentManager.findFragmentByTag(TAG) as FilePickFragment?

    private fun observe(picker: FilePickFragment) {
        disposables.clear()
        picker.uris.subscribe { uri ->
            if (!importer.isFileAllowed(uri)) {
                fragment.requireContext().showToastResource(R.string.file_size_is_not_supported)
                return@subscribe
            }
            val request = request ?: return@subscribe
            importer.importFile(uri)
                .map { result ->
                    result.copy(
                        tagName = request.target.takeIf { request.source == Source.TAG },
                        boardColumnId = request.target.takeIf { request.source == Source.BOARD },
                    )
                }
                .subscribeOnDefaultSingle()
                .observeOnMainSingle()
                .subscribe({ result ->
                    fragment.startActivity(MatchFieldActivity.createIntent(fragment.requireContext(), result))
                }, {
                    fragment.context?.showToastResource(R.string.file_upload_error)
                })
                .addTo(disposables)
        }.addTo(disposables)
    }

    companion object {
        private const val TAG = "csv-file-pick"
        private const val KEY_SOURCE = "csv-source"
        private const val KEY_TARGET = "csv-target"
    }
}
