/*
 * Searches contacts in a way that tolerates typos. For a suitable query it first reads close
 * matching words from a spellfix table, then joins those words with OR and passes them to an FTS4
 * search. Any other query goes straight to a fallback search that wraps the text in asterisks. The
 * four public search methods differ only in the spellfix table, the DAO calls and the tag they
 * pass to search. The nested Consumer and Function types are the steps of the Rx chain: loggers,
 * the fallback chooser, and mappers that build a FuzzySearchResult.
 */
package unnamed

import ai.sync.calls.log.AppLogger
import androidx.sqlite.db.SimpleSQLiteQuery
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.Objects

/**
 * On the spellfix path the returned Single never errors, because failures are logged and replaced
 * by an empty list or an empty result. On the other path, errors from rollbackSearch pass through
 * unchanged.
 */
class FuzzyContactSearchUseCase(private val contactDao: ContactDao) {

    companion object {
        /**
         * A spellfix row is kept only when its distance is below 100 and its score below 190. The
         * contact query returns up to 20 words, and the other three tables return up to 3.
         */
        private const val DISTANCE_THRESHOLD = 100
        private const val SCORE_THRESHOLD = 190
        private const val QUERY_LIMIT = 20
        /**
         * These tags name the search kind in log lines. The CONTACT tag also turns on the detailed
         * category logs.
         */
        private const val CONTACT = "Contact"
        private const val ADDRESS = "Address"
        private const val EMAIL = "Email"
        private const val URL = "Url"
        private const val SEARCH_TITLE = "FuzzyContactSearchUseCase"
    }

    /**
     * Holds the contacts found and the words behind them: either the matched spellfix words, or
     * the raw query on the non-spellfix path.
     */
    data class FuzzySearchResult(val contacts: List<ExtendedContact>, val words: List<String>) {
        companion object {
            val EMPTY = FuzzySearchResult(emptyList(), emptyList())

            @JvmStatic
            fun empty() = EMPTY
        }

        /**
         * Concatenates both lists, then distinct drops repeats and keeps first-seen order. For
         * example, words [a, b] merged with [b, c] give [a, b, c].
         */
        fun merge(other: FuzzySearchResult): FuzzySearchResult =
            FuzzySearchResult(
                (contacts + other.contacts).distinct(),
                (words + other.words).distinct()
            )

        override fun toString() = "SearchResult(contacts=$contacts, words=$words)"
    }

    /**
     * The search text is placed between asterisks inside the MATCH literal, and only rows with
     * rank 1 that pass both thresholds are kept.
     */
    fun contactSpellFixQuery(str: String) =
        """
                SELECT *
                FROM contact_spellfix 
                WHERE word MATCH '*${str}*' AND distance < ${DISTANCE_THRESHOLD} AND score < ${SCORE_THRESHOLD} AND rank == 1 
                LIMIT $QUERY_LIMIT
        """.trimIndent()

    fun addressSpellFixQuery(str: String) =
        """
                SELECT *
                FROM contact_address_spellfix 
                WHERE word MATCH '*${str}*' AND distance < ${DISTANCE_THRESHOLD} AND score < ${SCORE_THRESHOLD} AND rank == 1 
                LIMIT 3 
        """.trimIndent()


    fun emailSpellFixQuery(str: String) =
        """
                SELECT *
                FROM contact_email_spellfix 
                WHERE word MATCH '*${str}*' AND distance < ${DISTANCE_THRESHOLD} AND score < ${SCORE_THRESHOLD} AND rank == 1 
                LIMIT 3 
        """.trimIndent()

    fun urlSpellFixQuery(str: String) =
        """
                SELECT *
                FROM contact_url_spellfix 
                WHERE word MATCH '*${str}*' AND distance < ${DISTANCE_THRESHOLD} AND score < ${SCORE_THRESHOLD} AND rank == 1 
                LIMIT 3 
        """.trimIndent()

    /**
     * Uses searchContactsByCompany for both the joined-words search and the fallback, then passes
     * the result through SearchResultPassThrough so it is logged.
     */
    fun searchContact(str: String, limit: Int, workspaceId: String) =
        search(str, ::contactSpellFixQuery, {
            contactDao.searchContactsByCompany(it, limit, workspaceId)
        }, {
            contactDao.searchContactsByCompany("*$it*", limit, workspaceId)
        }, CONTACT).map(SearchResultPassThrough)

    /**
     * The address, email and url searches pair their spellfix table with searchContactsByQuery,
     * searchContacts and searchContactsByName respectively.
     */
    fun searchAddress(str: String, limit: Int, workspaceId: String) =
        search(str, ::addressSpellFixQuery, {
            contactDao.searchContactsByQuery(it, limit, workspaceId)
        }, {
            contactDao.searchContactsByQuery("*$it*", limit, workspaceId)
        }, ADDRESS)

