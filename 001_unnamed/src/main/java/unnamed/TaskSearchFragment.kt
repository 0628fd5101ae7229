package unnamed

/** The full list of task search results; its view model searches tasks only. */
class TaskSearchFragment : SearchListFragment()
