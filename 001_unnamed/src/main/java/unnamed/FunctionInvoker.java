/*
 * Function0 that, when invoked, calls KFunctionImpl.T with the stored KFunctionImpl and string and
 * returns that result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KFunctionImpl;

public class FunctionInvoker implements Function0 {
    public final KFunctionImpl this$0;
    public final String val$reciever;

    /**
     * The KFunctionImpl goes into this$0 and the String into val$reciever, and invoke passes them
     * to T in that order.
     */
    public FunctionInvoker(KFunctionImpl $reciever, String $outer) {
        this.this$0 = $reciever;
        this.val$reciever = $outer;
    }

    @Override
    public Object invoke() {
        return KFunctionImpl.T(this.this$0, this.val$reciever);
    }
}
