package unnamed

import ai.sync.calls.HttpTelemetry
import android.content.Context
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles

/**
 * Resolves the title for a contact by checking its status in various sources.
 */
class ContactTitleResolver(
    private val context: Context,
    private val boardUseCase: ContactRepository,
    private val archiveContactUseCase: ContactDeletionCoordinator,
    private val priceProposalRepository: PriceProposalRepository2
) {

    /**
     * Main entry. Tries archive, then price proposals, then board columns for title.
     */
    fun resolveTitle(contactUuid: String): Single<Maybe2<String>> =
        Singles.zip(
            fetchArchiveTitle(contactUuid),
            fetchPriceProposalTitle(contactUuid)
        ).flatMap { (archiveOpt, proposalOpt) ->
            when {
                // Both lookups always run. The archive title wins over the proposals title, and
                // the board is queried only when neither has a value.
                archiveOpt is Some -> Single.just(archiveOpt)
                proposalOpt is Some -> Single.just(proposalOpt)
                else -> fetchBoardTitle(contactUuid)
            }
        }

    /**
     * Returns archive title if contact is archived, else None.
     */
    private fun fetchArchiveTitle(contactUuid: String): Single<Maybe2<String>> =
        archiveContactUseCase.isArchivedContact(contactUuid)
            .map { isArchived ->
                Maybe2.of(
                    if (isArchived) {
                        context.getLocalizedString(R.string.action_archive)
                    } else null
                )
            }

    /**
     * Returns price proposal title if contact has proposals, else None.
     */
    private fun fetchPriceProposalTitle(contactUuid: String): Single<Maybe2<String>> =
        hasPriceProposals(contactUuid).map {
            Maybe2.of(
                if (it) {
                    context.getLocalizedString(R.string.price_proposals)
                } else null
            )
        }

    /**
     * Returns the title of the contact from board columns, None if no columns.
     */
    private fun fetchBoardTitle(contactUuid: String): Single<Maybe2<String>> =
        boardUseCase.getContact(contactUuid)
            .map(FirstColumnTitleMapper::mapToTitle)
            .doOnError(BoardTitleErrorLogger::logError)
            .onErrorReturn { noneOnError(it) }

    /**
     * Checks if the contact has price proposals, logs and returns false on error.
     */
    private fun hasPriceProposals(contactUuid: String): Single<Boolean> =
        priceProposalRepository.hasPriceProposals(contactUuid)
            .doOnError(PriceProposalErrorLogger::logError)
            .doOnError(ErrorReporter::reportError)
            .onErrorReturn { falseOnError(it) }

    private object FirstColumnTitleMapper {
        /**
         * Only the first board column is used. A contact with no columns passes null to Maybe2.of.
         */
        fun mapToTitle(contact: ExtendedContactWithCollabColumnsDTO): Maybe2<String> =
            Maybe2.of(
                contact.boardColumns.firstOrNull()?.title
            )
    }

    private object BoardTitleErrorLogger {
        fun logError(error: Throwable) {
            HttpTelemetry.ErrorLogger.instance.logError("Error", "Error", error)
        }
    }

    private object PriceProposalErrorLogger {
        fun logError(error: Throwable) {
            HttpTelemetry.ErrorLogger.instance.logError("Error", "Error", error)
        }
    }

    private object ErrorReporter {
        fun reportError(error: Throwable) {
            CrashReporter.instance.report(error)
        }
    }

    companion object {
        /**
         * The error is ignored, and every failure maps to the same NoneValue.instance.
         */
        private fun noneOnError(error: Throwable): Maybe2<String> = NoneValue.instance

        /**
         * Any failure counts as "no proposals", so the board title is tried next.
         */
        private fun falseOnError(error: Throwable): Boolean = false
    }
}
