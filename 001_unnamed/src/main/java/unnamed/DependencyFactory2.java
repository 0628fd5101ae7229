/*
 * Builds a FileShareIntentFactory from three providers; each get pulls one value from every
 * provider and hands them to the constructor, so every call produces a new FileShareIntentFactory.
 */
package unnamed;

public final class DependencyFactory2 implements TypedProvider<FileShareIntentFactory> {

    public final Provider2<CsvExporter2> csvExporterProvider;
    public final Provider2<CsvIntentFactory> intentFactoryProvider;
    public final Provider2<ContactExporter> loggerProvider;

    public DependencyFactory2(Provider2<CsvExporter2> csvExporterProvider, Provider2<CsvIntentFactory> intentFactoryProvider, Provider2<ContactExporter> loggerProvider) {
        this.csvExporterProvider = csvExporterProvider;
        this.intentFactoryProvider = intentFactoryProvider;
        this.loggerProvider = loggerProvider;
    }

    public static DependencyFactory2 create(Provider2<CsvExporter2> csvExporterProvider, Provider2<CsvIntentFactory> intentFactoryProvider, Provider2<ContactExporter> loggerProvider) {
        return new DependencyFactory2(csvExporterProvider, intentFactoryProvider, loggerProvider);
    }

    /**
     * The arguments reach the constructor in the same order: CSV exporter, intent factory, then
     * the ContactExporter held as logger.
     */
    public static FileShareIntentFactory newInstance(CsvExporter2 csvExporter, CsvIntentFactory intentFactory, ContactExporter logger) {
        return new FileShareIntentFactory(csvExporter, intentFactory, logger);
    }

    /**
     * Providers are queried in field order, starting with the CSV exporter; an exception from one
     * stops the remaining lookups, and then nothing is built.
     */
    @Override
    public FileShareIntentFactory get() {
        return newInstance(csvExporterProvider.get(), intentFactoryProvider.get(), loggerProvider.get());
    }
}
