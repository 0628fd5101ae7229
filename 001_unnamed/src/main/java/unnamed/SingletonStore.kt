/*
 * Creates one ContextComponentImpl per registry under a lock on factories. Later calls return that
 * instance and ignore their own context.
 */
package unnamed

import android.content.Context

fun ComponentRegistry.getOrCreate(context: Context): ContextComponent {
    synchronized(factories) {
        val name = ContextComponent::class.java.name
        val map = factories
        return (map.getOrPut(name) { ContextComponentImpl(context) } as ContextComponent)
    }
}
