// Stand-in for the NetworkBench APM agent's TraceFieldInterface: a marker for the fragments whose
// lifecycle the agent traces. The implementing classes hold no trace members, so it has none.
package com.networkbench.agent.impl.api.v2;

public interface TraceFieldInterface {
}
