/*
 * A five-argument function type declared as a fun interface, so a Kotlin lambda can implement it
 * directly.
 */
package app.function

fun interface Function5<in T1, in T2, in T3, in T4, in T5, out R> {

    operator fun invoke(t1: T1, t2: T2, t3: T3, t4: T4, t5: T5): R

}
