/*
 * Gives each Class its own empty TypeHolder, created on first lookup.
 */
package unnamed

class ClassValueMap<T : Any> : ClassValue<TypeHolder<T>>() {
    public override fun computeValue(type: Class<*>): TypeHolder<T> {
        return TypeHolder()
    }
}
