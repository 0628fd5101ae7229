/*
 * Binds ActivityProviders to EditBusinessCardActivity, adding no members.
 */
package unnamed

import ai.sync.calls.businesscard.feature.edit.EditBusinessCardActivity

class EditBusinessCardHost : ActivityProviders<EditBusinessCardActivity>()
