/*
 * Supplies the given Context unchanged and fixes the full report type to PERSON.
 */
package unnamed

import ai.sync.fullreport.common.entities.FullReportType
import android.content.Context

class FullReportModule {
    fun provideContext(context: Context): Context {
        return context
    }

    fun provideReportType(): FullReportType {
        return FullReportType.PERSON
    }
}
