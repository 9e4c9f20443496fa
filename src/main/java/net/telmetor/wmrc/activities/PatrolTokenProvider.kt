/*
 * Supplies the patrol token from a parsed token response, possibly null.
 */
package net.telmetor.wmrc.activities

class PatrolTokenProvider(private val response: TokenResponse): (() -> String?) {
	override fun invoke(): String? =
			response.query.tokens.patroltoken
}
