/*
 * Streams server-sent events from the URL in the activity's stream_url setting. Every request
 * carries a User-Agent header. Events go to SseEventConsumer and errors go to SseErrorConsumer.
 */
package net.telmetor.wmrc.activities

import com.google.gson.Gson
import com.saladevs.rxsse.RxSSE

import java.net.UnknownHostException

import okhttp3.OkHttpClient

import net.telmetor.wmrc.R

class FillChannelTask(val activity: MainActivity) {
	fun run() {
		try {
			val gson = Gson()
			val client = OkHttpClient.Builder()
					.addInterceptor(UserAgentInterceptor())
					.build()
			RxSSE(client)
					.connectTo(activity.setting("stream_url", R.string.stream_url))
					.subscribe(
							SseEventConsumer(this, gson),
							SseErrorConsumer(this))
					.dispose()
		} catch (e: UnknownHostException) {
			// When the host cannot be resolved during setup, the no-network text is logged as an
			// error instead of the exception being propagated.
			activity.logger.error(NoNetworkMessage)
		}
	}
}
