/*
 * Turns SIM cards into list rows, each tinted by its slot and followed by a divider.
 */
package unnamed

import android.content.Context
import com.tormetia.leader.R

class CardListBuilder(
    private val context: Context
) {

    companion object {
        private val colors = listOf(
            R.color.sim_color_1,
            R.color.sim_color_2,
            R.color.sim_color_3
        )

        /**
         * Wraps around the three colors, so slot 4 gives 4 % 3 = 1, the second color; a negative
         * slot gives a negative remainder and throws.
         */
        fun colorAt(index: Int): Int = colors[index % colors.size]
    }

    fun buildCards(
        cards: List<SimCard>,
        selectedByDefault: Boolean = true
    ): List<SimCardItem> {
        val cardItems = cards.map {
            SimCardItem.Card(
                card = it,
                isChecked = selectedByDefault,
                colorRes = colorAt(it.slotIndex)
            )
        }

        // Every card is followed by a divider
        return buildList<SimCardItem> {
            // Three cards give six rows, the last a divider; no cards give an empty list.
            cardItems.forEach {
                add(it)
                add(SimCardItem.Divider)
            }
        }
    }
}
