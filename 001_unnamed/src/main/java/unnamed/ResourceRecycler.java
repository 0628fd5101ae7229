/*
 * Recycles resources either at once on the calling thread or by posting them to a Handler on the
 * main looper, whose RecycleCallback calls recycle when the message arrives.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ResourceRecycler {
  public final Handler handler = new Handler(Looper.getMainLooper(), new RecycleCallback());
  public boolean recycling;

  public ResourceRecycler() { }

  // A nested or late recycle is posted to the main thread instead of running inline.
  public synchronized void recycleOrPost(RecyclableResource<?> resource, boolean isLoadProbablyComplete) {
    // recycling is true only while an inline recycle runs, so a recycle started from inside
    // resource.recycle() on the same thread, which synchronized lets re-enter, is posted instead
    // of nesting.
    if (recycling || isLoadProbablyComplete) {
      handler.obtainMessage(RecycleCallback.RECYCLE_RESOURCE, resource).sendToTarget();
    } else {
      recycling = true;
      resource.recycle();
      recycling = false;
    }
  }

  public static final class RecycleCallback implements Handler.Callback {
    private static final int RECYCLE_RESOURCE = 1;

    @Override
    public boolean handleMessage(Message message) {
      // Returning false for other message codes lets the Handler's own handleMessage process them.
      switch (message.what) {
        case RECYCLE_RESOURCE:
          RecyclableResource<?> resource = (RecyclableResource<?>) message.obj;
          resource.recycle();
          return true;
        default:
          return false;
      }
    }
  }
}
