package unnamed

// Bits: 1 = left, 2 = top, 4 = right, 8 = bottom.
fun toEdgeMask(
    left: Boolean = false,
    top: Boolean = false,
    right: Boolean = false,
    bottom: Boolean = false,
    horizontal: Boolean = false,
    vertical: Boolean = false
): Int {
    // Start with an empty mask.
    var mask = 0
    // Horizontal sets the left and right bits, vertical the top and bottom bits; for example, top
    // plus horizontal gives 7.
    if (left || horizontal) mask = mask or 1
    if (top || vertical) mask = mask or 2
    if (right || horizontal) mask = mask or 4
    if (bottom || vertical) mask = mask or 8
    return mask
}
