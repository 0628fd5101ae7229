/*
 * Specializes ActivityProviders for ArchivedContactListActivity without adding any members.
 */
package unnamed

import ai.sync.calls.archive.list.ArchivedContactListActivity

internal class ArchivedContactListDelegate : ActivityProviders<ArchivedContactListActivity>() {
}
