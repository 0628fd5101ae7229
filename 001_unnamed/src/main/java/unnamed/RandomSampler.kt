/*
 * Returns true with probability sampleRate. Rates of exactly 0 and 1 skip the draw, and the
 * SecureRandom is created only on the first draw.
 */
package unnamed

import java.security.SecureRandom

class RandomSampler(private val sampleRate: Float) : Dismissible {
    val secureRandom by lazy(SecureRandomSupplier)

    override fun canDismiss(): Boolean {
        return if (sampleRate == 0f) {
            false
        } else if (sampleRate == 1f) {
            true
        } else {
            // nextFloat lies in [0, 1), so a rate of 0.25 returns true about a quarter of the
            // time.
            secureRandom.nextFloat() <= sampleRate
        }
    }

    private object SecureRandomSupplier : () -> SecureRandom {
        override fun invoke(): SecureRandom = SecureRandom()
    }

}
