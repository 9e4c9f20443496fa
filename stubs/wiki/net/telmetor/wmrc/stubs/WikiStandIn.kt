// Stand-in for the two Wikimedia servers that the app talks to and that can't be reached from here:
// the recent-changes event stream and a wiki's Action API (/w/api.php), on one small HTTP server on
// 127.0.0.1. It works from the input that it is started with, an account and a list of edits (see
// README.md), keeps its own pages, revisions, sessions and tokens, and records what the app does.
package net.telmetor.wmrc.stubs

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.Executors

class WikiStandIn(input: String, port: Int = 0) {
	class Account(val name: String, val password: String)
	class Input(val account: Account, val edits: List<Revision>)
	class Revision(val wiki: String, val title: String, val user: String, val bot: Boolean, val minor: Boolean,
			val text: String, val summary: String? = null) {
		var id = 0
		var old: Int? = null
		var rcid = 0
		var patrolled = false
	}
	class Session {
		val id = UUID.randomUUID().toString()
		/**
		 * Tokens here are random even before login, whereas MediaWiki gives a logged-out session
		 * "+\" as its csrf and patrol token.
		 */
		val tokens = listOf("login", "csrf", "patrol").associateWith { UUID.randomUUID().toString().replace("-", "") + "+\\" }
		var user: String? = null
	}

	private val gson = Gson()
	private val account: Account
	private val streamed: List<Revision>
	private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
	private val sessions = mutableMapOf<String, Session>()
	val revisions = linkedMapOf<Int, Revision>()
	val url = "http://127.0.0.1:${server.address.port}"
	val streamUrl = "$url/v2/stream/recentchange"

	init {
		val parsed = gson.fromJson(input, Input::class.java)
		account = parsed.account
		streamed = parsed.edits.map(::add)
		server.createContext("/", ::stream)
		server.createContext("/w/api.php", ::api)
		// The stream and the API are served at the same time.
		server.executor = Executors.newCachedThreadPool()
		server.start()
	}

	fun stop() = server.stop(0)

	@Synchronized
	private fun add(revision: Revision): Revision {
		revision.id = 1000 + revisions.size + 1
		revision.rcid = 5000 + revisions.size + 1
		revision.old = revisions.values.lastOrNull { it.wiki == revision.wiki && it.title == revision.title }?.id
		revisions[revision.id] = revision
		return revision
	}

	// Any path but the API's: one event a revision of the input, then the stream ends.
	private fun stream(exchange: HttpExchange) {
		exchange.responseHeaders.add("Content-Type", "text/event-stream")
		exchange.sendResponseHeaders(200, 0)
		exchange.responseBody.bufferedWriter().use { out ->
			out.write(":ok\n\n")
			// The stream ends after the input's edits, unlike the live recent-changes stream,
			// which stays open.
			for (r in streamed) {
				// Events carry only these fields; live events also have ids, timestamps,
				// namespaces, comments and more.
				val event = mapOf("wiki" to r.wiki, "type" to if (r.old == null) "new" else "edit", "title" to r.title,
						"user" to r.user, "bot" to r.bot, "minor" to r.minor, "revision" to mapOf("old" to r.old, "new" to r.id),
						"server_url" to url, "server_script_path" to "/w")
				out.write("event: message\ndata: ${gson.toJson(event)}\n\n")
				out.flush()
			}
		}
	}

	private fun api(exchange: HttpExchange) {
		val params = (listOfNotNull(exchange.requestURI.rawQuery) + exchange.requestBody.readBytes().decodeToString())
				.flatMap { it.split("&") }.filter { "=" in it }
				.associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
		val cookie = exchange.requestHeaders["Cookie"].orEmpty().flatMap { it.split(";") }
				.map { it.trim() }.firstOrNull { it.startsWith("session=") }?.removePrefix("session=")
		val body = synchronized(this) {
			val session = sessions[cookie] ?: Session().also {
				sessions[it.id] = it
				exchange.responseHeaders.add("Set-Cookie", "session=${it.id}; Path=/; HttpOnly")
			}
			gson.toJson(answer(session, params)).toByteArray()
		}
		exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
		exchange.sendResponseHeaders(200, body.size.toLong())
		exchange.responseBody.use { it.write(body) }
	}

	private fun error(code: String, info: String) = mapOf("error" to mapOf("code" to code, "info" to info))

