/*
 * An OkHttp interceptor that rebuilds each outgoing request with the USER_AGENT constant. Because
 * header() replaces any existing User-Agent value, the request carries exactly one.
 */
package net.telmetor.wmrc.activities

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class UserAgentInterceptor: Interceptor {
	override fun intercept(chain: Interceptor.Chain): Response {
		val request: Request = chain.request()
				.newBuilder()
				.header("User-Agent", USER_AGENT)
				.build()
		return chain.proceed(request)
	}
}
