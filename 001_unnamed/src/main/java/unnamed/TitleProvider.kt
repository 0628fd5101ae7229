package unnamed

/**
 * Being a fun interface, it can be supplied as a plain lambda.
 */
fun interface TitleProvider {
    fun title(): String
}
