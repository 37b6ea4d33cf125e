/*
 * A ClassCastException with a fixed message for a null cast to an array type.
 */
package unnamed

class NullCastException : ClassCastException("null cannot be cast to non-null type kotlin.Array<T>")
