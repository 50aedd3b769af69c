package cc.coach.bodyplus.constant;

/**
 * Local folders of the app. Every path is rooted under BaseConfig's BODYPLUS_PATH, so reading any
 * of them needs App.getContext() to be ready.
 */
public interface Config {
    String ROOT_PATH = BaseConfig.Companion.getBODYPLUS_PATH();
    /** Java-serialized per-user caches written by CacheData. */
    String CACHE_DATA_PATH = ROOT_PATH + "/cache/data";
    /** Photos taken with the camera before they are cropped. */
    String CAMERA_IMG_PATH = ROOT_PATH + "/image/camera";
    /** Output of the crop screen. */
    String CROP_IMG_PATH = ROOT_PATH + "/image/crop";
    /** Downloaded action videos, named after the last segment of their URL. */
    String SPORT_SAVE_PATH = ROOT_PATH + "/video/sport";
    /** Older download folder of action videos; files found there are moved to SPORT_SAVE_PATH. */
    String MATERIAL_SAVE_PATH = ROOT_PATH + "/video/material";
    /** Cache folder of the FMS demonstration videos played by the video player. */
    String FMS_DEMO_VIDEO_PATH = ROOT_PATH + "/video/fms";
    /** Downloaded installation packages of new app versions. */
    String UPDATE_PATH_APP = ROOT_PATH + "/update";
}
