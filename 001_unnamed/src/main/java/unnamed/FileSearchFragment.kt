package unnamed

/** The full list of file search results; its view model searches files only. */
class FileSearchFragment : SearchListFragment()
