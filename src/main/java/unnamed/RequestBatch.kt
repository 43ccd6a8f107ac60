/*
 * Holds a mutable list of Facebook GraphRequests, plus a handler, timeout, tag and callbacks for
 * running them as one batch. Every list mutation is forwarded to the backing requests list. Each
 * instance takes a process-unique id from a shared atomic counter. The batch runs through
 * GraphRequest either synchronously, blocking until all responses arrive, or asynchronously,
 * returning a task.
 */
package unnamed

import android.os.Handler
import com.facebook.GraphRequest
import com.facebook.GraphRequestAsyncTask
import com.facebook.GraphResponse
import java.util.AbstractList
import java.util.concurrent.atomic.AtomicInteger

/**
 * Provides a list-like interface to define and execute batch of GraphRequests.
 */
class RequestBatch : AbstractList<GraphRequest> {
    var handler: Handler? = null
    var timeout: Int = 0
        private set
    var tag: String? = null
        private set
    /**
     * Ids start at "1" and rise by one per instance, even across threads.
     */
    val batchId: String = idCounter.incrementAndGet().toString()
    var callbacks: MutableList<Callback> = ArrayList()
        private set
    var requests: MutableList<GraphRequest>
        private set

    constructor(requests: Collection<GraphRequest>) : super() {
        this.requests = ArrayList(requests)
    }

    constructor(vararg requests: GraphRequest) : super() {
        this.requests = ArrayList(requests.asList())
    }

    /**
     * Each read of this property calls execute, so every read starts a new asynchronous run of the
     * batch.
     */
    val executor: GraphRequestAsyncTask
        get() = execute()

    override val size: Int
        get() = requests.size

    override fun removeAt(index: Int): GraphRequest {
        return requests.removeAt(index)
    }

    override operator fun set(index: Int, element: GraphRequest): GraphRequest {
        return requests.set(index, element)
    }

    override fun add(index: Int, element: GraphRequest) {
        requests.add(index, element)
    }

    override fun clear() {
        requests.clear()
    }

    override fun add(element: GraphRequest): Boolean = requests.add(element)
    /**
     * indexOf, lastIndexOf, contains and remove use AbstractList's versions, which work through
     * get, size and removeAt and therefore still reach requests.
     */
    override fun indexOf(element: GraphRequest): Int = super.indexOf(element)
    override fun lastIndexOf(element: GraphRequest): Int = super.lastIndexOf(element)

    override operator fun contains(element: GraphRequest): Boolean = super.contains(element)
    override operator fun get(index: Int): GraphRequest = requests[index]
    override fun remove(element: GraphRequest): Boolean = super.remove(element)

    fun addCallback(callback: Callback) {
        // A callback that is already registered, as judged by equals, is not added a second time.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    val graphRequests: List<GraphResponse> get() = graphRequestsList
    /**
     * Each read blocks the calling thread until the whole batch has run and returns its responses.
     */
    val graphRequestsList: List<GraphResponse>
        get() {
            return GraphRequest.executeBatchAndWait(this)
        }

    fun execute(): GraphRequestAsyncTask {
        return GraphRequest.executeBatchAsync(this)
    }

    interface Callback {
        fun onComplete(batch: RequestBatch)
    }

    /**
     * A callback that is also given progress values, current out of max.
     */
    interface ProgressCallback : Callback {
        fun onProgress(batch: RequestBatch, current: Long, max: Long)
    }

    companion object {
        private val idCounter = AtomicInteger()
    }
}
