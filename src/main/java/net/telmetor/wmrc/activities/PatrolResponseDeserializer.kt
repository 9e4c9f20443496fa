/*
 * Turns a Fuel response body into a PatrolResponse with a new Gson instance, taking the target
 * type from PatrolResponseType.
 */
package net.telmetor.wmrc.activities

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson

import java.io.Reader

internal class PatrolResponseDeserializer : ResponseDeserializable<PatrolResponse> {
	override fun deserialize(reader: Reader): PatrolResponse {
		return Gson().fromJson(reader, PatrolResponseType().type)
	}

}
