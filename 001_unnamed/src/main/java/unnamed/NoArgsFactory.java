/*
 * Supplies a new PriceProposalMapper3 on every get() or newInstance() call; the factory itself is
 * one instance held by InstanceHolder, created when that nested class is first initialized.
 */
package unnamed;

public final class NoArgsFactory implements TypedProvider<PriceProposalMapper3> {
    public static NoArgsFactory getInstance() {
        return NoArgsFactory.InstanceHolder.instance;
    }

    public static PriceProposalMapper3 newInstance() {
        return new PriceProposalMapper3();
    }

    @Override
    public PriceProposalMapper3 get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        public static final NoArgsFactory instance = new NoArgsFactory();
    }
}
