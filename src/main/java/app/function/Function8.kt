/*
 * An eight-argument function type declared as a fun interface, so lambdas convert to it; its
 * inputs are contravariant and its result covariant.
 */
package app.function

fun interface Function8<in T1, in T2, in T3, in T4, in T5, in T6, in T7, in T8, out R> {

    operator fun invoke(
        t1: T1,
        t2: T2,
        t3: T3,
        t4: T4,
        t5: T5,
        t6: T6,
        t7: T7,
        t8: T8
    ): R

}
