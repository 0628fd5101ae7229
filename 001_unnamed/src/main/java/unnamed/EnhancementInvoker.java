/*
 * A Kotlin Function1 closing over two strings: invoke casts its argument to
 * FunctionEnhancementBuilder and returns PredefinedEnhancementInfoKt.k0 applied to both strings
 * and that builder.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

public class EnhancementInvoker implements Function1 {
    public final String firstName;
    public final String secondName;

    public EnhancementInvoker(String firstName, String secondName) {
        this.firstName = firstName;
        this.secondName = secondName;
    }

    @Override
    public Object invoke(Object obj) {
        // An argument of any other type fails with ClassCastException before k0 is reached.
        return PredefinedEnhancementInfoKt.k0(firstName, secondName,
                (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) obj);
    }
}
