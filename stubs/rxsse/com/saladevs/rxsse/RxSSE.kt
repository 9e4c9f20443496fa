// Stand-in for the com.saladevs.rxsse library, which no registry here serves: a server-sent events
// reader over the OkHttp client it is given, with only the members that the app calls.
package com.saladevs.rxsse

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

import okhttp3.OkHttpClient
import okhttp3.Request

class RxSSE(private val client: OkHttpClient) {
	/**
	 * Sends the request at once, so connection errors are thrown here. Subscribing reads the stream
	 * on the subscribing thread: one event per block of lines ended by a blank line, its data lines
	 * joined; it completes when the server closes the stream.
	 */
	fun connectTo(url: String): Flowable<ServerSentEvent> {
		val response = client.newCall(Request.Builder().url(url).header("Accept", "text/event-stream").build()).execute()
		return Flowable.create({ emitter ->
			response.use {
				try {
					val source = it.body!!.source()
					val data = mutableListOf<String>()
					// Whether a block of fields has begun; comment lines alone make no event.
					var inEvent = false
					while (!emitter.isCancelled) {
						val line = source.readUtf8Line() ?: break
						when {
							line.isEmpty() -> {
								if (inEvent) emitter.onNext(ServerSentEvent(data.joinToString("\n")))
								data.clear()
								inEvent = false
							}
							line.startsWith(":") -> {}
							else -> {
								inEvent = true
								if (line.startsWith("data:")) data.add(line.removePrefix("data:").removePrefix(" "))
							}
						}
					}
					emitter.onComplete()
				} catch (e: Exception) {
					emitter.onError(e)
				}
			}
		}, BackpressureStrategy.BUFFER)
	}
}
