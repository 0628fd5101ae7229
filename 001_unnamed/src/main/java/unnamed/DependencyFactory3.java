/*
 * Builds an AfterCallDueDateViewModel from four providers for Context, DueDateMenuProvider,
 * TaskUseCase and ValueHolder4. create wraps the providers, newInstance takes ready values, and
 * get joins the two by resolving each provider and passing the results to newInstance.
 */
package unnamed;

import android.content.Context;

public final class DependencyFactory3 implements TypedProvider<AfterCallDueDateViewModel> {
  public final Provider2<Context> contextProvider;
  public final Provider2<DueDateMenuProvider> secondProvider;
  public final Provider2<TaskUseCase> thirdProvider;
  public final Provider2<ValueHolder4> fourthProvider;

  public DependencyFactory3(Provider2<Context> provider, Provider2<DueDateMenuProvider> provider2, Provider2<TaskUseCase> provider3, Provider2<ValueHolder4> provider4) {
    this.contextProvider = provider;
    this.secondProvider = provider2;
    this.thirdProvider = provider3;
    this.fourthProvider = provider4;
  }

  public static DependencyFactory3 create(Provider2<Context> provider, Provider2<DueDateMenuProvider> provider2, Provider2<TaskUseCase> provider3, Provider2<ValueHolder4> provider4) {
    return new DependencyFactory3(provider, provider2, provider3, provider4);
  }

  public static AfterCallDueDateViewModel newInstance(Context context, DueDateMenuProvider dueDateMenuProvider, TaskUseCase taskSyncManager, ValueHolder4 valueHolder4) {
    return new AfterCallDueDateViewModel(context, dueDateMenuProvider, taskSyncManager, valueHolder4);
  }

  @Override // unnamed.TypedProvider
  public AfterCallDueDateViewModel get() {
    // Each call queries all four providers in constructor order and returns a new view model; the
    // providers, not this class, decide whether the arguments are shared instances.
    return newInstance(this.contextProvider.get(), this.secondProvider.get(), this.thirdProvider.get(), this.fourthProvider.get());
  }
}
