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
        CollabBoardColumn2,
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
            nextUuid,
            columnUuid,
            contactUuid,
            createdAt,
            updatedAt,
            syncStatus,
        )
    }

    /**
     * The role is mapped through TagUtils.toSortType; the sixth argument is always false for columns
     * built here.
     */
    override fun toColumnInfo(item: TitledColorItem) = with(item) {
        // The column item carries one sync state (its order's): it stands for both.
        ColumnDto(
            uuid,
            nextUuid,
            title,
            color,
            TagUtils.toSortType(role),
            false,
            version,
            createdAt,
            updatedAt,
            state,
            state,
        )
    }
}
