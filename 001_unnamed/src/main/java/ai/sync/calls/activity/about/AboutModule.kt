/*
 * Dagger providers for the about screen. The module exposes AboutActivity as FragmentActivity and
 * RetryView and creates RxPermissions from it. It also builds the MultiTypeAdapter from five
 * delegates and supplies the fixed item list that AboutActivity hands to that adapter in onCreate.
 */
package ai.sync.calls.activity.about

import ai.sync.calls.activity.about.AboutItem.DividerItem
import ai.sync.calls.activity.about.AboutItem.LinkItem
import ai.sync.calls.activity.about.AboutItem.SpacerItem
import ai.sync.calls.activity.about.AboutItem.VersionItem
import androidx.fragment.app.FragmentActivity
import dagger.Provides
import unnamed.ActivityView
import unnamed.AboutBackupDelegate
import unnamed.AboutPolicyItem
import unnamed.AboutTermDelegate
import unnamed.AboutVersionItem
import unnamed.DividerDelegate
import unnamed.MultiTypeAdapter
import unnamed.RetryView
import unnamed.RxPermissions

class AboutModule : ActivityView<AboutActivity>() {

  // region Provider

  @Provides
  fun provideFragmentActivity(activity: AboutActivity): FragmentActivity = activity

  @Provides
  fun provideLifecycleOwner(activity: AboutActivity): RetryView = activity

  @Provides
  fun provideRxPermissions(activity: AboutActivity): RxPermissions {
    // RxPermissions is built from the activity so permission requests run against it.
    return RxPermissions(activity)
  }

  /**
   * Delegates are added in this order: divider, policy, term, version, backup. DividerDelegate and
   * AboutVersionItem are created here, and the other three come from the graph.
   */
  @Provides
  fun provideAdapter(policy: AboutPolicyItem, term: AboutTermDelegate, backupAdapter: AboutBackupDelegate): MultiTypeAdapter {
    return MultiTypeAdapter.Builder()
      .addAdapter(DividerDelegate())
      .addAdapter(policy)
      .addAdapter(term)
      .addAdapter(AboutVersionItem())
      .addAdapter(backupAdapter)
      .build()
  }

  @Provides
  fun provideAboutItems(): AboutActivity.AboutItems {
    // Five entries: a link, a spacer between two dividers, then the version item with the fixed
    // string "4.9.0".
    return AboutActivity.AboutItems(
      listOf(
        LinkItem,
        DividerItem,
        SpacerItem,
        DividerItem,
        VersionItem("4.9.0"),
      )
    )
  }

  // endregion
}
