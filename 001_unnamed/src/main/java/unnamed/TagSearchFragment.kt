package unnamed

/** The contacts found for a tag: the query (KEY_QUERY) is the tag uuid. */
class TagSearchFragment : SearchListFragment()
