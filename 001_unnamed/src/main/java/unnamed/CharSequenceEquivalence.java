/*
 * Abstract equality test for two CharSequences, with two shared instances: one ignores case and
 * one is case sensitive. In both subclasses the same reference, including two nulls, counts as
 * equal. A single null or differing lengths count as unequal before any characters are compared.
 */
package unnamed;

public abstract class CharSequenceEquivalence {
    public static final CharSequenceEquivalence IGNORE_CASE_INSTANCE = new IgnoreCaseEquivalence(true);
    public static final CharSequenceEquivalence CASE_SENSITIVE_INSTANCE = new CaseSensitiveEquivalence(true);


    public final boolean useRegionMatch;
    public final boolean ignoreCase;


    public CharSequenceEquivalence(boolean useRegionMatch, boolean ignoreCase) {
        this.useRegionMatch = useRegionMatch;
        this.ignoreCase = ignoreCase;
    }

    public abstract boolean matches(CharSequence cs1, CharSequence cs2);

    public static final class IgnoreCaseEquivalence extends CharSequenceEquivalence {

        public IgnoreCaseEquivalence(boolean useRegionMatch) {
            super(useRegionMatch, true);
        }

        @Override
        public boolean matches(CharSequence cs1, CharSequence cs2) {
            if (cs1 == cs2) return true;
            // After the length check, regionMatches compares the full length from offset 0 of both
            // sequences with ignoreCase true. For example, "Abc" and "aBC" match, while "Abc" and
            // "Abcd" fail on length first.
            return cs1 != null && cs2 != null && cs1.length() == cs2.length()
                    && CharSequenceUtils.regionMatches(cs1, true, 0, cs2, 0, cs1.length());
        }
    }

    public static final class CaseSensitiveEquivalence extends CharSequenceEquivalence {
        public CaseSensitiveEquivalence(boolean useRegionMatch) {
            super(useRegionMatch, false);
        }

        @Override
        public boolean matches(CharSequence cs1, CharSequence cs2) {
            if (cs1 == cs2) return true;
            if (cs1 == null || cs2 == null || cs1.length() != cs2.length()) return false;
            // Two Strings use String.equals. Any other pair, such as a String and a StringBuilder,
            // is compared char by char below, so the same text in different types still matches.
            if (cs1 instanceof String && cs2 instanceof String) return cs1.equals(cs2);

            int len = cs1.length();

            for (int i = 0; i < len; i++) {
                if (cs1.charAt(i) != cs2.charAt(i)) return false;
            }
            return true;
        }
    }

}
