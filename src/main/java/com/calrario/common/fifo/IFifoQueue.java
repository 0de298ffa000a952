package com.calrario.common.fifo;

/**
 * A first-in first-out queue of messages that are handled later by its consumer.
 */
public interface IFifoQueue {

	/**
	 * Returns at once; the message is processed later, in its turn.
	 */
	void putMessage(IMessage message);

}
