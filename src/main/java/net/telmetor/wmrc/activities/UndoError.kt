/*
 * Holds a possibly null Fuel error and returns it unchanged whenever invoked.
 */
package net.telmetor.wmrc.activities

import com.github.kittinunf.fuel.core.FuelError

internal class UndoError(private val error: FuelError?) : () -> FuelError? {
	override operator fun invoke(): FuelError? {
		return error
	}
}
