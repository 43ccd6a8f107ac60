/*
 * Registers an HttpUrlLoader factory for GlideUrl to InputStream loading, built on a custom
 * HttpClient. The client has a disk cache in the app cache directory, a logging interceptor set to
 * body level, and a network interceptor that logs each URL, the cache counters and the response's
 * no-store flag.
 */
package com.uc.android.util

import android.content.Context
import android.util.Log

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry

import java.io.InputStream

import unnamed.BaseGlideModule
import unnamed.GlideUrl
import unnamed.HttpCache
import unnamed.HttpClient
import unnamed.HttpUrlLoader
import unnamed.LoggingInterceptor

class GlideModule : BaseGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // 10 * 1024 * 1024L is 10,485,760, and the L suffix makes the product a Long.
        val cache = HttpCache(context.cacheDir, 10 * 1024 * 1024L)
        val client = HttpClient.Builder().cache(cache).addInterceptor(
                LoggingInterceptor().apply {
                    setLevel(LoggingInterceptor.Level.BODY)
                }
        ).addNetworkInterceptor {
            // The interceptor proceeds before logging, so the counters and cacheControl below
            // reflect this request's response, which is returned unchanged.
            val response = it.proceed(it.request())

            Log.d("GlideModule", it.request().url().toString())
            Log.d("GlideModule", "writeSuccessCount ${cache.writeSuccessCount()}")
            Log.d("GlideModule", "writeAbortCount ${cache.writeAbortCount()}")
            Log.d("GlideModule", "networkCount ${cache.networkCount()}")
            Log.d("GlideModule", "hitCount ${cache.hitCount()}")
            Log.d("GlideModule", "requestCount ${cache.requestCount()}")
            Log.d("GlideModule", "Cache-Control no-store " + response.cacheControl().noStore())

            response
        }.build()
        registry.r(GlideUrl::class.java, InputStream::class.java, HttpUrlLoader.Factory(client))

    }

    companion object
}
