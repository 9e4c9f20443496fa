/*
 * Reads lgusername from a login response and throws a NullPointerException if login is null.
 */
package net.telmetor.wmrc.activities

class LoginUsernameProvider(private val response: LoginResponse): (() -> String) {
	override fun invoke(): String =
			response.login!!.lgusername
}
