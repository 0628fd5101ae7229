/*
 * Room data access for the `role` table, which stores each workspace role as a name, a workspace
 * id and a permission set serialized to text by MemberPermissionConverter. Writes run through
 * performBlocking as blocking, non-read-only transactions using two prebuilt adapters: an insert
 * that skips conflicting rows and an update keyed on name plus workspace id. Reads come back
 * either as an RxJava Observable that re-queries whenever `role` changes or as a one-shot Single.
 * Both read paths map rows through the same converter and throw if a stored permission value
 * yields no set.
 */
package unnamed

import ai.sync.calls.stream.workspace.data.MemberPermissionConverter
import ai.sync.calls.stream.workspace.data.MemberRoleDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

public class MemberRoleDao2(
  __db: RoomDatabase,
) : MemberRoleDao {
  private val __db: RoomDatabase

  private val permissionConverter: MemberPermissionConverter

  private val __insertAdapterOfMemberRoleDTO: EntityInsertAdapter<MemberRoleDTO>

  private val __updateAdapterOfMemberRoleDTO: EntityDeleteOrUpdateAdapter<MemberRoleDTO>

  init {
    this.__db = __db
    // One converter serves both adapters and both read paths, so the text written by
    // serializeSlots must be what parseSlots reads back.
    this.permissionConverter = MemberPermissionConverter()
    this.__insertAdapterOfMemberRoleDTO = object : EntityInsertAdapter<MemberRoleDTO>() {
      // With OR IGNORE, a row that collides with an existing one is skipped rather than replaced,
      // and the insert-and-return-id calls report -1 for it.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `role` (`name`,`workspace_id`,`permissions`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MemberRoleDTO) {
        statement.bindText(1, entity.name)
        statement.bindText(2, entity.workspaceId)
        // A null serialization is stored as SQL NULL, and the read path then hands that null to
        // parseSlots.
        val _tmp: String? = permissionConverter.serializeSlots(entity.permissions)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
      }
    }
    this.__updateAdapterOfMemberRoleDTO = object : EntityDeleteOrUpdateAdapter<MemberRoleDTO>() {
      // Parameters 4 and 5 repeat the name and workspace id bound to 1 and 2, so only permissions
      // can change. An entity with no matching row updates nothing, and OR ABORT undoes the
      // statement on a constraint failure.
      protected override fun createQuery(): String = "UPDATE OR ABORT `role` SET `name` = ?,`workspace_id` = ?,`permissions` = ? WHERE `name` = ? AND `workspace_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MemberRoleDTO) {
        statement.bindText(1, entity.name)
        statement.bindText(2, entity.workspaceId)
        val _tmp: String? = permissionConverter.serializeSlots(entity.permissions)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        statement.bindText(4, entity.name)
        statement.bindText(5, entity.workspaceId)
      }
    }
  }

  public override fun observeByRole(workspaceId: String, role: String): Observable<List<MemberRoleDTO>> {
    val _sql: String = "SELECT * from role WHERE workspace_id =? AND name =?"
    // false means no wrapping transaction. The table list makes Room re-run the query and emit a
    // fresh list after each write to `role`.
    return RxRoom.createObservable(
      __db,
      false,
      arrayOf<String>("role"),
    ) { _connection ->
      val _result: List<MemberRoleDTO> = _connection.queryRolesObservable(_sql, workspaceId, role)
      _result
    }
  }

  public override fun getByRole(workspaceId: String, role: String): Single<List<MemberRoleDTO>> {
    val _sql: String = "SELECT * from role WHERE workspace_id =? AND name =?"
    // Read-only and without a transaction; it emits a single list, which is empty when nothing
    // matches.
    return RxRoom.createSingle(
      __db,
      true,
      false,
    ) { _connection ->
      val _result: List<MemberRoleDTO> = _connection.queryRolesList(_sql, workspaceId, role)
      _result
    }
  }

  /**
   * Deletes every role row of the given workspace and returns nothing.
   */
  public override fun fetchForWorkspace(workspaceId: String) {
    val _sql: String = "delete from role where workspace_id =?"
    performBlocking(__db, false, true) { _connection ->
      _connection.deleteByWorkspace(_sql, workspaceId)
    }
  }

  /**
   * Ids come back in input order, with -1 for rows the OR IGNORE insert skipped.
   */
  public override fun insertAll(roles: List<MemberRoleDTO>): List<Long> = performBlocking(__db, false, true) { _connection ->
    _connection.insertRolesAndReturnIds(roles)
  }

  public override fun deleteAll() {
    val _sql: String = "DELETE FROM role"
    performBlocking(__db, false, true) { _connection ->
      _connection.deleteAllRoles(_sql)
    }
  }

  /**
   * All rows share one transaction, so an exception on any row rolls back the earlier updates too.
   */
  public override fun updateAll(roles: List<MemberRoleDTO>): Unit = performBlocking(__db, false, true)  { _connection ->
    _connection.updateAllRoles(roles)
  }

  public override fun insert(role: MemberRoleDTO): Long = performBlocking(__db, false, true) { _connection ->
    _connection.insertRoleAndReturnId(role)
  }

  public override fun update(role: MemberRoleDTO): Unit = performBlocking(__db, false, true) { _connection ->
    _connection.updateRole(role)
  }

  private fun SQLiteConnection.updateAllRoles(role: List<MemberRoleDTO>) {
    __updateAdapterOfMemberRoleDTO.handleMultiple(this, role)
  }

  private fun SQLiteConnection.deleteByWorkspace(_sql: String, workspaceId: String) {
    val _stmt: SQLiteStatement = prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, workspaceId)
      _stmt.step()
    } finally {
      // The finally block closes the statement even when binding or step throws.
      _stmt.close()
    }
  }

  private fun SQLiteConnection.queryRolesList(
    _sql: String,
    workspaceId: String,
    role: String,
  ): List<MemberRoleDTO> {
    val _stmt: SQLiteStatement = prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, workspaceId)
      _argIndex = 2
      _stmt.bindText(_argIndex, role)
      // Column positions are resolved by name once, before the loop, and a missing column throws.
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfWorkspaceId: Int = getColumnIndexOrThrow(_stmt, "workspace_id")
      val _columnIndexOfPermissions: Int = getColumnIndexOrThrow(_stmt, "permissions")
      val _result: MutableList<MemberRoleDTO> = mutableListOf()
      while (_stmt.step()) {
        val _item: MemberRoleDTO
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpWorkspaceId: String
        _tmpWorkspaceId = _stmt.getText(_columnIndexOfWorkspaceId)
        val _tmpPermissions: String?
        if (_stmt.isNull(_columnIndexOfPermissions)) {
          _tmpPermissions = null
        } else {
          _tmpPermissions = _stmt.getText(_columnIndexOfPermissions)
        }
        // A NULL column reaches parseSlots as null. If parseSlots returns null, error() throws
        // IllegalStateException and the whole list is lost.
        val _tmp: Set<MemberPermission>? = permissionConverter.parseSlots(_tmpPermissions)
        val _tmpPermissions_1: Set<MemberPermission>
        if (_tmp == null) {
          error("Expected NON-NULL 'kotlin.collections.Set<ai.sync.calls.stream.workspace.`data`.web.MemberPermission>', but it was NULL.")
        } else {
          _tmpPermissions_1 = _tmp
        }
        _item = MemberRoleDTO(_tmpName,_tmpWorkspaceId,_tmpPermissions_1)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Maps rows the same way as queryRolesList and is called only from observeByRole.
   */
  private fun SQLiteConnection.queryRolesObservable(
    _sql: String,
    workspaceId: String,
    role: String,
  ): List<MemberRoleDTO> {
    val _stmt: SQLiteStatement = prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, workspaceId)
      _argIndex = 2
      _stmt.bindText(_argIndex, role)
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfWorkspaceId: Int = getColumnIndexOrThrow(_stmt, "workspace_id")
      val _columnIndexOfPermissions: Int = getColumnIndexOrThrow(_stmt, "permissions")
      val _result: MutableList<MemberRoleDTO> = mutableListOf()
      while (_stmt.step()) {
        val _item: MemberRoleDTO
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpWorkspaceId: String
        _tmpWorkspaceId = _stmt.getText(_columnIndexOfWorkspaceId)
        val _tmpPermissions: String?
        if (_stmt.isNull(_columnIndexOfPermissions)) {
          _tmpPermissions = null
        } else {
          _tmpPermissions = _stmt.getText(_columnIndexOfPermissions)
        }
        val _tmp: Set<MemberPermission>? = permissionConverter.parseSlots(_tmpPermissions)
        val _tmpPermissions_1: Set<MemberPermission>
        if (_tmp == null) {
          error("Expected NON-NULL 'kotlin.collections.Set<ai.sync.calls.stream.workspace.`data`.web.MemberPermission>', but it was NULL.")
        } else {
          _tmpPermissions_1 = _tmp
        }
        _item = MemberRoleDTO(_tmpName,_tmpWorkspaceId,_tmpPermissions_1)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun SQLiteConnection.insertRolesAndReturnIds(role: List<MemberRoleDTO>): List<Long> = __insertAdapterOfMemberRoleDTO.insertAndReturnIdsList(this, role)

  private fun SQLiteConnection.deleteAllRoles(_sql: String) {
    val _stmt: SQLiteStatement = prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun SQLiteConnection.updateRole(role: MemberRoleDTO) {
    __updateAdapterOfMemberRoleDTO.handle(this, role)
  }

  private fun SQLiteConnection.insertRoleAndReturnId(role: MemberRoleDTO): Long = __insertAdapterOfMemberRoleDTO.insertAndReturnId(this, role)

  public companion object {
    // Reports no dependencies; the converter is created in init instead.
    public fun getDependencies(): List<KClass<*>> = emptyList()
  }
}
