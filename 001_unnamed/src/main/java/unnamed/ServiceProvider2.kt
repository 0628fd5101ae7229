/*
 * Maps implementations to their interfaces by returning each argument unchanged.
 */
package unnamed

class ServiceProvider2 {

    fun provideReportBuilder(impl: ReportBuilderImpl): ReportBuilder {
        return impl
    }

    fun providePdfGenerator(impl: PriceProposalPdfCreator): PdfGenerator {
        return impl
    }
}