	private fun revision(p: Map<String, String>, name: String) =
			revisions[p[name]?.toIntOrNull()] ?: throw NoSuchElementException("There is no revision with ID ${p[name]}.")

	// Gives the error to answer when the session can't use the token of this type, else null.
	private fun refusal(session: Session, p: Map<String, String>, type: String) = when {
		session.user == null -> error("permissiondenied", "You must be logged in to ${p["action"]}.")
		p["token"] != session.tokens[type] -> error("badtoken", "Invalid ${type} token.")
		else -> null
	}

	private fun answer(session: Session, p: Map<String, String>): Map<String, Any?> = try {
		when (p["action"]) {
			"query" -> mapOf("query" to mapOf("tokens" to p["type"].orEmpty().split("|").associate { "${it}token" to session.tokens[it] }))
			"login" -> mapOf("login" to when {
				p["lgtoken"] != session.tokens["login"] -> mapOf("result" to "NeedToken", "token" to session.tokens["login"])
				p["lgname"] != account.name || p["lgpassword"] != account.password ->
						mapOf("result" to "Failed", "reason" to "Incorrect username or password entered.")
				else -> {
					// A bot password's name is User@bot; the session is the user's.
					session.user = account.name.substringBefore("@")
					mapOf("result" to "Success", "lgusername" to session.user)
				}
			})
			"compare" -> {
				val from = revision(p, "fromrev")
				val to = revision(p, "torev")
				mapOf("compare" to mapOf("fromrevid" to from.id, "torevid" to to.id, "*" to diff(from.text, to.text)))
			}
			"patrol" -> refusal(session, p, "patrol") ?: revision(p, "revid").let {
				// Any logged-in session may patrol here, whereas MediaWiki also requires the
				// patrol right.
				it.patrolled = true
				mapOf("patrol" to mapOf("rcid" to it.rcid, "ns" to 0, "title" to it.title))
			}
			"edit" -> refusal(session, p, "csrf") ?: revision(p, "undo").let { undone ->
				if (undone.title != p["title"]) return error("revwrongpage", "r${undone.id} is not a revision of ${p["title"]}.")
				// The undo restores the text from before the undone revision, dropping any later
				// edits. MediaWiki instead merges the reversal onto the current text.
				val made = add(Revision(undone.wiki, undone.title, session.user!!, false, false,
						revisions[undone.old]?.text.orEmpty(), p["summary"].orEmpty()))
				mapOf("edit" to mapOf("result" to "Success", "title" to made.title, "oldrevid" to made.old, "newrevid" to made.id))
			}
			else -> error("badvalue", "Unrecognized value for parameter \"action\": ${p["action"]}.")
		}
	} catch (e: NoSuchElementException) {
		error("nosuchrevid", e.message.orEmpty())
	}

	// The lines of the two texts as HTML table rows, by their longest common subsequence.
	private fun diff(from: String, to: String): String {
		// Compares whole lines only, whereas MediaWiki's diff also adds line-number rows and marks
		// the changed words inside a line.
		val a = from.lines()
		val b = to.lines()
		val common = Array(a.size + 1) { IntArray(b.size + 1) }
		for (i in a.indices.reversed()) for (j in b.indices.reversed())
			common[i][j] = if (a[i] == b[j]) common[i + 1][j + 1] + 1 else maxOf(common[i + 1][j], common[i][j + 1])
		val rows = StringBuilder()
		fun row(marker: String, kind: String, line: String) = rows.append("<tr><td class=\"diff-marker\">$marker</td><td class=\"diff-$kind\">")
				.append(line.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")).append("</td></tr>\n")
		var i = 0
		var j = 0
		while (i < a.size || j < b.size) when {
			i < a.size && j < b.size && a[i] == b[j] -> row(" ", "context", a[i++]).also { j++ }
			i < a.size && (j == b.size || common[i + 1][j] >= common[i][j + 1]) -> row("-", "deletedline", a[i++])
			else -> row("+", "addedline", b[j++])
		}
		return rows.toString()
	}

	fun report(): String = synchronized(this) {
		revisions.values.joinToString("\n") {
			"r${it.id} ${it.wiki} '${it.title}' by ${it.user}${if (it.patrolled) ", patrolled" else ""}" +
					"${it.summary?.let { s -> ", summary '$s'" } ?: ""}:\n\t${it.text.replace("\n", "\n\t")}"
		}
	}
}
