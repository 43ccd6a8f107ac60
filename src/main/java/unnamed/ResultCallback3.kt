package unnamed

/**
 * Single-method callback that receives one result of type O.
 */
interface ResultCallback3<O> {

    fun onResult(result: O)
}
