/*
 * Wraps a Fuel HTTP response so it can be handed over lazily as a supplier.
 */
package net.telmetor.wmrc.activities

import com.github.kittinunf.fuel.core.Response

class LoginHttpProvider(private val http: Response): (() -> Response) {
	override fun invoke(): Response =
			http
}
