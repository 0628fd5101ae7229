/*
 * Assigns the ContentUriStore to a BusinessDetailsActivity's logoUseCase field by direct field
 * write.
 */
package unnamed;

import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsActivity;

public final class BusinessDetailsInjector {
  public static void injectLogoUseCase(BusinessDetailsActivity businessDetailsActivity,
      ContentUriStore logoUseCase) {
    businessDetailsActivity.logoUseCase = logoUseCase;
  }
}
