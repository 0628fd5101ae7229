/*
 * Backs an editable list of values, each paired with a spinner that picks the value's type. Each
 * row's ItemViewHolder wires an EditText, a clear button and a Spinner whose ChoiceAdapter lists
 * the subclass options plus a trailing empty label that getCount hides. Text edits and type picks
 * go to the abstract onTextChanged and onItemSelected, together with the row's adapter position. A
 * Header payload refreshes only the spinner, moving it off the empty label to the default choice,
 * without rebinding the text.
 */
package unnamed

import ai.sync.base.utils.ui.TextInputEditTextListenersExtended
import ai.sync.calls.AppLogger
import android.content.Context
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R
import java.util.Objects

abstract class BaseMultiChoiceAdapter<TYPE, ITEM : ContactField.ValueWithOptions<TYPE>>(
	val viewModel: BusinessCardViewContract
) :
	ObservableRecyclerAdapter<ITEM>() {

	sealed class ItemType {
		object Header : ItemType()
	}

	/**
	 * The returned labels must line up index for index with each item's types, since a picked
	 * spinner index is used directly on item.types.
	 */
	abstract fun getOptions(context: Context): List<String>

	abstract val emptyLabelRes: Int

	override val layoutId: Int
		get() = R.layout.item_business_card_edit_multi_choise

	/**
	 * Subclasses return true for rows whose type label gets the required hint in ChoiceAdapter; by
	 * default no row is marked.
	 */
	open fun isFieldHidden(position: Int) = false

	private fun configureEditText(typeEditText: EditText) {
		typeEditText.run {
			inputType = this@BaseMultiChoiceAdapter.inputType
			isFocusableInTouchMode = true
			isClickable = true
			isFocusable = true
			// Caps input at 500 characters; assigning filters replaces any filters the view
			// already had.
			filters = arrayOf<InputFilter>(InputFilter.LengthFilter(500))
		}

	}

	protected abstract fun onItemSelected(position: Int, type: TYPE)

	abstract fun onTextChanged(text: String?, position: Int)

	abstract fun getDefaultSelection(position: Int, includeMandatory: Boolean = true): Int

	protected abstract val inputType: Int

	fun bindPayloads(holder: BindingViewHolder, payload: List<Any>) {
		val viewHolder = holder as BaseMultiChoiceAdapter<TYPE, ITEM>.ItemViewHolder
		// Only the first payload is inspected; any payload other than Header leaves the row
		// unchanged.
		if (payload[0] is ItemType.Header) {
			viewHolder.bindMandatoryField()
		}
	}

	override fun createViewHolder(parent: View): BindingViewHolder {
		return ItemViewHolder(bindingFactory.invoke(parent), viewModel, ::onCreated)
	}

	override val bindingFactory: (View) -> ViewBinding
		get() = { view -> ItemBusinessCardEditMultiChoiseBinding.bind(view) }

	override fun onBind(position: Int, item: ITEM, viewHolder: BindingViewHolder) {
		super.onBind(position, item, viewHolder)
		(viewHolder as BaseMultiChoiceAdapter<TYPE, ITEM>.ItemViewHolder).bind(item)
	}

	override fun onBind(position: Int, item: ITEM, viewHolder: BindingViewHolder, payloads: List<Any>) {
		// A non-empty payload list means a partial update, so the full bind (text, new spinner
		// adapter, listeners) is skipped.
		if (payloads.isNotEmpty()) {
			bindPayloads(viewHolder, payloads)
			return
		}
		onBind(position, item, viewHolder)
	}

	inner class ItemViewHolder(
		itemView: ViewBinding,
		itemViewModel: BusinessCardViewContract,
		onCreated: (ViewBinding) -> Unit
	) : BindingViewHolder(itemView, onCreated) {
		override val binding: ViewBinding
		private val editText: TextInputEditTextListenersExtended
		private val clearButton: View
		private val typeSpinner: Spinner
		private val itemViewModel: BusinessCardViewContract

		init {
			binding = itemView
			this.itemViewModel = itemViewModel
			editText = binding.root.findViewById(R.id.edit_data)
			clearButton = binding.root.findViewById(R.id.clear_data)
			typeSpinner = binding.root.findViewById(R.id.view_type)

			configureEditText(this.editText)

			// Clearing reports null through onChanged, so the subclass sees the value removed
			// rather than an empty string.
			clearButton.setOnClickListener {
				clearButton.visibility = View.GONE
				editText.setText(null)
				onChanged(null)
			}
		}

		// the options followed by the empty label as the last entry
		private fun buildOptions(context: Context): List<CharSequence?> {
			val emptyLabel = context.getText(emptyLabelRes)
			return getOptions(context).run {
				toMutableList<CharSequence?>().apply { add(emptyLabel) }.toList()
			}

		}

		private fun onChanged(text: String?) {
			AppLogger.instance.logDebug("BC", "onChanged $adapterPosition : $text")
			// The value reported is trimmed and passed through StringNullUtils.emptyToNull, while
			// the clear button below follows the untrimmed text; for input "  " the button is
			// hidden.
			val trimmedText = text?.trim()?.let { StringNullUtils.emptyToNull(it) }
			onTextChanged(trimmedText, adapterPosition)
			clearButton.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
		}

		fun bind(item: ITEM) {
			val adapterPosition = adapterPosition
			AppLogger.instance.logDebug("BC", "bind: $adapterPosition")
			typeSpinner.run {
				// A fresh ChoiceAdapter on every bind rebuilds the option labels from the current
				// context.
				val choiceAdapter = ChoiceAdapter(Objects.requireNonNull(this.context))
				adapter = choiceAdapter
				setSelection(getDefaultSelection(adapterPosition))
				onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
					override fun onItemSelected(
						parent: AdapterView<*>?,
						view: View?,
						position: Int,
						id: Long
					) {
						// Index realCount is the hidden empty label: with options Home and Work
						// the backing list holds 3 entries, getCount gives 2, and the label sits
						// at 2, so picking it reports nothing.
						if (position != choiceAdapter.realCount) {
							this@BaseMultiChoiceAdapter.onItemSelected(
								this@ItemViewHolder.adapterPosition,
								item.types[position]
							)

						}
					}

					override fun onNothingSelected(parent: AdapterView<*>?) {
						//do nothing
					}
				}
			}

			editText.setText(item.value)
			// Places the cursor after the last character of the bound value.
			editText.setSelection(editText.text.toString().length)
			editText.clearTextWatchers()
			editText.setTextChangeCallback {
				onChanged(it)
			}
			clearButton.visibility = if (item.value.isNullOrBlank()) View.GONE else View.VISIBLE
		}

		fun bindMandatoryField() {
			AppLogger.instance.logDebug(
				"BC",
				"bindMandatoryField: " + adapterPosition + ":: selected: " + typeSpinner.selectedItemPosition + " " + typeSpinner.selectedItem
			)

			// adapter.count excludes the empty label, so that index is the label itself;
			// notifyDataSetChanged afterwards redraws the spinner so getView reapplies or strips
			// the required hint.
			typeSpinner.run {
				// the empty label is selected: fall back to the default choice
				if (selectedItemPosition ==
					adapter.count) {
					setSelection(getDefaultSelection(adapterPosition, false))
				}
				(adapter as ArrayAdapter<*>).notifyDataSetChanged()
			}
		}

		protected inner class ChoiceAdapter(context: Context) :
			ArrayAdapter<CharSequence?>(
				context,
				R.layout.item_business_card_spinner_edit_info,
				buildOptions(context)
			) {
			/**
			 * Reads the enclosing holder's current adapterPosition, so the answer follows the row
			 * if it moves.
			 */
			private fun isMandatoryPosition(): Boolean {
				return isFieldHidden(adapterPosition)
			}

			// hides the trailing empty label from the list
			override fun getCount(): Int {
				return super.getCount() - 1
			}

			fun isSelectedPosition(position: Int): Boolean {
				// Comparing an item id with a position works because getItemId returns the
				// position itself.
				return typeSpinner.selectedItemId == position.toLong()
			}

			val realCount: Int
				get() = count

			private fun getView2(position: Int, convertView: View?, parent: ViewGroup): View {
				val view = super.getView(position, convertView, parent)
				val tv = view.findViewById<TextView>(zendesk.core.R.id.text)
				// Required rows get createRequiredHint applied to the label text; other rows have
				// every asterisk removed from it.
				return if (isMandatoryPosition()) {
					//Mandatory field
					tv.text =
						createRequiredHint(
							tv.context,
							tv.text.toString()
						)
					view
				} else {
					tv.text = tv.text.toString().replace("*", "")
					view
				}
			}

			override fun getDropDownView(
				position: Int,
				convertView: View?,
				parent: ViewGroup
			): View {
				// The non-null assertion throws if the superclass yields null; bindItemView
				// receives the selection flag and the count without the empty label.
				val dropdownView = super.getDropDownView(position, convertView, parent)!!
				val isSelected = isSelectedPosition(position)
				bindItemView(
					context,
					position,
					dropdownView,
					parent,
					isSelected,
					count
				)
				return dropdownView
			}

			override fun getItemId(position: Int): Long {
				return position.toLong()
			}

			override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
				AppLogger.instance.logDebug("BC", "ChoiceAdapter getView: $position")
				return getView2(position, convertView, parent)
			}

			init {
				// Dropdown rows use a different layout from the collapsed spinner view.
				setDropDownViewResource(R.layout.item_business_card_spinner_edit_info_dropdown)
			}
		}
	}
}
