/*
 * Folds over an emission's coroutine context elements, comparing each with the same-key element of
 * the owner's context and counting matches in the Integer accumulator. For the key held in u_2.f,
 * the emitting element's chain of q_2 parents must reach the collecting element, or an
 * IllegalStateException about concurrent emission is thrown. For any other key, a differing
 * element drops the count to Integer.MIN_VALUE.
 */
package app.flow;

import app.coroutines.config.a1_2;
import app.coroutines.config.j_2;
import app.coroutines.config.u_2;

import reflection.q_2;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class FlowInvariantChecker implements Function2 {
    public final CheckedFlowCollector owner;

    public FlowInvariantChecker(CheckedFlowCollector owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj).intValue();
        CoroutineContext.Element element = (CoroutineContext.Element) obj2;
        CoroutineContext.Key key = element.getKey();
        CoroutineContext.Element collectElement = this.owner.context.get(key);
        if (key == u_2.f) {
            a1_2 collectJob = (a1_2) collectElement;
            a1_2 emissionJob = (a1_2) element;
            // Walk up through scope coroutines until the collecting job or another job is reached
            while (true) {
                // Each step moves from a q_2 to the parent of its handle, read through a1_2.f. A
                // missing handle ends the chain at null, which fails the check unless collectJob
                // is null too.
                if (emissionJob == null) {
                    emissionJob = null;
                    break;
                }
                if (emissionJob == collectJob || !(emissionJob instanceof q_2)) {
                    break;
                }
                j_2 parentHandle = (j_2) a1_2.f.get((q_2) emissionJob);
                if (parentHandle != null) {
                    emissionJob = parentHandle.getParent();
                    continue;
                }
                emissionJob = null;
            }
            if (emissionJob != collectJob) {
                StringBuilder sb = new StringBuilder("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of ");
                sb.append(emissionJob);
                sb.append(", expected child of ");
                sb.append(collectJob);
                sb.append(".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'");
                throw new IllegalStateException(sb.toString().toString());
            }
            // With no collecting element for this key nothing is counted, so an accumulator of 2
            // stays 2.
            intValue = collectJob != null ? intValue + 1 : intValue;
        } else if (element != collectElement) {
            // Each later match still adds one, so MIN_VALUE followed by two matches gives
            // MIN_VALUE + 2, which stays far below zero.
            intValue = Integer.MIN_VALUE;
        } else {
            intValue++;
        }
        return Integer.valueOf(intValue);
    }
}
