/*
 * A single shared Function0 whose invoke calls MetadataExtensions.Companion.b() every time and
 * returns that result, caching nothing.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.km.internal.extensions.MetadataExtensions;

public class MetadataExtensionsSupplier implements Function0 {
    public static final MetadataExtensionsSupplier INSTANCE = new MetadataExtensionsSupplier();

    @Override
    public Object invoke() {
        return MetadataExtensions.Companion.b();
    }
}
