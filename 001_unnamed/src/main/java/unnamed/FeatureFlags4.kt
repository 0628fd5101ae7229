/*
 * Declares twelve Boolean queries and twelve setters over lettered flags. No letter appears as
 * both a query and a setter, so nothing written through a setter here can be read back through
 * this interface.
 */
package unnamed

interface FeatureFlags4 {
    fun isFlagA(): Boolean

    fun isFlagB(): Boolean

    fun isFlagC(): Boolean

    fun isFlagD(): Boolean

    fun setFlagE(enabled: Boolean)

    fun isFlagF(): Boolean

    fun setFlagG(enabled: Boolean)

    fun isFlagH(): Boolean

    fun setFlagI(enabled: Boolean)

    fun isFlagJ(): Boolean

    fun setFlagK(enabled: Boolean)

    fun setFlagL(enabled: Boolean)

    fun setFlagM(enabled: Boolean)

    fun isFlagN(): Boolean

    fun isFlagO(): Boolean

    fun isFlagP(): Boolean

    fun setFlagQ(enabled: Boolean)

    fun setFlagR(enabled: Boolean)

    fun setFlagS(enabled: Boolean)

    fun isFlagT(): Boolean

    fun setFlagU(enabled: Boolean)

    fun setFlagV(enabled: Boolean)

    fun setFlagW(enabled: Boolean)

    fun isFlagX(): Boolean
}
