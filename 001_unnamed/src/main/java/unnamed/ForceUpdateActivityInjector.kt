package unnamed

import ai.sync.calls.force_update.feature.ForceUpdateActivity

/**
 * Binds ActivityView to ForceUpdateActivity and adds no behaviour of its own.
 */
class ForceUpdateActivityInjector : ActivityView<ForceUpdateActivity>()
