package unnamed

/** The full list of note search results; its view model searches notes only. */
class NoteSearchFragment : SearchListFragment()
