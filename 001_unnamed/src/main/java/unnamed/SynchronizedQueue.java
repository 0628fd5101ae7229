/*
 * Adds Queue operations to LockedCollection by wrapping each one in a try-with-resources block on
 * guard.lock() and delegating to the wrapped queue returned by decorated(). The handle is closed
 * when the block exits, both after a normal return and after the delegate throws, as element() or
 * remove() can on an empty queue.
 */
package unnamed;

import java.util.Queue;

/**
 * Queue whose operations run while holding the lock of the wrapped collection.
 */
public final class SynchronizedQueue<E> extends LockedCollection<E> implements Queue<E> {
  private static final long serialVersionUID = 1L;

  public SynchronizedQueue(Queue<E> queue) {
    super(queue);
  }

  public static <E> SynchronizedQueue<E> synchronizedQueue(Queue<E> queue) {
    return new SynchronizedQueue<E>(queue);
  }

  @Override
  public Queue<E> decorated() {
    // Narrows the stored collection back to Queue; the constructor accepts only a Queue, which is
    // what this cast relies on.
    return (Queue<E>) super.decorated();
  }

  @Override
  public E element() {
    try (LockHandle lock = guard.lock()) {
      return decorated().element();
    }
  }

  @Override
  public boolean equals(Object o) {
    // Comparing the queue with itself returns true without taking the lock.
    if (o == this) return true;
    try (LockHandle lock = guard.lock()) {
      return decorated().equals(o);
    }
  }

  @Override
  public int hashCode() {
    try (LockHandle lock = guard.lock()) {
      return decorated().hashCode();
    }
  }

  @Override
  public boolean offer(E element) {
    try (LockHandle lock = guard.lock()) {
      return decorated().offer(element);
    }
  }

  @Override
  public E peek() {
    try (LockHandle lock = guard.lock()) {
      return decorated().peek();
    }
  }

  @Override
  public E poll() {
    try (LockHandle lock = guard.lock()) {
      return decorated().poll();
    }
  }

  @Override
  public E remove() {
    try (LockHandle lock = guard.lock()) {
      return decorated().remove();
    }
  }

  @Override
  public Object[] toArray() {
    try (LockHandle lock = guard.lock()) {
      return decorated().toArray();
    }
  }

  @Override
  public <T> T[] toArray(T[] array) {
    try (LockHandle lock = guard.lock()) {
      return decorated().toArray(array);
    }
  }
}
