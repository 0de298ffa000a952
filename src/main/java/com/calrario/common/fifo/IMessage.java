package com.calrario.common.fifo;

import com.calrario.common.process.IProcessor;

/**
 * A message that can be put into an {@link IFifoQueue}; the queue processes it in its turn.
 */
public interface IMessage extends IProcessor {

}
