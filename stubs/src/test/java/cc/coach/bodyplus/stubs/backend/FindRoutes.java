// Part of the backend replacement for the tests and the start (see Backend): the handlers of the discover tab.
package cc.coach.bodyplus.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Discover: banners, topics and their courses, the course grid and search, the video lists, a
 * video's details (each view counts a play) and adding a video to the coach's library. Pages are
 * 10 rows from startIndex. Field names are the ones of BannerBean, TopicTemplateListBean,
 * TopicListBean, CategoryBean, FindVideoBean.VideoBean and VideoDetailsBean.
 */
final class FindRoutes {

    private static final String DATA_FILE = "backend-find.json";
    private static final int PAGE = 10;

    private FindRoutes() {
    }

    static void register() {
        Backend.route("banner?do=getBanner", call -> table("banners"));
        Backend.route("tplTopic?do=getByTopic", call -> page(call, table("topics")));
        Backend.route("template?do=getByTpl", call -> page(call, templates(null)));
        Backend.route("template?do=getByTopic", FindRoutes::topicCourses);
        Backend.route("template?do=getClubByTpl", FindRoutes::searchCourses);
        Backend.route("template?do=getTplByCategory", FindRoutes::categoryCourses);
        Backend.route("video?do=getByVideo", call -> page(call, videos()));
        Backend.route("video?do=getByNew", call -> videosBy(call, "createTime"));
        Backend.route("video?do=getByHot", call -> videosBy(call, "playQty"));
        Backend.route("video?do=detail", FindRoutes::videoDetail);
        Backend.route("video?do=addTo", FindRoutes::addVideo);
    }

    // ---------------------------------------------------------------------------------- courses

    /** The templates of one discover topic, or of every discover topic for null (CourseRoutes' table). */
    private static List<JsonObject> templates(String topicId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject topic : table("topics")) {
            String id = topic.get("topicId").getAsString();
            for (JsonObject template : CourseRoutes.table("tpl")) {
                if ((topicId == null || topicId.equals(id)) && template.has("topicId")
                        && id.equals(template.get("topicId").getAsString()) && template.get("userId").getAsString().isEmpty()) {
                    rows.add(template);
                }
            }
        }
        return rows;
    }

    private static Object topicCourses(Call call) {
        String topicId = call.require("topicId");
        for (JsonObject topic : table("topics")) {
            if (topicId.equals(topic.get("topicId").getAsString())) {
                return page(call, templates(topicId));
            }
        }
        // Not a discover topic: the club course library's topics answer on the same path.
        return CourseRoutes.topicTemplates(call);
    }

    /** The club's courses of one template type (tplType), or all of them when none is named. */
    private static Object categoryCourses(Call call) {
        String type = call.params().get("tplType");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject template : templates(null)) {
            if (type == null || type.equals(template.get("tplType").getAsString())) {
                rows.add(template);
            }
        }
        return page(call, rows);
    }

    /**
     * Courses whose name holds the keywords (all of them for empty keywords). Asked without keywords
     * (a search always sends them), the club's courses come grouped by template type, as
     * ClubByTplBean lists them.
     */
    private static Object searchCourses(Call call) {
        if (!call.params().containsKey("keywords")) {
            java.util.Map<String, JsonArray> byType = new java.util.LinkedHashMap<>();
            for (JsonObject template : templates(null)) {
                byType.computeIfAbsent(template.get("tplType").getAsString(), type -> new JsonArray()).add(template);
            }
            JsonArray groups = new JsonArray();
            byType.forEach((type, templates) -> {
                JsonObject group = new JsonObject();
                group.addProperty("tplType", type);
                group.add("dataList", templates);
                groups.add(group);
            });
            return groups;
        }
        String keywords = call.field("keywords").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject template : templates(null)) {
            if (template.get("templateName").getAsString().contains(keywords)) {
                rows.add(template);
            }
        }
        return page(call, rows);
    }

    // ---------------------------------------------------------------------------------- videos

    /** Newest or most played first. */
    private static Object videosBy(Call call, String field) {
        List<JsonObject> rows = videos();
        Comparator<JsonObject> order = "playQty".equals(field)
                ? Comparator.comparingInt(video -> video.get(field).getAsInt())
                : Comparator.comparing(video -> video.get(field).getAsString());
        rows.sort(order.reversed());
        return page(call, rows);
    }

    private static Object videoDetail(Call call) {
        Store.Account account = call.user();
        JsonObject video = video(call.require("videoId"));
        video.addProperty("playQty", String.valueOf(video.get("playQty").getAsInt() + 1));
        JsonObject details = video.deepCopy();
        details.addProperty("isAddTo", added(account, video) ? "1" : "0");
        return details;
    }

    private static Object addVideo(Call call) {
        Store.Account account = call.user();
        JsonObject video = video(call.require("videoId"));
        if (added(account, video)) {
            throw new Failure("该视频已添加");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", account.userId);
        row.add("videoId", video.get("videoId"));
        CourseRoutes.table("collect").add(row);
        return new JsonArray();
    }

    /** Discover's videos: those of CourseRoutes' video table that belong to no club theme. */
    private static List<JsonObject> videos() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject video : CourseRoutes.table("video")) {
            if (!video.has("themeId")) {
                rows.add(video);
            }
        }
        return rows;
    }

    /** Any video, Discover's or a club's. */
    private static JsonObject video(String videoId) {
        for (JsonObject video : CourseRoutes.table("video")) {
            if (videoId.equals(video.get("videoId").getAsString())) {
                return video;
            }
        }
        throw new Failure("视频不存在");
    }

    private static boolean added(Store.Account account, JsonObject video) {
        for (JsonObject row : CourseRoutes.table("collect")) {
            if (row.get("userId").getAsString().equals(account.userId)
                    && row.get("videoId").equals(video.get("videoId"))) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------------------------- helpers

    /** {"dataList": [...]}: the 10 rows from startIndex. */
    private static JsonObject page(Call call, List<JsonObject> rows) {
        int start = call.has("startIndex") ? Integer.parseInt(call.field("startIndex")) : 0;
        JsonArray list = new JsonArray();
        for (int i = start; i < rows.size() && i < start + PAGE; i++) {
            list.add(rows.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("dataList", list);
        return answer;
    }

    /** The store's copy of one catalogue list, filled from the data file on first use after a start. */
    private static List<JsonObject> table(String name) {
        Store store = Backend.store();
        List<JsonObject> rows = store.table("find." + name);
        if (store.table("find.seeded").isEmpty()) {
            store.table("find.seeded").add(new JsonObject());
            JsonObject data = catalogue();
            for (String list : new String[]{"banners", "topics"}) {
                for (JsonElement row : data.getAsJsonArray(list)) {
                    store.table("find." + list).add(row.getAsJsonObject().deepCopy());
                }
            }
        }
        return rows;
    }

    private static JsonObject catalogue() {
        try (InputStream in = Backend.class.getResourceAsStream(DATA_FILE) != null
                ? Backend.class.getResourceAsStream(DATA_FILE)
                // Run from the project folder without the data file on the class path.
                : Files.newInputStream(Paths.get("stubs/src/test/java/cc/coach/bodyplus/stubs/backend", DATA_FILE));
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA_FILE, e);
        }
    }
}
