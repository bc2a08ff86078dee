/*
 * Handles the details screen's menu by sending the current song out to Spotify, YouTube or a web
 * search. Each branch reads activity.musicModel at click time and tries an intent. On any
 * exception it shows a short toast instead of crashing. The branch's analytics event is logged
 * whether or not the launch worked, and other menu ids do nothing.
 */
package app.artist.pager

import android.app.SearchManager
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.PopupMenu
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.ACRDetailsActivity
import app.settings.Analytics

class DetailsMenuListener(private val activity: ACRDetailsActivity) :
    ActionMenuView.OnMenuItemClickListener, PopupMenu.OnMenuItemClickListener {
    /**
     * Returns false for every item, so the click is reported as not consumed.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.menu_view_in_spotify -> {
                try {
                    // external_urls is used as the whole link; a null value, or no app able to
                    // view it, lands in the catch and shows the Spotify error toast.
                    val url = Uri.parse(activity.musicModel?.external_urls)
                    val intent = Intent(Intent.ACTION_VIEW, url)
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.str_hint_spotify_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                Analytics.logEvent("click_acr_details_more_spotify")
            }

            R.id.menu_view_in_youtube -> {

                // Built before the id check because only the search fallback uses it; a null title
                // or artist is written as the text null, e.g. title Hello with no artist gives
                // Hello null.
                val name =
                    activity.musicModel?.title + " " + activity.musicModel?.artisName
                // With a video id the watch page opens in whatever app claims it; without one, a
                // YouTube search for the title and artist is run instead.
                if (activity.musicModel != null && !TextUtils.isEmpty(
                        activity.musicModel?.youTobeId
                    )
                ) {

                    try {
                        val url =
                            Uri.parse("https://www.youtube.com/watch?v=" + (activity.musicModel?.youTobeId))
                        val intent = Intent(Intent.ACTION_VIEW, url)
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.str_hint_no_youtube),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    try {
                        val intent =
                            Intent(Intent.ACTION_VIEW)
                        intent.data =
                            Uri.parse("https://www.youtube.com/results?search_query=" + Uri.encode(name))
                        // The explicit class pins the search to the YouTube app; if it is not
                        // installed, startActivity throws and the no-YouTube toast is shown.
                        intent.setClassName(
                            "com.google.android.youtube",
                            "com.google.android.youtube.UrlActivity"
                        )
                        activity.startActivity(intent)
                    } catch (e: java.lang.Exception) {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.str_hint_no_youtube),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                Analytics.logEvent("click_acr_details_more_youtube")
            }

            R.id.menu_view_in_google -> {

                val searchText =
                    activity.musicModel?.title + " " + activity.musicModel?.artisName
                try {
                    // First tries the system web-search action, which takes the query as an extra
                    // rather than as a URL.
                    val intent = Intent(Intent.ACTION_WEB_SEARCH)
                    intent.putExtra(
                        SearchManager.QUERY, searchText
                    )
                    activity.startActivity(intent)
                } catch (e: java.lang.Exception) {
                    try {
                        // Fallback sends the same query, URL-encoded, to Chrome by explicit class;
                        // e.g. Hello World becomes q=Hello%20World.
                        val uri = Uri.parse("https://www.google.com/search?q=" + Uri.encode(searchText))
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.setClassName(
                            "com.android.chrome",
                            "com.google.android.apps.chrome.IntentDispatcher"
                        )
                        activity.startActivity(intent)
                    } catch (e1: Exception) {
                        // Reached only when both the search action and the Chrome launch fail.
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.str_hint_no_web),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                Analytics.logEvent("click_acr_details_more_web")
            }

            else -> {

            }
        }
        return false
    }
}
