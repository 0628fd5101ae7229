/*
 * Lists the kinds of entries the message strip can show, one of them a titled message.
 */
package ai.sync.calls.aftercall.message

sealed class MessageItem {
    data class Send(val title: String) : MessageItem()
    object SendBusinessCardItem : MessageItem()
    object CustomActionItem : MessageItem()
    object WriteMessageItem : MessageItem()

}
