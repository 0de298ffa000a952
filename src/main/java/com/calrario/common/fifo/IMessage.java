package com.calrario.common.fifo;

/**
 * A message that can be put into an {@link IFifoQueue}.
 */
public interface IMessage {

}