    fun searchEmail(str: String, limit: Int, workspaceId: String) =
        search(str, { emailSpellFixQuery(it) }, {
            contactDao.searchContacts(it, limit, workspaceId)
        }, {
            contactDao.searchContacts("*$it*", limit, workspaceId)
        }, EMAIL)

    fun searchUrl(str: String, limit: Int, workspaceId: String) =
        search(str, { urlSpellFixQuery(it) }, {
            contactDao.searchContactsByName(it, limit, workspaceId)
        }, {
            contactDao.searchContactsByName("*$it*", limit, workspaceId)
        }, URL)

    /**
     * spellFixQuery builds SQL from the query text. fts4Search receives the OR-joined words,
     * rollbackSearch receives the raw query, and tag chooses the logging.
     */
    fun search(
        query: String,
        spellFixQuery: (String) -> String,
        fts4Search: (String) -> Single<List<ExtendedContact>>,
        rollbackSearch: (String) -> Single<List<ExtendedContact>>,
        tag: String,
    ): Single<FuzzySearchResult> {
        // The whole query must consist of Cyrillic or Latin letters, digits and the listed
        // punctuation. A space fails the match, so "john smith" takes the non-spellfix branch.
        val supportsSpellfix = Regex("[а-яА-Яa-zA-Z0-9.,!@#\$%^&*()_-]+").matches(query)
        // All three conditions must hold. "john" (4 characters) can use spellfix, but "bob"
        // cannot.
        return if (query.length > 3 && DatabaseModule.isSpellfixSupported() && supportsSpellfix) {
            // If the word lookup fails, the error is logged and the list becomes empty. joinWords
            // then yields "", so SearchFallbackMapper runs rollbackSearch. Errors from that later
            // search are caught by the second onErrorReturn.
            Single.w {
                runFtsQuery(spellFixQuery, query, tag)
            }
                .o(WordsLogger(tag, query))
                .doOnError(FallbackErrorLogger)
                .onErrorReturn { emptyList() }
                .map { words -> words.joinWords() to words }
                .s(SearchFallbackMapper(fts4Search, rollbackSearch, query, tag))
                .doOnError(SpellFixErrorLogger)
                .o(SearchResultLogger)
                .onErrorReturn { FuzzySearchResult.empty() }
        } else {
            if (tag == CONTACT) {
                CategoryLogger.log(LogCategory.SEARCH_TAG) {
                    "query supportsSpellfix::$query::$supportsSpellfix"
                }
            }
            // The raw query goes straight to rollbackSearch, and FirstSearchMapper records the
            // query itself as the only word.
            rollbackSearch(query).map(FirstSearchMapper(query, tag))
        }
    }


