package unnamed

/** Told when the image of an item could not be loaded, with the item and its position. */
fun interface ImageLoadFailureListener<T> : Tagged2<T> {
    fun onImageLoadFailed(item: T, position: Int)
}
