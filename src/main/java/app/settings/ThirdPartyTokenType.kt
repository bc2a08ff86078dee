package app.settings

import com.google.gson.reflect.TypeToken
import media.musicrecognition.freemusicdownload.listentomp3songs.model.ThirdPartyToken

/**
 * Fixes the generic type argument of TypeToken to ThirdPartyToken.
 */
class ThirdPartyTokenType: TypeToken<ThirdPartyToken>() {
}
