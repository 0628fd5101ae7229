/*
 * Identifies a batch by a file's absolute path; matching compares path strings exactly, without
 * resolving links or dot segments.
 */
package unnamed

import java.io.File

data class BatchId(val id: String) {

    fun isSameFile(file: File): Boolean {
        return file.getAbsolutePath() == this.id
    }

    companion object {
        fun forFile(file: File): BatchId {
            return BatchId(file.getAbsolutePath())
        }
    }
}
