/*
 * The query block of a token answer, wrapping the tokens asked for.
 */
package net.telmetor.wmrc.activities

data class TokenQuery(val tokens: Tokens)
