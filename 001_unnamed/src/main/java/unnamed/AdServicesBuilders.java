package unnamed;

import android.adservices.common.FrequencyCapFilters;

/**
 * Each call returns a fresh FrequencyCapFilters.Builder; nothing is shared.
 */
public final class AdServicesBuilders {

    // Builder factory methods for android.adservices classes
    public static FrequencyCapFilters.Builder newFrequencyCapFiltersBuilder() {
        return new FrequencyCapFilters.Builder();
    }
}
