package app.settings

import c.c.c.a0.a
import media.musicrecognition.freemusicdownload.listentomp3songs.model.ThirdPartyToken

/**
 * Fixes the generic type argument of a to ThirdPartyToken.
 */
class ThirdPartyTokenType: a<ThirdPartyToken>() {
}
