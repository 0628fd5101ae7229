/*
 * A dialpad view that feeds button presses to a number field as synthetic key events, so the
 * field's own editing and formatting do the work. Each change runs displayNumber, which diverts
 * secret-code patterns to onSecretCode or else notifies onNumberChanged and updates the backspace
 * and add-contact buttons. Call and add-contact clicks pass the current number out, and the number
 * is saved and restored through this view's own bundle.
 */
package ai.sync.calls.dialer.feature.view

import android.content.Context
import android.os.Parcelable
import android.telephony.PhoneNumberFormattingTextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tormetia.leader.R
import unnamed.DialpadBinding
import unnamed.hapticClick
import unnamed.hapticSecondary
import unnamed.SavedStateHelper
import unnamed.ViewAnimations
import unnamed.inflater
import unnamed.setSafeClickListener
import unnamed.setTextChangeCallback

class DialpadView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding: DialpadBinding = DialpadBinding.inflate(context.inflater, this)

    var onCall: ((number: String) -> Unit)? = null
    var onSecretCode: ((code: String) -> Unit)? = null
    var onNumberChanged: ((number: String) -> Unit)? = null
    var onAddContact: ((number: String) -> Unit)? = null

    // Maps characters to key codes and button ids to characters; the '+' key code is reached only
    // through the long press on zero.
    companion object KeyCodeMapper {
        private fun keyCodeForChar(char: Char): Int? = when (char) {
            '1' -> KeyEvent.KEYCODE_1
            '2' -> KeyEvent.KEYCODE_2
            '3' -> KeyEvent.KEYCODE_3
            '4' -> KeyEvent.KEYCODE_4
            '5' -> KeyEvent.KEYCODE_5
            '6' -> KeyEvent.KEYCODE_6
            '7' -> KeyEvent.KEYCODE_7
            '8' -> KeyEvent.KEYCODE_8
            '9' -> KeyEvent.KEYCODE_9
            '0' -> KeyEvent.KEYCODE_0
            '*' -> KeyEvent.KEYCODE_STAR
            '#' -> KeyEvent.KEYCODE_POUND
            '+' -> KeyEvent.KEYCODE_PLUS
            else -> null
        }

        private val keyMap = mapOf(
            R.id.dialpad_1 to '1',
            R.id.dialpad_2 to '2',
            R.id.dialpad_3 to '3',
            R.id.dialpad_4 to '4',
            R.id.dialpad_5 to '5',
            R.id.dialpad_6 to '6',
            R.id.dialpad_7 to '7',
            R.id.dialpad_8 to '8',
            R.id.dialpad_9 to '9',
            R.id.dialpad_0 to '0',
            R.id.dialpad_Star to '*',
            R.id.dialpad_Plus to '#'
        )

        private fun createKeyEvent(keyCode: Int) = KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, keyCode, 0)
    }

    fun setupKeys() {
        keyMap.forEach { (id, char) ->
            findViewById<DialpadButton>(id).setOnClickListener {
                pressKey(char)
                hapticSecondary(it)
            }
        }

        binding.root.findViewById<View>(R.id.dialpad_0).setOnLongClickListener {
            pressKey('+')
            hapticClick(it)
            // Returning true consumes the long press so the zero key's click listener does not
            // also add a '0'.
            true
        }
    }

    fun setupClearButton() {
        binding.backspaceButton.apply {
            setOnClickListener {
                backspace()
            }
            setOnLongClickListener {
                clearNumber()
                clearInputFocus()
                hapticClick(it)
                true
            }
        }
    }

    fun setupInput() {
        binding.numberInput.apply {
            // The system keyboard stays hidden and the cursor starts invisible, so input comes
            // from the dialpad keys; a tap makes the cursor visible.
            setShowSoftInputOnFocus(false)
            isCursorVisible = false
            addTextChangedListener(PhoneNumberFormattingTextWatcher())
            setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    v.performClick()
                }
                // Returning false lets the field still process the touch itself after performClick
                // runs.
                false
            }
            setOnClickListener { setCursorVisible(true) }
        }
        // Sets the add-contact button state directly at start-up; the callbacks are still null
        // here because init runs before any caller can assign them.
        displayNumber(shouldAnimate = false)
    }

    fun pressKey(number: Char) {
        keyCodeForChar(number)?.let { keyCode ->
            binding.numberInput.dispatchKeyEvent(createKeyEvent(keyCode))
        }
        displayNumber()
    }

    fun backspace() {
        val event = createKeyEvent(KeyEvent.KEYCODE_DEL)
        binding.numberInput.dispatchKeyEvent(event)
        displayNumber()
    }

    fun clearNumber() {
        binding.numberInput.apply {
            setText("")
            dispatchKeyEvent(createKeyEvent(KeyEvent.KEYCODE_DEL))
        }
        displayNumber()
    }

    fun clearInputFocus() {
        binding.numberInput.apply {
            setCursorVisible(false)
            clearFocus()
        }
    }

    fun setPhoneNumber(number: String) {
        setText(number)
        displayNumber()
    }

    // trim strips only leading and trailing whitespace; characters inside the text, such as
    // inserted formatting, remain.
    fun getNumber(): String = binding.numberInput.text.toString().trim()

    private fun setText(text: String) {
        binding.numberInput.apply {
            setText(text)
            // Placing the selection at the end makes later key events append instead of inserting
            // at an old cursor position.
            setSelection(text.length)
        }
    }

    fun handleSecretCode(number: String): Boolean {
        // Requires at least one character between the markers; for example "*#*#123#*#*" has
        // length 11, and substring(4, 7) yields "123".
        if (number.length > 8 && number.startsWith("*#*#") && number.endsWith("#*#*")) {
            val code = number.substring(4, number.length - 4)
            onSecretCode?.invoke(code)
            return true
        }

        return false
    }

    // A matched secret code returns early, skipping onNumberChanged and leaving the buttons
    // unchanged. When animating, a fade runs only if the add-contact button is not already in the
    // target state, so repeated calls do not restart it.
    fun displayNumber(number: String = getNumber(), shouldAnimate: Boolean = true) {
        if (handleSecretCode(number)) {
            return
        }

        onNumberChanged?.invoke(number)
        binding.backspaceButton.isEnabled = number.isNotEmpty()
        if (!shouldAnimate)
            binding.addContactButton.visibility = if (number.isEmpty()) INVISIBLE else VISIBLE
        else if (number.isEmpty()) {
            if (binding.addContactButton.visibility != INVISIBLE) ViewAnimations.fadeOut(binding.addContactButton)
        } else if (binding.addContactButton.visibility != VISIBLE) {
            ViewAnimations.fadeIn(binding.addContactButton)
        }
    }

    override fun onSaveInstanceState(): Parcelable? =
        SavedStateHelper.saveState(super.onSaveInstanceState()) { bundle ->
            bundle.putString("key-number", getNumber())
        }

    override fun onRestoreInstanceState(state: Parcelable) {
        super.onRestoreInstanceState(
            SavedStateHelper.restoreState(state) { bundle ->
                bundle.getString("key-number")?.let { number ->
                    setText(number)
                    // Restoring updates the buttons without animation, as at start-up.
                    displayNumber(number, shouldAnimate = false)
                }
            }
        )
    }

    // Freezing and thawing only this view keeps child views from saving their own state, so the
    // field's text comes back solely through the bundle above.
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    init {
        setupKeys()
        setupClearButton()
        setupInput()

        // Registers displayNumber for text changes of the field, in addition to the explicit calls
        // in pressKey, backspace and clearNumber.
        binding.numberInput.setTextChangeCallback { displayNumber() }
        binding.addContactButton.setSafeClickListener {
            onAddContact?.invoke(getNumber())
        }
        binding.callButton.setSafeClickListener {
            onCall?.invoke(getNumber())
        }
    }
}
