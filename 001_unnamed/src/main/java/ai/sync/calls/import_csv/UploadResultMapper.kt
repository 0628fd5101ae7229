/*
 * Wraps an upload result in a successful Resource, for use as an RxJava map function.
 */
package ai.sync.calls.import_csv

import io.reactivex.rxjava3.functions.Function
import unnamed.Resource
import unnamed.UploadFileResult

object UploadResultMapper : Function<UploadFileResult, Resource<UploadFileResult>> {
    override fun apply(t: UploadFileResult): Resource<UploadFileResult> = Resource.success(t)
}
