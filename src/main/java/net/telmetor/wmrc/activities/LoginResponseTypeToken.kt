/*
 * Holds LoginResponse as a Gson Type, for the login response deserializer.
 */
package net.telmetor.wmrc.activities

import com.google.gson.reflect.TypeToken

class LoginResponseTypeToken: TypeToken<LoginResponse>()
