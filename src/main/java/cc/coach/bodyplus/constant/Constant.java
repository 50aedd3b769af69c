package cc.coach.bodyplus.constant;

/**
 * Keys and fixed values shared across screens.
 */
public interface Constant {
    /** Cache key of the coach's timetable events (week and day views). */
    String CACHE_COURSE_TABLE = "cache_course_table";
    /**
     * Original id ("gh_...") of the WeChat mini program that opens shared course templates. A
     * placeholder: the real id belongs to the WeChat open-platform account of the release build.
     */
    String WX_MINI_PROGRAM_USER_NAME = "gh_000000000000";
}
