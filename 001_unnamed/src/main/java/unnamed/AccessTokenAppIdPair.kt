/*
 * Holds a nullable access-token string paired with an application id, for use as a value key. The
 * init block stores a token that AppInfoUtils.isNullOrEmpty accepts as null, so an empty token and
 * a null token build equal pairs. equals and hashCode both read the two fields. Java serialization
 * writes a SerializationProxy in place of the pair, and the proxy rebuilds the pair through the
 * primary constructor.
 */
package unnamed

import java.io.ObjectStreamException
import java.io.Serializable

internal class AccessTokenAppIdPair(accessToken: String?, applicationId: String) :
    Serializable {
    private val accessToken: String?
    private val applicationId: String

    /**
     * Takes the token string from the AccessToken and the application id from
     * FacebookSdk.getApplicationId().
     */
    constructor(accessToken: com.facebook.AccessToken) : this(
        accessToken.token,
        com.facebook.FacebookSdk.getApplicationId()
    )

    fun getAccessToken(): String? {
        return accessToken
    }

    fun getApplicationId(): String {
        return applicationId
    }

    override fun equals(other: Any?): Boolean {
        if (other !is AccessTokenAppIdPair) {
            return false
        }
        val otherPair: AccessTokenAppIdPair = other
        return (
            AppInfoUtils.areObjectsEqual(
                otherPair.accessToken,
                this.accessToken
            ) &&
                AppInfoUtils.areObjectsEqual(
                    otherPair.applicationId,
                    applicationId
                )
            )
    }

    override fun hashCode(): Int {
        // A null token adds 0, so the hash is then just the id's hash, which keeps it consistent
        // with equals.
        return (if (accessToken == null) 0 else accessToken.hashCode()).xor(
            applicationId.hashCode()
        )
    }

    /**
     * Java serialization calls this and writes the proxy's two fields instead of this object.
     */
    @Throws(ObjectStreamException::class)
    private fun writeReplace(): Any {
        return SerializationProxy(
            accessToken,
            applicationId
        )
    }

    // Serialization proxy class.
    internal class SerializationProxy constructor(accessToken: String?, applicationId: String) :
        Serializable {
        private val accessToken: String?
        private val applicationId: String

        init {
            this.accessToken = accessToken
            this.applicationId = applicationId
        }

        @Throws(ObjectStreamException::class)
        private fun readResolve(): Any {
            return AccessTokenAppIdPair(
                accessToken,
                applicationId
            )
        }

        companion object {
            /**
             * Streams written earlier only read back while this value stays the same.
             */
            private const val serialVersionUID: Long = -2488473066578201069
        }
    }

    companion object {
        private const val serialVersionUID: Long = 1
    }

    init {
        this.accessToken =
            if (AppInfoUtils.isNullOrEmpty(accessToken)) null else accessToken
        this.applicationId = applicationId
    }
}
