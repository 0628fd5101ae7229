/*
 * A dialog fragment for editing a team member's name. The item is kept in the fragment arguments
 * and fills the text field. Save passes a copy with the new name to onSavePressed and then
 * dismisses the dialog. Blank input makes Save unclickable and gray. The window is styled in
 * onStart, once the dialog window exists, and the views are set up in onViewCreated.
 */
package unnamed

import by.kirich1409.viewbindingdelegate.viewBinding
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tormetia.leader.R

class TeamMemberEditDialog() : BaseDialogFragment() {

    /** Not kept in the arguments, so the caller sets it again on a dialog the system re-created. */
    lateinit var onSavePressed: (TeamMemberItem) -> Unit

    /**
     * The no-argument constructor lets the system re-create the fragment, while this one puts data
     * into the arguments so that it survives re-creation.
     */
    constructor(data: TeamMemberItem, onSavePressed: (TeamMemberItem) -> Unit) : this() {
        arguments = Bundle().apply { putParcelable(ARG_DATA, data) }
        this.onSavePressed = onSavePressed
    }

    /**
     * Read from the arguments on each access, and the !! throws if the fragment was made without
     * this constructor's arguments.
     */
    private val data: TeamMemberItem
        get() = requireArguments().getParcelable(ARG_DATA)!!

    private val layoutRes = R.layout.dialog_team_member_edit
    private val binding by viewBinding(TeamMemberEditBinding::bind)

    companion object {
        private const val ARG_DATA = "key-data"

        private fun onCancelClick(dialogTeamMember: TeamMemberEditDialog, view: View) {
            dialogTeamMember.dismiss()
        }

        private fun onSaveClick(dialogTeamMember: TeamMemberEditDialog, view: View) {
            // copy keeps every other field of the item. Only name is replaced, with the raw input
            // text, untrimmed.
            val editedTeamMember = dialogTeamMember.data.copy(
                name = dialogTeamMember.binding.nameInput.text.toString()
            )
            // A lateinit that was not set again after re-creation throws
            // UninitializedPropertyAccessException here.
            dialogTeamMember.onSavePressed.invoke(editedTeamMember)
            dialogTeamMember.dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onStart() {
        super.onStart()

        applyDialogWindowStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupNameField()
        setupCancelButton()
        setupSaveButton()
    }

    private fun applyDialogWindowStyle() {
        // The InsetDrawable insets the transparent window background by grid_30 on all four sides,
        // so a MATCH_PARENT width still leaves a margin around the dialog.
        val inverseDialogMargin = resources.getDimensionPixelSize(R.dimen.grid_30)
        val inverseHorizontalDialogMargin = InsetDrawable(ColorDrawable(Color.TRANSPARENT), inverseDialogMargin)

        dialog?.window?.run {
            setBackgroundDrawable(inverseHorizontalDialogMargin)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun setupCancelButton() {
        binding.cancelButton.setOnClickListener {
            onCancelClick(this, it)
        }
    }

    private fun setupNameField() {
        binding.nameInput.setText(data.name ?: "")

        // The watcher is attached after setText, so it reacts only to later edits and does not
        // check the prefilled name.
        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // NO-OP
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                // NO-OP
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                val name = text.toString()
                // Text made only of whitespace counts as empty, for example "  " turns Save off.
                val isSaveEnabled = name.trim().isNotBlank()
                binding.saveButton.isClickable = isSaveEnabled
                // The button is only made unclickable, not disabled, so the gray text is what
                // shows the off state.
                val colorResId = if (!isSaveEnabled) R.color.gray_text else R.color.colorPrimary
                val textColor = resources.getColor(colorResId, null)
                binding.saveButton.setTextColor(textColor)
            }

        })
    }

    private fun setupSaveButton() {
        binding.saveButton.setOnClickListener {
            onSaveClick(this, it)
        }
    }

}
