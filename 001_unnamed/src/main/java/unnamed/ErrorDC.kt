/*
 * Maps an error response to name, message and errors fields, but exposes only the errors list.
 * Equality and hashing cover all three fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ErrorDC {
    @SerializedName("name")
    private var errorName: String? = null

    @SerializedName("message")
    private var message: String? = null

    @SerializedName("errors")
    private var errors: List<ErrorItem>? = null

    fun getErrors(): List<ErrorItem>? {
        return errors
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorDC) return false

        if (errorName != other.errorName) return false
        if (message != other.message) return false
        if (errors != other.errors) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the three fields with the usual multiply-by-31 scheme, and a null field
        // contributes 0. For example, all-null fields hash to 0.
        var result = errorName?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (errors?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ErrorDC(name=$errorName, message=$message, errors=$errors)"
    }
}
