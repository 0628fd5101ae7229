package unnamed;

import java.util.Objects;
import java.util.stream.BaseStream;

/**
 * Base class for a stream that wraps an underlying stream.
 *
 * @param <T> type of elements in stream
 * @param <S> stream type
 * @param <B> underlying stream type
 */
public abstract class DelegatingStream<T, S extends StreamOps<T, S, B>, B extends BaseStream<T, B>>
  implements StreamOps<T, S, B> {
  /**
   * Set once and never null, so unwrap() always returns the stream given at construction.
   */
  public final B delegate;

  /**
   * Construct a new delegating stream
   * @param delegate the base stream, may not be null
   */
  public DelegatingStream(B delegate) {
    this.delegate = Objects.requireNonNull(delegate, "delegate");
  }

  /**
   * Get the underlying base stream
   * @return the base stream
   */
  @Override
  public B unwrap() {
    return delegate;
  }
}
