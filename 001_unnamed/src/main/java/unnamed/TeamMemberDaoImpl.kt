/*
 * Reads and writes rows of the member table as TeamMemberDTO objects in a Room database, and also
 * reassigns rows in the contact and task tables. Calls are either blocking through performBlocking
 * or wrapped in RxJava Completable, Single and Observable objects through RxRoom. Methods with
 * inline SQL prepare one statement on the connection Room hands them, bind arguments from index 1,
 * step it, and close it in a finally block, so a thrown error still releases the statement.
 * updateName, updateRole and deleteByUuid mark rows with pending_action 'update', and
 * reassignOwnership marks them 'remove'; fetchWorkspaceMembers, observeMember, observeByWorkspace
 * and countByWorkspace hide 'remove' rows, queryWorkspaceMembers returns only marked rows, and
 * loadWorkspaceMembers, getByWorkspace and findByEmail ignore the flag. Whole-entity inserts and
 * updates go through the insert and update adapters, which bind the same ten-column order the read
 * methods use to build DTOs.
 */
package unnamed

import ai.sync.calls.stream.workspace.data.TeamMemberDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

/**
 * All methods share the one RoomDatabase passed in, and none keeps a prepared statement past its
 * own call, because each statement is closed before the block returns.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_NULLABLE")
public class TeamMemberDaoImpl(
  __db: RoomDatabase,
) : TeamMemberDao {
  /**
   * Writes with INSERT OR IGNORE, so a row that hits a constraint conflict is skipped instead of
   * failing the call; insert, insertAll and upsert use it.
   */
  private val __insertAdapterOfTeamMemberDTO: EntityInsertAdapter<TeamMemberDTO> =
      TeamMemberInsertAdapter()

  private val __deleteAdapterOfTeamMemberDTO: EntityDeleteOrUpdateAdapter<TeamMemberDTO> =
      TeamMemberDeleteAdapter()

  /**
   * Rewrites every column of the row whose uuid matches the entity; update, updateAll and upsert
   * use it.
   */
  private val __updateAdapterOfTeamMemberDTO: EntityDeleteOrUpdateAdapter<TeamMemberDTO> =
      TeamMemberUpdateAdapter()

  private val __db: RoomDatabase

  init {
    // Assigned in init because the constructor parameter has the same name as the field.
    this.__db = __db
  }

  /**
   * Renames a member and marks the row with pending_action 'update'. This makes the row show up in
   * queryWorkspaceMembers and keeps it in the reads that filter out 'remove'. The Completable runs
   * the statement as a write inside a transaction; if the uuid has no row, nothing changes and it
   * still completes.
   */
  public override fun updateName(uuid: String, name: String): Completable =
      RxRoom.createCompletable(__db, false, true) { _connection ->
        val _sql: String = "UPDATE member SET display_name = ?, pending_action = 'update' WHERE uuid = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // Placeholders bind in SQL order: the new display name goes to position 1 in SET, and
          // the uuid goes to position 2 in WHERE.
          _stmt.bindText(_argIndex, name)
          _argIndex = 2
          _stmt.bindText(_argIndex, uuid)
          _stmt.step()
        } finally {
          _stmt.close()
        }
      }

  /**
   * Works like updateName but sets role instead, and also marks the row 'update'; an unknown uuid
   * completes with no row changed.
   */
  public override fun updateRole(uuid: String, role: String): Completable =
      RxRoom.createCompletable(__db, false, true) { _connection ->
        val _sql: String = "UPDATE member SET role = ?, pending_action = 'update' WHERE uuid = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, role)
          _argIndex = 2
          _stmt.bindText(_argIndex, uuid)
          _stmt.step()
        } finally {
          _stmt.close()
        }
      }

  /**
   * Keeps the row but marks it 'remove' and stores the member who takes over in reassign_to. After
   * this, fetchWorkspaceMembers, observeMember, observeByWorkspace and countByWorkspace skip the
   * row, while queryWorkspaceMembers, loadWorkspaceMembers and getByWorkspace still return it.
   */
  public override fun reassignOwnership(fromId: String, reassignToId: String): Completable =
      RxRoom.createCompletable(__db, false, true) { _connection ->
        val _sql: String =
            "UPDATE member SET pending_action = 'remove', reassign_to = ? WHERE uuid = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // reassignToId fills the SET placeholder (1) and fromId fills the WHERE uuid (2);
          // swapping them would mark the wrong member.
          _stmt.bindText(_argIndex, reassignToId)
          _argIndex = 2
          _stmt.bindText(_argIndex, fromId)
          _stmt.step()
        } finally {
          _stmt.close()
        }
      }

  /**
   * Changes the contact table, not member: every contact whose assigned_to equals fromId moves to
   * reassignToId. Example: three contacts assigned to "a" all become assigned to "b", and no
   * member row changes.
   */
  public override fun reassignAndRemove(fromId: String, reassignToId: String): Completable =
      RxRoom.createCompletable(__db, false, true) { _connection ->
        val _sql: String = "update contact set assigned_to =? where assigned_to =?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, reassignToId)
          _argIndex = 2
          _stmt.bindText(_argIndex, fromId)
          _stmt.step()
        } finally {
          _stmt.close()
        }
      }

  /**
   * Read-only query outside a transaction. It uses IS NOT rather than != so rows whose
   * pending_action is NULL are kept, because NULL != 'remove' evaluates to NULL and would drop
   * them. Example: rows with pending_action NULL, 'update' and 'remove' give a list of two.
   */
  public override fun fetchWorkspaceMembers(workspaceId: String): Single<List<TeamMemberDTO>> {
    val _sql: String =
        "SELECT * from member WHERE workspace_id =? AND pending_action is not 'remove'"
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, workspaceId)
        // Indices are looked up by name once, before the loop. If a column is missing from the
        // SELECT * result, the call throws here instead of reading the wrong field.
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfWorkspaceId: Int = getColumnIndexOrThrow(_stmt, "workspace_id")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfInvitationStatus: Int = getColumnIndexOrThrow(_stmt, "invitation_status")
        val _columnIndexOfFullName: Int = getColumnIndexOrThrow(_stmt, "full_name")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "display_name")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
        val _columnIndexOfPendingAction: Int = getColumnIndexOrThrow(_stmt, "pending_action")
        val _columnIndexOfReassignTo: Int = getColumnIndexOrThrow(_stmt, "reassign_to")
        val _result: MutableList<TeamMemberDTO> = mutableListOf()
        // Each step moves to the next row and returns false once the rows run out, so a workspace
        // with no matches gives an empty list, not an error.
        while (_stmt.step()) {
          val _item: TeamMemberDTO
          val _tmpUuid: String
          // The first five columns are read with getText and no null check, because the DTO
          // declares them non-null. The last five are checked with isNull first, so SQL NULL
          // becomes Kotlin null.
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(_columnIndexOfWorkspaceId)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpRole: String
          _tmpRole = _stmt.getText(_columnIndexOfRole)
          val _tmpInvitationStatus: String
          _tmpInvitationStatus = _stmt.getText(_columnIndexOfInvitationStatus)
          val _tmpFullName: String?
          if (_stmt.isNull(_columnIndexOfFullName)) {
            _tmpFullName = null
          } else {
            _tmpFullName = _stmt.getText(_columnIndexOfFullName)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpThumbnail: String?
          if (_stmt.isNull(_columnIndexOfThumbnail)) {
            _tmpThumbnail = null
          } else {
            _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          }
          val _tmpPendingAction: String?
          if (_stmt.isNull(_columnIndexOfPendingAction)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(_columnIndexOfPendingAction)
          }
          val _tmpReassignTo: String?
          if (_stmt.isNull(_columnIndexOfReassignTo)) {
            _tmpReassignTo = null
          } else {
            _tmpReassignTo = _stmt.getText(_columnIndexOfReassignTo)
          }
          // Arguments are passed by position, in the same column order the insert and update
          // adapters bind.
          _item =
              TeamMemberDTO(_tmpUuid,_tmpWorkspaceId,_tmpEmail,_tmpRole,_tmpInvitationStatus,_tmpFullName,_tmpDisplayName,_tmpThumbnail,_tmpPendingAction,_tmpReassignTo)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds a query that RxRoom runs again whenever the member table is invalidated, so a later
   * updateName or updateRole on this uuid produces a fresh DTO.
   */
  public override fun observeMember(id: String): Observable<TeamMemberDTO> {
    val _sql: String = "SELECT * from member WHERE uuid =? AND pending_action is not 'remove'"
    return RxRoom.createObservable(__db, false, arrayOf("member")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfWorkspaceId: Int = getColumnIndexOrThrow(_stmt, "workspace_id")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfInvitationStatus: Int = getColumnIndexOrThrow(_stmt, "invitation_status")
        val _columnIndexOfFullName: Int = getColumnIndexOrThrow(_stmt, "full_name")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "display_name")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
        val _columnIndexOfPendingAction: Int = getColumnIndexOrThrow(_stmt, "pending_action")
        val _columnIndexOfReassignTo: Int = getColumnIndexOrThrow(_stmt, "reassign_to")
        val _result: TeamMemberDTO?
        if (_stmt.step()) {
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(_columnIndexOfWorkspaceId)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpRole: String
          _tmpRole = _stmt.getText(_columnIndexOfRole)
          val _tmpInvitationStatus: String
          _tmpInvitationStatus = _stmt.getText(_columnIndexOfInvitationStatus)
          val _tmpFullName: String?
          if (_stmt.isNull(_columnIndexOfFullName)) {
            _tmpFullName = null
          } else {
            _tmpFullName = _stmt.getText(_columnIndexOfFullName)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpThumbnail: String?
          if (_stmt.isNull(_columnIndexOfThumbnail)) {
            _tmpThumbnail = null
          } else {
            _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          }
          val _tmpPendingAction: String?
          if (_stmt.isNull(_columnIndexOfPendingAction)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(_columnIndexOfPendingAction)
          }
          val _tmpReassignTo: String?
          if (_stmt.isNull(_columnIndexOfReassignTo)) {
            _tmpReassignTo = null
          } else {
            _tmpReassignTo = _stmt.getText(_columnIndexOfReassignTo)
          }
          _result =
              TeamMemberDTO(_tmpUuid,_tmpWorkspaceId,_tmpEmail,_tmpRole,_tmpInvitationStatus,_tmpFullName,_tmpDisplayName,_tmpThumbnail,_tmpPendingAction,_tmpReassignTo)
        } else {
          // Reached when no row has this uuid or the matching row is marked 'remove'.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocking delete that removes rows outright, unlike reassignOwnership, and runs as a write
   * inside a transaction. The placeholder list matches the input size: ids ["a","b","c"] give
   * "DELETE FROM member where uuid in (?,?,?)", with "a" bound to 1, "b" to 2 and "c" to 3.
   */
  public override fun deleteByIds(ids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM member where uuid in (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding in list order keeps each id at the index appendPlaceholders made for it; a
        // duplicate id just binds the same value twice.
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Maps rows the same way as fetchWorkspaceMembers but has no pending_action filter, so rows
   * marked 'remove' are included.
   */
  public override fun loadWorkspaceMembers(workspaceId: String): Single<List<TeamMemberDTO>> {
    val _sql: String = "SELECT * from member WHERE workspace_id =?"
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, workspaceId)
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfWorkspaceId: Int = getColumnIndexOrThrow(_stmt, "workspace_id")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfInvitationStatus: Int = getColumnIndexOrThrow(_stmt, "invitation_status")
        val _columnIndexOfFullName: Int = getColumnIndexOrThrow(_stmt, "full_name")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "display_name")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
        val _columnIndexOfPendingAction: Int = getColumnIndexOrThrow(_stmt, "pending_action")
        val _columnIndexOfReassignTo: Int = getColumnIndexOrThrow(_stmt, "reassign_to")
        val _result: MutableList<TeamMemberDTO> = mutableListOf()
        while (_stmt.step()) {
          val _item: TeamMemberDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(_columnIndexOfWorkspaceId)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpRole: String
          _tmpRole = _stmt.getText(_columnIndexOfRole)
          val _tmpInvitationStatus: String
          _tmpInvitationStatus = _stmt.getText(_columnIndexOfInvitationStatus)
          val _tmpFullName: String?
          if (_stmt.isNull(_columnIndexOfFullName)) {
            _tmpFullName = null
          } else {
            _tmpFullName = _stmt.getText(_columnIndexOfFullName)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpThumbnail: String?
          if (_stmt.isNull(_columnIndexOfThumbnail)) {
            _tmpThumbnail = null
          } else {
            _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          }
          val _tmpPendingAction: String?
          if (_stmt.isNull(_columnIndexOfPendingAction)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(_columnIndexOfPendingAction)
          }
          val _tmpReassignTo: String?
          if (_stmt.isNull(_columnIndexOfReassignTo)) {
            _tmpReassignTo = null
          } else {
            _tmpReassignTo = _stmt.getText(_columnIndexOfReassignTo)
          }
          _item =
              TeamMemberDTO(_tmpUuid,_tmpWorkspaceId,_tmpEmail,_tmpRole,_tmpInvitationStatus,_tmpFullName,_tmpDisplayName,_tmpThumbnail,_tmpPendingAction,_tmpReassignTo)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocking, read-only lookup by workspace and email that returns null when nothing matches. It
   * does not check pending_action, so a row marked 'remove' is still found, and only the first
   * matching row is mapped.
   */
  public override fun findByEmail(workspaceId: String, email: String): TeamMemberDTO? {
    val _sql: String = "SELECT * from member WHERE workspace_id =? AND email =?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, workspaceId)
        _argIndex = 2
        _stmt.bindText(_argIndex, email)
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfWorkspaceId: Int = getColumnIndexOrThrow(_stmt, "workspace_id")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfInvitationStatus: Int = getColumnIndexOrThrow(_stmt, "invitation_status")
        val _columnIndexOfFullName: Int = getColumnIndexOrThrow(_stmt, "full_name")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "display_name")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
        val _columnIndexOfPendingAction: Int = getColumnIndexOrThrow(_stmt, "pending_action")
        val _columnIndexOfReassignTo: Int = getColumnIndexOrThrow(_stmt, "reassign_to")
        val _result: TeamMemberDTO?
        if (_stmt.step()) {
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(_columnIndexOfWorkspaceId)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpRole: String
          _tmpRole = _stmt.getText(_columnIndexOfRole)
          val _tmpInvitationStatus: String
          _tmpInvitationStatus = _stmt.getText(_columnIndexOfInvitationStatus)
          val _tmpFullName: String?
          if (_stmt.isNull(_columnIndexOfFullName)) {
            _tmpFullName = null
          } else {
            _tmpFullName = _stmt.getText(_columnIndexOfFullName)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpThumbnail: String?
          if (_stmt.isNull(_columnIndexOfThumbnail)) {
            _tmpThumbnail = null
          } else {
            _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          }
          val _tmpPendingAction: String?
          if (_stmt.isNull(_columnIndexOfPendingAction)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(_columnIndexOfPendingAction)
          }
          val _tmpReassignTo: String?
          if (_stmt.isNull(_columnIndexOfReassignTo)) {
            _tmpReassignTo = null
          } else {
            _tmpReassignTo = _stmt.getText(_columnIndexOfReassignTo)
          }
          _result =
              TeamMemberDTO(_tmpUuid,_tmpWorkspaceId,_tmpEmail,_tmpRole,_tmpInvitationStatus,_tmpFullName,_tmpDisplayName,_tmpThumbnail,_tmpPendingAction,_tmpReassignTo)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Inserts every entity through the INSERT OR IGNORE adapter as one write inside a transaction
   * and returns the ids the adapter reports, one per input entity.
   */
  public override fun insertAll(obj: List<TeamMemberDTO>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfTeamMemberDTO.insertAndReturnIdsList(_connection, obj)
      }

  /**
   * Counts contact rows, not member rows, whose assigned_to equals memberId; this is the same
   * column reassignAndRemove rewrites.
   */
  public override fun countByMember(memberId: String): Single<Int> {
    val _sql: String = "SELECT count(*) from contact where assigned_to =?"
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, memberId)
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            // toInt keeps only the low 32 bits of the long, so a count is exact only up to
            // Int.MAX_VALUE.
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the insert and then the update inside one write transaction. For a new uuid, the insert
   * creates the row and the update writes the same values again. If a constraint conflict makes
   * the insert be ignored, the update still overwrites every column of the row with that uuid, so
   * the caller's values win either way. Doing both in one transaction stops other readers from
   * seeing the state between the two steps.
   */
  public override fun upsert(member: TeamMemberDTO): Unit = performBlocking(__db, false, true) {
      _connection ->
    __insertAdapterOfTeamMemberDTO.insert(_connection, member)
    __updateAdapterOfTeamMemberDTO.handle(_connection, member)
  }

  /**
   * Keeps the row: it marks it 'update' and sets invitation_status back to 'pending', so the row
   * stays visible to every read.
   */
  public override fun deleteByUuid(uuid: String) {
    performBlocking(__db, false, true) { _connection ->
      val _sql: String =
          "UPDATE member SET pending_action = 'update', invitation_status = 'pending' where uuid = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs a single INSERT OR IGNORE as a write inside a transaction and returns the id the adapter
   * reports.
   */
  public override fun insert(obj: TeamMemberDTO): Long = performBlocking(__db, false, true) {
      _connection ->
    __insertAdapterOfTeamMemberDTO.insertAndReturnId(_connection, obj)
  }

  /**
   * Removes every member row, whatever its workspace or pending_action.
   */
  public override fun deleteAll() {
    performBlocking(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM member"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the update adapter once for each entity inside one write transaction; an entity whose
   * uuid has no row changes nothing.
   */
  public override fun updateAll(obj: List<TeamMemberDTO>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfTeamMemberDTO.handleMultiple(_connection, obj)
  }

  /**
   * Changes the task table: every task assigned to fromId moves to reassignToId, and no member row
   * changes.
   */
  public override fun reassignAndDelete(fromId: String, reassignToId: String): Completable =
      RxRoom.createCompletable(__db, false, true) { _connection ->
        val _sql: String = "update task set assigned_to =? where assigned_to =?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, reassignToId)
          _argIndex = 2
          _stmt.bindText(_argIndex, fromId)
          _stmt.step()
        } finally {
          _stmt.close()
        }
      }

  /**
   * Overwrites all ten columns of the row whose uuid equals obj.uuid; if no row matches, nothing
   * changes.
   */
  public override fun update(obj: TeamMemberDTO): Unit = performBlocking(__db, false, true) {
      _connection ->
    __updateAdapterOfTeamMemberDTO.handle(_connection, obj)
  }

  /**
   * Reactive version of fetchWorkspaceMembers: it emits a fresh list each time the member table is
   * invalidated. Rows marked 'remove' are hidden, and rows with a NULL pending_action stay in
   * because of IS NOT.
   */
  public override fun observeByWorkspace(workspaceId: String): Observable<List<TeamMemberDTO>> {
    val _sql: String =
        "SELECT * from member WHERE workspace_id =? AND pending_action is not 'remove'"
    return RxRoom.createObservable(__db, false, arrayOf("member")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, workspaceId)
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfWorkspaceId: Int = getColumnIndexOrThrow(_stmt, "workspace_id")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfInvitationStatus: Int = getColumnIndexOrThrow(_stmt, "invitation_status")
        val _columnIndexOfFullName: Int = getColumnIndexOrThrow(_stmt, "full_name")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "display_name")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
        val _columnIndexOfPendingAction: Int = getColumnIndexOrThrow(_stmt, "pending_action")
        val _columnIndexOfReassignTo: Int = getColumnIndexOrThrow(_stmt, "reassign_to")
        val _result: MutableList<TeamMemberDTO> = mutableListOf()
        while (_stmt.step()) {
          val _item: TeamMemberDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(_columnIndexOfWorkspaceId)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpRole: String
          _tmpRole = _stmt.getText(_columnIndexOfRole)
          val _tmpInvitationStatus: String
          _tmpInvitationStatus = _stmt.getText(_columnIndexOfInvitationStatus)
          val _tmpFullName: String?
          if (_stmt.isNull(_columnIndexOfFullName)) {
            _tmpFullName = null
          } else {
            _tmpFullName = _stmt.getText(_columnIndexOfFullName)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpThumbnail: String?
          if (_stmt.isNull(_columnIndexOfThumbnail)) {
            _tmpThumbnail = null
          } else {
            _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          }
          val _tmpPendingAction: String?
          if (_stmt.isNull(_columnIndexOfPendingAction)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(_columnIndexOfPendingAction)
          }
          val _tmpReassignTo: String?
          if (_stmt.isNull(_columnIndexOfReassignTo)) {
            _tmpReassignTo = null
          } else {
            _tmpReassignTo = _stmt.getText(_columnIndexOfReassignTo)
          }
          _item =
              TeamMemberDTO(_tmpUuid,_tmpWorkspaceId,_tmpEmail,_tmpRole,_tmpInvitationStatus,_tmpFullName,_tmpDisplayName,_tmpThumbnail,_tmpPendingAction,_tmpReassignTo)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Keeps the row and only sets invitation_status to 'accepted'. pending_action is not touched, so
   * the filtered reads see the row exactly as before.
   */
  public override fun removeByUuid(uuid: String) {
    performBlocking(__db, false, true) { _connection ->
      val _sql: String = "update member set invitation_status ='accepted' where uuid =?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts the same rows fetchWorkspaceMembers returns. Example: three rows in the workspace with
   * pending_action NULL, 'update' and 'remove' count as 2.
   */
  public override fun countByWorkspace(workspaceId: String): Single<Int> {
    val _sql: String =
        "SELECT COUNT(*) from member WHERE workspace_id =? AND pending_action is not 'remove'"
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, workspaceId)
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocking version of loadWorkspaceMembers: the same unfiltered query, returned directly instead
   * of inside a Single.
   */
  public override fun getByWorkspace(workspaceId: String): List<TeamMemberDTO> {
    val _sql: String = "SELECT * from member WHERE workspace_id =?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, workspaceId)
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfWorkspaceId: Int = getColumnIndexOrThrow(_stmt, "workspace_id")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfInvitationStatus: Int = getColumnIndexOrThrow(_stmt, "invitation_status")
        val _columnIndexOfFullName: Int = getColumnIndexOrThrow(_stmt, "full_name")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "display_name")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
        val _columnIndexOfPendingAction: Int = getColumnIndexOrThrow(_stmt, "pending_action")
        val _columnIndexOfReassignTo: Int = getColumnIndexOrThrow(_stmt, "reassign_to")
        val _result: MutableList<TeamMemberDTO> = mutableListOf()
        while (_stmt.step()) {
          val _item: TeamMemberDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(_columnIndexOfWorkspaceId)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpRole: String
          _tmpRole = _stmt.getText(_columnIndexOfRole)
          val _tmpInvitationStatus: String
          _tmpInvitationStatus = _stmt.getText(_columnIndexOfInvitationStatus)
          val _tmpFullName: String?
          if (_stmt.isNull(_columnIndexOfFullName)) {
            _tmpFullName = null
          } else {
            _tmpFullName = _stmt.getText(_columnIndexOfFullName)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpThumbnail: String?
          if (_stmt.isNull(_columnIndexOfThumbnail)) {
            _tmpThumbnail = null
          } else {
            _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          }
          val _tmpPendingAction: String?
          if (_stmt.isNull(_columnIndexOfPendingAction)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(_columnIndexOfPendingAction)
          }
          val _tmpReassignTo: String?
          if (_stmt.isNull(_columnIndexOfReassignTo)) {
            _tmpReassignTo = null
          } else {
            _tmpReassignTo = _stmt.getText(_columnIndexOfReassignTo)
          }
          _item =
              TeamMemberDTO(_tmpUuid,_tmpWorkspaceId,_tmpEmail,_tmpRole,_tmpInvitationStatus,_tmpFullName,_tmpDisplayName,_tmpThumbnail,_tmpPendingAction,_tmpReassignTo)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns only rows that carry a flag, such as those marked 'update' by updateName, updateRole
   * or deleteByUuid, or 'remove' by reassignOwnership. Rows whose pending_action is NULL are left
   * out, which makes this the only list query that includes 'remove' rows while dropping unflagged
   * ones.
   */
  public override fun queryWorkspaceMembers(workspaceId: String): Single<List<TeamMemberDTO>> {
    val _sql: String = "SELECT * from member WHERE workspace_id =? AND pending_action is not null"
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, workspaceId)
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfWorkspaceId: Int = getColumnIndexOrThrow(_stmt, "workspace_id")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfInvitationStatus: Int = getColumnIndexOrThrow(_stmt, "invitation_status")
        val _columnIndexOfFullName: Int = getColumnIndexOrThrow(_stmt, "full_name")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "display_name")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
        val _columnIndexOfPendingAction: Int = getColumnIndexOrThrow(_stmt, "pending_action")
        val _columnIndexOfReassignTo: Int = getColumnIndexOrThrow(_stmt, "reassign_to")
        val _result: MutableList<TeamMemberDTO> = mutableListOf()
        while (_stmt.step()) {
          val _item: TeamMemberDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(_columnIndexOfWorkspaceId)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpRole: String
          _tmpRole = _stmt.getText(_columnIndexOfRole)
          val _tmpInvitationStatus: String
          _tmpInvitationStatus = _stmt.getText(_columnIndexOfInvitationStatus)
          val _tmpFullName: String?
          if (_stmt.isNull(_columnIndexOfFullName)) {
            _tmpFullName = null
          } else {
            _tmpFullName = _stmt.getText(_columnIndexOfFullName)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpThumbnail: String?
          if (_stmt.isNull(_columnIndexOfThumbnail)) {
            _tmpThumbnail = null
          } else {
            _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          }
          val _tmpPendingAction: String?
          if (_stmt.isNull(_columnIndexOfPendingAction)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(_columnIndexOfPendingAction)
          }
          val _tmpReassignTo: String?
          if (_stmt.isNull(_columnIndexOfReassignTo)) {
            _tmpReassignTo = null
          } else {
            _tmpReassignTo = _stmt.getText(_columnIndexOfReassignTo)
          }
          _item =
              TeamMemberDTO(_tmpUuid,_tmpWorkspaceId,_tmpEmail,_tmpRole,_tmpInvitationStatus,_tmpFullName,_tmpDisplayName,_tmpThumbnail,_tmpPendingAction,_tmpReassignTo)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because every column is bound and read as text or null, so this
     * mapping needs no type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
