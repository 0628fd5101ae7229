/*
 * Hosts the organization details fragment in a plain container layout. It takes the organization
 * id and optional name, logo URL and industry from the launching intent built by createIntent. It
 * closes at once when no id extra is present. On destroy it swaps the chart library's static job
 * pools for fresh ones. It also forwards dialog button results to an injected auth state delegate.
 */
package ai.sync.fullreport.organization.organization_details

import ai.sync.base.ui.BaseLocalizedActivity
import ai.sync.fullreport.R
import ai.sync.fullreport.common.LogTag
import ai.sync.fullreport.person_details.abstractions.IAuthStateDelegate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import io.sentry.android.core.SentryLogcatAdapter

import javax.inject.Inject

import com.github.mikephil.charting.jobs.MoveViewJob
import com.github.mikephil.charting.jobs.ZoomJob
import com.github.mikephil.charting.utils.ObjectPool
import unnamed.Logger
import dagger.android.AndroidInjection

class OrganizationDetailsActivity : BaseLocalizedActivity() {
    /**
     * Injected in onCreate; the click handlers below do nothing while it is null.
     */
    @JvmField
    @Inject
    var authStateDelegate: IAuthStateDelegate? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs right after super.onCreate, before any field is used.
        AndroidInjection.inject(this)
        setContentView(R.layout.fragment_container)

        val intent = intent
        // Without an organization id there is nothing to load, so the activity finishes before
        // adding a fragment.
        if (!intent.hasExtra("entity_id")) {
            finish()
            return
        }

        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // the existing one, so adding again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(
                    R.id.container,
                    OrganizationDetailsFragment.newInstance(
                        intent.getStringExtra("entity_id")!!,
                        organizationName = intent.getStringExtra(EXTRA_ORGANIZATION_NAME),
                        organizationLogo = intent.getStringExtra(EXTRA_ORGANIZATION_LOGO_URL),
                        organizationIndustry = intent.getStringExtra(EXTRA_ORGANIZATION_INDUSTRY)
                    )
            ).commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base teardown so the chart pools are reset on every destroy.
        fixChartMemoryLeaks()
    }

    // Replaces the chart classes' static object pools through reflection
    private fun fixChartMemoryLeaks() {
        try {
            // Reads the private static pool field; setting it on a null instance works only
            // because the field is static.
            var field = MoveViewJob::class.java.getDeclaredField("pool")
            field.isAccessible = true
            // The new pool has capacity 2 and is seeded with a job that holds only null
            // references. The static field then no longer points at the previous pool object.
            field.set(null, ObjectPool.create(2, MoveViewJob(null, 0f, 0f, null, null)))

            field = ZoomJob::class.java.getDeclaredField("pool")
            field.isAccessible = true
            field.set(null, ObjectPool.create(2, ZoomJob(null, 0f, 0f, 0f, 0f, null, null, null)))
        } catch (ex: Exception) {
            SentryLogcatAdapter.e("Error", "Error fixChartMemoryLeaks ", ex)
        }
    }

    /**
     * Passes the dialog request code to the delegate, which decides how to handle it.
     */
    fun onNegativeClick(requestCode: Int) {
        authStateDelegate?.onNegativeClick(requestCode)
    }

    fun onPositiveClick(requestCode: Int) {
        authStateDelegate?.onPositiveClick(requestCode)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button behaves exactly like the system back action.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val EXTRA_ORGANIZATION_NAME = "EXTRA_ORGANIZATION_NAME"
        const val EXTRA_ORGANIZATION_LOGO_URL = "EXTRA_ORGANIZATION_LOGO_URL"
        const val EXTRA_ORGANIZATION_INDUSTRY = "EXTRA_ORGANIZATION_INDUSTRY"

        /**
         * Builds the intent that onCreate reads. Null name, logo or industry values are stored as
         * null extras and reach the fragment as null.
         */
        fun createIntent(context: Context, organizationId: String, organizationName: String?,
            organizationLogo: String?, organizationIndustry: String? = null): Intent {
            val intent = Intent(context, OrganizationDetailsActivity::class.java)
            // The message lambda lets the logger build the string only when it is needed.
            Logger.d(LogTag.ORGANIZATION, { "organizationLogo $organizationLogo" })
            intent.putExtra("entity_id", organizationId)
            intent.putExtra(EXTRA_ORGANIZATION_NAME, organizationName)
            intent.putExtra(EXTRA_ORGANIZATION_LOGO_URL, organizationLogo)
            intent.putExtra(EXTRA_ORGANIZATION_INDUSTRY, organizationIndustry)
            return intent
        }
    }
}
