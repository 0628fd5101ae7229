/*
 * Defines the app's Dagger component. It extends AppInitializer, whose initialize App.onCreate
 * calls through getComponent, and InjectorComponent. It adds two accessors that getComponent picks
 * between by SDK level, plus member-injection methods for workers, a broadcast receiver, views and
 * fetchers that reach the component through App.component. The builder takes one ProvidersModule,
 * which App.onCreate creates with the App itself before calling build.
 */
package ai.sync.calls

import unnamed.FileRemoteUrlFetcher
import unnamed.FileRemoteUrlFetcher2
import unnamed.MetadataFetcher
import unnamed.ProposalBitmapFetcher
import ai.sync.calls.billing.view.SubscriptionLimitsView
import ai.sync.calls.board.view.SearchToolbarView
import ai.sync.calls.contacts.feature.permission.view.GiveCallLogPermissionView
import ai.sync.calls.contacts.feature.permission.view.GiveContactsPermissionActivityListItemView
import ai.sync.calls.contacts.feature.permission.view.GiveContactsPermissionListItemView
import ai.sync.calls.contacts.feature.permission.view.GiveContactsPermissionView
import ai.sync.calls.contacts.feature.permission.view.GiveNotificationsPermissionView
import ai.sync.calls.common.analytics.develop.IntegrityCheckWorker
import ai.sync.calls.common.helper.ZendeskHelper
import ai.sync.calls.menu.settings.domain.DownLoadSettingsWorker
import ai.sync.calls.menu.settings.domain.UploadSettingsWorker
import ai.sync.calls.notifications_history.data.OnClickBroadcastReceiver
import dagger.Component
import unnamed.AppDisposable
import unnamed.AppInitializer
import unnamed.InjectorComponent
import unnamed.ProvidersModule
import unnamed.Stateful

interface AppComponent :
    AppInitializer,
    InjectorComponent {

    /**
     * getComponent returns this, in place of the component itself, below Android Q when
     * NetworkChecker reports enabled.
     */
    fun alternateComponent(): AppDisposable

    /**
     * On Android Q and above getComponent returns this or its stateStore.
     */
    fun scopedComponent(): Stateful

    // Injection of the workers, receivers and views that reach the component through App.component
    // (they join InjectorComponent once they are in the build).
    fun inject(worker: IntegrityCheckWorker)

    fun inject(worker: DownLoadSettingsWorker)

    fun inject(worker: UploadSettingsWorker)

    fun inject(receiver: OnClickBroadcastReceiver)

    fun inject(worker: ZendeskHelper.SendRateUsFeedbackWorker)

    fun inject(view: SubscriptionLimitsView)

    fun inject(view: SearchToolbarView)

    fun inject(view: GiveCallLogPermissionView)

    fun inject(view: GiveContactsPermissionActivityListItemView)

    fun inject(view: GiveContactsPermissionListItemView)

    fun inject(view: GiveContactsPermissionView)

    fun inject(view: GiveNotificationsPermissionView)

    fun inject(fetcher: FileRemoteUrlFetcher)

    fun inject(fetcher: FileRemoteUrlFetcher2)

    fun inject(fetcher: MetadataFetcher)

    fun inject(fetcher: ProposalBitmapFetcher)

    /**
     * The two FileListItemView classes share a simple name, so both are written fully qualified to
     * keep the overloads apart.
     */
    fun inject(view: ai.sync.calls.file.feature.list.view.FileListItemView)

    fun inject(view: ai.sync.calls.file.feature.contactdetails.view.FileListItemView)

    fun inject(view: ai.sync.calls.file.feature.suggestion.view.SuggestionFileListItemView)

    fun inject(view: ai.sync.calls.file.feature.search.view.SearchFileListItemView)

    fun inject(view: ai.sync.calls.file.feature.issues.view.FileIssueListItemView)

    /**
     * Application component builder.
     */
    @Component.Builder
    interface AppComponentBuilder {
        // The module is built with the App instance, so it must be passed in before build is
        // called.
        fun appModule(appModule: ProvidersModule): AppComponentBuilder

        fun build(): AppComponent
    }
}
