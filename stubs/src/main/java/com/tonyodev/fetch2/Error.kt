// Stand-in for fetch2's com.tonyodev.fetch2.Error (not served here): why a download failed.
package com.tonyodev.fetch2

enum class Error(val value: Int) {
    UNKNOWN(-1),
    NONE(0),
    NO_NETWORK_CONNECTION(5),
    REQUEST_NOT_SUCCESSFUL(16),
}
