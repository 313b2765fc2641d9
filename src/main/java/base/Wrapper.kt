package base

/** Common base of the wrapper types over a value of type [T]; it declares no members. */
abstract class Wrapper<T>
