/*
 * Matches saved SIM selection states against the SIMs now present, and turns a user's choice back
 * into states. A SIM counts as selected when its subscriptionId, or its non-blank phoneNumber,
 * appears among the selected entries' id.subscriptionId or id.number. buildSimState marks the
 * current SIMs and joins the labels of the marked ones. toSimCardStates goes the other way and
 * returns one state for each SIM in allSimCards.
 */
package unnamed

class SimCardSelector {

    fun buildSimState(
        savedSimCards: List<SimCardState>,
        currentSimCards: List<SimCard>,
    ): SimCardState2 {
        val markedSims = markSelectedSims(savedSimCards, currentSimCards)
        return SimCardState2(
            cards = markedSims, label = joinDisplayNames(markedSims)
        )
    }

    fun markSelectedSims(
        simCardStates: List<SimCardState>,
        simCards: List<SimCard>,
    ): List<ListItem2> {
        // Saved states that are not selected are ignored for both kinds of match.
        val subscriptionIds = simCardStates
            .filter { it.isSelected }
            .map { it.id.subscriptionId }
        // Only selected states count; states without a number add nothing here.
        val iccIds = simCardStates
            .filter { it.isSelected }
            .mapNotNull { it.id.number }

        // The output follows simCards, so saved states for SIMs no longer present drop out.
        // Example: a saved selected subscriptionId 2 with current SIMs 1 and 2 marks only SIM 2.
        return simCards.map { sim ->
            val matchesSubscriptionId = subscriptionIds
                .contains(sim.subscriptionId)
            // A blank number never matches, so SIMs without a number are matched only by
            // subscriptionId.
            val matchesIccId = sim.phoneNumber
                ?.takeIf { it.isNotBlank() }
                ?.let { iccIds.contains(it) } == true

            ListItem2(
                item = sim,
                isSelected = matchesSubscriptionId || matchesIccId
            )
        }
    }

    /**
     * Uses iccId, falling back to displayName only when iccId is null; a blank iccId is dropped
     * rather than replaced, and no selection gives an empty string.
     */
    fun joinDisplayNames(selected: List<ListItem2>): String {
        return selected
            .filter { it.isSelected }
            .mapNotNull { it.item.iccId ?: it.item.displayName }
            .filter { it.isNotBlank() }
            .joinToString(", ")
    }

    fun toSimCardStates(
        selectedSimCards: List<SimCard>,
        allSimCards: List<SimCard>,
    ): List<SimCardState> {
        val selectedSubscriptionIds = selectedSimCards.map { it.id.subscriptionId }
        val selectedIccId = selectedSimCards.mapNotNull { it.id.number }

        // Every SIM gets a state, marked selected when its subscriptionId or non-blank number
        // matches a selected SIM.
        return allSimCards.map { simCard ->
            val matchesSubscriptionId = selectedSubscriptionIds.contains(simCard.subscriptionId)
            val matchesIccId =
                simCard.phoneNumber?.takeIf { it.isNotBlank() }?.let { selectedIccId.contains(it) } == true
            // Each state keeps the SIM's own id, so a later markSelectedSims can match it by
            // subscriptionId or number.
            SimCardState(simCard.id, matchesSubscriptionId || matchesIccId)
        }
    }
}
