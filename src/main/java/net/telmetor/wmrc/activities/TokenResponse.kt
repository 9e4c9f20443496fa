/*
 * Parsed token answer; query stays null when the API sends an error.
 */
package net.telmetor.wmrc.activities

data class TokenResponse(val query: TokenQuery)
