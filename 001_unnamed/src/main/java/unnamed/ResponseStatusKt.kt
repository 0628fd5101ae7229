/*
 * Treats a note response as successful only when its status equals HTTP 200.
 */
package unnamed

import java.net.HttpURLConnection

fun NoteRemoteResponse.isSuccess() = getStatus() == HttpURLConnection.HTTP_OK
