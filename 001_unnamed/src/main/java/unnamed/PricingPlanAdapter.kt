/*
 * Shows exactly two plan cards from an optional SubscriptionViewData: position 0 is the individual
 * plan and 1 is the team plan. Each bind builds a fresh benefits list. When data is present, the
 * bind fills title, promo, currency, price and billing text for the monthly or yearly mode. It
 * then chooses between the select button and a label by comparing currentGoogleSubscription with
 * that card's plan and period. setViewData and setYearlySelected replace the state and rebind both
 * cards, and the select button reports the card position to onItemClickListener.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tormetia.leader.R

class PricingPlanAdapter(
    private val context: Context,
    private var viewData: SubscriptionViewData?,
    private val onItemClickListener: OnItemClickListener<Any>
) : RecyclerView.Adapter<PricingPlanAdapter.PlanViewHolder>() {

    companion object

    class PlanViewHolder(val binding: ItemPricingPlanBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        val binding = ItemPricingPlanBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlanViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Fixed at two. The 0 and 1 position checks in onBindViewHolder and the range notified by
        // both setters depend on this count.
        return 2
    }

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        // A new benefits adapter is made on every bind. If viewData is null, the list gets this
        // adapter with no items and no other view on the card is updated.
        val adapterBenefits = CompositeDelegateAdapter.Builder()
            .addDelegate(SubscriptionBenefitAdapter())
            .build()
        // Only the first benefit differs. The individual card says one member; the team card says
        // unlimited members, shown highlighted.
        val benefits = listOf(
            if (position == 0) TextItem(this.context.getString(R.string.one_member))
            else TextItem(this.context.getString(R.string.unlimited_members), highlighted = true),
            TextItem(this.context.getString(R.string.unlimited_tasks_notes_labels)),
            TextItem(this.context.getString(R.string.unlimited_quotes)),
            TextItem(this.context.getString(R.string.people_company_insights)),
            TextItem(this.context.getString(R.string.digital_business_card)),
            TextItem(this.context.getString(R.string.files_1_gb)),
            TextItem(this.context.getString(R.string.calendar_meeting_scheduler)),
            TextItem(this.context.getString(R.string.integrations))
        )
        holder.binding.benefitsList.adapter = adapterBenefits

        viewData?.let {
            val isYearly = it.yearlySelected

            // The separator shows only on the team card, and only when the user is not already on
            // the team plan for the selected period. E.g. with yearly selected, TEAM_MONTHLY shows
            // it and TEAM_YEARLY hides it.
            holder.binding.teamSeparator.visibility =
                if (position == 1 && ((it.currentGoogleSubscription != AppEventType.TEAM_MONTHLY && !isYearly) ||
                        (it.currentGoogleSubscription != AppEventType.TEAM_YEARLY && isYearly))) View.VISIBLE
                else View.GONE

            adapterBenefits.setItems(benefits)
            if (position == 0) {
                holder.binding.planTitle.setText(R.string.individual)
                holder.binding.planPromo.setText(R.string.individual_plan_promo_text)
                // The overlay is hidden on the team card; on the individual card it shows when
                // individualAvailable is false.
                holder.binding.unavailableOverlay.visibility = if (it.individualAvailable) View.GONE else View.VISIBLE
            } else {
                holder.binding.planTitle.setText(R.string.team)
                holder.binding.planPromo.setText(R.string.team_plan_promo_text)
                holder.binding.unavailableOverlay.visibility = View.GONE
                // The team branches below only toggle currentPlanLabel visibility, so its text on
                // this card comes from this line.
                holder.binding.currentPlanLabel.setText(R.string.current_plan)
            }

            // When currency and currencySymbol are the same string, only currencyText is shown;
            // otherwise only currencySymbolText is shown.
            val useNameAsCurrencySymbol = it.currency == it.currencySymbol

            holder.binding.currencyText.text = it.currency
            holder.binding.currencySymbolText.text = it.currencySymbol
            holder.binding.currencyText.visibility = if (useNameAsCurrencySymbol) View.VISIBLE else View.GONE
            holder.binding.currencySymbolText.visibility = if (!useNameAsCurrencySymbol) View.VISIBLE else View.GONE

            // In yearly mode priceText holds the yearly price and perMonthText adds the monthly
            // equivalent followed by the per_month string. In monthly mode perMonthText is hidden
            // and the billing text is per_month.
            if (isYearly) {
                holder.binding.perMonthText.visibility = View.VISIBLE
                holder.binding.billingPeriodText.setText(R.string.billed_annuallly)
                if (position == 0) {
                    holder.binding.priceText.text = it.priceYearlyIndividual
                    holder.binding.perMonthText.text = "${it.pricePerMonthYearlyIndividual} ${context.getString(R.string.per_month)}"
                    // Three outcomes: for the current subscription, the button is hidden and the
                    // label reads current_plan. Otherwise an available plan shows the button, and
                    // an unavailable one shows not_available. E.g. an INDIVIDUAL_MONTHLY user
                    // viewing yearly, with individualAvailable true, sees the select button.
                    if (it.currentGoogleSubscription == AppEventType.INDIVIDUAL_YEARLY) {
                        holder.binding.selectButton.visibility = View.GONE
                        holder.binding.currentPlanLabel.visibility = View.VISIBLE
                        holder.binding.currentPlanLabel.setText(R.string.current_plan)
                    } else {
                        if (it.individualAvailable) {
                            holder.binding.selectButton.visibility = View.VISIBLE
                            holder.binding.currentPlanLabel.visibility = View.GONE
                        } else {
                            holder.binding.selectButton.visibility = View.GONE
                            holder.binding.currentPlanLabel.visibility = View.VISIBLE
                            holder.binding.currentPlanLabel.setText(R.string.not_available)
                        }
                    }
                } else {
                    holder.binding.priceText.text = it.priceYearlyTeam
                    holder.binding.perMonthText.text = "${it.pricePerMonthYearlyTeam} ${context.getString(R.string.per_month)}"
                    // The team card never shows not_available. The button and label swap only on
                    // whether the current subscription is TEAM_YEARLY.
                    holder.binding.selectButton.visibility = if (it.currentGoogleSubscription == AppEventType.TEAM_YEARLY) View.GONE else View.VISIBLE
                    holder.binding.currentPlanLabel.visibility = if (it.currentGoogleSubscription == AppEventType.TEAM_YEARLY) View.VISIBLE else View.GONE
                }
            } else {
                holder.binding.perMonthText.visibility = View.GONE
                holder.binding.billingPeriodText.setText(R.string.per_month)
                if (position == 0) {
                    holder.binding.priceText.text = it.priceMonthlyIndividual
                    // Same three outcomes as the yearly individual case, keyed on
                    // INDIVIDUAL_MONTHLY.
                    if (it.currentGoogleSubscription == AppEventType.INDIVIDUAL_MONTHLY) {
                        holder.binding.selectButton.visibility = View.GONE
                        holder.binding.currentPlanLabel.visibility = View.VISIBLE
                        holder.binding.currentPlanLabel.setText(R.string.current_plan)
                    } else {
                        if (it.individualAvailable) {
                            holder.binding.selectButton.visibility = View.VISIBLE
                            holder.binding.currentPlanLabel.visibility = View.GONE
                        } else {
                            holder.binding.selectButton.visibility = View.GONE
                            holder.binding.currentPlanLabel.visibility = View.VISIBLE
                            holder.binding.currentPlanLabel.setText(R.string.not_available)
                        }
                    }
                } else {
                    holder.binding.priceText.text = it.priceMonthlyTeam
                    // As in the yearly team case, visibility swaps only on whether the current
                    // subscription is TEAM_MONTHLY.
                    holder.binding.selectButton.visibility = if (it.currentGoogleSubscription == AppEventType.TEAM_MONTHLY) View.GONE else View.VISIBLE
                    holder.binding.currentPlanLabel.visibility = if (it.currentGoogleSubscription == AppEventType.TEAM_MONTHLY) View.VISIBLE else View.GONE
                }
            }

            // The listener is set only when viewData is present, and it reports the position
            // captured at bind time.
            holder.binding.selectButton.setSafeClickListener { view ->
                onItemClickListener.onItemClicked(position)
            }
        }
    }

    fun setViewData(viewData: SubscriptionViewData) {
        this.viewData = viewData
        // Rebinds both cards so every derived visibility and text is recomputed from the new data.
        notifyItemRangeChanged(0, 2)
    }

    fun setYearlySelected(yearlySelected: Boolean) {
        // While viewData is null this leaves it null, so a yearly choice made before data arrives
        // is not kept, though both cards are still notified.
        viewData = viewData?.copy(yearlySelected =  yearlySelected)
        notifyItemRangeChanged(0, 2)
    }
}
