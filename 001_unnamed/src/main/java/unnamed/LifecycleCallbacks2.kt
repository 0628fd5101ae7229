package unnamed

/**
 * Eight lifecycle hooks with no default bodies, so implementers must define all eight.
 */
interface LifecycleCallbacks2 {
    fun onAttach()
    fun onStart()
    fun onPause()
    fun onDestroy()
    fun onCreate()
    fun onDetach()
    fun onStop()
    fun onResume()
}
