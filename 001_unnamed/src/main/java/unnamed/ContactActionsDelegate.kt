package unnamed

import com.tormetia.leader.R

/**
 * Renders the contact list's [ContactListItems2.GiveContactsPermission] row, the one item type no
 * other delegate takes. Tapping it asks the view model to load again (the fragment hands the view
 * model its RxPermissions for the contacts permission).
 */
class ContactActionsDelegate(private val viewModel: ContactListActions) : ItemBinder<ContactListItems2.GiveContactsPermission>() {
    override val layoutId: Int
        get() = R.layout.item_contact_list_give_contacts_permission

    override fun onBind(position: Int, item: ContactListItems2.GiveContactsPermission, viewHolder: ViewHolder) =
        viewHolder.withItemView { setSafeClickListener { viewModel.refresh() } }

    override fun isForViewType(items: List<*>, position: Int) = items[position] is ContactListItems2.GiveContactsPermission
}
