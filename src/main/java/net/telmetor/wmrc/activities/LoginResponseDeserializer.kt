/*
 * Lets Fuel turn a response body into a LoginResponse, by parsing the JSON with Gson and the
 * LoginResponse type token.
 */
package net.telmetor.wmrc.activities

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson

import java.io.Reader

class LoginResponseDeserializer : ResponseDeserializable<LoginResponse> {

	override fun deserialize(reader: Reader): LoginResponse =
		Gson().fromJson(reader, LoginResponseTypeToken().type)

}
