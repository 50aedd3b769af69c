/*
 * Builds the subject data folders by appending fixed subfolders to BaseConfig's root path; each
 * value is computed once, when the companion first initializes.
 */
package cc.coach.bodyplus.constant

interface SubjectConfig : BaseConfig {
    companion object {
        var SHARE_IMAGE = "share.png"
            private set
        val BASE_PATH = BaseConfig.BODYPLUS_PATH + "/data/Subject"
        val SUBJECT_DATA_SAVE_PATH = BASE_PATH + "/zip"
        val SUBJECT_DATA_PLAY_PATH = BASE_PATH + "/mpg"
        val SUBJECT_DATA_PATH = BASE_PATH + "/video"
        val SUBJECT_CAMERA_PATH = BASE_PATH + "/IMG"
        val SUBJECT_COMPRESS_PATH = BASE_PATH + "/compress"
        val SUBJECT_CROP_PATH = BASE_PATH + "/crop"
        /**
         * Built on BASE_PATH rather than the root, so it ends in /data/Subject/data/training; the
         * share, report and report zip paths below nest the same way.
         */
        val TRAINNING_DATA = BASE_PATH + "/data/training"
        val TRAINNING_DATA_ZIP = TRAINNING_DATA + "/zip"
        val SHARE_IMAGE_PATH = BASE_PATH + "/data/share"
        val STUDENT_REPORT = BASE_PATH + "/data/report"
        val STUDENT_REPORT_ZIP = BASE_PATH + "/data/report/zip"
        val CACHE_PATH = BASE_PATH + "/cache"
        val TRAIN_ERROR_PATH = BASE_PATH + "/error"
    }
}
