/*
 * Holds a Fuel response and returns the same instance whenever invoked.
 */
package net.telmetor.wmrc.activities

import com.github.kittinunf.fuel.core.Response

internal class PatrolHttp(private val http: Response) : () -> Response {
	override operator fun invoke(): Response {
		return http
	}
}
