package unnamed

import androidx.fragment.app.FragmentManager

class BottomPickMemberLauncher(
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
) : Callback2 {
    /**
     * Each run shows a new picker instance tagged BottomPickMemberFragment on fragmentManager.
     */
    override fun run(): Unit = PickTeamMemberFragment2.create().show(fragmentManager, "BottomPickMemberFragment")
}
