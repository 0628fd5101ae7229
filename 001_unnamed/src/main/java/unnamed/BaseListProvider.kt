/*
 * Base for sources that load board column data asynchronously as one list.
 */
package unnamed

import io.reactivex.rxjava3.core.Single

abstract class BaseListProvider {

    abstract fun loadItems(): Single<List<BoardColumnDataDTO>>
}
