/*
 * Activity shown as a dismissible form. Its fixed layout holds a toolbar with a white background,
 * a gray title and a gray cross as the up icon. The toolbar has a save menu. The cross calls
 * onBackPressed. Save passes the request to the subclass's content fragment, which acts only if it
 * implements Saveable.
 */
package ai.sync.calls.common.presentation

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.tormetia.leader.R
import unnamed.Saveable

abstract class DismissActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The toolbar lookup depends on BaseActivity setting the content view here.
        super.onCreate(savedInstanceState)

        // Set up the toolbar.
        val actionBarToolbar = findViewById<Toolbar>(R.id.toolbar)
        actionBarToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        actionBarToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.gray_text))
        setSupportActionBar(actionBarToolbar)
        val ab = supportActionBar
        ab?.setDisplayHomeAsUpEnabled(true)
        val upArrow = ContextCompat.getDrawable(this, R.drawable.ic_cross)
        upArrow?.setTint(ContextCompat.getColor(this, R.color.gray_text))
        supportActionBar?.setHomeAsUpIndicator(upArrow)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save, menu)
        // Returning true makes the inflated save menu show.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.action_save -> {
                saveFragment()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override val layoutId: Int = R.layout.activity_with_fragment_and_toolbar

    /**
     * This fixed name replaces the class-name default, so all subclasses report the same screen
     * name.
     */
    override val screenName: String = "DismissActivity"

    fun saveFragment() {
        val fragment = getContentFragment()

        // If the fragment is null or does not implement Saveable, nothing happens.
        if (fragment is Saveable) {
            (fragment as Saveable).save()
        }
    }

    abstract fun getContentFragment(): Fragment?

}
