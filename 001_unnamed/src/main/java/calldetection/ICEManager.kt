package calldetection

/** The handler of in-call events that a call detection service creates (createManager). */
interface ICEManager
