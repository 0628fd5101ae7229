package unnamed

import java.io.File
import kotlin.io.FileTreeWalk
import kotlin.io.FileWalkDirection
import kotlin.io.walk as stdlibWalk

/**
 * Creates a FileTreeWalk traversal of directory files in top-down order.
 */
public fun File.walkTopDown(): FileTreeWalk = walk(FileWalkDirection.TOP_DOWN)

/**
 * Creates a FileTreeWalk traversal of directory files, where directories are visited after their contents.
 */
public fun File.walkBottomUp(): FileTreeWalk = walk(FileWalkDirection.BOTTOM_UP)

/**
 * Creates a FileTreeWalk traversal of directory files, specifying its [direction].
 */
public fun File.walk(direction: FileWalkDirection): FileTreeWalk = stdlibWalk(direction)
