/*
 * Top-level config accessors, seen from Java as static methods of ConfigValues, each forwarding
 * its arguments unchanged to ConfigReader or ConfigDefaults.
 */
@file:JvmName("ConfigValues")

package unnamed

fun getDefaultLimit() = ConfigDefaults.getDefaultLimit()

fun getStringValueOrDefault(key: String, defaultValue: String) = ConfigReader.getStringValueOrDefault(key, defaultValue)

/**
 * Unlike getStringValueOrDefault, this reads from ConfigDefaults rather than ConfigReader.
 */
fun getStringValue(key: String) = ConfigDefaults.getStringValue(key)

/**
 * The min and max bounds are only passed along; any clamping happens in ConfigReader.
 */
fun getIntValue(key: String, defaultValue: Int, minValue: Int, maxValue: Int) =
        ConfigReader.getIntValue(key, defaultValue, minValue, maxValue)

fun getLongValue(key: String, defaultValue: Long, minValue: Long, maxValue: Long) =
        ConfigReader.getLongValue(key, defaultValue, minValue, maxValue)

fun getBooleanValue(key: String, defaultValue: Boolean) = ConfigReader.getBooleanValue(key, defaultValue)
