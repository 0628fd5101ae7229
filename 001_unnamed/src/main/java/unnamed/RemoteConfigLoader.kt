/*
 * Creating an instance loads the bundled Firebase Remote Config defaults and starts a
 * fetch-and-activate, without waiting for either result.
 */
package unnamed

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.tormetia.leader.R

class RemoteConfigLoader {

    init {
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        remoteConfig.fetchAndActivate()
    }

    companion object
}
