/*
 * Appends text to files in a directory created at construction. It keeps at most one current file
 * and one open appending stream at a time. exists() opens the named file, creating it if needed,
 * or switches files. write appends and flushes, renameFiles closes and renames the current file,
 * and read and remove work on paths in the directory. exists() must run before write, because
 * write does nothing while no stream is open. A shutdown hook added at construction closes any
 * open stream when the JVM exits.
 */
package unnamed

import io.sentry.instrumentation.file.SentryFileInputStream
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

internal open class FileStorage(val directory: File) : FileStore2 {
    open var currentFile: File? = null
    open var stream: FileOutputStream? = null

    override fun exists(file: String): Boolean {
        // Files are switched only when the current name does not start with the requested name. A
        // current "app.txt" is kept for a request of "app".
        if (currentFile != null && !currentFile!!.name.startsWith(file)) {
            closeStream()
        }
        if (currentFile == null) {
            currentFile = File(directory, file)
        }

        if (currentFile == null) {
            return false
        }
        val didNotExist: Boolean

        // Returns true only when this call created the file.
        if (!currentFile!!.exists()) {
            currentFile!!.createNewFile()
            didNotExist = true
        } else {
            didNotExist = false
        }

        if (stream == null) {
            // The stream appends (true) rather than truncating, wrapped by Sentry's instrumented
            // factory.
            stream = SentryFileOutputStream.Factory.create(FileOutputStream(currentFile!!, true), currentFile!!, true)
        }
        return didNotExist
    }

    override fun isReady(): Boolean {
        return currentFile != null && stream != null
    }

    override fun write(content: String) {
        if (stream != null) {
            // The content is encoded with the platform default charset and flushed after every
            // write.
            stream!!.write(content.toByteArray())
            stream!!.flush()
        }
    }

    override fun getLength(): Long {
        return if (currentFile != null) currentFile!!.length() else 0
    }

    /**
     * Closes the stream and optionally renames the file, with the new name computed from the old
     * one. The current file is then cleared so the next exists() opens a fresh file.
     */
    override fun renameFiles(withRename: ((String) -> String)?) {
        if (stream != null) {
            stream!!.close()
            stream = null
        }

        if (currentFile != null && withRename != null) {
            val file = currentFile!!
            currentFile!!.renameTo(File(directory, withRename(file.name)))
        }
        currentFile = null
    }

    @Throws(IOException::class)
    open fun closeStream() {
        if (stream != null) {
            stream!!.close()
            stream = null
        }
        currentFile = null
    }

    override fun openStream(source: String): InputStream? {
        val file = File(source)
        // Returns null for a missing path instead of throwing.
        return if (file.exists()) SentryFileInputStream.Factory.create(FileInputStream(file), file) else null
    }


    fun registerShutdownHook() {
        val hook: Thread = object : Thread() {
            override fun run() {
                if (stream != null) {
                    stream!!.close()
                }
            }
        }
        Runtime.getRuntime().addShutdownHook(hook)
    }

    override fun read(): List<String> {
        val result: MutableList<String> = ArrayList()
        // The list includes every entry in the directory, and its order is not sorted here.
        val files: Array<out File>? = directory.listFiles()

        // could return null if not exists or not a directory
        if (files == null) {
            return result
        }

        for (file in files) {
            result.add(file.absolutePath)
        }
        return result
    }

    override fun remove(file: String) {
        File(file).delete()
    }

    /**
     * Runs after the property initializers. It makes sure the directory exists before any file
     * inside it is created.
     */
    init {
        DirectoryUtils.ensureExists(this.directory)

        registerShutdownHook()
    }
}
