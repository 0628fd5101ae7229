/*
 * Dialog action states: idle, confirm, cancel, dismiss, or an action carrying frustrationCount.
 */
package unnamed

internal sealed class ActionState {
    object Idle: ActionState()
    object Confirm: ActionState()
    object Cancel: ActionState()
    object Dismiss: ActionState()
    data class Action(val frustrationCount: Int): ActionState()
}
