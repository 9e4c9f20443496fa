/*
 * Reads rcid from the held response's patrol field on every invocation.
 */
package net.telmetor.wmrc.activities

internal class PatrolRcid(private val response: PatrolResponse) : () -> Int {
	override operator fun invoke(): Int {
		return response.patrol.rcid
	}
}
