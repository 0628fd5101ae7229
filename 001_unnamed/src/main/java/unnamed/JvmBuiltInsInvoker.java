/*
 * Adapts a JvmBuiltIns instance to a no-argument Function0: each invoke() passes the bound
 * instance to the static JvmBuiltIns.I0 and returns its result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltIns;

public class JvmBuiltInsInvoker implements Function0 {
    public final JvmBuiltIns _boundThis;

    public JvmBuiltInsInvoker(JvmBuiltIns boundThis) {
        this._boundThis = boundThis;
    }

    @Override
    public Object invoke() {
        return JvmBuiltIns.I0(this._boundThis);
    }
}
