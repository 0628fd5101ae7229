/*
 * Turns a list of files with statuses into an optional holding the first element, or an empty
 * optional for an empty list.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

object FirstItemMapper : Function<List<FileModel>, Maybe2<FileModel>> {
    override fun apply(filesWithStatus: List<FileModel>): Maybe2<FileModel> {
        return filesWithStatus.firstOrNull().wrapNullable()
    }
}
