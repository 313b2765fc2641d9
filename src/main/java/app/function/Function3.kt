/*
 * A three-argument function type whose operator invoke lets instances be called like functions.
 */
package app.function

interface Function3<in T1, in T2, in T3, out R> {

    operator fun invoke(t1: T1, t2: T2, t3: T3): R

}
