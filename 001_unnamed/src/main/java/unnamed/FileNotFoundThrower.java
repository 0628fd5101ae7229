/*
 * Always throws a FileNotFoundException whose message is the file's string form followed by "
 * file_not_found"; a null file gives "null file_not_found".
 */
package unnamed;

import java.io.FileNotFoundException;

public final class FileNotFoundThrower {
    public static void throwFileNotFound(Object file) throws FileNotFoundException {
        throw new FileNotFoundException(file + " file_not_found");
    }
}
