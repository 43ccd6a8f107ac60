/*
 * A client plugin that lets a handler read each response body without consuming the body the
 * pipeline passes on. prepare builds the plugin from a Config block, and install hooks the
 * response pipeline's default phase. The body is split into two channels: one goes to the handler
 * and the other continues down the pipeline.
 */
package unnamed

import kotlinx.coroutines.launch

class ResponseObserver(
    private val responseHandler: suspend (HttpResponse) -> Unit,
    private val filter: ((HttpRequest) -> Boolean)? = null
) {
    class Config {
        var filter: ((HttpRequest) -> Boolean)? = null
        var responseHandler: suspend (HttpResponse) -> Unit = {}
    }

    companion object Plugin : HttpClientPlugin<Config, ResponseObserver> {
        override val key: ConfigKey<ResponseObserver> = ConfigKey("BodyInterceptor")

        override fun install(plugin: ResponseObserver, scope: HttpClient) {
            scope.responsePipeline.intercept(PhasedPipeline.defaultPhase) {
                // With no filter every response is observed; a filter returning false leaves the
                // response unobserved and untouched.
                if (!(plugin.filter?.invoke(it.request) ?: true)) return@intercept
                val (one: ByteReadChannel, two: ByteReadChannel) =
                    BodySplitter.split(it.rawContent, it)

                val responseForPipeline =
                    wrapWithContent(it.request, two).toResponse()

                val responseForObserver =
                    wrapWithContent(it.request, one).toResponse()

                // The handler runs in its own coroutine in the call's context, so the pipeline
                // does not wait for it. Any exception it throws is swallowed, and whatever it
                // leaves unread on its copy is discarded afterwards.
                scope.launch(callContext()) {
                    try {
                        plugin.responseHandler(responseForObserver)
                    } catch (e: Throwable) {
                        // ignore
                    }

                    val body = responseForObserver.rawContent
                    if (!body.isClosedForRead) {
                        BodyDiscarder.discard(body)
                    }
                }

                proceedWith(responseForPipeline)
            }
        }

        override fun prepare(block: Config.() -> Unit): ResponseObserver {
            val config = Config().apply(block)
            return ResponseObserver(
                config.responseHandler,
                config.filter
            )
        }
    }
}
