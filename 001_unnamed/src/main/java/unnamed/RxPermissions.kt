package unnamed

import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Runtime permission requests as Rx streams. The requests go through a headless fragment added to
 * the host's fragment manager, which receives the system's answer and passes it on. Permissions
 * already granted are answered at once without asking the system.
 */
class RxPermissions private constructor(private val fragmentManagerProvider: () -> FragmentManager) {

    constructor(activity: FragmentActivity) : this({ activity.supportFragmentManager })

    constructor(fragment: Fragment) : this({ fragment.childFragmentManager })

    private val permissionsFragment: PermissionsFragment by lazy { findOrAddFragment(fragmentManagerProvider()) }

    /**
     * Emits true when every permission is granted, false otherwise.
     */
    fun request(vararg permissions: String): Observable<Boolean> =
        requestEach(*permissions).toList().map { results -> results.all { it.granted } }.toObservable()

    /**
     * Emits one result per permission, in the order asked. The checks and the headless fragment run on the main
     * thread, whichever thread subscribes (callers subscribe on io).
     */
    fun requestEach(vararg permissions: String): Observable<PermissionResult> =
        Observable.defer { requestImplementation(permissions.toList()) }.subscribeOn(AndroidSchedulers.mainThread())

    /**
     * Emits a single result that combines all permissions.
     */
    fun requestEachCombined(vararg permissions: String): Observable<PermissionResult> =
        requestEach(*permissions).toList().map { combine(it) }.toObservable()

    fun isGranted(permission: String): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
            ContextCompat.checkSelfPermission(permissionsFragment.requireContext(), permission) ==
            PackageManager.PERMISSION_GRANTED

    fun isRevoked(permission: String): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            permissionsFragment.requireActivity().packageManager
                .isPermissionRevokedByPolicy(permission, permissionsFragment.requireActivity().packageName)

    private fun requestImplementation(permissions: List<String>): Observable<PermissionResult> {
        require(permissions.isNotEmpty()) { "RxPermissions.request/requestEach requires at least one input permission" }
        val fragment = permissionsFragment
        val results = ArrayList<Observable<PermissionResult>>(permissions.size)
        val toRequest = ArrayList<String>()
        for (permission in permissions) {
            when {
                isGranted(permission) -> results.add(Observable.just(PermissionResult(permission, true)))
                isRevoked(permission) -> results.add(Observable.just(PermissionResult(permission, false)))
                else -> {
                    val subject = fragment.subjects.getOrPut(permission) { PublishSubject.create() }
                    toRequest.add(permission)
                    results.add(subject)
                }
            }
        }
        if (toRequest.isNotEmpty()) {
            fragment.requestPermissions(toRequest.toTypedArray(), PERMISSIONS_REQUEST_CODE)
        }
        return Observable.concat(results)
    }

    /**
     * The headless fragment that asks the system and hands each answer to its waiting subject.
     */
    class PermissionsFragment : Fragment() {
        internal val subjects = HashMap<String, PublishSubject<PermissionResult>>()

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray,
        ) {
            @Suppress("DEPRECATION")
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            if (requestCode != PERMISSIONS_REQUEST_CODE) return
            permissions.forEachIndexed { index, permission ->
                val subject = subjects.remove(permission) ?: return@forEachIndexed
                val granted = grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED
                subject.onNext(PermissionResult(permission, granted, shouldShowRequestPermissionRationale(permission)))
                subject.onComplete()
            }
        }
    }

    companion object {
        private const val TAG = "RxPermissions"
        private const val PERMISSIONS_REQUEST_CODE = 42

        private fun findOrAddFragment(fragmentManager: FragmentManager): PermissionsFragment {
            (fragmentManager.findFragmentByTag(TAG) as? PermissionsFragment)?.let { return it }
            val fragment = PermissionsFragment()
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow()
            return fragment
        }

        private fun combine(results: List<PermissionResult>): PermissionResult = PermissionResult(
            name = results.joinToString(", ") { it.name },
            granted = results.all { it.granted },
            shouldShowRequestPermissionRationale = results.any { !it.granted && it.shouldShowRequestPermissionRationale },
        )
    }
}
