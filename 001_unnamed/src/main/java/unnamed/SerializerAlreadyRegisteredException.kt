/*
 * Signals that a serializer for a concrete class was already registered under a base class, with a
 * built or custom message.
 */
package unnamed

import kotlin.reflect.KClass

class SerializerAlreadyRegisteredException : IllegalArgumentException {
    constructor(
        baseClass: KClass<*>,
        concreteClass: KClass<*>,
    ) : this("Serializer for $concreteClass already registered in the scope of $baseClass")

    constructor(msg: String) : super(msg)
}
