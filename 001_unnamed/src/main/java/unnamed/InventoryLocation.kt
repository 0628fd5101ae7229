package unnamed

import java.io.File

/**
 * Tells in which directory below a base folder, and under which file name, queue data is stored.
 */
interface InventoryLocation {
	/**
	 * The directory in which this is stored within the provided [existingPath].
	 */
	fun resolveDirectory(existingPath: File): File

	fun getFileName(): String

	/**
	 * Stores `inventory.json` in the `queue` directory.
	 */
	class DefaultInventoryLocation : InventoryLocation {
		override fun resolveDirectory(existingPath: File): File = File(existingPath, "queue")

		override fun getFileName(): String = "inventory.json"
	}

	/**
	 * Stores a single task as `<taskId>.json` in the `queue/tasks` directory.
	 */
	class TaskLocation(
		fileId: String,
	) : InventoryLocation {
		/**
		 * Used verbatim in the file name, with no check or escaping.
		 */
		val taskId: String = fileId

		/**
		 * Nested under the same queue folder as inventory.json. For base /data and taskId abc, the
		 * task lives at /data/queue/tasks/abc.json.
		 */
		override fun resolveDirectory(existingPath: File): File = File(File(existingPath, "queue"), "tasks")

		override fun getFileName(): String = "$taskId.json"
	}
}
