package media.musicrecognition.freemusicdownload.listentomp3songs

import media.gc.arch.base.BaseActivity

/**
 * The base of the app's screens.
 */
abstract class AppBaseActivity<T> : BaseActivity<T>()
