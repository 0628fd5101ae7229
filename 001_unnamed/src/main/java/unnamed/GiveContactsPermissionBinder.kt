/*
 * Exposes the generated bind function of the give-contacts-permission item as an object usable
 * wherever a function from View to that binding is expected.
 */
package unnamed

import ai.sync.call.databinding.ItemContactListGiveContactsPermissionBinding
import android.view.View

internal object GiveContactsPermissionBinder : (View) -> ItemContactListGiveContactsPermissionBinding by ItemContactListGiveContactsPermissionBinding::bind
