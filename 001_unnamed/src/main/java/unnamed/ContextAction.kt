/*
 * Two context actions, each holding the string value it maps to.
 */
package unnamed

enum class ContextAction(val value: String) {
    ContextChoose("context_choose"), JoinTournament("join_tournament");
}
