/*
 * Handles the response of a third-party token request for the recognition fragment. On success it
 * hides the initialization row and saves the token and its absolute expiry time in preferences. A
 * failed response, a missing payload or a request error all end in showFetchInfoFailedLater.
 */
package app.recognition

import android.view.View
import android.widget.LinearLayout
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import app.settings.AppSettings
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import media.musicrecognition.freemusicdownload.listentomp3songs.mainFragment.RecognitionFragment
import media.musicrecognition.freemusicdownload.listentomp3songs.model.ThirdPartyToken
import media.musicrecognition.freemusicdownload.listentomp3songs.model.api.BaseResponse

class TokenSubscriber(private val fragment: RecognitionFragment, handler: RxErrorHandler)
    : ErrorHandleSubscriber<BaseResponse<ThirdPartyToken>>(handler) {

    /**
     * The base handler runs first, then the fetch failure is shown.
     */
    override fun onError(t: Throwable) {
        super.onError(t)
        fragment.showFetchInfoFailedLater()
    }

    /**
     * Success requires both the success flag and non-null data. Otherwise the else branch shows
     * the failure.
     */
    override fun onNext(t: BaseResponse<ThirdPartyToken>) {
        val baseResponse = t
        if (baseResponse.isSuccess() && baseResponse.data != null) { //保存令牌信息
            (fragment.findViewCached(R.id.lineInitAcr) as LinearLayout).visibility = View.GONE
            val currentTimeMillis = System.currentTimeMillis()
            // expires_in is treated as seconds and turned into an absolute time in milliseconds.
            // For example, expires_in 7200 gives now plus 7,200,000. A null expires_in gives the
            // current time.
            val expireTime = (baseResponse.data?.expires_in ?: 0L) * 1000 + currentTimeMillis

            AppSettings.getPreferences().prefs.edit().putLong("tokenExpiresInTime", expireTime)
                .apply()

            // The saved value is token_type, a space, then access_token.
            // AppSettings.getThirdPartyToken reads it back under the same key.
            AppSettings.getPreferences().prefs.edit().putString("thirdPartyToken",
                    baseResponse.data?.token_type + " " + baseResponse.data?.access_token)
                .apply()
        } else { //请求失败
            // Failed or empty responses are shown the same way as request errors.
            fragment.showFetchInfoFailedLater()
        }
    }
}
