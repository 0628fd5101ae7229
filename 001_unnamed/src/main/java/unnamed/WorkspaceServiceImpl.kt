package unnamed

import ai.sync.calls.billing.SubscriptionConverter
import ai.sync.calls.stream.workspace.data.TeamMemberDTO
import ai.sync.calls.stream.workspace.data.WorkspaceDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

/**
 * Room implementation of WorkspaceService on the workspace table; the subscription column holds the
 * SubscriptionConverter's JSON, members come from the member table.
 */
class WorkspaceServiceImpl(
    private val __db: RoomDatabase,
) : WorkspaceService {

    private val subscriptionConverter = SubscriptionConverter()

    private val __insertAdapter = object : EntityInsertAdapter<WorkspaceDTO>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `workspace` (`uuid`,`name`,`industry`,`company_size`,`subscription`,`updated_at`,`created_at`,`pending_action`,`is_personal`,`member_access_all_contacts`,`last_login_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: WorkspaceDTO) = bindWorkspace(statement, entity)
    }

    private val __updateAdapter = object : EntityDeleteOrUpdateAdapter<WorkspaceDTO>() {
        override fun createQuery(): String =
            "UPDATE OR ABORT `workspace` SET `uuid` = ?,`name` = ?,`industry` = ?,`company_size` = ?,`subscription` = ?,`updated_at` = ?,`created_at` = ?,`pending_action` = ?,`is_personal` = ?,`member_access_all_contacts` = ?,`last_login_at` = ? WHERE `uuid` = ?"

        override fun bind(statement: SQLiteStatement, entity: WorkspaceDTO) {
            bindWorkspace(statement, entity)
            statement.bindText(12, entity.uuid)
        }
    }

    private fun bindWorkspace(statement: SQLiteStatement, entity: WorkspaceDTO) {
        statement.bindText(1, entity.uuid)
        bindNullable(statement, 2, entity.name)
        bindNullable(statement, 3, entity.industry)
        bindNullable(statement, 4, entity.companySize)
        bindNullable(statement, 5, entity.subscription?.let { subscriptionConverter.toJson(it) })
        statement.bindLong(6, entity.updatedAt)
        statement.bindLong(7, entity.createdAt)
        bindNullable(statement, 8, entity.pendingAction)
        statement.bindBoolean(9, entity.isPersonal)
        statement.bindBoolean(10, entity.memberAccessAllContacts)
        val lastLoginAt = entity.lastLoginAt
        if (lastLoginAt == null) statement.bindNull(11) else statement.bindLong(11, lastLoginAt)
    }

    private fun bindNullable(statement: SQLiteStatement, index: Int, value: String?) {
        if (value == null) statement.bindNull(index) else statement.bindText(index, value)
    }

    private fun textOrNull(statement: SQLiteStatement, index: Int): String? =
        if (statement.isNull(index)) null else statement.getText(index)

    private fun queryWorkspaces(connection: SQLiteConnection, sql: String, vararg args: String): MutableList<WorkspaceDTO> {
        val statement = connection.prepare(sql)
        try {
            args.forEachIndexed { index, arg -> statement.bindText(index + 1, arg) }
            val uuid = getColumnIndexOrThrow(statement, "uuid")
            val name = getColumnIndexOrThrow(statement, "name")
            val industry = getColumnIndexOrThrow(statement, "industry")
            val companySize = getColumnIndexOrThrow(statement, "company_size")
            val subscription = getColumnIndexOrThrow(statement, "subscription")
            val updatedAt = getColumnIndexOrThrow(statement, "updated_at")
            val createdAt = getColumnIndexOrThrow(statement, "created_at")
            val pendingAction = getColumnIndexOrThrow(statement, "pending_action")
            val isPersonal = getColumnIndexOrThrow(statement, "is_personal")
            val memberAccess = getColumnIndexOrThrow(statement, "member_access_all_contacts")
            val lastLoginAt = getColumnIndexOrThrow(statement, "last_login_at")
            val result = mutableListOf<WorkspaceDTO>()
            while (statement.step()) {
                result.add(
                    WorkspaceDTO(
                        statement.getText(uuid),
                        textOrNull(statement, name),
                        textOrNull(statement, industry),
                        textOrNull(statement, companySize),
                        textOrNull(statement, subscription)?.let { subscriptionConverter.fromJson(it) },
                        statement.getLong(updatedAt),
                        statement.getLong(createdAt),
                        textOrNull(statement, pendingAction),
                        statement.getBoolean(isPersonal),
                        statement.getBoolean(memberAccess),
                        if (statement.isNull(lastLoginAt)) null else statement.getLong(lastLoginAt)
                    )
                )
            }
            return result
        } finally {
            statement.close()
        }
    }

    private fun queryMembers(connection: SQLiteConnection): List<TeamMemberDTO> {
        val statement = connection.prepare(
            "SELECT uuid, workspace_id, email, role, invitation_status, full_name, display_name, thumbnail, pending_action, reassign_to FROM member"
        )
        try {
            val result = mutableListOf<TeamMemberDTO>()
            while (statement.step()) {
                result.add(
                    TeamMemberDTO(
                        statement.getText(0), statement.getText(1), statement.getText(2), statement.getText(3),
                        statement.getText(4), textOrNull(statement, 5), textOrNull(statement, 6),
                        textOrNull(statement, 7), textOrNull(statement, 8), textOrNull(statement, 9)
                    )
                )
            }
            return result
        } finally {
            statement.close()
        }
    }

    private fun write(sql: String, vararg args: Any?) {
        performBlocking(__db, false, true) { connection ->
            val statement = connection.prepare(sql)
            try {
                args.forEachIndexed { index, arg ->
                    when (arg) {
                        null -> statement.bindNull(index + 1)
                        is Long -> statement.bindLong(index + 1, arg)
                        is Boolean -> statement.bindBoolean(index + 1, arg)
                        else -> statement.bindText(index + 1, arg.toString())
                    }
                }
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    override fun insert(obj: WorkspaceDTO): Long =
        performBlocking(__db, false, true) { __insertAdapter.insertAndReturnId(it, obj) }

    override fun upsert(obj: WorkspaceDTO): Long =
        performBlocking(__db, false, true) { if (__updateAdapter.handle(it, obj) > 0) -1L else __insertAdapter.insertAndReturnId(it, obj) }

    override fun insertAll(obj: List<WorkspaceDTO>): List<Long> =
        performBlocking(__db, false, true) { __insertAdapter.insertAndReturnIdsList(it, obj) }

    override fun update(obj: WorkspaceDTO) {
        performBlocking(__db, false, true) { __updateAdapter.handle(it, obj) }
    }

    override fun updateAll(obj: List<WorkspaceDTO>) {
        performBlocking(__db, false, true) { __updateAdapter.handleMultiple(it, obj) }
    }

    override fun getWorkspaces(): Single<List<WorkspaceDTO>> =
        RxRoom.createSingle(__db, true, false) { queryWorkspaces(it, "SELECT * FROM workspace") }

    override fun observeWorkspaces(): Observable<List<WorkspaceDTO>> =
        RxRoom.createObservable(__db, false, arrayOf("workspace")) { queryWorkspaces(it, "SELECT * FROM workspace") }

    override fun observeMembers(): Observable<List<WorkspaceWithMembersDTO>> =
        RxRoom.createObservable(__db, true, arrayOf("member", "workspace")) { connection ->
            val members = queryMembers(connection).groupBy { it.workspaceId }
            queryWorkspaces(connection, "SELECT * FROM workspace").map {
                WorkspaceWithMembersDTO(it, members[it.uuid].orEmpty())
            }
        }

    override fun observeWorkspace(workspaceID: String): Observable<WorkspaceDTO> =
        RxRoom.createObservable(__db, false, arrayOf("workspace")) {
            queryWorkspaces(it, "SELECT * FROM workspace WHERE uuid = ?", workspaceID).firstOrNull()
        }

    override fun loadWorkspaces(): Single<List<WorkspaceDTO>> = getWorkspaces()

    override fun deleteAll() {
        performBlocking(__db, false, true) { it.execSQL("DELETE FROM workspace") }
    }

    override fun deleteWorkspaces(ids: List<String>): Completable = Completable.fromAction { removeWorkspaces(ids) }

    override fun updateWorkspaceDetails(
        uuid: String,
        name: String?,
        industry: String?,
        size: String?,
        pendingAction: String?
    ): Completable = Completable.fromAction {
        write("UPDATE workspace SET name = ?, industry = ?, company_size = ?, pending_action = ? WHERE uuid = ?", name, industry, size, pendingAction, uuid)
    }

    override fun changeWorkspaceName(uuid: String, name: String, updatedAt: Long): Completable = Completable.fromAction {
        write("UPDATE workspace SET name = ?, updated_at = ? WHERE uuid = ?", name, updatedAt, uuid)
    }

    override fun setSubscription(uuid: String, subscription: String) {
        write("UPDATE workspace SET subscription = ? WHERE uuid = ?", subscription, uuid)
    }

    override fun updateMemberAccess(uuid: String, memberAccessAllContacts: Boolean, updatedAt: Long): Completable = Completable.fromAction {
        write("UPDATE workspace SET member_access_all_contacts = ?, updated_at = ? WHERE uuid = ?", memberAccessAllContacts, updatedAt, uuid)
    }

    override fun removeWorkspaces(workspaces: List<String>) {
        if (workspaces.isEmpty()) return
        write("DELETE FROM workspace WHERE uuid IN (${workspaces.joinToString(",") { "?" }})", *workspaces.toTypedArray())
    }

    companion object {
        /** Room asks only for provided converters; this class makes its own. */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
