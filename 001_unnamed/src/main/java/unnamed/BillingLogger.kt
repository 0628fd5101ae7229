/*
 * Chooses a billing store by client version and passes callbacks to its completeProduct, for INAPP
 * alone or for INAPP and then SUBS. Each callback ends in logEvents. logEvents hands the store's
 * purchases, subscriptions and product details to PurchaseEventLogger, then clears both purchase
 * collections. Every entry point returns early when CrashGuard disables it. Any Throwable is
 * reported to CrashGuard rather than thrown.
 */
package unnamed

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmStatic
import unnamed.BillingTypes.BillingVersion
import unnamed.BillingTypes.ProductType

object BillingLogger {
    /**
     * Set to true only when no store matches the version. After that, every later initialize call
     * returns at once.
     */
    private val initialized = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun initialize(context: Context, billingClientVersion: BillingVersion) {
        if (CrashGuard.isDisabled(this::class.java)) return
        try {
            if (initialized.get()) return
            // Any version other than V2_V4 or V5_V7 yields null here.
            val billingStore =
                if (billingClientVersion == BillingVersion.V2_V4)
                    BillingStoreV2.getInstance(context)
                else if (billingClientVersion == BillingVersion.V5_V7)
                    BillingStoreV5.getInstance(context)
                else null
            if (billingStore == null) {
                initialized.set(true)
                return
            }

            // The nested path applies when the feature flag is on and either the gate is inactive
            // or the client is V2_V4. Otherwise only the INAPP callback is registered.
            if (FeatureFlags3.isEnabled(FeatureFlags3.ReportFeature.AndroidIAPSubscriptionAutoLogging)
                && (!BillingFeatureGate.isActive() || billingClientVersion == BillingVersion.V2_V4)
            ) {
                billingStore.completeProduct(ProductType.INAPP) {
                    if (CrashGuard.isDisabled(this::class.java)) return@completeProduct
                    // A Throwable from the nested SUBS registration is reported here, inside the
                    // INAPP callback, so it does not escape into the store.
                    try {
                        billingStore.completeProduct(ProductType.SUBS) {
                            logInAppPurchaseEvents(billingClientVersion, context)
                        }
                    } catch (t: Throwable) {
                        CrashGuard.reportError(t, this::class.java)
                    }
                }
            } else {
                billingStore.completeProduct(ProductType.INAPP) {
                    logSubscriptionEvents(billingClientVersion, context)
                }
            }
        } catch (t: Throwable) {
            CrashGuard.reportError(t, this::class.java)
        }
    }

    /**
     * Identical to logInAppPurchaseEvents. It reads the package name and delegates to logEvents.
     */
    fun logSubscriptionEvents(billingClientVersion: BillingVersion, context: Context) {
        if (CrashGuard.isDisabled(this::class.java)) return
        try {
            val packageName = context.packageName
            logEvents(billingClientVersion, packageName)
        } catch (t: Throwable) {
            CrashGuard.reportError(t, this::class.java)
        }
    }

    fun logInAppPurchaseEvents(billingClientVersion: BillingVersion, context: Context) {
        if (CrashGuard.isDisabled(this::class.java)) return
        try {
            val packageName = context.packageName
            logEvents(billingClientVersion, packageName)
        } catch (t: Throwable) {
            CrashGuard.reportError(t, this::class.java)
        }
    }

    fun logEvents(
        billingClientVersion: BillingVersion,
        packageName: String
    ) {
        if (CrashGuard.isDisabled(this)) return
        try {
            // The flag is read once, so startLogging and finishLogging stay paired and each
            // logPurchases call gets the same value.
            val isEnabled = PurchaseEventLogger.isEnabled()
            if (isEnabled) PurchaseEventLogger.startLogging()
            if (billingClientVersion == BillingVersion.V2_V4) {
                val billingStore = BillingStoreV2

                // The boolean marks the list: false for one-time purchases, true for
                // subscriptions. Both lists share the same product details.
                PurchaseEventLogger.logPurchases(
                    billingStore.purchases(),
                    billingStore.productDetails(),
                    false,
                    packageName,
                    billingClientVersion,
                    isEnabled
                )
                PurchaseEventLogger.logPurchases(
                    billingStore.subscriptions(),
                    billingStore.productDetails(),
                    true,
                    packageName,
                    billingClientVersion,
                    isEnabled
                )

                // Clearing after logging keeps a later logEvents call from passing the same
                // entries again.
                billingStore.purchases().clear()
                billingStore.subscriptions().clear()
            } else {
                val billingStore = BillingStoreV5
                PurchaseEventLogger.logPurchases(
                    billingStore.purchases(),
                    billingStore.productDetails(),
                    false,
                    packageName,
                    billingClientVersion,
                    isEnabled
                )
                PurchaseEventLogger.logPurchases(
                    billingStore.subscriptions(),
                    billingStore.productDetails(),
                    true,
                    packageName,
                    billingClientVersion,
                    isEnabled
                )
                billingStore.purchases().clear()
                billingStore.subscriptions().clear()
            }
            // If any logPurchases call throws, control jumps to the catch and finishLogging is not
            // called.
            if(isEnabled) PurchaseEventLogger.finishLogging()
        } catch (t: Throwable) {
            CrashGuard.reportError(t, this)
        }
    }
}
