package ai.sync.calls.common.presentation

import androidx.viewbinding.ViewBinding

/**
 * A [BaseActivity] that names its layout as [layoutRes] and exposes the view binding of that
 * layout.
 */
abstract class BaseViewBindingActivity : BaseActivity() {

    abstract val layoutRes: Int

    abstract val binding: ViewBinding

    override val layoutId: Int
        get() = layoutRes
}
