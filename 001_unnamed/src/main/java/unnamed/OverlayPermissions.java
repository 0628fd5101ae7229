/*
 * Thin static wrapper over Settings.canDrawOverlays for the given context.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

public class OverlayPermissions {

	public static boolean canDrawOverlays(Context context) {
		return Settings.canDrawOverlays(context);
	}
}
