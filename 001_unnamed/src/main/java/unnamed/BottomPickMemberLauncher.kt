package unnamed

import androidx.fragment.app.FragmentManager

class BottomPickMemberLauncher(
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
) : Callback2 {
    /**
     * Each run shows a new picker instance tagged BottomPickMemberFragment on fragmentManager; the pick goes to
     * the fragment that owns fragmentManager (as MemberListener).
     */
    override fun run(): Unit = BottomPickMemberFragment.newInstance().show(fragmentManager, "BottomPickMemberFragment")
}