    /**
     * Runs the spellfix SQL on the calling thread and reads every row into a Word.
     */
    private fun runFtsQuery(
        spellFixQuery: (String) -> String,
        searchText: String,
        tag: String,
    ): List<Word> {
        val query = SimpleSQLiteQuery(spellFixQuery(searchText))
        if (tag == CONTACT) {
            CategoryLogger.log(LogCategory.SEARCH_TAG) {
                "spellFixQuery::${query.sql}"
            }
        }

        // use closes the cursor even when reading a row throws.
        contactDao.rawQuery(query).use { cursor ->
            val list: MutableList<Word> = ArrayList(cursor.count)
            // On an empty cursor, isAfterLast is already true, so the loop is skipped and an empty
            // list is returned.
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                // getColumnIndexOrThrow throws if a column is absent, and requireNonNull throws on
                // a SQL NULL. Either exception leaves this method and is then logged by
                // FallbackErrorLogger.
                list.add(
                    Word(
                        word = Objects.requireNonNull(
                            cursor.getString(
                                cursor.getColumnIndexOrThrow(
                                    "word"
                                )
                            )
                        ),
                        rank = Objects.requireNonNull(
                            cursor.getString(
                                cursor.getColumnIndexOrThrow(
                                    "rank"
                                )
                            )
                        ),
                        distance = Objects.requireNonNull(
                            cursor.getString(
                                cursor.getColumnIndexOrThrow(
                                    "distance"
                                )
                            )
                        ),
                        langid = Objects.requireNonNull(
                            cursor.getString(
                                cursor.getColumnIndexOrThrow(
                                    "langid"
                                )
                            )
                        ),
                        score = cursor.getInt(cursor.getColumnIndexOrThrow("score")),
                        matchlen = Objects.requireNonNull(
                            cursor.getString(
                                cursor.getColumnIndexOrThrow(
                                    "matchlen"
                                )
                            )
                        ),
                    )
                )
                cursor.moveToNext()
            }
            return list
        }
    }


    /**
     * Holds one spellfix row. Only word feeds the later search, and score is used only in logs.
     */
    data class Word(
        val word: String,
        val rank: String,
        val distance: String,
        val langid: String,
        val score: Int,
        val matchlen: String,
    )

    /**
     * For the CONTACT tag, logs word and score pairs, for example "WORDS - Contact :: jhon ->
     * [(john, 120)]".
     */
    class WordsLogger(private val tag: String, private val query: String) : Consumer<List<Word>> {
        override fun accept(words: List<Word>) {
            if (tag == CONTACT) {
                logWords(words)
            }
        }

        private fun logWords(list: List<Word>) {
            CategoryLogger.log(LogCategory.SEARCH_TAG) {
                val builder = StringBuilder("WORDS - ").append(tag).append(" :: ").append(query)
                    .append(" -> ")
                builder.append(list.map { it.word to it.score }).toString()
            }
        }

    }

    /**
     * Logs failures of the spellfix word lookup before they are replaced by an empty list.
     */
    object FallbackErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            AppLogger.instance.logError(SEARCH_TITLE, "Error", e)
        }
    }

    /**
     * Runs fts4Search when the joined words are not blank, and otherwise runs rollbackSearch with
     * the original query. In that fallback case the word list is empty, so the result carries no
     * words, unlike FirstSearchMapper.
     */
    class SearchFallbackMapper(
        private val fts4Search: (String) -> Single<List<ExtendedContact>>,
        private val rollbackSearch: (String) -> Single<List<ExtendedContact>>,
        private val query: String,
        private val tag: String,
    ) : Function<Pair<String, List<Word>>, SingleSource<out FuzzySearchResult>> {
        override fun apply(pair: Pair<String, List<Word>>): SingleSource<out FuzzySearchResult> {
            val joinedWords = pair.first
            val list = pair.second
            return (if (joinedWords.isNotBlank()) {
                fts4Search(joinedWords)
            } else rollbackSearch(query))
                .map(FinalResultMapper(list, tag))
        }

        /**
         * Pairs the contacts found with the spellfix words, in the order they were read.
         */
        class FinalResultMapper(private val words: List<Word>, private val tag: String) :
            Function<List<ExtendedContact>, FuzzySearchResult> {
            override fun apply(list: List<ExtendedContact>): FuzzySearchResult {
                val result = FuzzySearchResult(list, words.map { it.word })

                if (tag == CONTACT) {
                    CategoryLogger.log(LogCategory.SEARCH_TAG) {
                        "final result::$result"
                    }
                }

                return result
            }
        }

    }

    /**
     * Logs failures of the second search stage, after which the caller receives
     * FuzzySearchResult.empty().
     */
    object SpellFixErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            AppLogger.instance.logError(SEARCH_TITLE, "Error", e)
        }
    }

    /**
     * Logs every result of the spellfix path at info level.
     */
    object SearchResultLogger : Consumer<FuzzySearchResult> {
        override fun accept(result: FuzzySearchResult) {
            AppLogger.instance.logInfo(SEARCH_TITLE, "Result: $result")
        }
    }

    /**
     * Logs the result and returns it unchanged. searchContact uses it on both branches.
     */
    object SearchResultPassThrough : Function<FuzzySearchResult, FuzzySearchResult> {
        override fun apply(result: FuzzySearchResult): FuzzySearchResult {
            CategoryLogger.log(LogCategory.SEARCH_TAG) {
                "search result::$result"
            }
            return result
        }
    }

    /**
     * Builds the result for the non-spellfix branch, with the query as the single word.
     */
    class FirstSearchMapper(
        private val query: String,
        private val tag: String,
    ) : Function<List<ExtendedContact>, FuzzySearchResult> {
        override fun apply(list: List<ExtendedContact>): FuzzySearchResult {
            val result = FuzzySearchResult(list, listOf(query))

            if (tag == CONTACT) {
                CategoryLogger.log(LogCategory.SEARCH_TAG) {
                    "first search::$query::res$list"
                }
            }

            return result
        }
    }


    /**
     * Removes duplicate words, then folds from the right. For example, [jon, john, jon] gives "jon
     * OR john". A single word comes back as is, and an empty list gives null, which orEmpty turns
     * into "".
     */
    private fun List<Word>.joinWords(): String =
        map { it.word }.distinct().reduceRightOrNull { s, acc -> "$s OR $acc" }.orEmpty()

}
