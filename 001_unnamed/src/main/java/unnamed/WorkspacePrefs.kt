/*
 * Stores workspace state in preferences: the active workspace id, a removed-from-workspace flag
 * and a workspace-was-chosen flag. An override id from HttpTelemetry takes precedence on reads and
 * blocks writes of the stored id.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import io.reactivex.rxjava3.core.Observable

class WorkspacePrefs constructor(
    private val rxSharedPreferences: PrefsCache
) {

    private val removedFromWorkspace: Observable<Boolean> =
        rxSharedPreferences.observeBoolean(KEY_REMOVED_FROM_WORKSPACE, false).asObservable()

    private val workspaceWasChosen: Observable<Boolean> =
        rxSharedPreferences.observeBoolean(KEY_WORKSPACE_WAS_CHOSEN, false).asObservable()

    /**
     * The source is chosen once, at construction: the override stream if there is one, otherwise
     * the stored preference when its value is non-null, otherwise an empty stream that completes
     * without emitting. Setting an override later does not switch this stream.
     */
    val activeWorkspaceId: Observable<String> =
        HttpTelemetry.instance.observeWorkspaceIdOverride()
            ?: rxSharedPreferences.observeStringWithDefault(KEY_WORKSPACE_ID, "").takeIf { it.value != null }?.asObservable()
            ?: Observable.empty()

    fun reset() {
        // While an override is set this id write is skipped, but the chosen flag is still cleared;
        // the removed-from-workspace flag is left as it is.
        setActiveWorkspaceId("")
        setWorkspaceWasChosen(false)
    }

    fun observeActiveWorkspaceId(): Observable<String> {
        return activeWorkspaceId
    }

    fun getActiveWorkspaceIdValue(): String {
        // Read order: the override id, then the stored id, then an empty string when neither has a
        // value.
        return HttpTelemetry.instance.getWorkspaceIdOverride() ?: rxSharedPreferences.observeString(KEY_WORKSPACE_ID).value ?: ""
    }

    fun observeRemovedFromWorkspace(): Observable<Boolean> {
        return removedFromWorkspace
    }

    fun observeWorkspaceWasChosen(): Observable<Boolean> {
        return workspaceWasChosen
    }

    fun setActiveWorkspaceId(value: String) {
        // While an override workspace id is set, the stored id is left unchanged

        if (HttpTelemetry.instance.getWorkspaceIdOverride() != null) {
            return
        }

        Logger11.log(LogCategory.TEAM_MEMBER, { "set activeWorkspaceID $value" })
        rxSharedPreferences.observeString(KEY_WORKSPACE_ID).value = value
    }

    fun setRemovedFromWorkspace(value: Boolean) {
        // Both flag setters fetch the preference with the same key and default as the streams
        // above, so the written value is the one those streams read.
        rxSharedPreferences.observeBoolean(KEY_REMOVED_FROM_WORKSPACE, false).value = value
    }

    fun setWorkspaceWasChosen(value: Boolean) {
        rxSharedPreferences.observeBoolean(KEY_WORKSPACE_WAS_CHOSEN, false).value = value
    }

    companion object {
        private const val KEY_REMOVED_FROM_WORKSPACE = "KEY_REMOVED_FROM_WORKSPACE"
        private const val KEY_WORKSPACE_WAS_CHOSEN = "KEY_WORKSPACE_WAS_CHOSEN"
        private const val KEY_WORKSPACE_ID = "KEY_WORKSPACE_ID"
    }
}
