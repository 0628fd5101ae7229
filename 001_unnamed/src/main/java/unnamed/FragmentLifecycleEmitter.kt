/*
 * Forwards every FragmentManager lifecycle callback into an RxJava ObservableEmitter as a
 * FragmentEvent, so that fragment lifecycle changes become a stream. Each override builds its
 * event with FragmentEvent.of from a fixed Stage, the fragment, and the nested flag given at
 * construction. The FragmentManager and extra arguments such as Context, Bundle and View are
 * dropped. The object keeps no state beyond the emitter and the flag. It emits only after it is
 * registered with a FragmentManager, on whatever thread that manager calls it.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.reactivex.rxjava3.core.ObservableEmitter

/**
 * nested is copied into every event as given. It is not computed from the fragment, so whoever
 * creates this object decides its value.
 */
class FragmentLifecycleEmitter(private val emitter: ObservableEmitter<FragmentEvent>, private val nested: Boolean) : FragmentManager.FragmentLifecycleCallbacks() {
	override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) { emitter.onNext(FragmentEvent.of(Stage.PreAttached, f, nested)) }
	override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) { emitter.onNext(FragmentEvent.of(Stage.Attached, f, nested)) }
	/**
	 * The Pre stages fire before their matching Attached or Created callback, so subscribers see
	 * both stages in that order.
	 */
	override fun onFragmentPreCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) { emitter.onNext(FragmentEvent.of(Stage.PreCreated, f, nested)) }
	override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) { emitter.onNext(FragmentEvent.of(Stage.Created, f, nested)) }
	override fun onFragmentActivityCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) { emitter.onNext(FragmentEvent.of(Stage.ActivityCreated, f, nested)) }
	override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, view: View, savedInstanceState: Bundle?) { emitter.onNext(FragmentEvent.of(Stage.ViewCreated, f, nested)) }
	override fun onFragmentStarted(fm: FragmentManager, f: Fragment) { emitter.onNext(FragmentEvent.of(Stage.Started, f, nested)) }
	override fun onFragmentResumed(fm: FragmentManager, f: Fragment) { emitter.onNext(FragmentEvent.of(Stage.Resumed, f, nested)) }
	override fun onFragmentPaused(fm: FragmentManager, f: Fragment) { emitter.onNext(FragmentEvent.of(Stage.Paused, f, nested)) }
	override fun onFragmentStopped(fm: FragmentManager, f: Fragment) { emitter.onNext(FragmentEvent.of(Stage.Stopped, f, nested)) }
	/**
	 * The saved Bundle is not passed on, so subscribers cannot read saved state from this stream.
	 */
	override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) { emitter.onNext(FragmentEvent.of(Stage.SaveInstanceState, f, nested)) }
	override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) { emitter.onNext(FragmentEvent.of(Stage.ViewDestroyed, f, nested)) }
	override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) { emitter.onNext(FragmentEvent.of(Stage.Destroyed, f, nested)) }
	/**
	 * No callback here completes the emitter; ending the stream is left to its owner.
	 */
	override fun onFragmentDetached(fm: FragmentManager, f: Fragment) { emitter.onNext(FragmentEvent.of(Stage.Detached, f, nested)) }
}
