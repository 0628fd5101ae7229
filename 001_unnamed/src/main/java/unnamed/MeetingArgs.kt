package unnamed

/** The contact page's meetings card's arguments: the phone its default meeting title is made from. */
class MeetingArgs(val contactPhone: String)
