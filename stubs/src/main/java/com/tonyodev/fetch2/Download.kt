// Stand-in for fetch2's com.tonyodev.fetch2.Download (not served here): one download's identity and progress.
package com.tonyodev.fetch2

interface Download {
    val id: Int
    val url: String
    val file: String
    val tag: String?
    val progress: Int
}
