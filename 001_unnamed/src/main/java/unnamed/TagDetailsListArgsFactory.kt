/*
 * Builds screen args from a TagDetailsListActivity's tag uuid extra; a missing extra throws a
 * NullPointerException.
 */
package unnamed

import ai.sync.calls.tag.detailslist.TagDetailsListActivity

class TagDetailsListArgsFactory : ActivityProviders<TagDetailsListActivity>() {
    fun buildArgs(target: TagDetailsListActivity): ContactsScreenModel.Args {
        return ContactsScreenModel.Args(target.intent.getStringExtra("EXTRA_TAG_UUID")!!)
    }
}
