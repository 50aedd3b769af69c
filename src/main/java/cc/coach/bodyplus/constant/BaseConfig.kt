/*
 * Defines the app's root storage folder, taken from FileUtils.getDiskCacheDir for the app context
 * once the companion initializes, plus the crash log folder and file name.
 */
package cc.coach.bodyplus.constant

import cc.coach.bodyplus.App
import cc.coach.bodyplus.utils.FileUtils

interface BaseConfig {
    companion object {
        var BODYPLUS_PATH_NAME = "bodycoach"
            private set
        val BODYPLUS_PATH = FileUtils.getDiskCacheDir(App.getContext(), BODYPLUS_PATH_NAME)
        val LOG_PATH = BODYPLUS_PATH + "/log/"
        var LOG_NAME = "crash-log.log"
            private set
    }
}
