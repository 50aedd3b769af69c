// Part of the backend replacement for the tests and the start (see Backend): the handlers of the course paths.
package cc.coach.bodyplus.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Courses: the coach's folders and templates (create, rename, move, copy, delete, details, add a
 * club template to a folder), the custom template list, the club's course topics, video themes,
 * videos and the coach's collected videos, and the club totals. Field names are those of the
 * entities the app maps the answers to (FileDirBean, CourseFileNetData, CourseDetailsBean,
 * PersonalBean, CMClubCourseDir/List, CMVideoDir/List, CourseFileTotalData).
 *
 * Tables: "course.folder" {folderId, folderName, parentId, userId}; "course.tpl" {templateId,
 * templateName, describe, image, userId ("" for club templates), folderId, topicId, coachName,
 * tplItem}; "course.link" {userId, templateId, folderId} for club templates added to a folder;
 * "course.topic", "course.theme", "course.video" (club videos have a themeId, Discover's none);
 * "course.collect" {userId, videoId}. Discover's templates and videos are rows of these tables too. A student's
 * own folder is a folder with studentId and nickname and no parent.
 */
final class CourseRoutes {

    private static final String DATA_FILE = "backend-course.json";
    private static final int PAGE = 10;
    /** FileDirBean.folderType of a folder. */
    private static final String TYPE_FOLDER = "5";
    /** FileDirBean.folderType of a template. */
    private static final String TYPE_TEMPLATE = "0";

    private static Store seeded;

    private CourseRoutes() {
    }

    static void register() {
        Backend.route("analy?do=statis", CourseRoutes::statis);
        Backend.route("folder?do=getTplWithFolder", CourseRoutes::listFolder);
        Backend.route("folder?do=createFolder", CourseRoutes::createFolder);
        Backend.route("folder?do=renameFolder", CourseRoutes::renameFolder);
        Backend.route("folder?do=delFolder", CourseRoutes::deleteFolder);
        Backend.route("template?do=renameTpl", CourseRoutes::renameTemplate);
        Backend.route("template?do=moveTpl", CourseRoutes::moveTemplate);
        Backend.route("template?do=copyTpl", CourseRoutes::copyTemplate);
        Backend.route("template?do=delTpl", CourseRoutes::deleteTemplate);
        Backend.route("template?do=detail", CourseRoutes::detail);
        Backend.route("template?do=addTo", CourseRoutes::addTo);
        Backend.route("template?do=getCustomTpl", CourseRoutes::customList);
        Backend.route("template?do=delCustomTpl", CourseRoutes::deleteTemplate);
        Backend.route("tplTopic?do=getByClub", CourseRoutes::topics);
        Backend.route("videoTheme?do=getByClub", CourseRoutes::themes);
        Backend.route("video?do=getByTheme", CourseRoutes::themeVideos);
        Backend.route("video?do=getByAddVideo", CourseRoutes::collectedVideos);
        Backend.route("video?do=removeTo", CourseRoutes::removeCollected);
        Backend.route("template?do=addTpl", CourseRoutes::addTemplate);
        Backend.route("template?do=updateTpl", CourseRoutes::updateTemplate);
        Backend.route("template?do=collect", CourseRoutes::collect);
        Backend.route("template?do=getTplByCollect", CourseRoutes::collectedTemplates);
        Backend.route("tplTopic?do=getByStud", CourseRoutes::studentFolders);
        Backend.route("template?do=getByTrainTpl", CourseRoutes::trainTemplates);
        Backend.route("template?do=asynTrainTpl", CourseRoutes::syncTrainTemplates);
    }

    // ---------------------------------------------------------------------------------- store

    /** The store's course tables, filled from the data file once per backend start. */
    static List<JsonObject> table(String name) {
        Store store = Backend.store();
        if (seeded != store) {
            seeded = store;
            seed(store);
        }
        return store.table("course." + name);
    }

    private static void seed(Store store) {
        JsonObject data;
        try (InputStream in = Backend.class.getResourceAsStream(DATA_FILE);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + DATA_FILE, e);
        }
        copy(store, data, "folders", "folder");
        copy(store, data, "templates", "tpl");
        copy(store, data, "topics", "topic");
        copy(store, data, "videoThemes", "theme");
        copy(store, data, "videos", "video");
        copy(store, data, "collected", "collect");
    }

    /** Copies seed rows, turning an "owner" e-mail into the owner's userId ("" for the club). */
    private static void copy(Store store, JsonObject data, String from, String to) {
        for (JsonElement element : data.getAsJsonArray(from)) {
            JsonObject row = element.getAsJsonObject().deepCopy();
            if (row.has("owner")) {
                String owner = row.remove("owner").getAsString();
                Store.Account account = owner.isEmpty() ? null : store.byEmail(owner);
                row.addProperty("userId", account == null ? "" : account.userId);
            }
            store.table("course." + to).add(row);
        }
    }

    private static JsonObject find(String table, String idField, String id) {
        for (JsonObject row : table(table)) {
            if (id.equals(str(row, idField))) {
                return row;
            }
        }
        return null;
    }

    /** A template by id (own or club, userId "" for the club), for the bookings; null if none. */
    static JsonObject template(String templateId) {
        return find("tpl", "templateId", templateId);
    }

    private static String str(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The caller's own folder, or a failure. "0" (the top level) is no folder and gives null. */
    private static JsonObject ownFolder(Store.Account user, String folderId) {
        if ("0".equals(folderId)) {
            return null;
        }
        JsonObject folder = find("folder", "folderId", folderId);
        if (folder == null || !user.userId.equals(str(folder, "userId"))) {
            throw new Failure("专题不存在");
        }
        return folder;
    }

    private static int depth(String folderId) {
        int depth = 0;
        JsonObject folder = find("folder", "folderId", folderId);
        while (folder != null) {
            depth++;
            folder = find("folder", "folderId", str(folder, "parentId"));
        }
        return depth;
    }

    private static int stepCount(JsonObject template) {
        int count = 0;
        if (template.has("tplItem")) {
            for (JsonElement stage : template.getAsJsonArray("tplItem")) {
                count += stage.getAsJsonObject().getAsJsonArray("stuffList").size();
            }
        }
        return count;
    }

    private static JsonObject page(List<JsonObject> rows, Call call) {
        int start = call.has("startIndex") ? Integer.parseInt(call.field("startIndex")) : 0;
        JsonArray list = new JsonArray();
        for (int i = start; i < rows.size() && i < start + PAGE; i++) {
            list.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("totalCount", String.valueOf(rows.size()));
        page.add("dataList", list);
        return page;
    }

    // ---------------------------------------------------------------------------------- totals

    private static Object statis(Call call) {
        Store.Account user = call.user();
        String clubId = call.require("clubId");
        int videos = 0;
        for (JsonObject video : table("video")) {
            JsonObject theme = find("theme", "themeId", str(video, "themeId"));
            if (theme != null && clubId.equals(str(theme, "clubId"))) {
                videos++;
            }
        }
        int collected = 0;
        for (JsonObject row : table("collect")) {
            if (user.userId.equals(str(row, "userId"))) {
                collected++;
            }
        }
        int topics = 0;
        for (JsonObject topic : table("topic")) {
            if (clubId.equals(str(topic, "clubId"))) {
                topics++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("clubVideoQty", String.valueOf(videos));
        data.addProperty("addVideoQty", String.valueOf(collected));
        data.addProperty("studTopicQty", String.valueOf(topics));
        return data;
    }

    // ---------------------------------------------------------------------------------- folders

    /** One folder's sub-folders (with their counts) and templates (own and added club ones). */
    private static Object listFolder(Call call) {
        Store.Account user = call.user();
        String parentId = call.require("parentId");
        ownFolder(user, parentId);
        JsonArray folders = new JsonArray();
        for (JsonObject folder : table("folder")) {
            if (user.userId.equals(str(folder, "userId")) && parentId.equals(str(folder, "parentId"))) {
                String folderId = str(folder, "folderId");
                JsonObject bean = new JsonObject();
                bean.addProperty("folderId", folderId);
                bean.addProperty("folderName", str(folder, "folderName"));
                bean.addProperty("folderType", TYPE_FOLDER);
                bean.addProperty("parentFolder", parentId);
                bean.addProperty("depth", String.valueOf(depth(folderId)));
                bean.addProperty("tplQty", String.valueOf(templatesIn(user, folderId).size()));
                int subFolders = 0;
                for (JsonObject sub : table("folder")) {
                    if (folderId.equals(str(sub, "parentId"))) {
                        subFolders++;
                    }
                }
                bean.addProperty("subTopicQty", String.valueOf(subFolders));
                folders.add(bean);
            }
        }
        JsonArray templates = new JsonArray();
        for (JsonObject template : templatesIn(user, parentId)) {
            JsonObject bean = new JsonObject();
            bean.addProperty("templateId", str(template, "templateId"));
            bean.addProperty("templateName", str(template, "templateName"));
            bean.addProperty("image", str(template, "image"));
            bean.addProperty("folderType", TYPE_TEMPLATE);
            bean.addProperty("authStatus", "1");
            templates.add(bean);
        }
        JsonObject data = new JsonObject();
        data.add("folderList", folders);
        data.add("tplData", templates);
        return data;
    }

    private static List<JsonObject> templatesIn(Store.Account user, String folderId) {
        List<JsonObject> templates = new ArrayList<>();
        for (JsonObject template : table("tpl")) {
            if (user.userId.equals(str(template, "userId")) && folderId.equals(str(template, "folderId"))) {
                templates.add(template);
            }
        }
        for (JsonObject link : table("link")) {
            if (user.userId.equals(str(link, "userId")) && folderId.equals(str(link, "folderId"))) {
                templates.add(find("tpl", "templateId", str(link, "templateId")));
            }
        }
        return templates;
    }

    private static Object createFolder(Call call) {
        Store.Account user = call.user();
        String name = call.require("folderName").trim();
        String parentId = call.require("parentId");
        ownFolder(user, parentId);
        if (name.isEmpty()) {
            throw new Failure("请输入专题名称");
        }
        if (depth(parentId) >= 3) {
            throw new Failure("此层级不可再创建专题");
        }
        JsonObject folder = new JsonObject();
        folder.addProperty("folderId", Backend.store().nextId());
        folder.addProperty("folderName", name);
        folder.addProperty("parentId", parentId);
        folder.addProperty("userId", user.userId);
        table("folder").add(folder);
        return folder;
    }

    private static Object renameFolder(Call call) {
        JsonObject folder = ownFolder(call.user(), call.require("folderId"));
        String name = call.require("folderName").trim();
        if (folder == null || name.isEmpty()) {
            throw new Failure("名称不能为空");
        }
        folder.addProperty("folderName", name);
        JsonObject data = new JsonObject();
        data.addProperty("folderId", str(folder, "folderId"));
        data.addProperty("newName", name);
        return data;
    }

    /** Deletes the folder with everything in it. */
    private static Object deleteFolder(Call call) {
        Store.Account user = call.user();
        JsonObject folder = ownFolder(user, call.require("folderId"));
        if (folder == null) {
            throw new Failure("专题不存在");
        }
        deleteTree(user, str(folder, "folderId"));
        JsonObject data = new JsonObject();
        data.addProperty("folderId", str(folder, "folderId"));
        return data;
    }

    private static void deleteTree(Store.Account user, String folderId) {
        for (JsonObject sub : new ArrayList<>(table("folder"))) {
            if (folderId.equals(str(sub, "parentId"))) {
                deleteTree(user, str(sub, "folderId"));
            }
        }
        table("tpl").removeIf(t -> user.userId.equals(str(t, "userId")) && folderId.equals(str(t, "folderId")));
        table("link").removeIf(l -> user.userId.equals(str(l, "userId")) && folderId.equals(str(l, "folderId")));
        table("folder").removeIf(f -> folderId.equals(str(f, "folderId")));
    }

    // ---------------------------------------------------------------------------------- templates

    /** The caller's own template, or a failure. */
    private static JsonObject ownTemplate(Store.Account user, String templateId) {
        JsonObject template = find("tpl", "templateId", templateId);
        if (template == null || !user.userId.equals(str(template, "userId"))) {
            throw new Failure("教案不存在");
        }
        return template;
    }

    private static JsonObject link(Store.Account user, String templateId) {
        for (JsonObject link : table("link")) {
            if (user.userId.equals(str(link, "userId")) && templateId.equals(str(link, "templateId"))) {
                return link;
            }
        }
        return null;
    }

    private static Object renameTemplate(Call call) {
        JsonObject template = ownTemplate(call.user(), call.require("templateId"));
        String name = call.require("templateName").trim();
        if (name.isEmpty()) {
            throw new Failure("名称不能为空");
        }
        template.addProperty("templateName", name);
        JsonObject data = new JsonObject();
        data.addProperty("folderId", str(template, "folderId"));
        data.addProperty("newName", name);
        return data;
    }

    /** Moves an own template, or an added club template, to another of the caller's folders. */
    private static Object moveTemplate(Call call) {
        Store.Account user = call.user();
        String templateId = call.require("templateId");
        String to = call.require("toFolderId");
        ownFolder(user, to);
        JsonObject link = link(user, templateId);
        JsonObject moved = link != null ? link : ownTemplate(user, templateId);
        String from = str(moved, "folderId");
        moved.addProperty("folderId", to);
        JsonObject data = new JsonObject();
        data.addProperty("fromFolderId", from);
        data.addProperty("toFolderId", to);
        return data;
    }

    /** Copies a template the caller can see into one of the caller's folders, under a new name. */
    private static Object copyTemplate(Call call) {
        Store.Account user = call.user();
        String templateId = call.require("templateId");
        String parentId = call.require("parentId");
        ownFolder(user, parentId);
        JsonObject source = link(user, templateId) != null ? find("tpl", "templateId", templateId)
                : ownTemplate(user, templateId);
        JsonObject copy = source.deepCopy();
        String name = call.field("templateName").trim();
        copy.addProperty("templateId", Backend.store().nextId());
        copy.addProperty("templateName", name.isEmpty() ? str(source, "templateName") : name);
        copy.addProperty("userId", user.userId);
        copy.addProperty("folderId", parentId);
        copy.remove("topicId");
        table("tpl").add(copy);
        JsonObject data = new JsonObject();
        data.addProperty("templateId", str(copy, "templateId"));
        return data;
    }

    /** Deletes an own template, or takes an added club template out of the caller's folders. */
    private static Object deleteTemplate(Call call) {
        Store.Account user = call.user();
        String templateId = call.require("templateId");
        JsonObject link = link(user, templateId);
        if (link != null) {
            table("link").remove(link);
        } else {
            table("tpl").remove(ownTemplate(user, templateId));
        }
        JsonObject data = new JsonObject();
        data.addProperty("tplId", templateId);
        return data;
    }

    private static Object detail(Call call) {
        Store.Account user = call.user();
        JsonObject template = find("tpl", "templateId", call.require("templateId"));
        if (template == null || !(str(template, "userId").isEmpty() || user.userId.equals(str(template, "userId")))) {
            throw new Failure("教案不存在");
        }
        boolean mine = user.userId.equals(str(template, "userId"));
        JsonObject data = new JsonObject();
        data.addProperty("templateId", str(template, "templateId"));
        data.addProperty("templateName", str(template, "templateName"));
        data.addProperty("describe", str(template, "describe"));
        data.addProperty("image", str(template, "image"));
        data.addProperty("isMy", mine ? "1" : "0");
        data.addProperty("isAddTo", mine || link(user, str(template, "templateId")) != null ? "1" : "0");
        data.add("tplItem", template.has("tplItem") ? template.get("tplItem") : new JsonArray());
        return data;
    }

    /** Adds a club template to one of the caller's folders. */
    private static Object addTo(Call call) {
        Store.Account user = call.user();
        String templateId = call.require("templateId");
        String parentId = call.require("parentId");
        ownFolder(user, parentId);
        JsonObject template = find("tpl", "templateId", templateId);
        if (template == null || !str(template, "userId").isEmpty()) {
            throw new Failure("教案不存在");
        }
        if (link(user, templateId) != null) {
            throw new Failure("已添加过该教案");
        }
        JsonObject link = new JsonObject();
        link.addProperty("userId", user.userId);
        link.addProperty("templateId", templateId);
        link.addProperty("folderId", parentId);
        table("link").add(link);
        return new JsonObject();
    }

    /** The caller's own templates, newest first (PersonalListBean, also read as CategoryBean). */
    private static Object customList(Call call) {
        Store.Account user = call.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject template : table("tpl")) {
            if (user.userId.equals(str(template, "userId"))) {
                JsonObject bean = new JsonObject();
                bean.addProperty("templateId", str(template, "templateId"));
                bean.addProperty("templateName", str(template, "templateName"));
                bean.addProperty("image", str(template, "image"));
                rows.add(0, bean);
            }
        }
        JsonObject page = page(rows, call);
        page.remove("totalCount");
        return page;
    }

    // ---------------------------------------------------------------------------------- club library

    private static Object topics(Call call) {
        call.user();
        String clubId = call.require("clubId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject topic : table("topic")) {
            if (clubId.equals(str(topic, "clubId"))) {
                JsonObject bean = topic.deepCopy();
                bean.remove("clubId");
                bean.addProperty("qty", String.valueOf(inTopic(str(topic, "topicId")).size()));
                rows.add(bean);
            }
        }
        return page(rows, call);
    }

    private static List<JsonObject> inTopic(String topicId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject template : table("tpl")) {
            if (topicId.equals(str(template, "topicId")) && str(template, "userId").isEmpty()) {
                rows.add(template);
            }
        }
        return rows;
    }

    static Object topicTemplates(Call call) {
        call.user();
        JsonObject topic = find("topic", "topicId", call.require("topicId"));
        if (topic == null) {
            throw new Failure("专题不存在");
        }
        String clubName = "";
        for (JsonElement club : Backend.store().catalogue().getAsJsonArray("clubs")) {
            if (str(topic, "clubId").equals(str(club.getAsJsonObject(), "clubId"))) {
                clubName = str(club.getAsJsonObject(), "clubName");
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject template : inTopic(str(topic, "topicId"))) {
            JsonObject bean = new JsonObject();
            bean.addProperty("templateId", str(template, "templateId"));
            bean.addProperty("templateName", str(template, "templateName"));
            bean.addProperty("image", str(template, "image"));
            bean.addProperty("coachName", str(template, "coachName"));
            bean.addProperty("totalStep", String.valueOf(stepCount(template)));
            bean.addProperty("clubName", clubName);
            rows.add(bean);
        }
        return page(rows, call);
    }

    private static Object themes(Call call) {
        call.user();
        String clubId = call.require("clubId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject theme : table("theme")) {
            if (clubId.equals(str(theme, "clubId"))) {
                JsonObject bean = new JsonObject();
                bean.addProperty("themeId", str(theme, "themeId"));
                bean.addProperty("themeName", str(theme, "themeName"));
                int qty = 0;
                for (JsonObject video : table("video")) {
                    if (str(theme, "themeId").equals(str(video, "themeId"))) {
                        qty++;
                    }
                }
                bean.addProperty("qty", String.valueOf(qty));
                rows.add(bean);
            }
        }
        return page(rows, call);
    }

    private static JsonObject videoBean(JsonObject video) {
        JsonObject bean = video.deepCopy();
        bean.remove("themeId");
        bean.addProperty("authStatus", "1");
        return bean;
    }

    /** The videos of a theme, or of every theme of the club when no theme is named. */
    private static Object themeVideos(Call call) {
        call.user();
        String themeId = call.field("themeId");
        String clubId = call.field("clubId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject video : table("video")) {
            JsonObject theme = find("theme", "themeId", str(video, "themeId"));
            boolean wanted = themeId.isEmpty()
                    ? theme != null && clubId.equals(str(theme, "clubId"))
                    : themeId.equals(str(video, "themeId"));
            if (wanted) {
                rows.add(videoBean(video));
            }
        }
        return page(rows, call);
    }

    private static Object collectedVideos(Call call) {
        Store.Account user = call.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table("collect")) {
            JsonObject video = find("video", "videoId", str(row, "videoId"));
            if (user.userId.equals(str(row, "userId")) && video != null) {
                rows.add(videoBean(video));
            }
        }
        return page(rows, call);
    }

    private static Object removeCollected(Call call) {
        Store.Account user = call.user();
        String videoId = call.require("videoId");
        if (!table("collect").removeIf(r -> user.userId.equals(str(r, "userId")) && videoId.equals(str(r, "videoId")))) {
            throw new Failure("该视频未收藏");
        }
        return new JsonObject();
    }

    // ---------------------------------------------------------------------------------- students

    /** The coach's student folders, as PersonalStudentBean. */
    private static Object studentFolders(Call call) {
        Store.Account user = call.user();
        JsonArray list = new JsonArray();
        for (JsonObject folder : table("folder")) {
            if (user.userId.equals(str(folder, "userId")) && folder.has("studentId")) {
                String folderId = str(folder, "folderId");
                int templates = templatesIn(user, folderId).size();
                JsonObject bean = new JsonObject();
                bean.addProperty("studentId", str(folder, "studentId"));
                bean.addProperty("nickname", str(folder, "nickname"));
                bean.addProperty("remarkName", "");
                bean.addProperty("star", "0");
                bean.addProperty("isHistory", "0");
                bean.addProperty("folderId", folderId);
                bean.addProperty("folderType", TYPE_FOLDER);
                bean.addProperty("depth", "1");
                bean.addProperty("parentFolder", "0");
                bean.addProperty("qty", String.valueOf(templates));
                bean.addProperty("tplQty", String.valueOf(templates));
                int subFolders = 0;
                for (JsonObject sub : table("folder")) {
                    if (folderId.equals(str(sub, "parentId"))) {
                        subFolders++;
                    }
                }
                bean.addProperty("subTopicQty", String.valueOf(subFolders));
                list.add(bean);
            }
        }
        return list;
    }

    /** The club's training templates (its topic templates), a page at a time, as TrainTplData. */
    private static List<JsonObject> clubTemplates(String clubId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject template : table("tpl")) {
            JsonObject topic = find("topic", "topicId", str(template, "topicId"));
            if (str(template, "userId").isEmpty() && topic != null && clubId.equals(str(topic, "clubId"))) {
                rows.add(template);
            }
        }
        return rows;
    }

    private static Object trainTemplates(Call call) {
        call.user();
        JsonArray list = new JsonArray();
        for (JsonElement row : page(clubTemplates(call.require("clubId")), call).getAsJsonArray("dataList")) {
            JsonObject template = row.getAsJsonObject();
            JsonObject bean = new JsonObject();
            bean.addProperty("templateId", str(template, "templateId"));
            bean.addProperty("templateName", str(template, "templateName"));
            bean.addProperty("totalStep", String.valueOf(stepCount(template)));
            list.add(bean);
        }
        return list;
    }

    /** Copies the chosen training templates ("[7, 9]") into a folder of the student's. */
    private static Object syncTrainTemplates(Call call) {
        Store.Account user = call.user();
        JsonObject folder = ownFolder(user, call.require("parentId"));
        if (folder == null) {
            throw new Failure("专题不存在");
        }
        List<JsonObject> club = clubTemplates(call.require("clubId"));
        String ids = call.require("tplIds").replaceAll("[\\[\\]\\s]", "");
        for (String id : ids.split(",")) {
            JsonObject source = find("tpl", "templateId", id);
            if (source == null || !club.contains(source)) {
                throw new Failure("教案不存在");
            }
            JsonObject copy = source.deepCopy();
            copy.addProperty("templateId", Backend.store().nextId());
            copy.addProperty("userId", user.userId);
            copy.addProperty("folderId", str(folder, "folderId"));
            copy.remove("topicId");
            table("tpl").add(copy);
        }
        return new JsonObject();
    }

    // ---------------------------------------------------------------------------------- create / edit

    /** A new template in one of the caller's folders, from its name, intro, cover and actions. */
    private static Object addTemplate(Call call) {
        Store.Account user = call.user();
        String parentId = call.require("parentId");
        ownFolder(user, parentId);
        JsonObject template = new JsonObject();
        template.addProperty("templateId", Backend.store().nextId());
        template.addProperty("userId", user.userId);
        template.addProperty("folderId", parentId);
        template.addProperty("image", "");
        fill(template, call);
        table("tpl").add(template);
        JsonObject data = new JsonObject();
        data.addProperty("templateId", str(template, "templateId"));
        return data;
    }

    private static Object updateTemplate(Call call) {
        JsonObject template = ownTemplate(call.user(), call.require("templateId"));
        fill(template, call);
        JsonObject data = new JsonObject();
        data.addProperty("templateId", str(template, "templateId"));
        return data;
    }

    /**
     * Sets name, intro, cover (when one is uploaded) and the actions of jsonData, grouped by stage
     * ("1" warm-up, "2" training, "3" cool-down); a template needs a training action.
     */
    private static void fill(JsonObject template, Call call) {
        String name = call.require("templateName").trim();
        JsonArray actions = new JsonParser().parse(call.require("jsonData")).getAsJsonArray();
        JsonArray stages = new JsonArray();
        for (String stage : new String[]{"1", "2", "3"}) {
            JsonArray stuffList = new JsonArray();
            for (JsonElement element : actions) {
                JsonObject action = element.getAsJsonObject();
                if (stage.equals(str(action, "stage"))) {
                    stuffList.add(stuff(action));
                }
            }
            if (stuffList.size() > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("stage", stage);
                group.add("stuffList", stuffList);
                stages.add(group);
            }
        }
        boolean training = false;
        for (JsonElement group : stages) {
            training |= "2".equals(str(group.getAsJsonObject(), "stage"));
        }
        if (!training) {
            throw new Failure("请添加训练阶段动作");
        }
        template.addProperty("templateName", name);
        template.addProperty("describe", call.field("describe"));
        template.add("tplItem", stages);
        for (Multipart.Upload upload : call.files().values()) {
            template.addProperty("image", Backend.store().saveFile(upload));
        }
    }

    /**
     * One action of a template: what the app sent, with the name, picture and video of the action
     * library (or, for the seeded templates' own actions, of the template that has it).
     */
    private static JsonObject stuff(JsonObject action) {
        String stuffId = str(action, "stuffId");
        JsonObject known = ActionRoutes.action(stuffId);
        for (JsonObject template : table("tpl")) {
            for (JsonElement group : template.has("tplItem") ? template.getAsJsonArray("tplItem") : new JsonArray()) {
                for (JsonElement item : group.getAsJsonObject().getAsJsonArray("stuffList")) {
                    if (known == null && stuffId.equals(str(item.getAsJsonObject(), "stuffId"))) {
                        known = item.getAsJsonObject();
                    }
                }
            }
        }
        JsonObject stuff = new JsonObject();
        stuff.addProperty("stuffId", stuffId);
        stuff.addProperty("stuffName", known == null ? "" : str(known, "stuffName"));
        stuff.addProperty("image", known == null ? "" : str(known, "image"));
        stuff.addProperty("video", known == null ? "" : str(known, "video"));
        stuff.addProperty("unitId", str(action, "unitId"));
        stuff.add("qtyUnit", action.has("qtyUnit") ? action.get("qtyUnit") : new JsonArray());
        stuff.add("tags", action.has("tags") ? action.get("tags") : new JsonArray());
        stuff.add("muscle", new JsonArray());
        return stuff;
    }

    // ---------------------------------------------------------------------------------- collection

    /** type "1" collects a template the caller can see; any other type takes it out of the collection. */
    private static Object collect(Call call) {
        Store.Account user = call.user();
        String templateId = call.require("templateId");
        JsonObject template = find("tpl", "templateId", templateId);
        if (template == null || !(str(template, "userId").isEmpty() || user.userId.equals(str(template, "userId")))) {
            throw new Failure("教案不存在");
        }
        table("fav").removeIf(f -> user.userId.equals(str(f, "userId")) && templateId.equals(str(f, "templateId")));
        if ("1".equals(call.field("type"))) {
            JsonObject fav = new JsonObject();
            fav.addProperty("userId", user.userId);
            fav.addProperty("templateId", templateId);
            table("fav").add(fav);
        }
        return new JsonObject();
    }

    /** The caller's collected templates as CategoryBean. */
    private static Object collectedTemplates(Call call) {
        Store.Account user = call.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject fav : table("fav")) {
            JsonObject template = find("tpl", "templateId", str(fav, "templateId"));
            if (user.userId.equals(str(fav, "userId")) && template != null) {
                JsonObject bean = new JsonObject();
                bean.addProperty("templateId", str(template, "templateId"));
                bean.addProperty("templateName", str(template, "templateName"));
                bean.addProperty("image", str(template, "image"));
                rows.add(bean);
            }
        }
        JsonObject page = page(rows, call);
        page.remove("totalCount");
        return page;
    }
}
