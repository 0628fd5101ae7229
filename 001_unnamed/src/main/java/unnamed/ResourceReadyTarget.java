/*
 * A sized target that asks its RequestManager to clear it once its load request reports
 * completion. The clear is not done inside onResourceReady. Instead, a message is posted to a
 * shared main-thread handler, which calls clearTarget when the message arrives.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ResourceReadyTarget<Z> extends SizedTarget<Z> {
  /**
   * One handler serves all instances. It handles only CLEAR_TARGET messages and returns false for
   * any other what value, so those messages are not consumed.
   */
  public static final Handler mainHandler =
      new Handler(
          Looper.getMainLooper(),
          new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
              // message.obj is the target that posted the message, so the cast holds for every
              // CLEAR_TARGET sent by this class.
              if (message.what == CLEAR_TARGET) {
                ((ResourceReadyTarget<?>) message.obj).clearTarget();
                return true;
              }
              return false;
            }
          });

  private static final int CLEAR_TARGET = 1;
  public final RequestManager requestManager;

  public ResourceReadyTarget(RequestManager requestManager, int overrideWidth, int overrideHeight) {
    super(overrideWidth, overrideHeight);
    this.requestManager = requestManager;
  }

  public static <Z> ResourceReadyTarget<Z> create(
      RequestManager requestManager, int overrideWidth, int overrideHeight) {
    return new ResourceReadyTarget<>(requestManager, overrideWidth, overrideHeight);
  }

  @Override
  public void onLoadCleared(@Nullable Drawable placeholder) {
  }

  @Override
  public void onResourceReady(
      @NonNull Z resource, @Nullable ImageTransition<? super Z> transition) {
    final LoadRequest request = getRequest();
    // With no request, or with a request that is not yet complete, the resource is ignored and
    // nothing is cleared.
    if (request == null || !request.isComplete()) {
      return;
    }

    // Clearing is posted to the main thread once the request has completed.
    mainHandler.obtainMessage(CLEAR_TARGET, this).sendToTarget();
  }

  /**
   * Runs on the main thread when triggered through mainHandler, and it may also be called
   * directly.
   */
  public void clearTarget() {
    requestManager.clear(this);
  }
}
