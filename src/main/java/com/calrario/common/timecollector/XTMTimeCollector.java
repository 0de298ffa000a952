package com.calrario.common.timecollector;

import com.calrario.common.XTMLogger;
import com.calrario.common.process.IProcessor;
import com.calrario.common.process.ProcessorException;

/**
 * Times the execution that the current thread runs, from globalStart to globalEnd. An execution
 * that takes longer than its limit is logged and its script, if any, is run.
 */
public class XTMTimeCollector {

	private static XTMLogger logger = new XTMLogger(XTMTimeCollector.class);

	/**
	 * One execution per thread. A second globalStart on the same thread replaces the first, which
	 * is never logged.
	 */
	private static final ThreadLocal<Execution> CURRENT = new ThreadLocal<Execution>();

	private static class Execution {
		private final Class<?> executor;
		private final Integer maxSeconds;
		private final IProcessor exceededScript;
		private final long start = System.currentTimeMillis();

		Execution(Class<?> executor, Integer maxSeconds, IProcessor exceededScript) {
			this.executor = executor;
			this.maxSeconds = maxSeconds;
			this.exceededScript = exceededScript;
		}
	}

	/**
	 * @param maxSeconds the time limit in seconds; null means no limit
	 * @param exceededScript run when the limit is exceeded; may be null
	 */
	public static void globalStart(Class<?> executor, Integer maxSeconds, IProcessor exceededScript) {
		CURRENT.set(new Execution(executor, maxSeconds, exceededScript));
	}

	public static void globalEnd() {
		Execution execution = CURRENT.get();
		if (execution == null) {
			return;
		}
		// Removed first, so the thread keeps no execution even when logging or the script throws.
		CURRENT.remove();
		long millis = System.currentTimeMillis() - execution.start;
		logger.debug(execution.executor.getName() + " executed in " + millis + " ms.");
		// The 1000L makes the product long. Only a strictly longer run exceeds the limit: 5 s
		// still allows 5000 ms.
		if (execution.maxSeconds != null && millis > execution.maxSeconds * 1000L) {
			logger.warn(execution.executor.getName() + " executed in " + millis + " ms, over the limit of "
					+ execution.maxSeconds + " s.");
			if (execution.exceededScript != null) {
				try {
					execution.exceededScript.process();
				} catch (ProcessorException e) {
					logger.error("Time exceeded script failed for " + execution.executor.getName(), e);
				}
			}
		}
	}

}
