/*
 * Hosts a person details fragment as a standalone screen. createIntent packs the entity type, id
 * and optional basic info into extras, and onCreate reads them back and adds the fragment, with
 * its header shown, once per fresh start. The home button acts as back, and dialog button clicks
 * are forwarded to an injected auth delegate.
 */
package ai.sync.fullreport.person_details

import ai.sync.base.ui.BaseLocalizedActivity
import ai.sync.fullreport.R
import ai.sync.fullreport.common.entities.FullReportEntityType
import ai.sync.fullreport.person_details.PersonDetailsView.BasicPersonInfo
import ai.sync.fullreport.person_details.abstractions.IAuthStateDelegate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import javax.inject.Inject

import dagger.android.AndroidInjection

class PersonDetailsActivity: BaseLocalizedActivity() {

  companion object {
    fun createIntent(
      context: Context,
      personType: FullReportEntityType,
      personId: String,
      basePersonInfo: BasicPersonInfo? = null
    ): Intent {
      val intent = Intent(context, PersonDetailsActivity::class.java)
      intent.putExtra(PersonDetailsFragment.EXTRA_PERSON_TYPE, personType)
      // The literal key must match the one read in onCreate.
      intent.putExtra("entity_id", personId)
      basePersonInfo?.let {
        intent.putExtra(PersonDetailsFragment.EXTRA_BASE_PERSON_INFO, basePersonInfo)
      }
      return intent
    }
  }

  @JvmField
  @Inject
  var authStateDelegate: IAuthStateDelegate? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    AndroidInjection.inject(this)
    setContentView(R.layout.fragment_container)

    // Both extras are required: a missing id fails the non-null assertion and a missing type fails
    // the cast, crashing on launch.
    val id: String = intent.getStringExtra("entity_id")!!
    val personType = intent.getSerializableExtra(PersonDetailsFragment.EXTRA_PERSON_TYPE) as FullReportEntityType
    val basePersonInfo = intent.getSerializableExtra(PersonDetailsFragment.EXTRA_BASE_PERSON_INFO) as? BasicPersonInfo

    // On recreation the fragment manager restores the earlier fragment, so adding it again here
    // would stack a second copy.
    if (savedInstanceState == null) {
      val tran = supportFragmentManager.beginTransaction()
      tran.add(
          R.id.container, PersonDetailsFragment.newInstance(
          personType,
          id,
          true,
          basePersonInfo = basePersonInfo
      ))
      tran.commit()
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      onBackPressed()
      return true
    }

    return super.onOptionsItemSelected(item)
  }

  /**
   * Does nothing if no delegate was injected.
   */
  fun onPositiveClick(requestCode: Int) {
    authStateDelegate?.onPositiveClick(requestCode)
  }

  fun onNegativeClick(requestCode: Int) {
    authStateDelegate?.onNegativeClick(requestCode)
  }
}
