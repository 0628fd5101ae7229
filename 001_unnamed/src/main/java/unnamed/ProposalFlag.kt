/*
 * Maps each flag to one bit and decodes a stored mask back into the set of flags whose bits it
 * contains.
 */
package unnamed

import java.util.EnumSet
import kotlin.jvm.JvmStatic

/**
 * Flags that can be combined into a bit mask.
 */
enum class ProposalFlag(val bitmask: Long) {
    None(0b0),
    Enabled(0b1),
    RequireConfirm(0b10);

    companion object {
        private val allFlags: EnumSet<ProposalFlag> = EnumSet.allOf(ProposalFlag::class.java)

        @JvmStatic
        fun fromBitmask(bitmask: Long): EnumSet<ProposalFlag> {
            val usedFlags = EnumSet.noneOf(ProposalFlag::class.java)

            for (flag in allFlags) {
                // None has no bit, so it is never included; e.g. mask 3 yields Enabled and
                // RequireConfirm, and bits beyond these two are ignored.
                if (flag.bitmask and bitmask != 0L) {
                    usedFlags.add(flag)
                }
            }
            return usedFlags
        }
    }
}
