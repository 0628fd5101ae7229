/*
 * Builds the two EntityType lookups handed to the sync layer: one mapping each type to a network
 * repository, wrapped in SyncNetworkCoordinator, and one mapping each type to a storage
 * repository, wrapped in SyncRepositoryRouter. The class holds no state; each call builds a fresh
 * map from the repositories it receives. Coverage differs between the two: ACCOUNT and
 * PROFORMA_INVOICE appear only in the storage map and have no entry on the network side.
 */
package unnamed

class RepositoryFactory3 {
    /**
     * Each parameter is bound to one EntityType key. The map's value type is inferred from these
     * entries, so every repository passed must fit the type SyncNetworkCoordinator's constructor
     * accepts.
     */
    fun createNetworkRepositories(
        boardColumnRepository: BoardColumnNetworkRepository,
        boardItemRepository: BoardItemNetworkRepository,
        boardOrderRepository: BoardOrderNetworkRepository,
        tagBoardColumnRepository: TagBoardColumnNetworkRepository,
        tagBoardItemRepository: TagBoardItemNetworkRepository,
        tagBoardOrderRepository: TagBoardOrderNetworkRepository,
        priceProposalRepository: PriceProposalNetworkRepository,
        fileRepository: FileNetworkRepository,
        priceProposalSettingsNetworkRepository: PriceProposalSettingsRepository,
        contactNoteNetworkRepository: ContactNoteNetworkRepository,
        contactNetworkRepository: ContactNetworkRepository,
        callNetworkRepository: CallNetworkRepository,
        notificationsRepository: NotificationsNetworkRepository,
        workspaceNetworkRepository: WorkspaceNetworkRepository,
        tasksNetworkRepository: TaskRepositoryImpl,
        customFieldNetworkRepository: CustomFieldNetworkRepository,
        customFieldValueNetworkRepository: CustomFieldValueNetworkRepository
    ): SyncNetworkCoordinator {
        // CONTACT is listed twice with the same repository. mapOf keeps only one entry per key, so
        // the result holds 17 keys for the 17 parameters. NOTE is served by the contact-note
        // repository.
        return SyncNetworkCoordinator(
            mapOf(
                EntityType.BOARD_COLUMN to boardColumnRepository,
                EntityType.BOARD_ITEM to boardItemRepository,
                EntityType.BOARD_ORDER to boardOrderRepository,
                EntityType.TAG_BOARD_COLUMN to tagBoardColumnRepository,
                EntityType.TAG_BOARD_ITEM to tagBoardItemRepository,
                EntityType.TAG_BOARD_ORDER to tagBoardOrderRepository,
                EntityType.PRICE_PROPOSAL to priceProposalRepository,
                EntityType.FILE to fileRepository,
                EntityType.PRICE_PROPOSAL_SETTINGS to priceProposalSettingsNetworkRepository,
                EntityType.CONTACT to contactNetworkRepository,
                EntityType.CALL to callNetworkRepository,
                EntityType.NOTIFICATION to notificationsRepository,
                EntityType.CONTACT to contactNetworkRepository,
                EntityType.WORKSPACE to workspaceNetworkRepository,
                EntityType.NOTE to contactNoteNetworkRepository,
                EntityType.TASK to tasksNetworkRepository,
                EntityType.CUSTOM_FIELD to customFieldNetworkRepository,
                EntityType.CUSTOM_FIELD_VALUE to customFieldValueNetworkRepository
            )
        )
    }

    /**
     * Takes one storage repository per entity type, 19 in all, including the account and
     * proforma-invoice stores that the network side lacks.
     */
    fun createStorageRepositories(
        boardColumnRepository: BoardColumnStorageRepository,
        boardItemRepository: BoardItemStorageRepository,
        boardOrderRepository: BoardOrderStorageRepository,
        tagBoardColumnRepository: TagBoardColumnRepository,
        tagBoardItemRepository: TagBoardItemStorageRepository,
        tagBoardOrderRepository: BoardOrderRepository,
        tasksStorageRepository: TaskStorageRepository,
        contactStorageRepository: ContactStorage,
        callStorageRepository: CallStorageRepository,
        priceProposalRepository: PriceProposalStorageRepository,
        fileStorageRepository: FileStorageRepository,
        priceProposalSettingsStorageRepository: PriceProposalSettingsStorage,
        contactNoteStorageRepository: ContactNoteStorageRepository,
        workspaceStorageRepository: WorkspaceStorageRepository,
        notificationsStorageRepository: NotificationSyncRepository,
        accountStorageRepository: AccountStorageRepository,
        customFieldStorageRepository: CustomFieldStorageRepository,
        customFieldValueStorageRepository: CustomFieldValueRepositoryImpl,
        proformaInvoiceStorageRepository: ProformaInvoiceStorage
    ): SyncRepositoryRouter {
        // Each of the 19 entries has a distinct key. mapOf preserves listing order, so anything
        // that iterates the router's map meets ACCOUNT first and PROFORMA_INVOICE last.
        return SyncRepositoryRouter(
            mapOf(
                EntityType.ACCOUNT to accountStorageRepository,
                EntityType.BOARD_COLUMN to boardColumnRepository,
                EntityType.BOARD_ITEM to boardItemRepository,
                EntityType.BOARD_ORDER to boardOrderRepository,
                EntityType.TAG_BOARD_COLUMN to tagBoardColumnRepository,
                EntityType.TAG_BOARD_ITEM to tagBoardItemRepository,
                EntityType.TAG_BOARD_ORDER to tagBoardOrderRepository,
                EntityType.TASK to tasksStorageRepository,
                EntityType.CONTACT to contactStorageRepository,
                EntityType.CALL to callStorageRepository,
                EntityType.PRICE_PROPOSAL to priceProposalRepository,
                EntityType.FILE to fileStorageRepository,
                EntityType.PRICE_PROPOSAL_SETTINGS to priceProposalSettingsStorageRepository,
                EntityType.WORKSPACE to workspaceStorageRepository,
                EntityType.NOTIFICATION to notificationsStorageRepository,
                EntityType.NOTE to contactNoteStorageRepository,
                EntityType.CUSTOM_FIELD to customFieldStorageRepository,
                EntityType.CUSTOM_FIELD_VALUE to customFieldValueStorageRepository,
                EntityType.PROFORMA_INVOICE to proformaInvoiceStorageRepository
            )
        )
    }
}
