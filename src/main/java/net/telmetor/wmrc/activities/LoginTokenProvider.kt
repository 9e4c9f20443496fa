/*
 * Supplies the login token from a parsed token response, possibly null.
 */
package net.telmetor.wmrc.activities

class LoginTokenProvider(private val response: TokenResponse): (() -> String?) {
	override fun invoke(): String? =
			response.query.tokens.logintoken
}
