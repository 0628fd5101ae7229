package unnamed

/** The server's caller info for one phone number, under the name the sync code gives it. */
typealias CallerInfoDTO = CallerInfoDC
