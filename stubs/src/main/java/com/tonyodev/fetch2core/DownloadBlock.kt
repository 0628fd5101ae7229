// Stand-in for fetch2's com.tonyodev.fetch2core.DownloadBlock (not served here): one byte range of a download.
package com.tonyodev.fetch2core

interface DownloadBlock {
    val downloadId: Int
    val blockPosition: Int
    val startByte: Long
    val endByte: Long
    val downloadedBytes: Long
}
