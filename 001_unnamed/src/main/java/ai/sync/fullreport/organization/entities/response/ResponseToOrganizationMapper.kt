package ai.sync.fullreport.organization.entities.response

import unnamed.LogLevel2
import unnamed.log

internal fun String?.tryParseToLong(): Long? {
        log(LogLevel2.DEBUG, {"tryParseToLong:$this"})
        val parseResult = if(this != null) {
                try {
                        // Digits beyond Long range fail here too; the fallback then clamps to
                        // Long.MAX_VALUE.
                        this.toLong()
                } catch(e: Exception) {
                        // fall back to parsing as a decimal number and truncating it
                        this.toDouble().toLong()
                }
        } else null
        log(LogLevel2.DEBUG, {"parse result:$parseResult"})
        return parseResult
}
