/*
 * Binds the ActivityProviders base to ProposalListActivity, adding no members.
 */
package unnamed

import ai.sync.calls.priceproposal.feature.list.ProposalListActivity

class ProposalListScreen : ActivityProviders<ProposalListActivity>()
