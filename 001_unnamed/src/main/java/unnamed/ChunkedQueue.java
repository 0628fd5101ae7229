/*
 * Append-only queue that stores items in a chain of arrays, each with chunkSize item slots plus
 * one extra last slot that points to the next array. add fills the tail array and links a fresh
 * one when it is full. forEachWhile walks from head along those links in insertion order until the
 * consumer returns true or the items run out.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Predicate;

public class ChunkedQueue<T> {
  public final int chunkSize;
  public final Object[] head;
  public Object[] tail;
  public int size;

  public ChunkedQueue(int chunkSize) {
    this.chunkSize = chunkSize;
    this.head = new Object[chunkSize + 1];
    this.tail = head;
  }

  public void add(T value) {
    int chunkSize = this.chunkSize;

    int size = this.size;
    // Example with chunkSize 2: the third add finds size 2, stores a new array in tail[2], moves
    // tail to it and writes the item at index 0.
    if (size == chunkSize) {
      Object[] newTail = new Object[chunkSize + 1];
      tail[chunkSize] = newTail;
      tail = newTail;
      size = 0;
    }
    tail[size] = value;
    this.size = size + 1;
  }

  // A true result from the consumer stops the iteration.
  @SuppressWarnings("unchecked")
  public void forEachWhile(FilterPredicate<? super T> consumer) {
    Object[] head = this.head;
    int chunkSize = this.chunkSize;

    while (head != null) {
      for (int i = 0; i < chunkSize; i++) {
        Object o = head[i];
        if (o == null) {
          break;
        }
        if (consumer.test((T) o)) {
          return;
        }
      }
      head = (Object[]) head[chunkSize];
    }
  }

  public interface FilterPredicate<T> extends Predicate<T> {

    boolean test(T value);
  }
}
