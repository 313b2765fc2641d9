package descriptors

import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClassifier

/**
 * Marker type that combines KClassifier and KAnnotatedElement and declares no members of its own.
 */
interface TypedElement<T>: KClassifier, KAnnotatedElement
