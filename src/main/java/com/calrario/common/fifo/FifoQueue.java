package com.calrario.common.fifo;

import com.calrario.common.XTMLogger;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.common.process.ProcessorException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Processes its messages one at a time, in the order they were put, on a thread of its own.
 */
public class FifoQueue implements IFifoQueue {

	private static XTMLogger logger = new XTMLogger(FifoQueue.class);

	/**
	 * One thread only, so messages run strictly one after another in the order they were put.
	 */
	private final ExecutorService worker = Executors.newSingleThreadExecutor();

	@Override
	public void putMessage(final IMessage message) {
		worker.execute(() -> {
			try {
				message.process();
			} catch (ProcessorException e) {
				logger.error(ExceptionUtil.getStackTrace(e));
			}
		});
	}

	public void shutdown() {
		// Messages already queued still run; putMessage after this call is rejected by the
		// executor.
		worker.shutdown();
	}

}
