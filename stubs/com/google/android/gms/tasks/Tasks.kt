// Stand-in for Play services Tasks (com.google.android.gms.tasks), as the Firebase stand-ins return them:
// tasks here complete at once.
package com.google.android.gms.tasks

fun interface OnCompleteListener<T> { fun onComplete(task: Task<T>) }
fun interface OnSuccessListener<T> { fun onSuccess(result: T) }
fun interface OnFailureListener { fun onFailure(e: Exception) }
fun interface Continuation<T, R> { fun then(task: Task<T>): R }
fun interface SuccessContinuation<T, R> { fun then(result: T): Task<R> }

open class Task<T> internal constructor(private val value: T?, private val error: Exception?) {
    open val isComplete: Boolean get() = true
    open val isSuccessful: Boolean get() = error == null
    open val exception: Exception? get() = error
    @Suppress("UNCHECKED_CAST")
    open val result: T get() = error?.let { throw RuntimeException(it) } ?: value as T

    /**
     * Runs the listener at once on the caller's thread, while the library posts it to the main
     * thread.
     */
    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> = apply { listener.onComplete(this) }
    fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> = apply { if (error == null) listener.onSuccess(result) }
    fun addOnFailureListener(listener: OnFailureListener): Task<T> = apply { error?.let { listener.onFailure(it) } }
    fun <R> continueWith(continuation: Continuation<T, R>): Task<R> =
        try { Tasks.forResult(continuation.then(this)) } catch (e: Exception) { Tasks.forException(e) }
    fun <R> continueWith(executor: java.util.concurrent.Executor, continuation: Continuation<T, R>): Task<R> = continueWith(continuation)
}

object Tasks {
    @JvmStatic fun <T> forResult(value: T): Task<T> = Task(value, null)
    @JvmStatic fun <T> forException(e: Exception): Task<T> = Task(null, e)
}

class TaskCompletionSource<T> {
    private var value: T? = null
    private var error: Exception? = null
    val task: Task<T> get() = Task(value, error)
    /**
     * Always returns true and overwrites, while the library returns false once the task is
     * complete.
     */
    fun trySetResult(result: T): Boolean { value = result; return true }
    fun trySetException(e: Exception): Boolean { error = e; return true }
}
