package unnamed

/** Common supertype of result classes (SealedResult). */
abstract class BaseResult
