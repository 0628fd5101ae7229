package ai.sync.fullreport.ui

import ai.sync.fullreport.R
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * An activity that shows one fragment, built by createFragment, in the container of
 * fragment_container.
 */
abstract class FragmentContainerActivity : AppCompatActivity() {

    abstract fun createFragment(): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_container)
        // On recreation the fragment manager restores the fragment, so it is added only once.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, createFragment())
                .commit()
        }
    }
}
