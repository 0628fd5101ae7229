/*
 * Pairs each incoming Contact with the fixed ContactItem's phone, formatted through the view
 * model's defaultCountry, not the contact's own.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

class PairWithLabelMapper(
	private val screenViewModel: ScreenViewModel,
	private val item: ContactItem
) : Function<Contact, Pair<Contact, String?>> {

	override fun apply(t: Contact): Pair<Contact, String?> {
		return Pair(
			t,
			screenViewModel.defaultCountry.formatPhone(
				item.phone
			)
		)
	}
}
