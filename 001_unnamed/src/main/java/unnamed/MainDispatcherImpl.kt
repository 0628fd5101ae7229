/*
 * Declares a CoroutineContext2 subtype that also implements Delay.
 */
package unnamed

class MainDispatcherImpl : CoroutineContext2(), Delay
