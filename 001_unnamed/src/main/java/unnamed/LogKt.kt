package unnamed

/** The app's debug log calls: the message goes to [Logger.log] under the level or tag given. */
fun log(tag: Any, message: () -> String) = Logger.log(tag, message)
