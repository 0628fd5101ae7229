/*
 * Exposes the static ReturnsCheck.ReturnsUnit.d as a Kotlin one-argument function of
 * KotlinBuiltIns. INSTANCE is a stateless object that callers can share.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.util.ReturnsCheck;

public class ReturnsUnitCheck implements Function1<KotlinBuiltIns, Object> {
    public static final ReturnsUnitCheck INSTANCE = new ReturnsUnitCheck();

    @Override
    public Object invoke(KotlinBuiltIns builtIns) {
        return ReturnsCheck.ReturnsUnit.d(builtIns);
    }
}
