/*
 * A d4.b_2 that builds a new one from a coroutine context, a capacity and a c4.a_2 overflow
 * setting.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;

public interface ChannelFlowProducer extends d4.b_2 {
    d4.b_2 produceFlow(CoroutineContext context, int capacity, c4.a_2 onBufferOverflow);
}
