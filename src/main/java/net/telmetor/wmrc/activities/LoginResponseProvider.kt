/*
 * Wraps an optional parsed login response as a lazily evaluated supplier.
 */
package net.telmetor.wmrc.activities

class LoginResponseProvider(private val response: LoginResponse?): (() -> LoginResponse?) {
	override fun invoke(): LoginResponse? =
			response
}
