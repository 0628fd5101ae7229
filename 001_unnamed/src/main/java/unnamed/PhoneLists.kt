/*
 * Compares phone lists ignoring order and duplicates, so ["1","2","2"] equals ["2","1"]. The
 * direct list check avoids building sets when the lists already match exactly.
 */
package unnamed

fun List<String>.arePhoneListsEqual(anotherList: List<String>): Boolean {
    return this.arePhoneSetsEqual(anotherList)
}

fun List<String>.arePhoneSetsEqual(anotherList: List<String>): Boolean {
    if (this == anotherList) return true
    val setCurrent: Set<String> = this.toSet()
    val setAnother: Set<String> = anotherList.toSet()
    return setCurrent == setAnother
}
