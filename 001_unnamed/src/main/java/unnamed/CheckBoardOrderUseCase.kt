package unnamed

/**
 * Binds the generic order check to board, column and contact-item types.
 */
class CheckBoardOrderUseCase(
    boardRepository: BoardRepository,
    boardListener: DraggingState,
) :
    CheckBoardOrderUseCase2<
        CollabBoardInfo,
        CollabBoardFullInfo,
        CollabColumnFullInfo,
        ColumnDto,
        ColumnEntity,
        CollabBoardItem,
        ExtendedContactWithCollabColumnsDTO,
    >(
        boardRepository,
        boardListener,
    ) {

    override val logTag: String = "CheckBoardOrderUseCase"

    override fun toItem(item: CollabItem) = with(item) {
        CollabBoardItem(
            uuid,
            workspaceId,
            contactUuid,
            columnUuid,
            createdAt,
            updatedAt,
            syncState,
        )
    }

    /**
     * The role is mapped through TagUtils.toTag; the sixth argument is always false for columns
     * built here.
     */
    override fun toColumnInfo(item: TitledColorItem) = with(item) {
        ColumnDto(
            uuid,
            workspaceId,
            title,
            color,
            TagUtils.toTag(role),
            false,
            position,
            createdAt,
            updatedAt,
            syncState,
            boardUuid,
        )
    }
}
