/*
 * Wraps a TypeParameterDescriptor so that it reports another containing declaration and an index
 * shifted by indexOffset. Every other member except B() forwards to the original. toString tags
 * the result as an inner copy.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.Variance

class TypeParameterInnerCopy(
    private val original: TypeParameterDescriptor,
    private val containingDeclaration: DeclarationDescriptor,
    private val indexOffset: Int
) : TypeParameterDescriptor {
    override fun getUpperBounds(): List<KotlinType> = original.getUpperBounds()

    /**
     * Returns true instead of asking the original.
     */
    override fun B(): Boolean = true

    /**
     * Forwards the call to the original with the same visitor and data.
     */
    override fun <R, D> T(visitor: DeclarationDescriptorVisitor<R, D>, o: D): R =
        original.T(visitor, o)

    override fun a(): TypeParameterDescriptor = original.a()

    override fun a0(): StorageManager = original.a0()

    /**
     * Reports the declaration given here, not the original's.
     */
    override fun b_5(): DeclarationDescriptor = containingDeclaration

    override fun g(): Variance = original.g()

    override fun getAnnotations(): Annotations = original.getAnnotations()

    /**
     * With indexOffset 2 and an original index 0, this reports 2.
     */
    override fun getIndex(): Int = indexOffset + original.getIndex()

    override fun getName(): Name = original.getName()

    override fun getSource(): SourceElement = original.getSource()

    override fun k(): TypeConstructor = original.k()

    override fun p(): SimpleType = original.p()

    override fun t(): Boolean = original.t()

    /**
     * Adds the suffix so the copy can be told apart from the original in output.
     */
    override fun toString(): String = "$original[inner-copy]"
}
