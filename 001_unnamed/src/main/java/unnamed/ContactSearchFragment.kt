package unnamed

/** The full list of contact search results; its view model searches contacts only. */
class ContactSearchFragment : SearchListFragment()
