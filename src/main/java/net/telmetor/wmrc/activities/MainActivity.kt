/*
 * Lets a user review wiki changes one diff at a time through a wiki's Action API. onCreate wires
 * the three buttons to their listeners and installs a process-wide cookie manager. It then starts
 * a thread that logs in and afterwards runs FillChannelTask, while a main-thread coroutine waits
 * for the first diff. queueChange fetches a change's diff into the bounded recentChanges channel,
 * and showNextDiff takes one diff from it and shows it. login stores csrfToken and patrolToken for
 * undo and patrol to send; both stay null if login stops before reaching them.
 */
package net.telmetor.wmrc.activities

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.ProgressBar

import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.coroutines.awaitObjectResponseResult

import io.github.oshai.kotlinlogging.KotlinLogging

import java.net.CookieHandler
import java.net.CookieManager

import kotlin.concurrent.thread

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import net.telmetor.wmrc.R

const val USER_AGENT = "WMRC/1.0 (net.telmetor.wmrc)"

class MainActivity : Activity() {
	val logger = KotlinLogging.logger {}
	var revertButton: Button? = null
	var ignoreButton: Button? = null
	var approveButton: Button? = null
	var spinner: ProgressBar? = null
	/**
	 * Set by showNextDiff on the UI thread to the change whose diff is shown; null before the
	 * first one.
	 */
	var currentChange: RecentChange? = null
	// While it is full, the stream waits.
	val recentChanges = Channel<Diff>(10)
	/**
	 * Written by the login thread and read from patrol's and undo's coroutines, hence Volatile.
	 */
	@Volatile private var csrfToken: String? = null
	@Volatile private var patrolToken: String? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_main)
		revertButton = findViewById(R.id.revert_button)
		ignoreButton = findViewById(R.id.ignore_button)
		approveButton = findViewById(R.id.approve_button)
		spinner = findViewById(R.id.spinner)
		revertButton?.setOnClickListener(RevertClickListener(this))
		ignoreButton?.setOnClickListener(IgnoreClickListener(this))
		approveButton?.setOnClickListener(ApproveClickListener(this))
		// Fuel's HttpURLConnection keeps the wiki's session cookie here from one request to the next.
		if (CookieHandler.getDefault() == null) CookieHandler.setDefault(CookieManager())
		// Network calls stay off the main thread, and login runs first on this thread. So
		// FillChannelTask starts only after login has set the tokens or given up.
		thread {
			login()
			FillChannelTask(this).run()
		}
		// showNextDiff receives a single diff, so this shows only the first; each further diff
		// needs another call.
		CoroutineScope(Dispatchers.Main).launch { showNextDiff() }
	}

	/**
	 * The setting from the SharedPreferences "settings", or its default string resource.
	 */
	fun setting(name: String, default: Int): String =
			getSharedPreferences("settings", MODE_PRIVATE).getString(name, null) ?: getString(default)

	/**
	 * Passes each lambda to the logger, which evaluates it only when error logging is enabled.
	 */
	private fun logKo(vararg lines: () -> Any?) = lines.forEach { logger.error(it) }

	// A failed step ends the flow there.
	private fun login() {
		// The finally logs EndMessage on every early return, and also before an exception
		// propagates.
		try {
			val api = setting("api_url", R.string.api_url)
			// tokens logs its own failures and gives null, so a bare return is enough there.
			val loginToken = LoginTokenProvider(tokens(api, "login") ?: return)() ?: return logger.error(KoTokenMessage)
			logger.info(OkLoginTokenMessage)
			val (_, http, result) = Fuel.post(api, listOf("action" to "login", "format" to "json",
					"lgname" to setting("username", R.string.username),
					"lgpassword" to setting("password", R.string.password), "lgtoken" to loginToken))
					.responseObject(LoginResponseDeserializer())
			val (response, error) = result
			// The branches are tried in order; past this when, login is non-null and its result is
			// Success.
			when {
				error != null -> return logKo(LoginKoHttpMessage, LoginHttpProvider(http), LoginKoErrorMessage, LoginErrorProvider(error))
				response == null -> return logger.error(LoginKoResponseMessage)
				response.login == null -> return logKo(KoLoginMessage, LoginResponseProvider(response))
				response.login.result == "NeedToken" -> return logger.error(LoginKoTokenMessage)
				response.login.result != "Success" -> return logKo(LoginKoSuccessMessage, LoginResponseProvider(response))
			}
			logger.info(OkLoginMessage)
			logger.info(LoginUsernameProvider(response))
			// The type "csrf|patrol" asks for both tokens in one request, and it is sent only
			// after a Success login.
			val sessionTokens = tokens(api, "csrf|patrol") ?: return
			csrfToken = CsrfTokenProvider(sessionTokens)() ?: return logger.error(KoTokenMessage)
			logger.info(OkCsrfTokenMessage)
			// patrolToken is reached only if the csrf token was found, so a failure there leaves
			// both null.
			patrolToken = PatrolTokenProvider(sessionTokens)() ?: return logger.error(KoTokenMessage)
			logger.info(OkPatrolTokenMessage)
		} finally {
			logger.info(EndMessage)
		}
	}

	/**
	 * Logs and gives null on an HTTP error, a missing body or an answer without a query block;
	 * otherwise gives the parsed answer.
	 */
	private fun tokens(api: String, type: String): TokenResponse? {
		val (_, http, result) = Fuel.get(api, listOf("action" to "query", "meta" to "tokens", "type" to type, "format" to "json"))
				.responseObject(TokenResponseDeserializer())
		val (response, error) = result
		when {
			error != null -> logKo(TokenKoHttpMessage, TokenHttpProvider(http), KoErrorMessage, TokenErrorProvider(error))
			response == null -> logger.error(TokenKoResponseMessage)
			// Gson leaves a block that the answer lacks null, whatever its declared type; so in patrol and undo.
			response.query == null -> logger.error(TokenKoQueryMessage)
			else -> return response
		}
		return null
	}

	/**
	 * Blocks the calling thread in runBlocking while the channel holds 10 diffs, so it must not
	 * run on the main thread, where showNextDiff receives. On any failure the change is logged and
	 * dropped.
	 */
	fun queueChange(change: RecentChange) {
		val (_, http, result) = Fuel.get("${change.server_url}${change.server_script_path}/api.php", listOf("action" to "compare",
				"fromrev" to change.revision?.old, "torev" to change.revision?.new, "format" to "json"))
				.responseObject(QueueChangeResponseDeserializer())
		val (response, error) = result
		when {
			error != null -> logKo(QueueChangeKoHttp, QueueChangeHttp(http), QueueChangeKoError, QueueChangeError(error))
			response == null -> logger.error(QueueChangeKoResponse)
			response.compare == null -> logger.error(QueueChangeKoCompare)
			else -> {
				logger.info(QueueChangeOk)
				// The compare body is bare table rows, so they are wrapped into a page that the
				// WebView can load.
				runBlocking { recentChanges.send(Diff("<html><body><table>${response.compare.body}</table></body></html>", change)) }
			}
		}
	}

	/**
	 * Only logs the outcome, so a caller cannot tell whether the revision was patrolled;
	 * PatrolEndMessage follows on every path.
	 */
	suspend fun patrol(serverUrl: String, scriptPath: String, revid: Int) {
		val (_, http, result) = Fuel.post("$serverUrl$scriptPath/api.php", listOf("action" to "patrol",
				"revid" to revid, "token" to patrolToken, "format" to "json"))
				.awaitObjectResponseResult(PatrolResponseDeserializer())
		val (response, error) = result
		when {
			error != null -> logKo(PatrolKoHttp, PatrolHttp(http), PatrolKoError, PatrolError(error))
			response == null -> logger.error(PatrolKoResponseMessage)
			response.patrol == null -> logger.error(PatrolKoPatrol)
			else -> {
				logger.info(PatrolOk)
				logger.info(PatrolRcid(response))
			}
		}
		logger.info(PatrolEndMessage)
	}

	/**
	 * Asks the API to undo revision revid on page title with the csrf token; as in patrol, the
	 * outcome is only logged.
	 */
	suspend fun undo(serverUrl: String, scriptPath: String, title: String, revid: Int, summary: String) {
		val (_, http, result) = Fuel.post("$serverUrl$scriptPath/api.php", listOf("action" to "edit", "title" to title,
				"undo" to revid, "summary" to summary, "token" to csrfToken, "format" to "json"))
				.awaitObjectResponseResult(UndoResponseDeserializer())
		val (response, error) = result
		when {
			error != null -> logKo(UndoKoHttp, UndoHttp(http), UndoKoError, UndoError(error))
			response == null -> logger.error(UndoKoResponse)
			response.edit == null -> logger.error(UndoKoEdit)
			else -> {
				logger.info(UndoOk)
				logger.info(UndoNewRevid(response))
			}
		}
		logger.info(UndoEnd)
	}
}
