/*
 * Returns the same companion-held Binder for every bind, so all clients receive one shared
 * instance.
 */
package ai.sync.base.temp.helpers.custom_chrome_tabs

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

class KeepAliveService : Service() {

	companion object {
		@JvmField
		val binder: Binder = Binder()
	}

	override fun onBind(intent: Intent): IBinder =
		binder
}
