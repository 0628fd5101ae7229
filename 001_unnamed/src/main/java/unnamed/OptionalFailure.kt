package unnamed

/**
 * The name RxUtils and PreviewPredicate give Some, the present case of Maybe2.
 */
typealias OptionalFailure<T> = Some<T>
