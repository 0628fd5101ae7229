/*
 * Keeps an ordered copy-on-write list of plugins and passes analytics events through it.
 * runPlugins hands the event to one plugin at a time, and each plugin receives the result of
 * event.c(). A non-destination plugin's return value becomes the next plugin's input, and a null
 * stops later plugins, so runPlugins yields null. Destination plugins see the event but never
 * change what flows on. A throw from a plugin, or from a closure given to applyToPlugins, is
 * logged with plugin tags, and the remaining plugins still run.
 */
package unnamed

import com.segment.analytics.kotlin.core.BaseEvent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Iteration works on a snapshot of this list, so a plugin added during a pass is not seen by that
 * pass.
 */
internal class PluginChain(var plugins: CopyOnWriteArrayList<Plugin2> = CopyOnWriteArrayList()) {
    fun addPlugin(plugin: Plugin2) {
        plugins.add(plugin)
    }

    /**
     * Runs the closure on every plugin in order, catching and reporting each throw and then
     * continuing with the next plugin.
     */
    fun applyToPlugins(closure: Plugin2.() -> Unit) {
        plugins.forEach {
            try {
                closure(it)
            } catch (e: Throwable) {
                com.segment.analytics.kotlin.core.d.a(
                    null,
                    e,
                    "Caught Exception applying closure to plugin: $it",
                    "analytics_mobile.integration.invoke.error",
                    stackTraceString(e)
                ) { tags ->
                    tags["error"] = e.toString()
                    // The tag is type plus settings key for a destination with a non-empty key,
                    // and type plus class otherwise. For example, a type printing as T with key k
                    // gives "T-k".
                    tags["plugin"] = when (it) {
                        is DestinationPlugin -> it.settingsKey().takeIf { key -> key != "" }?.let { key -> "${it.type}-${key}" }
                            ?: "${it.type}-${it::class.java}"
                        else -> "${it.type}-${it::class.java}"
                    }
                    tags["writekey"] = it.analytics.m().p()
                    tags["message"] = "Exception executing plugin"
                }
            }
        }
    }

    // executes all plugins on event
    fun runPlugins(event: BaseEvent): BaseEvent? = plugins.fold<Plugin2, BaseEvent?>(event) { current, plugin ->
        current?.let { executeOnConcretePlugin(plugin, it) }
    }

    private fun executeOnConcretePlugin(plugin: Plugin2, event: BaseEvent): BaseEvent? {
        // The plugin receives this value rather than event itself. If the plugin fails, the chain
        // continues with the unchanged input event.
        val eventCopy = event.c()
        return runCatching {
            // Counts one invocation per plugin and event before the plugin runs, using the same
            // plugin tag format as the error reports.
            Analytics.increment("analytics_mobile.integration.invoke") { tags ->
                tags["message"] = "event-${event.j()}"

                tags["plugin"] = when (plugin) {
                    is DestinationPlugin -> {
                        plugin.settingsKey().takeIf { it != "" }?.let { "${plugin.type}-${it}"  }
                            ?: "${plugin.type}-${plugin::class.java}"
                    }
                    else -> "${plugin.type}-${plugin::class.java}"
                }
            }

            // destination plugins get a copy of the event; their result does not replace the event
            if (plugin is DestinationPlugin) {
                // A destination's return value is discarded, and returning event keeps the chain's
                // input unchanged for the plugins after it.
                plugin.intercept(eventCopy)
                return@runCatching event
            }

            // For other plugins the return value replaces the event. A null here makes every later
            // plugin skip, because the fold only calls plugins while current is non-null.
            plugin.intercept(eventCopy)
        }.getOrElse {
            // Any exception inside runCatching lands here, including one thrown by the metric
            // call. It is logged as a warning and reported with error, plugin and writekey tags.
            com.segment.analytics.kotlin.core.a.Companion.logMessage("Skipping plugin due to Exception: $plugin", LogLevel.WARNING)
            com.segment.analytics.kotlin.core.d.a(
                null,
                it,
                "Caught Exception in plugin",
                "analytics_mobile.integration.invoke.error",
                stackTraceString(it)
            ) { tags ->
                tags["error"] = it.toString()
                tags["plugin"] = when (plugin) {
                    is DestinationPlugin -> plugin.settingsKey().takeIf { key -> key != "" }?.let { key -> "${plugin.type}-${key}" }
                        ?: "${plugin.type}-${plugin::class.java}"
                    else -> "${plugin.type}-${plugin::class.java}"
                }
                tags["writekey"] = plugin.analytics.m().p()
                tags["message"] = "Exception executing plugin"
            }
            // Returning the input rather than null treats the failing plugin as a pass-through, so
            // later plugins still run.
            event
        }
    }
}
