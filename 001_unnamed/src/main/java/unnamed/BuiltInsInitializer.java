/*
 * Defers a call as a Kotlin Function0: the built-ins and storage manager passed in are kept in
 * final fields, and each invoke hands both to JvmBuiltIns.G0 and returns its result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltIns;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

public class BuiltInsInitializer implements Function0 {
    public final JvmBuiltIns builtIns;
    public final StorageManager storageManager;

    public BuiltInsInitializer(JvmBuiltIns builtIns, StorageManager storageManager) {
        this.builtIns = builtIns;
        this.storageManager = storageManager;
    }

    @Override
    public Object invoke() {
        return JvmBuiltIns.G0(builtIns, storageManager);
    }
}
