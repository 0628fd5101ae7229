/*
 * Declares the contract between the business-details screen and its presenter. It exposes LiveData
 * for the row list and the logo, UnitSignal events for closing, tips and row clicks, and calls for
 * lifecycle steps and for each edited field.
 */
package ai.sync.calls.priceproposal.feature.businessdetails

import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsAction as Action
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import unnamed.UnitSignal

interface BusinessDetailsView {

    /** List of actions of the screen */
    val items: LiveData<List<Action>>

    val logoState: LiveData<Action.Base>

    fun onAttached()

    fun onCreate(savedInstanceState: Bundle?)

    fun onFinish()

    fun onSaveInstanceState(outState: Bundle)

    /** The back press: the screen closes (and saves). */
    fun onBackPressed()

    fun onDetailsClick()

    fun setLogo(uri: Uri?)

    fun removeLogo()

    fun setName(name: String?)

    fun setDescription(description: String?)

    fun setWebsite(website: String?)

    fun setPhone(phone: String?)

    fun setEmail(email: String?)

    fun setFax(fax: String?)

    fun setAddress(address: String?)

    fun setMoreDetails(moreDetails: String?)

    val closeEvent: UnitSignal

    val tipShownEvent: UnitSignal
    /**
     * Clears the tip flag and then fires tipHiddenEvent, the counterpart of tipShownEvent.
     */
    fun hideTip()

    val tipHiddenEvent: UnitSignal

    val rowClickEvent: UnitSignal
}
