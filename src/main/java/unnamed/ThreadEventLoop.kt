/*
 * Event loop bound to the thread passed in, exposed through the thread override.
 */
package unnamed

internal class ThreadEventLoop(override val thread: Thread) : EventLoop()
