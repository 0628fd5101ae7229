/*
 * Compares two objects field by field through reflection and keeps a running verdict in equal,
 * which the append and compare methods only ever move from true to false. reflectionEqualsFull and
 * its shorter forms build a checker with the chosen options and run reflectionAppend. That method
 * picks a class, walks it and its superclasses through appendFields, and feeds each pair of field
 * values to the typed append overloads. Arrays go through appendDispatch to a loop for their
 * element type, and when testRecursive is set, nested objects are walked the same way. A
 * thread-local registry of pairs under comparison lets appendFields stop when a cycle leads back
 * to a pair already in progress.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EqualityChecker {
    // Object pairs being compared on the current thread; stops endless recursion on cycles.
    public static final ThreadLocal<Set<Pair2<IdentityWrapper, IdentityWrapper>>> inProgressPairs = ThreadLocal.withInitial(HashSet::new);
    /**
     * Running verdict. It starts true in the constructor, and once it is false every append call
     * returns without comparing anything more.
     */
    public boolean equal;
    /**
     * Last class whose declared fields are compared while climbing superclasses. With null the
     * climb goes to the top of the hierarchy.
     */
    public Class<?> reflectUpToClass;
    /**
     * When true, non-array values that ClassTypeHelper.isPrimitiveWrapper rejects are compared
     * field by field instead of with equals.
     */
    public boolean testRecursive;
    /**
     * When false, fields marked transient are skipped.
     */
    public boolean testTransients;
    /**
     * Field names skipped at every class level of the walk.
     */
    public String[] excludeFields;
    /**
     * Classes compared with equals instead of a field walk. The constructor adds String, so
     * strings compare by content.
     */
    public List<Class<?>> bypassClasses = new ArrayList<>(1);

    public EqualityChecker() {
        this.equal = true;
        bypassClasses.add(String.class);
    }

    /**
     * Comparison without recursion, with the caller's choice of transient handling and superclass
     * limit.
     */
    public static boolean reflectionEqualsWithOptions(Object lhs, Object rhs, boolean testTransients, Class<?> reflectUpToClass, final String... excludeFields) {
        return reflectionEqualsFull(lhs, rhs, testTransients, reflectUpToClass, false, excludeFields);
    }

    /**
     * Skips transient fields, climbs all superclasses, does not recurse, and ignores the named
     * fields.
     */
    public static boolean reflectionEqualsExcluding(Object lhs, Object rhs, final String... excludeFields) {
        return reflectionEqualsWithOptions(lhs, rhs, false, null, excludeFields);
    }

    /**
     * Stores the pair in lhs, rhs order. isRegistered also matches the reversed order.
     */
    public static void register(Object lhs, Object rhs) {
        getRegistry().add(pairKey(lhs, rhs));
    }

    /**
     * Once the set is empty, the thread-local value itself is removed, so an idle thread holds no
     * set. The next getRegistry call creates a new empty one through withInitial.
     */
    public static void unregister(Object lhs, Object rhs) {
        Set<Pair2<IdentityWrapper, IdentityWrapper>> registry = getRegistry();
        registry.remove(pairKey(lhs, rhs));
        if (registry.isEmpty()) {
            inProgressPairs.remove();
        }
    }

    public static Pair2<IdentityWrapper, IdentityWrapper> pairKey(Object lhs, Object rhs) {
        return Pair2.of(new IdentityWrapper(lhs), new IdentityWrapper(rhs));
    }

    public static Set<Pair2<IdentityWrapper, IdentityWrapper>> getRegistry() {
        return inProgressPairs.get();
    }

    /**
     * A pair counts as in progress in either order, so comparing b with a while a with b is
     * already under way is also treated as a cycle.
     */
    public static boolean isRegistered(Object lhs, Object rhs) {
        Set<Pair2<IdentityWrapper, IdentityWrapper>> registry = getRegistry();
        Pair2<IdentityWrapper, IdentityWrapper> pair = pairKey(lhs, rhs);
        Pair2<IdentityWrapper, IdentityWrapper> swappedPair = Pair2.of(pair.getSecond(), pair.getFirst());


        return registry != null && (registry.contains(pair) || registry.contains(swappedPair));
    }

    /**
     * The same reference, including two nulls, is equal, and exactly one null is unequal.
     * Otherwise a new checker holds the options and verdict for this call only.
     */
    public static boolean reflectionEqualsFull(Object lhs, Object rhs, boolean testTransients, Class<?> reflectUpToClass, boolean testRecursive, final String... excludeFields) {
        if (lhs == rhs) {
            return true;
        }
        if (lhs == null || rhs == null) {
            return false;

        }
        return new EqualityChecker()
                .setExcludeFields(excludeFields)
                .setReflectUpToClass(reflectUpToClass)
                .setTestTransients(testTransients)
                .setTestRecursive(testRecursive)
                .reflectionAppend(lhs, rhs)
                .isEqual();
    }

    public void setEqual(boolean equal) {
        this.equal = equal;
    }

    public EqualityChecker setExcludeFields(String... excludeFields) {
        this.excludeFields = excludeFields;
        return this;
    }

    public EqualityChecker setReflectUpToClass(Class<?> reflectUpToClass) {
        this.reflectUpToClass = reflectUpToClass;
        return this;
    }

    public EqualityChecker setTestRecursive(boolean testRecursive) {
        this.testRecursive = testRecursive;
        return this;
    }

    public EqualityChecker setTestTransients(boolean testTransients) {
        this.testTransients = testTransients;
        return this;
    }

    public EqualityChecker append(byte lhs, byte rhs) {
        if (equal) {
            equal = lhs == rhs;
        }
        return this;
    }


    public EqualityChecker append(char lhs, char rhs) {
        if (equal) {
            equal = (lhs == rhs);
        }
        return this;
    }

    /**
     * Compares the bit patterns from doubleToLongBits. So NaN equals NaN, while 0.0 and -0.0
     * differ because their bits differ.
     */
    public EqualityChecker append(double lhs, double rhs) {
        return equal ? append(Double.doubleToLongBits(lhs), Double.doubleToLongBits(rhs)) : this;
    }

    /**
     * Works like the double overload: floatToIntBits makes NaN match NaN and keeps 0.0f apart from
     * -0.0f.
     */
    public EqualityChecker append(float lhs, float rhs) {
        return equal ? append(Float.floatToIntBits(lhs), Float.floatToIntBits(rhs)) : this;
    }

    public EqualityChecker append(int lhs, int rhs) {
        if (equal) {
            equal = lhs == rhs;
        }
        return this;
    }

    public EqualityChecker append(long lhs, long rhs) {
        if (equal) {
            equal = lhs == rhs;
        }
        return this;
    }

    public EqualityChecker append(Object lhs, Object rhs) {
        if (!equal)
            return this;


        if (lhs == rhs)
            return this;

        if (lhs == null || rhs == null) {
            setEqual(false);
            return this;
        }

        // Only the class of lhs picks the path. rhs is checked later, by the class comparison in
        // appendDispatch or by lhs.equals.
        Class<?> lhsClass = lhs.getClass();
        if (lhsClass.isArray()) {
            // A non-array rhs, or an array of another type, fails the class check in
            // appendDispatch.
            appendDispatch(lhs, rhs);
            return this;
        }

        if (testRecursive && !ClassTypeHelper.isPrimitiveWrapper(lhsClass)) {
            reflectionAppend(lhs, rhs);
            return this;
        }

        // equals is called on lhs, so with an asymmetric equals, swapping the arguments can change
        // the verdict.
        this.equal = lhs.equals(rhs);
        return this;
    }

    public EqualityChecker append(short lhs, short rhs) {
        if (equal) {
            equal = (lhs == rhs);
        }
        return this;
    }

    public EqualityChecker append(boolean lhs, boolean rhs) {
        if (!equal)
            return this;

        this.equal = lhs == rhs;
        return this;
    }

    public EqualityChecker appendByteArray(byte[] lhs, byte[] rhs) {
        if (!equal)
            return this;
        if (lhs == rhs)
            return this;
        if ((lhs == null) || (rhs == null)) {
            setEqual(false);
            return this;
        }
        if (lhs.length != rhs.length) {
            setEqual(false);
            return this;
        }
        // Lengths must match before any element is compared. The loop stops at the first differing
        // element because equal is part of its condition.
        for (int i = 0; i < lhs.length && equal; ++i) {
            append(lhs[i], rhs[i]);
        }
        return this;
    }

    public EqualityChecker appendCharArray(char[] lhs, char[] rhs) {
        if (!equal)
            return this;
        if (lhs == rhs)
            return this;
        if ((lhs == null) || (rhs == null)) {
            setEqual(false);
            return this;
        }
        if (lhs.length != rhs.length) {
            setEqual(false);
            return this;
        }
        for (int i = 0; i < lhs.length && equal; ++i) {
            append(lhs[i], rhs[i]);
        }
        return this;
    }

    public EqualityChecker appendDoubleArray(double[] lhs, double[] rhs) {
        if (!equal)
            return this;
        if (lhs == rhs)
            return this;
        if ((lhs == null) || (rhs == null)) {
            setEqual(false);
            return this;
        }
        if (lhs.length != rhs.length) {
            setEqual(false);
            return this;
        }
        for (int i = 0; i < lhs.length && equal; ++i) {
            append(lhs[i], rhs[i]);
        }
        return this;
    }

    public EqualityChecker appendFloatArray(float[] lhs, float[] rhs) {
        if (!equal)
            return this;
        if (lhs == rhs)
            return this;
        if ((lhs == null) || (rhs == null)) {
            setEqual(false);
            return this;
        }
        if (lhs.length != rhs.length) {
            setEqual(false);
            return this;
        }
        for (int i = 0; i < lhs.length && equal; ++i) {
            append(lhs[i], rhs[i]);
        }
        return this;
    }

    public EqualityChecker appendIntArray(int[] lhs, int[] rhs) {
        if (!equal)
            return this;
        if (lhs == rhs)
            return this;
        if ((lhs == null) || (rhs == null)) {
            setEqual(false);
            return this;
        }
        if (lhs.length != rhs.length) {
            setEqual(false);
            return this;
        }
        for (int i = 0; i < lhs.length && equal; ++i) {
            append(lhs[i], rhs[i]);
        }
        return this;
    }

    public EqualityChecker appendLongArray(long[] lhs, long[] rhs) {
        if (!equal)
            return this;
        if (lhs == rhs)
            return this;
        if ((lhs == null) || (rhs == null)) {
            setEqual(false);
            return this;
        }
        if (lhs.length != rhs.length) {
            setEqual(false);
            return this;
        }
        for (int i = 0; i < lhs.length && equal; ++i) {
            append(lhs[i], rhs[i]);
        }
        return this;
    }

    public EqualityChecker appendObjectArray(Object[] lhs, Object[] rhs) {
        if (!equal)
            return this;
        if (lhs == rhs)
            return this;
        if ((lhs == null) || (rhs == null)) {
            setEqual(false);
            return this;
        }
        if (lhs.length != rhs.length) {
            setEqual(false);
            return this;
        }
        for (int i = 0; i < lhs.length && equal; ++i) {
            append(lhs[i], rhs[i]);
        }
        return this;
    }

    public EqualityChecker appendShortArray(short[] lhs, short[] rhs) {
        if (!equal)
            return this;
        if (lhs == rhs)
            return this;
        if ((lhs == null) || (rhs == null)) {
            setEqual(false);
            return this;
        }
        if (lhs.length != rhs.length) {
            setEqual(false);
            return this;
        }
        for (int i = 0; i < lhs.length && equal; ++i) {
            append(lhs[i], rhs[i]);
        }
        return this;
    }

    public EqualityChecker appendBooleanArray(boolean[] lhs, boolean[] rhs) {
        if (!equal)
            return this;
        if (lhs == rhs)
            return this;
        if ((lhs == null) || (rhs == null)) {
            setEqual(false);
            return this;
        }
        if (lhs.length != rhs.length) {
            setEqual(false);
            return this;
        }
        for (int i = 0; i < lhs.length && equal; ++i) {
            append(lhs[i], rhs[i]);
        }
        return this;
    }

    public final void appendDispatch(Object lhs, Object rhs) {
        // Both arrays must have exactly the same runtime class. int[] against long[], or String[]
        // against Object[], is unequal even when the elements match.
        if (lhs.getClass() != rhs.getClass()) {
            setEqual(false);
            return;
        }
        if (lhs instanceof long[]) {
            appendLongArray((long[]) lhs, (long[]) rhs);
        } else if (lhs instanceof int[]) {
            appendIntArray((int[]) lhs, (int[]) rhs);
        } else if (lhs instanceof short[]) {
            appendShortArray((short[]) lhs, (short[]) rhs);
        } else if (lhs instanceof char[]) {
            appendCharArray((char[]) lhs, (char[]) rhs);
        } else if (lhs instanceof byte[]) {
            appendByteArray((byte[]) lhs, (byte[]) rhs);
        } else if (lhs instanceof double[]) {
            appendDoubleArray((double[]) lhs, (double[]) rhs);
        } else if (lhs instanceof float[]) {
            appendFloatArray((float[]) lhs, (float[]) rhs);
        } else if (lhs instanceof boolean[]) {
            appendBooleanArray((boolean[]) lhs, (boolean[]) rhs);
        } else {
            // Every other array type, including nested arrays such as int[][], is an Object[]. Its
            // elements go through append(Object), which dispatches again for inner arrays.
            appendObjectArray((Object[]) lhs, (Object[]) rhs);
        }
    }


    public boolean isEqual() {
        return equal;
    }

    public EqualityChecker reflectionAppend(Object lhs, Object rhs) {

        if (!equal) {
            return this;
        }
        if (lhs == rhs) {
            return this;
        }

        if ((lhs == null) || (rhs == null)) {
            equal = false;
            return this;
        }


        Class<?> lhsClass = lhs.getClass();
        Class<?> rhsClass = rhs.getClass();


        // testClass becomes the more specific of the two classes. Take B extends A, comparing a B
        // with an A: both branches pick B, whichever side holds it. Two objects of the same class
        // give that class, and unrelated classes make the pair unequal.
        Class<?> testClass;

        if (lhsClass.isInstance(rhs)) {
            testClass = lhsClass;
            if (!rhsClass.isInstance(lhs)) {
                testClass = rhsClass;
            }
        } else if (rhsClass.isInstance(lhs)) {
            testClass = rhsClass;
            if (!lhsClass.isInstance(rhs)) {

                testClass = lhsClass;
            }
        } else {
            equal = false;
            return this;
        }
        try {

            if (testClass.isArray()) {
                // Arrays are compared element by element through append instead of by reading
                // fields.
                append(lhs, rhs);
            } else {


                // Checked against both runtime classes, so a String on either side falls back to
                // equals.
                if (bypassClasses != null && (bypassClasses.contains(lhsClass) || bypassClasses.contains(rhsClass))) {
                    equal = lhs.equals(rhs);
                    return this;
                }
                appendFields(lhs, rhs, testClass);

                // Climbs superclasses and stops after comparing reflectUpToClass itself. With C
                // extends B extends A and reflectUpToClass set to B, the fields of C and B are
                // compared and those of A are not. With null, the climb ends after Object, whose
                // superclass is null.
                while (testClass.getSuperclass() != null && testClass != reflectUpToClass) {
                    testClass = testClass.getSuperclass();
                    appendFields(lhs, rhs, testClass);
                }
            }
        } catch (IllegalArgumentException e) {
            // Any IllegalArgumentException raised while comparing makes the pair unequal instead
            // of propagating.
            equal = false;
            return this;
        }
        return this;
    }

    public final void appendFields(Object lhs, Object rhs, Class<?> clazz) {
        // A pair already in progress on this thread returns without touching equal. So a cycle
        // ends the recursion, and that path counts as equal.
        if (isRegistered(lhs, rhs)) {
            return;
        }
        try {
            // Registers before reading any field. The finally block unregisters even if reading
            // throws, so a failed comparison leaves no stale pair in this thread's registry.
            register(lhs, rhs);
            Field[] fields = clazz.getDeclaredFields();
            AccessibleObject.setAccessible(fields, true);
            // Stops as soon as one field differs.
            for (int i = 0; i < fields.length && equal; i++) {
                Field f = fields[i];
                // Skipped fields: names in excludeFields, names containing '$', transient fields
                // unless testTransients is set, static fields, and fields annotated
                // ExcludeFromEquals.
                if (!StringArrays.containsString(excludeFields, f.getName())
                        && (f.getName().indexOf('$') == -1)
                        && (testTransients || !Modifier.isTransient(f.getModifiers()))
                        && !Modifier.isStatic(f.getModifiers())
                        && !f.isAnnotationPresent(ExcludeFromEquals.class)) {
                    append(ReflectionFieldReader.readField(f, lhs), ReflectionFieldReader.readField(f, rhs));
                }
            }
        } finally {
            unregister(lhs, rhs);
        }
    }


}
