/*
 * Builds one instance per holder on first request from a creator lambda, using double-checked
 * locking so that concurrent first calls create it only once.
 */
package com.lanvalin.official.utils

open class SingletonHolder<out T : Any, in A>(creator: (A) -> T) {

    /** コンストラクタ */
    private var creator: ((A) -> T)? = creator

    /** インスタンス */
    @Volatile private var instance: T? = null

    /** インスタンス取得 */
    fun getInstance(arg: A): T {
        // Fast path reads the volatile field without taking the lock.
        val i = instance
        if (i != null) {
            return i
        }

        return synchronized(this) {
            val lockedInstance = instance
            if (lockedInstance != null) {
                lockedInstance
            } else {
                // The argument matters only on this first creation, and later calls get the cached
                // instance whatever they pass; clearing creator releases the lambda.
                val created = creator!!(arg)
                instance = created
                creator = null
                created
            }
        }
    }
}
