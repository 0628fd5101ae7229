package unnamed

/** The search screen's results host, as SearchFragment holds it (SearchFragmentHolder). */
interface SearchRouter
