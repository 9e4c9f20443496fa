/*
 * Wraps a login result; the Login is optional and defaults to null.
 */
package net.telmetor.wmrc.activities

data class LoginResponse(val login: Login? = null)
