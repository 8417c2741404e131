// Stand-in for the NetworkBench APM agent's NBSAsyncTaskInstrumentation: the agent traces
// AsyncTask runs; here execute only starts the task.
package com.networkbench.agent.impl.instrumentation;

import android.os.AsyncTask;

public final class NBSAsyncTaskInstrumentation {

	private NBSAsyncTaskInstrumentation() {
	}

	/** Starts the task with the given parameters, as task.execute(params) does, and returns it. */
	@SafeVarargs
	public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> execute(
			AsyncTask<Params, Progress, Result> task, Params... params) {
		return task.execute(params);
	}
}
