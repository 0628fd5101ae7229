/*
 * Function0 that, when invoked, passes its stored KPropertyImpl.Setter to KPropertyImpl.Setter.W
 * and returns the result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KPropertyImpl;

public class SetterInvoker implements Function0 {
    public final KPropertyImpl.Setter this$0;

    public SetterInvoker(KPropertyImpl.Setter $receiver) {
        this.this$0 = $receiver;
    }

    @Override
    public Object invoke() {
        return KPropertyImpl.Setter.W(this.this$0);
    }
}
