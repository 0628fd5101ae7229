package unnamed

/** The kind of Google sign-in credential, under the name the sign-in code gives it. */
typealias AuthType = GoogleCodeType
