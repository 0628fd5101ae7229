/*
 * Builds a ProposalPdfService from five dependencies: a PDF generator, a price proposal
 * repository, a PDF exporter, a contact repository and a CardsHost. get resolves the five
 * providers in field order and calls the static provide. provide is the one place the order
 * changes, because the service constructor takes the contact repository first.
 */
package unnamed;

public final class ModelFactory2 implements TypedProvider<ProposalPdfService> {
    public final Provider2<PdfGenerator> pdfGeneratorProvider;

    public final Provider2<PriceProposalRepository2> priceProposalRepositoryProvider;

    public final Provider2<PdfExporter> pdfExporterProvider;

    public final Provider2<ContactRepository4> contactRepositoryProvider;

    public final Provider2<CardsHost> cardsHostProvider;

    public ModelFactory2(Provider2<PdfGenerator> pdfGeneratorProvider,
                         Provider2<PriceProposalRepository2> priceProposalRepositoryProvider,
                         Provider2<PdfExporter> pdfExporterProvider,
                         Provider2<ContactRepository4> contactRepositoryProvider,
                         Provider2<CardsHost> cardsHostProvider) {
        this.pdfGeneratorProvider = pdfGeneratorProvider;
        this.priceProposalRepositoryProvider = priceProposalRepositoryProvider;
        this.pdfExporterProvider = pdfExporterProvider;
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.cardsHostProvider = cardsHostProvider;
    }

    @Override
    public ProposalPdfService get() {
        // These arguments follow provide's parameter order, which matches the field order, not the
        // service constructor's.
        return provide(pdfGeneratorProvider.get(), priceProposalRepositoryProvider.get(), pdfExporterProvider.get(), contactRepositoryProvider.get(), cardsHostProvider.get());
    }

    /**
     * The static counterpart of the constructor; it only stores the providers.
     */
    public static ModelFactory2 create(Provider2<PdfGenerator> pdfGeneratorProvider,
                                       Provider2<PriceProposalRepository2> priceProposalRepositoryProvider,
                                       Provider2<PdfExporter> pdfExporterProvider,
                                       Provider2<ContactRepository4> contactRepositoryProvider,
                                       Provider2<CardsHost> cardsHostProvider) {
        return new ModelFactory2(pdfGeneratorProvider, priceProposalRepositoryProvider, pdfExporterProvider, contactRepositoryProvider, cardsHostProvider);
    }

    public static ProposalPdfService provide(PdfGenerator pdfGenerator,
                                             PriceProposalRepository2 priceProposalRepository,
                                             PdfExporter pdfExporter,
                                             ContactRepository4 contactRepository,
                                             CardsHost cardsHost) {
        // Reordered for the constructor: contact repository, generator, exporter, proposal
        // repository, then CardsHost.
        return new ProposalPdfService(contactRepository, pdfGenerator, pdfExporter, priceProposalRepository, cardsHost);
    }
}
