/*
 * Handles the revert tap. It disables the three action buttons, shows the spinner and blanks the
 * web view. Then, in a main-thread coroutine, it undoes the current change's new revision with an
 * edit summary and goes on to the next diff.
 */
package net.telmetor.wmrc.activities

import android.view.View
import android.webkit.WebView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.telmetor.wmrc.R

class RevertClickListener(private val activity: MainActivity) : View.OnClickListener {
	override fun onClick(view: View?) {
		activity.logger.debug { "REVERT!!" }

		activity.revertButton?.isEnabled = false
		activity.ignoreButton?.isEnabled = false
		activity.approveButton?.isEnabled = false
		activity.spinner?.visibility = View.VISIBLE

		val webView = activity.findViewById<WebView>(R.id.web_view_id)
		webView.loadUrl("about:blank")

		CoroutineScope(Dispatchers.Main).launch {
			// With no current change or no revision, no undo is sent, but the next diff still
			// loads.
			activity.currentChange?.let {
				if (it.revision != null) {
					activity.logger.info { "REVERT title: ${it.title}, rev: ${it.revision.new}, user ${it.user}" }
					// The summary is wikitext: the piped link shows the user's name and points to
					// their contributions page.
					val summary = "Annulation de la modification de [[Special:Contributions/${it.user}|${it.user}]]"
					activity.undo(it.server_url, it.server_script_path, it.title, it.revision.new, summary)
				}
			}
			activity.showNextDiff()
		}
	}
}
