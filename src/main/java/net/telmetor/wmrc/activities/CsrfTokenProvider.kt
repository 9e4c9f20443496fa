/*
 * Supplies the CSRF token from a parsed token response, possibly null.
 */
package net.telmetor.wmrc.activities

class CsrfTokenProvider(private val response: TokenResponse): (() -> String?) {
	override fun invoke(): String? =
			response.query.tokens.csrftoken
}
