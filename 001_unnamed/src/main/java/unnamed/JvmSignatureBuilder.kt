/*
 * Builds JVM type descriptors from reflection objects, using the desc extension for each class.
 */
package unnamed

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.desc

object JvmSignatureBuilder {
    fun methodSignature(method: Method): String {
        // A method descriptor lists the parameter descriptors with no separators, followed by the
        // return type; for example int foo(String) gives (Ljava/lang/String;)I.
        val signatureBuilder = StringBuilder().append("(")
        for (parameterTypeClass in method.parameterTypes) {
            val parameterType = parameterTypeClass.desc
            signatureBuilder.append(parameterType)
        }
        val returnType = method.returnType.desc
        signatureBuilder.append(")").append(returnType)
        return signatureBuilder.toString()
    }

    fun fieldSignature(field: Field): String {
        val type = field.type.desc
        return type
    }

    fun constructorSignature(constructor: Constructor<*>): String {
        val signatureBuilder = StringBuilder().append("(")
        for (parameterTypeClass in constructor.parameterTypes) {
            val parameterType = parameterTypeClass.desc
            signatureBuilder.append(parameterType)
        }
        // Constructors always report a void return, V, as in (I)V for a constructor taking one
        // int.
        signatureBuilder.append(")").append("V")
        return signatureBuilder.toString()
    }
}
