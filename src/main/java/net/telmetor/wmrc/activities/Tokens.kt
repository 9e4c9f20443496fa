package net.telmetor.wmrc.activities

/**
 * Only the tokens that were asked for are given; the others stay null.
 */
data class Tokens(val logintoken: String?, val csrftoken: String?, val patroltoken: String?)
