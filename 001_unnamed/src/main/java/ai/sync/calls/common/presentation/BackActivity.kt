/*
 * Base activity that makes the layout's toolbar the action bar and gives it an up arrow; tapping
 * that arrow runs onBackPressed. Subclasses can replace the toolbar, the arrow icon, its tint
 * colour, or the toolbar setup, and can add a pre-setup hook.
 */
package ai.sync.calls.common.presentation

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.tormetia.leader.R
import unnamed.setupToolbar

abstract class BackActivity : BaseActivity() {

    private val navigationIconRes: Int = R.drawable.ic_arrow_back

    private val titleColorRes: Int = R.color.toolbar_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs after super.onCreate, because BaseActivity sets the content view there and the
        // toolbar can only be found after that.
        setupActionBar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    open fun getToolbar(): Toolbar = findViewById(R.id.toolbar)

    open fun setupToolbar() {
        getToolbar().setupToolbar(this)
    }

    open fun onPrepareToolbar() {

    }

    /**
     * onPrepareToolbar runs before the toolbar becomes the action bar. If no action bar results,
     * this returns null and the arrow is skipped.
     */
    open fun setupActionBar(): ActionBar? {
        val toolbar = getToolbar()

        onPrepareToolbar()

        setSupportActionBar(toolbar)

        setupToolbar()

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)

            val upArrow = ContextCompat.getDrawable(this, getNavigationIcon())
            // The arrow is tinted with the title colour, so the two always match.
            upArrow?.setTint(ContextCompat.getColor(this, getToolbarTitleColor()))

            actionBar.setHomeAsUpIndicator(upArrow)
        }
        return actionBar
    }

    open fun getNavigationIcon(): Int = navigationIconRes

    open fun getToolbarTitleColor(): Int = titleColorRes

}
