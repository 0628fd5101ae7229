/*
 * ActivityProviders specialized to DialpadActivity, adding no members of its own.
 */
package unnamed

import ai.sync.calls.dialer.feature.dialpad.DialpadActivity

class DialpadActivityHolder : ActivityProviders<DialpadActivity>()
