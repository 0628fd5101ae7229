package unnamed

/** An enum whose constant names are its serialized values (see serializedName()). */
interface SerializableEnum {
    val name: String
}
