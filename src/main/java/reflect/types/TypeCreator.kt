/*
 * Resolves a serializer for a KType in two stages. First comes a cached lookup, chosen by
 * nullability and by whether the type has arguments. Then a fresh serializer is built from
 * SerializerLookup, TypeRoots or an InterfaceSerializer. Only serializers built in the second
 * stage are wrapped for nullability at the end; cache hits are returned as they are. Null means no
 * serializer could be found, including when any argument's serializer is missing.
 */
package reflect.types

import kotlin.reflect.KType

import com.onetrust.otpublishers.headless.UI.DataModels.SerializerLookup

import reflect.builtins.SerializerWrappers
import reflect.modules.TypeRoots
import reflect.platform.ClassKinds
import reflect.platform.TypeClassifiers

object TypeCreator {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun createType(
        roots: TypeRoots,
        type: KType,
        defer: Boolean,
    ): TypeSerializer<Any?>? {
        val classifier = TypeClassifiers.classOf(type)
        val isMarkedNullable = type.isMarkedNullable
        val arguments = type.arguments

        // A star projection has no type, so List<*> fails here with IllegalArgumentException
        // before any lookup.
        val entryArguments =
            arguments
                .map { typeProjection ->
                    requireNotNull(typeProjection.type) {
                        "Star projections in type arguments are not allowed, but had ${typeProjection.type}"
                    }
                }

        // Cached lookup first; interfaces with a registered serializer skip the cache
        var serializer: TypeSerializer<*>? =
            if (entryArguments.isEmpty()) {
                // Without type arguments, the cache is skipped only for an interface that roots
                // can serve, so that registered serializer wins over a cached one.
                if (!ClassKinds.isInterface(classifier) || roots.findSerializer(classifier, emptyList()) == null) {
                    if (isMarkedNullable) {
                        SerializerCaches.nullable.get(classifier)
                    } else {
                        SerializerCaches.plain.get(classifier)
                    }
                } else {
                    null
                }
            } else {
                // For parameterized types, any interface serializer in roots disables the cache
                // entirely. A failed cache result becomes null and falls through to building.
                if (!roots.hasInterfaceSerializers()) {
                    val types =
                        if (isMarkedNullable) {
                            SerializerCaches.parametrizedNullable.get(classifier, entryArguments)
                        } else {
                            SerializerCaches.parametrized.get(classifier, entryArguments)
                        }
                    types.getOrNull()
                } else {
                    null
                }
            }

        if (serializer != null) {
            return serializer as TypeSerializer<Any?>
        }

        serializer =
            when {
                entryArguments.isEmpty() -> {
                    SerializerLookup
                        .forClass(classifier)
                        ?: roots.findSerializer(classifier, emptyList())
                        ?: if (ClassKinds.isInterface(classifier)) InterfaceSerializer(classifier) else null
                }

                else -> {
                    // A missing argument serializer ends the whole call with null; defer is passed
                    // on only here.
                    val argSerializers = SerializerLookup.forArguments(roots, entryArguments, defer) ?: return null

                    SerializerLookup
                        .forParameterizedClass(classifier, argSerializers) {
                            entryArguments
                        } ?: roots.findSerializer(classifier, argSerializers)
                        ?: if (ClassKinds.isInterface(classifier)) {
                            InterfaceSerializer(classifier)
                        } else {
                            null
                        }
                }
            }

        return if (serializer != null) {
            // Example: a String? that misses the cache gets the String serializer from the when
            // above, which is then wrapped by SerializerWrappers.nullable.
            if (isMarkedNullable) {
                SerializerWrappers.nullable(serializer as TypeSerializer<Any>)
            } else {
                serializer as TypeSerializer<Any?>
            }
        } else {
            null
        }
    }
}
