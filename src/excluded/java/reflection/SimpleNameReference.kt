/*
 * Acts as a bound callable reference: invoking it returns the simple class name of its bound
 * receiver, and it reports itself as its reflected callable.
 */
package reflection

import kotlin.reflect.KCallable

public class SimpleNameReference(boundReceiver: Any, owner: Class<*>, name: String, signature: String, flags: Int) :
    kotlin.jvm.internal.n_2(boundReceiver, owner, name, signature, flags), () -> Any? {
    public override fun computeReflected(): KCallable<*> {
        return this
    }

    public override fun invoke(): Any? = receiver.javaClass.simpleName
}
