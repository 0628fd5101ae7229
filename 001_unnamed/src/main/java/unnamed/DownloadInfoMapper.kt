/*
 * Fills a fetch2 DownloadInfo in place from either a Download or a DownloadRequest and returns
 * that same instance. The caller therefore chooses which object gets written.
 */
package unnamed

import com.tonyodev.fetch2.database.DownloadInfo

fun Download.copyFromDownload(
    downloadInfo: DownloadInfo
): DownloadInfo {
    // Every value written here is read from the receiver Download, including its status, error and
    // headers.
    downloadInfo.id = id
    downloadInfo.namespace = namespace
    downloadInfo.url = url
    downloadInfo.file = file
    downloadInfo.u(attempts)
    downloadInfo.priority = priority
    downloadInfo.headers = headers.toHeaders()
    downloadInfo.m(estimatedTimeLeftInMilli)
    downloadInfo.J(createdAt)
    downloadInfo.status = status
    downloadInfo.B(networkType)
    downloadInfo.error = error
    downloadInfo.j(downloaded)
    downloadInfo.tag = tag
    downloadInfo.o(errorReason)
    downloadInfo.z(total)
    downloadInfo.k(autoRetry)
    downloadInfo.extras = extras
    downloadInfo.h(retryCount)
    downloadInfo.f(group)
    return downloadInfo
}

fun DownloadRequest.copyFromRequest(
    downloadInfo: DownloadInfo
): DownloadInfo {
    downloadInfo.id = id
    downloadInfo.url = url
    downloadInfo.file = file
    downloadInfo.priority = priority
    downloadInfo.headers = headers.toHeaders()
    downloadInfo.u(attempts)
    downloadInfo.B(networkType)
    // A new request has no sync history of its own. Status and error therefore come from
    // defaultStatus() and defaultError(), and m and f receive fixed zeros instead of request
    // fields.
    downloadInfo.status = defaultStatus()
    downloadInfo.error = defaultError()
    downloadInfo.m(0L)
    downloadInfo.tag = tag
    downloadInfo.o(errorReason)
    downloadInfo.z(total)
    downloadInfo.k(autoRetry)
    downloadInfo.extras = extras
    downloadInfo.h(retryCount)
    downloadInfo.f(0)
    return downloadInfo
}
