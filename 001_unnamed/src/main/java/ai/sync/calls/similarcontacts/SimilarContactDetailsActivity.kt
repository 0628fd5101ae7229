/*
 * Opens the contact details screen under a separate activity class.
 */
package ai.sync.calls.similarcontacts

import ai.sync.calls.activity.call.info.ContactDetailsActivity

class SimilarContactDetailsActivity : ContactDetailsActivity()
