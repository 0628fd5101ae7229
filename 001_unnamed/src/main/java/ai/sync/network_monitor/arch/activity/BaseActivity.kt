/*
 * Base for data-bound activities: onCreate forces light mode, optionally blocks screenshots, then
 * inflates the subclass layout into binding. Subclasses supply only the layout id and the secure
 * flag.
 */
package ai.sync.network_monitor.arch.activity

import android.os.Bundle
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

internal abstract class BaseActivity<T : ViewDataBinding> : AppCompatActivity() {

    lateinit var binding: T

    abstract fun isSecureScreen(): Boolean

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the activity starts in light mode rather than switching
        // after creation.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        if (isSecureScreen()) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        // binding is only assigned here, so reading it before onCreate throws for an uninitialized
        // lateinit.
        binding = DataBindingUtil.setContentView(this, getLayoutId())
    }
}
