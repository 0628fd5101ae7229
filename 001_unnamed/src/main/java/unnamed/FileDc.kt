package unnamed

/** The server's file record, under the name the file API and mappers give it. */
typealias FileDc = FileRecord
