/*
 * Wraps an optional Fuel error so it can be handed over lazily as a supplier.
 */
package net.telmetor.wmrc.activities

import com.github.kittinunf.fuel.core.FuelError

class LoginErrorProvider(private val error: FuelError?): (() -> FuelError?) {
	override fun invoke(): FuelError? =
			error
}
