package be.pellatix.advertising.userprofile.base

interface RemoteIdManager {

    /**
     * A null result is possible, separate from Success and Failure.
     */
    suspend fun fetch(): Result?

    sealed class Result {
        class Failure(val throwable: Throwable) : Result()
        object Success : Result()
    }
}
