/*
 * Wraps an optional Fuel error from the token request as a supplier.
 */
package net.telmetor.wmrc.activities

import com.github.kittinunf.fuel.core.FuelError

class TokenErrorProvider(private val error: FuelError?): (() -> FuelError?) {
	override fun invoke(): FuelError? =
			error
}
