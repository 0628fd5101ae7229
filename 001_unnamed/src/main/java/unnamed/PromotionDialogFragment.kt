/*
 * Declares a dialog fragment that inherits all behaviour from BaseDialogFragment.
 */
package unnamed

class PromotionDialogFragment : BaseDialogFragment()
