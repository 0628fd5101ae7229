package unnamed

import ai.sync.calls.stream.workspace.data.TokenDTO

interface WorkspaceTokenStore : BaseDao<TokenDTO> {

    fun saveToken(workspaceID: String, tokenType: String, token: String)

    /**
     * Tokens are keyed by both workspace ID and token type; null until the first sync stores one.
     */
    fun getToken(workspaceID: String, tokenType: String): String?

    fun deleteAll()
}
