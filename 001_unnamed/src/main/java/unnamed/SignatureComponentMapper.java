/*
 * A single shared Function1 that casts its argument to String and passes it to
 * SignatureBuildingComponents.a. Any non-String argument throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.kotlin.SignatureBuildingComponents;

public class SignatureComponentMapper implements Function1 {
    public static final SignatureComponentMapper INSTANCE = new SignatureComponentMapper();

    @Override
    public Object invoke(Object o) {
        return SignatureBuildingComponents.a((String) o);
    }
}
