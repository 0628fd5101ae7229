/*
 * Shows the subscription purchase screen by placing a PurchaseFragment inside a scrolling
 * container and padding that container for the system bars. createIntent adds task flags when the
 * caller is not an Activity, because such a context cannot start an activity into an existing
 * task.
 */
package ai.sync.calls.purchase.ui

import ai.sync.base.ui.BaseLocalizedActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tormetia.leader.R
import unnamed.ScrollViewBinding
import by.kirich1409.viewbindingdelegate.viewBinding as activityViewBinding
import unnamed.applyInsets

class PurchaseActivity : BaseLocalizedActivity() {
	
	
	private val binding by activityViewBinding(ScrollViewBinding::bind)
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The content view must be set before setupInsetsListener reads the lazily bound root.
		setContentView(R.layout.fragment_scrolling_container)
		
		setupInsetsListener()
		// Adds the fragment only on first creation so a restored one is not duplicated.
		if (savedInstanceState == null) {
			supportFragmentManager.beginTransaction()
					.add(R.id.container, PurchaseFragment.newInstance())
					.commit()
		}
	}
	
	private fun setupInsetsListener() {
		val container = binding.root
		container.applyInsets {
			updateInsets(statusBars = true, navigationBars = true) {
				applyEdges(right = true, top = true, animated = false)
			}
		}
	}
	
	companion object {
		fun createIntent(context: Context): Intent {
			val intent = Intent(context, PurchaseActivity::class.java)
			// NO_HISTORY also removes the screen from the back stack once the user leaves it.
			if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY)
			return intent
		}
	}
}
