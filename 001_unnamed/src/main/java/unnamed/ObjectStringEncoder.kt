package unnamed

/**
 * An Encoder is responsible for serializing an object into string representation:
 * [encode].
 */
interface ObjectStringEncoder : SerializersModuleProvider {

    /**
     * Serialize the [value] object using given [serializer] and returns a String representation of the object.
     */
    public fun <T> encode(serializer: SdkConfigEncoder<in T>, value: T): String
}
