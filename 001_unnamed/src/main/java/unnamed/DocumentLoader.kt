/*
 * Functional contract that loads a URL asynchronously as a Single of an optional AlbumArt.
 */
package unnamed

import io.reactivex.rxjava3.core.Single

fun interface DocumentLoader {
    fun loadDocument(url: String): Single<Optional<AlbumArt>>
}
