/*
 * Translates annotations found through Java reflection into calls on Kotlin binary-class visitor
 * interfaces, so a class loaded at runtime can be described like one read from a class file.
 * readClassAnnotations covers the class's own annotations. readMembers walks methods, constructors
 * and fields in that order, asks for a sub-visitor per member, and skips any member for which null
 * comes back. Each annotation is split into named arguments by invoking its declared methods.
 * readAnnotationArgument then sorts each value by runtime class, recursing into nested annotations
 * and arrays, and Class values pass through toClassLiteral.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectAnnotationSource
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClassKt
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.name.SpecialNames
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

internal object ReflectAnnotationReader {
    fun readFields(klass: Class<*>, v: KotlinJvmBinaryClass.MemberVisitor) {
        val fields = klass.declaredFields

        for (field in fields) {
            val fieldName = Name.f(field.name)
            // A null visitor skips the field along with all its annotations. The third argument is
            // always null here.
            val visitor = v.b(fieldName, ReflectionTypes.fieldSignature(field), null)
                ?: continue

            for (annotation in field.declaredAnnotations) {
                readAnnotation(visitor, annotation)
            }

            visitor.a()
        }
    }

    fun readAnnotation(visitor: KotlinJvmBinaryClass.AnnotationVisitor, annotation: Annotation) {
        val annotationClass = annotation.annotationClass.java
        val annotationClassId = ReflectClassUtilKt.e(annotationClass)
        val annotationVisitor = visitor.c(annotationClassId, ReflectAnnotationSource(annotation))
            ?: return
        readAnnotationMethods(annotationVisitor, annotation, annotationClass)
    }

    fun readAnnotationMethods(
        visitor: KotlinJvmBinaryClass.AnnotationArgumentVisitor,
        annotation: Annotation,
        annotationClass: Class<*>,
        ) {
        for (method in annotationClass.declaredMethods) {
            // Calling an annotation element's accessor returns that element's value. An
            // IllegalAccessException drops only that element, while any other exception from
            // invoke ends the whole read.
            val value = try {
                method.invoke(annotation)
            } catch (e: IllegalAccessException) {
                continue
            }
            readAnnotationArgument(visitor, Name.f(method.name), value)
        }

        visitor.a()
    }

    fun readAnnotationArgument(
        visitor: KotlinJvmBinaryClass.AnnotationArgumentVisitor,
        name: Name,
        value: Any,
    ) {
        val javaClass = value.javaClass
        // Branches are tested in order: Class, then classes contained in ReflectKotlinClassKt.a(),
        // then enums, nested annotations and arrays. For example, a String.class value becomes a
        // class literal.
        if (javaClass == Class::class.java) {
            visitor.d(name, (value as Class<*>).toClassLiteral())
        } else if (ReflectKotlinClassKt.a().contains(javaClass)) {
            visitor.e(name, value)
        } else if (ReflectClassUtilKt.l(javaClass)) {
            // An enum constant with its own body is an instance of an anonymous subclass whose
            // isEnum is false, so its enclosing class supplies the enum's class id.
            val enumClass = if (javaClass.isEnum) javaClass else javaClass.enclosingClass

            visitor.b(name, ReflectClassUtilKt.e(enumClass), Name.f((value as Enum<*>).name))
        } else if (Annotation::class.java.isAssignableFrom(javaClass)) {
            // At runtime an annotation instance is a proxy implementing its annotation interface.
            // single() throws if that interface list has zero entries or more than one.
            val annotationClass = javaClass.interfaces.single()

            val visitor = visitor.c(name, ReflectClassUtilKt.e(annotationClass))
                ?: return
            readAnnotationMethods(visitor, value as Annotation, annotationClass)
        } else if (javaClass.isArray) {
            // A null array visitor drops the whole array argument.
            val visitor = visitor.f(name)
                ?: return

            // Elements are reported by component type: enum constants by class id and name,
            // classes as literals, annotations through nested visitors, and anything else as raw
            // values.
            val componentClass = javaClass.componentType

            when {
                componentClass.isEnum -> {
                    val componentClassId = ReflectClassUtilKt.e(componentClass)
                    for (element in value as Array<*>) {
                        visitor.d(componentClassId, Name.f((element as Enum<*>).name))
                    }
                }
                componentClass == Class::class.java -> {
                    for (element in value as Array<Class<*>>) {
                        visitor.e(element.toClassLiteral())
                    }
                }
                Annotation::class.java.isAssignableFrom(componentClass) -> {
                    for (element in value as Array<Annotation>) {
                        val nestedVisitor = visitor.c(ReflectClassUtilKt.e(componentClass))
                            ?: continue
                        readAnnotationMethods(nestedVisitor, element, componentClass)
                    }
                }
                else -> {
                    for (element in value as Array<Any>) {
                        visitor.b(element)
                    }
                }
            }

            visitor.a()
        } else {
            // Any other kind of value aborts the read with this exception.
            throw UnsupportedOperationException("Unsupported annotation argument value ($javaClass): $value")
        }
    }

    fun readMethods(klass: Class<*>, v: KotlinJvmBinaryClass.MemberVisitor) {
        for (method in klass.declaredMethods) {
            // The same per-method visitor receives the method's own annotations and, through
            // visitor.b with a zero-based parameter index, each parameter's annotations.
            val visitor = v.a(Name.f(method.name), ReflectionTypes.methodSignature(method))
                ?: continue

            for (annotation in method.declaredAnnotations) {
                readAnnotation(visitor, annotation)
            }

            val parameterAnnotations = method.parameterAnnotations
            for (index in parameterAnnotations.indices) {
                for (annotation in parameterAnnotations[index]) {
                    val annotationClass = annotation.annotationClass.java

                    val annotationVisitor = visitor.b(
                        index,
                        ReflectClassUtilKt.e(annotationClass),
                        ReflectAnnotationSource(annotation),
                    ) ?: continue

                    readAnnotationMethods(annotationVisitor, annotation, annotationClass)
                }
            }

            visitor.a()
        }
    }

    fun readConstructors(klass: Class<*>, v: KotlinJvmBinaryClass.MemberVisitor) {
        for (constructor in klass.declaredConstructors) {
            val visitor = v.a(
                SpecialNames.j,
                ReflectionTypes.constructorSignature(constructor),
            ) ?: continue

            for (annotation in constructor.declaredAnnotations) {
                readAnnotation(visitor, annotation)
            }

            val parameterAnnotations = constructor.parameterAnnotations
            // When the array is empty, nothing is reported and no offset is computed.
            if (parameterAnnotations.isNotEmpty()) {
                // Shift parameter indices when there are more parameter types than parameter annotation arrays.
                val offset = constructor.parameterTypes.size - parameterAnnotations.size
                // For example, three parameter types but only two annotation arrays give an offset
                // of 1, so annotations from array 0 are reported at parameter index 1.
                for (index in parameterAnnotations.indices) {
                    for (annotation in parameterAnnotations[index]) {
                        val annotationClass = annotation.annotationClass.java

                        val annotationVisitor = visitor.b(
                            index + offset, ReflectClassUtilKt.e(annotationClass),
                            ReflectAnnotationSource(annotation),
                        ) ?: continue

                        readAnnotationMethods(annotationVisitor, annotation, annotationClass)
                    }
                }
            }

            visitor.a()
        }
    }

    fun readMembers(klass: Class<*>, v: KotlinJvmBinaryClass.MemberVisitor) {
        readMethods(klass, v)
        readConstructors(klass, v)
        readFields(klass, v)
    }

    fun readClassAnnotations(klass: Class<*>, v: KotlinJvmBinaryClass.AnnotationVisitor) {
        // declaredAnnotations holds only annotations placed directly on the class, so inherited
        // ones are not read.
        for (annotation in klass.declaredAnnotations) {
            readAnnotation(v, annotation)
        }

        v.a()
    }

    fun Class<*>.toClassLiteral(): ClassLiteralValue {
        // Array levels are peeled off and counted first: String[][] leaves String with
        // arrayDimensions 2.
        var klass = this
        var arrayDimensions = 0
        while (klass.isArray) {
            arrayDimensions++
            klass = klass.componentType
        }

        if (klass.isPrimitive) {
            // Reflection treats void as primitive, so it is caught before the primitive lookup and
            // given the id built from the StandardNames value.
            if (klass == Void.TYPE) {
                return ClassLiteralValue(ClassId.d_3.c(StandardNames.FqNames.f.m()), arrayDimensions)
            }
            val fqName = JvmPrimitiveType.b(klass.name).f()
            // For a primitive component, one array level is folded into the id taken from
            // fqName.e(), so int[][] is recorded with dimension 1. A bare int uses fqName.g() with
            // dimension 0.
            return if (arrayDimensions > 0)
                ClassLiteralValue(ClassId.d_3.c(fqName.e()), arrayDimensions - 1)
            else
                ClassLiteralValue(ClassId.d_3.c(fqName.g()), 0)
        }

        val classId = ReflectClassUtilKt.e(klass)
        // The reflected id is replaced by the JavaToKotlinClassMap result when that result is
        // non-null and kept otherwise. The counted dimensions stay unchanged.
        val kotlinClassId = JavaToKotlinClassMap.a.m(classId.a()) ?: classId
        return ClassLiteralValue(kotlinClassId, arrayDimensions)
    }
}
