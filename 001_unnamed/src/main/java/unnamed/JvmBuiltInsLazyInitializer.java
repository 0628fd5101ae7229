/*
 * Wraps the call JvmBuiltInsCustomizer.f(builtInsCustomizer, storageManager) as a no-argument
 * Kotlin function so that the call can run later. The two arguments are captured at construction.
 * Every invoke repeats the call and returns its result, because nothing is cached here.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

public class JvmBuiltInsLazyInitializer implements Function0 {

    public final JvmBuiltInsCustomizer builtInsCustomizer;
    public final StorageManager storageManager;

    public JvmBuiltInsLazyInitializer(JvmBuiltInsCustomizer builtInsCustomizer, StorageManager storageManager) {
        this.builtInsCustomizer = builtInsCustomizer;
        this.storageManager = storageManager;
    }

    @Override
    public Object invoke() {
        return JvmBuiltInsCustomizer.f(builtInsCustomizer, storageManager);
    }
}
