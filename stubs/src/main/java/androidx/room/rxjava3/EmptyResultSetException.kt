// Stand-in for androidx.room:room-rxjava3 (not served here): the error a Single query gives when it
// finds no row. Replaces androidx.room.rxjava3.EmptyResultSetException.
package androidx.room.rxjava3

class EmptyResultSetException(message: String) : RuntimeException(message)
