/*
 * Binds the generic ActivityProviders behavior to TutorialActivity, adding nothing.
 */
package unnamed

import ai.sync.calls.tutorial.TutorialActivity

class TutorialActivityRouter : ActivityProviders<TutorialActivity>()
