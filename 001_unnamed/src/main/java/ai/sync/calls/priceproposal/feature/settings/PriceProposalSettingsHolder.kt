/*
 * Persists `PriceProposalSettings` as JSON under one key in a private `SharedPreferences` file and
 * publishes every change through a `BehaviorSubject`. The `settings` setter writes to storage and
 * then emits. The getter reads storage on each access and applies `withResolvedUuid`.
 * `updateFileUri` and `clear` both go through the setter, so subscribers see their changes too.
 */
package ai.sync.calls.priceproposal.feature.settings

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.subjects.BehaviorSubject
import unnamed.GsonJsonCodec
import unnamed.Holder
import unnamed.Maybe2
import unnamed.PreferenceProperty
import unnamed.PriceProposalSettings
import unnamed.withResolvedUuid

class PriceProposalSettingsHolder(
        private val context: Context,
        private val jsonUtils: GsonJsonCodec
) {

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences("proposal_preference", Context.MODE_PRIVATE)
    }

    private val settingsStorage: Holder<PriceProposalSettings?> = PreferenceProperty(
            preferences,
            "settings",
            ProposalSettingsAdapter(),
            null
    )

    /**
     * Declared after `settingsStorage` because property initializers run in order, and the initial
     * value comes from the `settings` getter. `Maybe2` wraps the value since RxJava 3 subjects
     * cannot emit null.
     */
    private val settingsSubject: BehaviorSubject<Maybe2<PriceProposalSettings?>> =
            BehaviorSubject.createDefault(Maybe2.of(settings))

    var settings
        get() = settingsStorage.get()?.withResolvedUuid()
        set(value) {
            // Storage is written before the emission, so a subscriber that reads `settings` gets
            // the new value.
            settingsStorage.set(value)
            settingsSubject.onNext(Maybe2.of(value))
        }

    val settingsObservable: BehaviorSubject<Maybe2<PriceProposalSettings?>>
        get() = settingsSubject

    /**
     * This is a no-op unless settings exist and their business details (logo) uri still points at prevUri.
     * Passing null for uri clears the reference's uri.
     */
    fun updateFileUri(uri: String?, prevUri: String) {
        val settings = settings
        if (settings != null) {
            val fileReference = settings.businessDetails
            if (fileReference?.uri == prevUri) {
                this.settings = settings.copy(
                        businessDetails = fileReference?.copy(
                                uri = uri
                        )
                )
            }
        }
    }

    fun clear() {
        // Goes through the setter, so subscribers receive a `Maybe2` holding null.
        settings = null
    }

    inner class ProposalSettingsAdapter :
            PreferenceProperty.PreferenceAdapter<PriceProposalSettings?> {

        private val settingsTypeToken =
                object : TypeToken<PriceProposalSettings?>() {}

        /**
         * A missing key passes null to the decoder, with null as the default result.
         */
        override fun read(key: String, preferences: SharedPreferences): PriceProposalSettings? {
            return jsonUtils.fromJsonOrDefault(
                    preferences.getString(key, null),
                    null,
                    settingsTypeToken
            )
        }

        override fun write(key: String, value: PriceProposalSettings?, editor: SharedPreferences.Editor) {
            editor.putString(key, jsonUtils.toJson(value, settingsTypeToken))
        }
    }
}
