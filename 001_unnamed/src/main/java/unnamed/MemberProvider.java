package unnamed;

import ai.sync.calls.stream.workspace.member.ui.TeamMembersFragment;

public final class MemberProvider implements TypedProvider<ItemMoveListener> {
    public static ItemMoveListener provide(MemberModule instance, TeamMembersFragment navigator) {
        // The fragment is handed to the module, and the result passes through
        // Preconditions3.checkNotNull.
        return Preconditions3.checkNotNull(instance.provideMember(navigator));
    }
}
