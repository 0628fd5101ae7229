/*
 * Produces a TaskListPresenter from seven dependencies, from an Android Context through analytics
 * and sync status, each held behind a provider. create and the constructor only store the
 * providers. get resolves all seven in constructor order and hands them to newInstance, which
 * calls the presenter constructor. Each get therefore builds a new presenter, and a provider that
 * returns new objects gives each presenter its own instances.
 */
package unnamed;

import android.content.Context;

public final class TaskListPresenterFactory implements TypedProvider<TaskListPresenter> {
  public final Provider2<Context> contextProvider;

  public final Provider2<TaskRepository> taskRepositoryProvider;

  public final Provider2<ContactStatusSource> contactStatusSourceProvider;

  public final Provider2<AnalyticsTracker> analyticsTrackerProvider;

  public final Provider2<TypeSelectable> typeSelectableProvider;

  public final Provider2<FilterBinder> filterBinderProvider;

  public final Provider2<SyncStatusManager> syncStatusManagerProvider;

  /**
   * Only keeps the providers; no dependency is created until get is called.
   */
  public TaskListPresenterFactory(Provider2<Context> contextProvider,
      Provider2<TaskRepository> taskRepositoryProvider, Provider2<ContactStatusSource> contactStatusSourceProvider,
      Provider2<AnalyticsTracker> analyticsTrackerProvider, Provider2<TypeSelectable> typeSelectableProvider,
      Provider2<FilterBinder> filterBinderProvider, Provider2<SyncStatusManager> syncStatusManagerProvider) {
    this.contextProvider = contextProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.contactStatusSourceProvider = contactStatusSourceProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.typeSelectableProvider = typeSelectableProvider;
    this.filterBinderProvider = filterBinderProvider;
    this.syncStatusManagerProvider = syncStatusManagerProvider;
  }

  /**
   * Equivalent to the constructor, with no caching or checks added.
   */
  public static TaskListPresenterFactory create(Provider2<Context> contextProvider,
      Provider2<TaskRepository> taskRepositoryProvider, Provider2<ContactStatusSource> contactStatusSourceProvider,
      Provider2<AnalyticsTracker> analyticsTrackerProvider, Provider2<TypeSelectable> typeSelectableProvider,
      Provider2<FilterBinder> filterBinderProvider, Provider2<SyncStatusManager> syncStatusManagerProvider) {
    return new TaskListPresenterFactory(contextProvider, taskRepositoryProvider, contactStatusSourceProvider, analyticsTrackerProvider, typeSelectableProvider, filterBinderProvider, syncStatusManagerProvider);
  }

  /**
   * Can be called directly when all seven values are at hand. Arguments go to the presenter
   * unchanged and unchecked.
   */
  public static TaskListPresenter newInstance(Context context, TaskRepository taskRepository,
      ContactStatusSource contactStatusSource, AnalyticsTracker analyticsTracker, TypeSelectable typeSelectable,
      FilterBinder filterBinder, SyncStatusManager syncStatusManager) {
    return new TaskListPresenter(context, taskRepository, contactStatusSource, analyticsTracker, typeSelectable,
        filterBinder, syncStatusManager);
  }

  @Override
  public TaskListPresenter get() {
    // Resolution order is context, task repository, contact status source, analytics tracker, type
    // selectable, filter binder, then sync status manager. A provider that throws stops the rest
    // from being read.
    return newInstance(contextProvider.get(), taskRepositoryProvider.get(), contactStatusSourceProvider.get(), analyticsTrackerProvider.get(), typeSelectableProvider.get(), filterBinderProvider.get(), syncStatusManagerProvider.get());
  }
}
