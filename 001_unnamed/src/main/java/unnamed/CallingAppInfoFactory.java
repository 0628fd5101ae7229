package unnamed;

import android.content.pm.SigningInfo;
import android.service.credentials.CallingAppInfo;

/**
 * Factory for creating instances of CallingAppInfo.
 */
public final class CallingAppInfoFactory {
    /**
     * Creates a new CallingAppInfo instance using the constructor with 3 parameters: String, SigningInfo, String.
     * @param packageName The package name of the calling app
     * @param signingInfo The signing information of the calling app
     * @param origin The origin of the calling app
     * @return A new CallingAppInfo instance
     */
    public static CallingAppInfo createCallingAppInfo(String packageName, SigningInfo signingInfo, String origin) {
        // Argument order is package name, signing info, then origin; both strings share a type, so
        // a swap would still compile.
        return new CallingAppInfo(packageName, signingInfo, origin);
    }
}
