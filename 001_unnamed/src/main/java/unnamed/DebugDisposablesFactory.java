/*
 * Supplies a CompositeDisposable for a DebugActivity by asking the DebugModule for one and
 * returning it only after Preconditions3.checkProvided.
 */
package unnamed;

import ai.sync.calls.activity.debug.DebugActivity;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public final class DebugDisposablesFactory implements TypedProvider<CompositeDisposable> {
  public static CompositeDisposable provideDisposables(DebugModule disposablesProvider, DebugActivity activity) {
    return Preconditions3.checkProvided(disposablesProvider.provideCompositeDisposable(activity));
  }
}
