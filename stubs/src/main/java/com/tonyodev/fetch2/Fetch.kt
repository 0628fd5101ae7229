// Stand-in for the Fetch download manager's com.tonyodev.fetch2.Fetch (fetch2, not served here):
// only the listener registration that the app calls; the app's files are downloaded by its own
// OkHttp FileDownloader, so nothing here enqueues downloads.
package com.tonyodev.fetch2

interface Fetch {
    fun addListener(listener: FetchListener): Fetch

    fun removeListener(listener: FetchListener): Fetch
}
