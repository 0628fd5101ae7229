/*
 * Exposes an ExoPlayer Player as an RxJava Observable of SealedBase through PlayerStateObservable.
 */
package unnamed

import com.google.android.exoplayer2.Player
import io.reactivex.rxjava3.core.Observable

fun Player.observeState(): Observable<SealedBase> = PlayerStateObservable(this)
