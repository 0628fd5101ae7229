package ai.sync.calls.priceproposal.feature.businessdetails

import ai.sync.calls.common.presentation.BaseActivity
import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsActivity.Mode
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tormetia.leader.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject
import unnamed.BackPressHandler
import unnamed.ContentUriStore
import unnamed.ImagePickerFragment
import unnamed.isValidImage
import unnamed.subscribeObservableLogged

/**
 * Hosts the proposal's business details and a picker fragment without a view; a picked image
 * becomes the logo.
 */
class BusinessDetailsActivity : BaseActivity(), BusinessDetailsFragment2.View2 {

    override val screenName: String = "BusinessDetailsActivity"

    override val layoutId: Int = R.layout.activity_with_fragment

    @Inject
    internal lateinit var logoUseCase: ContentUriStore

    private val disposables = CompositeDisposable()

    private val takeImageFragment: ImagePickerFragment
        get() = supportFragmentManager.findFragmentByTag("take-image-fragment") as ImagePickerFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val picker = if (savedInstanceState == null) {
            ImagePickerFragment.newInstance().also {
                supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, BusinessDetailsFragment2(), "business-details-fragment")
                    .add(it, "take-image-fragment")
                    .commit()
            }
        } else takeImageFragment
        picker.pickedUris
            .filter { isValidImage(it) }
            .flatMapSingle { logoUseCase.resolveUri(it) }
            .subscribeObservableLogged {
                (supportFragmentManager.findFragmentByTag("business-details-fragment") as BusinessDetailsFragment2).onImagePicked(it)
            }
            .addTo(disposables)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onCameraSelected() {
        takeImageFragment.startCameraForImage().subscribe().addTo(disposables)
    }

    override fun onStorageSelected() {
        takeImageFragment.pickImageFromGallery().subscribe().addTo(disposables)
    }

    override fun onDriveSelected() {
        takeImageFragment.pickFromDocsOrPhotos().subscribe().addTo(disposables)
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (fragment is BackPressHandler && fragment.onBackPressed()) return
        super.onBackPressed()
    }

    companion object {
        fun createIntent(context: Context, mode: Mode): Intent =
            Intent(context, BusinessDetailsActivity::class.java).putExtra("EXTRA_MODE", mode)
    }
}
