/*
 * Produces an ItemMoveListener by calling provideMember on the stored MemberModule with a
 * TeamMembersFragment, passing the result through Preconditions3.checkNotNull. Its fields are
 * private, so other classes reach it only through the constructor, create and get.
 */
package unnamed;

import ai.sync.calls.stream.workspace.member.ui.TeamMembersFragment;

public final class MemberProvider implements TypedProvider<ItemMoveListener> {
  private final MemberModule module;

  private final Provider2<TeamMembersFragment> navigatorProvider;

  public MemberProvider(MemberModule module,
      Provider2<TeamMembersFragment> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  public static MemberProvider create(MemberModule module,
      Provider2<TeamMembersFragment> navigatorProvider) {
    return new MemberProvider(module, navigatorProvider);
  }

  @Override
  public ItemMoveListener get() {
    return provide(module, navigatorProvider.get());
  }

    public static ItemMoveListener provide(MemberModule instance, TeamMembersFragment navigator) {
        return Preconditions3.checkNotNull(instance.provideMember(navigator));
    }
}
