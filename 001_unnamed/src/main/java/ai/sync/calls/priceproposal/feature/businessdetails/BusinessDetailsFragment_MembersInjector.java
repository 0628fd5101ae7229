/*
 * Static setters that write a ProposalPdfState, a DelegatingDiffAdapter, an RxPermissions and a
 * BusinessDetailsFragment.State into fields of a BusinessDetailsFragment. Each one assigns the
 * value as given, with no null check, and overwrites whatever the field held before.
 */
package ai.sync.calls.priceproposal.feature.businessdetails;

import unnamed.DelegatingDiffAdapter;
import unnamed.MembersInjector;
import unnamed.ProposalPdfState;
import unnamed.RxPermissions;

public final class BusinessDetailsFragment_MembersInjector implements MembersInjector<BusinessDetailsFragment> {
    public static void injectEditPriceProposalState(BusinessDetailsFragment instance, ProposalPdfState editPriceProposalState) {
        instance.editPriceProposalState = editPriceProposalState;
    }

    public static void injectAdapter(BusinessDetailsFragment instance, DelegatingDiffAdapter adapter) {
        instance.adapter = adapter;
    }

    /**
     * The RxPermissions argument is stored in the field named router.
     */
    public static void injectRouter(BusinessDetailsFragment instance, RxPermissions router) {
        instance.router = router;
    }

    public static void injectState(BusinessDetailsFragment instance, BusinessDetailsFragment.State state) {
        instance.state = state;
    }
}
