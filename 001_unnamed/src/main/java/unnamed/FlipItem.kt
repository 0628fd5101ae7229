package unnamed

/** An item of a list whose rows can be flipped into the selected state, one by one or all at once. */
interface FlipItem
