package unnamed;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Abstract class to provide text formatting for datetime units.
 */
public abstract class FormatterProvider {
    /**
     * Singleton instance for this Provider.
     */
    public static final AtomicReference<FormatterProvider> instanceRef =
            new AtomicReference<FormatterProvider>();

    /**
     * Gets the AtomicReference holding the singleton instance.
     *
     * @return the instanceRef, not null
     */
    public static AtomicReference getInstanceRef() {
        return instanceRef;
    }

    /**
     * Gets the singleton instance of this Provider.
     *
     * @return the singleton provider, not null
     */
    public static FormatterProvider getInstance() {
        // Holder initialises only once, on the first call, so later changes to instanceRef are
        // never seen here.
        return Holder.INSTANCE;
    }

    /**
     * Holder for the singleton instance of FormatterProvider.
     */
    public static class Holder {
        public static final FormatterProvider INSTANCE = createInstance();

        /**
         * Creates the singleton instance of this Provider.
         *
         * @return the provider, not null
         */
        public static FormatterProvider createInstance() {
            // Installs the default only while instanceRef is still null, so a provider set earlier
            // wins. The default object is created either way and is discarded if it loses.
            getInstanceRef().compareAndSet(null, new DefaultFormatterProvider());
            // Reads the value back rather than returning the new object, since an earlier setter
            // may have won the compareAndSet.
            return (FormatterProvider) getInstanceRef().get();
        }
    }

    /**
     * Formats the value to text.
     *
     * @param rk     The RecordKey requesting the format.
     * @param value  The value to turn to string.
     * @param style  The text style to use.
     * @param locale The locale to use for the format.
     * @return The text that represents the value.
     */
    public abstract String formatText(RecordKey rk, long value, TextStyle style, Locale locale);

    /**
     * Gets the display names with their values.
     *
     * @param rk     The RecordKey requesting the names.
     * @param style  The text style to use.
     * @param locale The locale to use.
     * @return An iterator over the display names and their values.
     */
    public abstract Iterator<Map.Entry<String, Long>> getDisplayNames(RecordKey rk, TextStyle style, Locale locale);

}
