// Part of the backend replacement for the tests and the start (see Backend): the handlers of the action library paths.
package cc.coach.bodyplus.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The action library: club topics, the two category levels (club ones and the coach's own, clubId
 * "0"), the actions in them, search, details, the coach's tags, muscles and appliances, and the
 * legacy club action list. Field names are the ones of the app's entities (SpecialBean,
 * ActionTypeBean, PersonalActionBean, PersonalActionListBean, TagsBean, MuscleTagBean,
 * ActionTagsBean, ActionListBean). Starting content comes from backend-actions.json.
 */
final class ActionRoutes {

    /**
     * The file is read through Backend.class.getResourceAsStream, so it has to sit in Backend's
     * package on the classpath.
     */
    private static final String DATA_FILE = "backend-actions.json";
    /**
     * As a clubId, "0" marks the coach's own library. addCategory and addAction write it on every
     * row they create, and children() switches to matching by owner when this clubId is asked for.
     */
    private static final String MY_CLUB = "0";
    /**
     * As a parentId, "0" is the top level, and addCategory checks the ownership of the parent only
     * for other values.
     */
    private static final String TOP = "0";

    /** The store the tables below were last filled for (the store is new at each start). */
    private static Store seeded;
    /**
     * The parsed data file, shared by every store. Seeded rows are deep copies of it, while
     * topics, muscles, equip and units are served straight from this object.
     */
    private static JsonObject data;

    private ActionRoutes() {
    }

    /**
     * Binds each path to its handler. A handler gets the Call and returns the JSON of the answer.
     */
    static void register() {
        Backend.route("stuff?do=topic", ActionRoutes::topics);
        Backend.route("stuff?do=getCategory", ActionRoutes::categories);
        Backend.route("stuff?do=addCategory", ActionRoutes::addCategory);
        Backend.route("stuff?do=updateCategory", ActionRoutes::updateCategory);
        Backend.route("stuff?do=delCategory", ActionRoutes::deleteCategory);
        Backend.route("stuff?do=getStuff", ActionRoutes::actionsByCategory);
        Backend.route("stuff?do=addStuff", ActionRoutes::addAction);
        Backend.route("stuff?do=updateStuff", ActionRoutes::updateAction);
        Backend.route("stuff?do=delStuff", ActionRoutes::deleteAction);
        // Because visibleAction gives one failure for both cases, an action of another coach or
        // another club reads the same as an unknown id.
        Backend.route("stuff?do=detail", call -> actionJson(visibleAction(call.user(), call.require("stuffId")), call.user()));
        Backend.route("stuff?do=searchBy", ActionRoutes::search);
        // These two answer the data file's own elements, not copies of them.
        Backend.route("stuff?do=muscle", call -> data().get("muscleParts"));
        Backend.route("stuff?do=equip", call -> data().get("equip"));
        Backend.route("stuff?do=getClubStuff", ActionRoutes::clubActions);
        Backend.route("stuffTag?do=listTags", ActionRoutes::tags);
        Backend.route("stuffTag?do=create", ActionRoutes::addTag);
        Backend.route("stuffTag?do=delete", ActionRoutes::deleteTag);
    }

    // ---------------------------------------------------------------------------------- tables

    private static JsonObject data() {
        // Loaded on first use, without a lock. A missing resource makes getResourceAsStream give
        // null, which the reader constructor rejects, so both that case and a parse error end as
        // IllegalStateException.
        if (data == null) {
            try (Reader reader = new InputStreamReader(Backend.class.getResourceAsStream(DATA_FILE), StandardCharsets.UTF_8)) {
                data = new JsonParser().parse(reader).getAsJsonObject();
            } catch (Exception e) {
                throw new IllegalStateException("cannot read " + DATA_FILE, e);
            }
        }
        return data;
    }

    /** A table of the current store, filled from the data file the first time after each start. */
    private static List<JsonObject> table(String name) {
        Store store = Backend.store();
        // Stores are compared by identity. When Backend.store() hands out another Store, its
        // tables are seeded again; within one store the seed runs once, so rows added or removed
        // later stay that way.
        if (seeded != store) {
            seeded = store;
            // All three tables are seeded on the first call for any of them, so a lookup of
            // "stuff" also fills "categories" and "tags".
            for (String table : new String[]{"categories", "stuff", "tags"}) {
                for (JsonElement element : data().getAsJsonArray(table)) {
                    // The deep copy keeps edits to store rows out of the parsed file, so a later
                    // store is still seeded with the file's content.
                    JsonObject row = element.getAsJsonObject().deepCopy();
                    // Seed rows name their owner by e-mail; the store knows accounts by userId.
                    String owner = row.get("owner").getAsString();
                    // An empty owner stays empty and marks a club row. An e-mail that no account
                    // of this store has also becomes "", which visible() then treats as a club
                    // row.
                    Store.Account account = owner.isEmpty() ? null : store.byEmail(owner);
                    row.addProperty("owner", account == null ? "" : account.userId);
                    store.table("action." + table).add(row);
                }
            }
        }
        // Handlers add and remove rows on the list returned here.
        return store.table("action." + name);
    }

    private static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        // A missing field and a JSON null both read as "", so the comparisons below never meet
        // null.
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /**
     * Linear scan that returns the first row whose field equals id, or null.
     */
    private static JsonObject find(String table, String idField, String id) {
        for (JsonObject row : table(table)) {
            if (text(row, idField).equals(id)) {
                return row;
            }
        }
        return null;
    }

    private static boolean mine(JsonObject row, Store.Account user) {
        return text(row, "owner").equals(user.userId);
    }

    /** Club rows of the coach's club and the coach's own rows. */
    private static boolean visible(JsonObject row, Store.Account user) {
        // A row is visible when the coach owns it, or when it has no owner and carries the coach's
        // clubId. Rows owned by another coach fail both tests.
        return mine(row, user) || (text(row, "owner").isEmpty() && user.clubId.equals(text(row, "clubId")));
    }

    // ---------------------------------------------------------------------------------- topics

    private static Object topics(Call call) {
        Store.Account user = call.user();
        // A clubId parameter, when present, chooses whose topics are listed; otherwise the coach's
        // club is used. Topics come from the data file, not the store, so they never change at run
        // time.
        String clubId = call.has("clubId") ? call.field("clubId") : user.clubId;
        JsonArray list = new JsonArray();
        for (JsonElement element : data().getAsJsonArray("topics")) {
            if (clubId.equals(text(element.getAsJsonObject(), "clubId"))) {
                list.add(element);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("dataList", list);
        return answer;
    }

    // ---------------------------------------------------------------------------------- categories

    /** The categories directly under parentId: the coach's own for clubId "0", else the club's. */
    private static List<JsonObject> children(Store.Account user, String clubId, String parentId) {
        // Rows are matched on parentId first, then on library.
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : table("categories")) {
            if (!text(row, "parentId").equals(parentId)) {
                continue;
            }
            // For clubId "0", any row the coach owns counts, whatever clubId it carries. For any
            // other clubId the row must also be visible and carry that clubId, so ownerless rows
            // of a club other than the coach's never appear.
            if (MY_CLUB.equals(clubId) ? mine(row, user) : visible(row, user) && clubId.equals(text(row, "clubId"))) {
                list.add(row);
            }
        }
        return list;
    }

    /** The category and every category below it. */
    private static Set<String> subtree(String categoryId) {
        // The set starts with the category itself, so a category with no children gives a set of
        // one.
        Set<String> ids = new HashSet<>();
        ids.add(categoryId);
        boolean grew = true;
        // Fixed-point loop: each pass adds the children of ids already in the set, and it stops
        // after a pass that adds nothing. For example, with 5 under 1 and 9 under 5, subtree("1")
        // reaches {1, 5, 9} in one or two passes, depending on row order, and ends with a pass
        // that adds nothing. Because ids.add returns false for known ids, a cycle cannot keep the
        // loop running.
        while (grew) {
            grew = false;
            for (JsonObject row : table("categories")) {
                if (ids.contains(text(row, "parentId")) && ids.add(text(row, "categoryId"))) {
                    grew = true;
                }
            }
        }
        return ids;
    }

    private static int actionCount(String categoryId) {
        // The count covers actions of every owner anywhere below the category, not only those
        // directly in it.
        Set<String> ids = subtree(categoryId);
        int count = 0;
        for (JsonObject action : table("stuff")) {
            if (ids.contains(text(action, "categoryId"))) {
                count++;
            }
        }
        return count;
    }

    /** As ActionTypeBean / AddPersonalActionBean. */
    private static JsonObject categoryJson(JsonObject row, Store.Account user) {
        JsonObject json = new JsonObject();
        json.addProperty("categoryId", text(row, "categoryId"));
        json.addProperty("categoryName", text(row, "categoryName"));
        // qty is the deep count as a string, rescanned on every call.
        json.addProperty("qty", String.valueOf(actionCount(text(row, "categoryId"))));
        json.addProperty("isMy", mine(row, user) ? "1" : "0");
        return json;
    }

    private static Object categories(Call call) {
        Store.Account user = call.user();
        JsonArray list = new JsonArray();
        for (JsonObject row : children(user, call.require("clubId"), call.require("parentId"))) {
            list.add(categoryJson(row, user));
        }
        return list;
    }

    /**
     * An unknown id and a category of someone else give different failures, both thrown before
     * anything is changed.
     */
    private static JsonObject ownCategory(Store.Account user, String categoryId) {
        JsonObject row = find("categories", "categoryId", categoryId);
        if (row == null) {
            throw new Failure("分类不存在");
        }
        if (!mine(row, user)) {
            throw new Failure("不属于教练个人的分类");
        }
        return row;
    }

    /**
     * renamed is the row being renamed and is skipped, so keeping its own name is allowed. Names
     * are compared after trimming, and only among the coach's rows under the same parent. Example:
     * renaming "Legs" to " Legs " trims to "Legs", matches only itself and passes.
     */
    private static String categoryName(Call call, String parentId, JsonObject renamed) {
        String name = call.require("categoryName").trim();
        if (name.isEmpty()) {
            throw new Failure("请输入分类名称");
        }
        for (JsonObject row : table("categories")) {
            if (row != renamed && text(row, "parentId").equals(parentId) && text(row, "owner").equals(call.user().userId)
                    && text(row, "categoryName").equals(name)) {
                throw new Failure("已有同名分类");
            }
        }
        return name;
    }

    /** A new category of the coach's own library, at the top (parentId "0") or under one of theirs. */
    private static Object addCategory(Call call) {
        Store.Account user = call.user();
        String parentId = call.require("parentId");
        // Under a non-top parent, ownCategory fails unless the parent is the coach's own, so club
        // categories cannot get own children.
        if (!TOP.equals(parentId)) {
            ownCategory(user, parentId);
        }
        JsonObject row = new JsonObject();
        row.addProperty("categoryId", Backend.store().nextId());
        row.addProperty("parentId", parentId);
        row.addProperty("clubId", MY_CLUB);
        row.addProperty("owner", user.userId);
        row.addProperty("categoryName", categoryName(call, parentId, null));
        // The row joins the table only after the name has passed, so a rejected name leaves the
        // table as it was.
        table("categories").add(row);
        return categoryJson(row, user);
    }

    private static Object updateCategory(Call call) {
        Store.Account user = call.user();
        JsonObject row = ownCategory(user, call.require("categoryId"));
        // The parent is kept, so duplicate names are checked only among its current siblings.
        row.addProperty("categoryName", categoryName(call, text(row, "parentId"), row));
        return categoryJson(row, user);
    }

    /** Removes the category with the categories and actions below it. */
    private static Object deleteCategory(Call call) {
        Store.Account user = call.user();
        JsonObject row = ownCategory(user, call.require("categoryId"));
        // The subtree is collected before any removal because subtree() reads the categories
        // table. Actions in it are removed whoever owns them.
        Set<String> ids = subtree(text(row, "categoryId"));
        table("categories").removeIf(category -> ids.contains(text(category, "categoryId")));
        table("stuff").removeIf(action -> ids.contains(text(action, "categoryId")));
        return new JsonObject();
    }

    // ---------------------------------------------------------------------------------- actions

    /** As PersonalActionListBean. */
    private static JsonObject actionJson(JsonObject row, Store.Account user) {
        JsonObject json = new JsonObject();
        for (String field : new String[]{"stuffId", "stuffName", "categoryId", "image", "video", "videoId",
                "duration", "description", "ffUnit"}) {
            // Missing string fields are sent as "".
            json.addProperty(field, text(row, field));
        }
        json.addProperty("isMy", mine(row, user) ? "1" : "0");
        for (String field : new String[]{"equip", "tags", "fieldUnit", "muscle", "part"}) {
            // These are the stored elements themselves, not copies. A field the row lacks is added
            // as JSON null.
            json.add(field, row.get(field));
        }
        return json;
    }

    /** The coach's own actions and those in categories of the coach's club. */
    private static boolean actionVisible(JsonObject action, Store.Account user) {
        // An ownerless action belongs to the club of its category, since actions are checked
        // through clubOf.
        return mine(action, user) || (text(action, "owner").isEmpty() && user.clubId.equals(clubOf(action)));
    }

    /** An action of the library by id (club or own), for the templates that use it; null if none. */
    static JsonObject action(String stuffId) {
        // Unlike visibleAction, this performs no visibility check.
        return find("stuff", "stuffId", stuffId);
    }

    private static JsonObject visibleAction(Store.Account user, String stuffId) {
        JsonObject row = find("stuff", "stuffId", stuffId);
        // A missing action and an invisible one give the same failure.
        if (row == null || !actionVisible(row, user)) {
            throw new Failure("动作不存在");
        }
        return row;
    }

    private static JsonObject ownAction(Store.Account user, String stuffId) {
        JsonObject row = visibleAction(user, stuffId);
        if (!mine(row, user)) {
            throw new Failure("不属于教练个人的动作");
        }
        return row;
    }

    /** The second-level categories under parentId, each as PersonalActionBean with its actions. */
    private static Object actionsByCategory(Call call) {
        Store.Account user = call.user();
        JsonArray list = new JsonArray();
        // Each child category is listed with only the actions directly in it, while its qty counts
        // the whole subtree. The actions are not filtered by visibility.
        for (JsonObject category : children(user, call.require("clubId"), call.require("parentId"))) {
            JsonObject json = categoryJson(category, user);
            JsonArray actions = new JsonArray();
            for (JsonObject action : table("stuff")) {
                if (text(action, "categoryId").equals(text(category, "categoryId"))) {
                    actions.add(actionJson(action, user));
                }
            }
            json.add("dataList", actions);
            list.add(json);
        }
        return list;
    }

    /** "[1, 3]" as the app sends id lists. */
    private static List<String> idList(String text) {
        List<String> ids = new ArrayList<>();
        // Brackets are dropped and the rest is split on commas, and blanks are skipped. Example:
        // "[1, 3]" gives "1" and "3"; "" or "[]" give an empty list.
        for (String id : text.replace("[", "").replace("]", "").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    /** Fills the action's fields from the editor's form (PersonalActionDetailsActivity). */
    private static void fill(JsonObject row, Call call) {
        // These two checks run before the row is first written to.
        String name = call.require("stuffName").trim();
        if (name.isEmpty()) {
            throw new Failure("请输入动作名称");
        }
        List<String> units = idList(call.field("stuffUnit"));
        if (units.isEmpty()) {
            throw new Failure("请选择动作单位");
        }
        row.addProperty("stuffName", name);
        JsonArray fieldUnit = new JsonArray();
        JsonObject unitNames = data().getAsJsonObject("units");
        for (String unitId : units) {
            JsonObject unit = new JsonObject();
            unit.addProperty("unitId", unitId);
            unit.addProperty("unitName", unitNames.has(unitId) ? unitNames.get(unitId).getAsString() : "");
            fieldUnit.add(unit);
        }
        row.add("fieldUnit", fieldUnit);
        // The first unit sent becomes ffUnit. Example: "[2, 5]" gives ffUnit "2" and two fieldUnit
        // entries, named from the data file's "units" map, or "" when a unit id is not in it.
        row.addProperty("ffUnit", units.get(0));
        // These fields are overwritten only when sent, so an update without them keeps the old
        // values. addAction sets description to "" beforehand.
        for (String field : new String[]{"image", "video", "videoId", "duration", "description"}) {
            if (call.params().containsKey(field)) {
                row.addProperty(field, call.field(field));
            }
        }
        // When no appliance of the data file has the equip id that was sent, the action gets an
        // appliance with empty id and name. A match is deep-copied so the row does not share it.
        JsonObject equip = new JsonObject();
        equip.addProperty("equipId", "");
        equip.addProperty("equipName", "");
        for (JsonElement element : data().getAsJsonArray("equip")) {
            if (text(element.getAsJsonObject(), "equipId").equals(call.field("equip"))) {
                equip = element.getAsJsonObject().deepCopy();
            }
        }
        row.add("equip", equip);
        // Tags are always replaced, and with no "tags" parameter they become empty. Each is cut
        // down to tagId and tagName and is not checked against the tags table.
        JsonArray tags = new JsonArray();
        if (call.has("tags")) {
            for (JsonElement element : new JsonParser().parse(call.field("tags")).getAsJsonArray()) {
                JsonObject tag = new JsonObject();
                tag.addProperty("tagId", text(element.getAsJsonObject(), "tagId"));
                tag.addProperty("tagName", text(element.getAsJsonObject(), "tagName"));
                tags.add(tag);
            }
        }
        row.add("tags", tags);
        List<String> muscleIds = idList(call.field("muscle"));
        List<String> partIds = idList(call.field("part"));
        JsonArray muscles = new JsonArray();
        JsonArray parts = new JsonArray();
        // Parts and muscles are picked from the data file in its own order, so the request's order
        // and any repeated ids have no effect. The picked elements are shared with the data file,
        // not copied.
        for (JsonElement element : data().getAsJsonArray("muscleParts")) {
            JsonObject part = element.getAsJsonObject();
            if (partIds.contains(text(part.getAsJsonObject("part"), "partId"))) {
                parts.add(part.get("part"));
            }
            for (JsonElement muscle : part.getAsJsonArray("muscle")) {
                if (muscleIds.contains(text(muscle.getAsJsonObject(), "muscleId"))) {
                    muscles.add(muscle);
                }
            }
        }
        row.add("muscle", muscles);
        row.add("part", parts);
    }

    /** A new action in one of the coach's own categories. */
    private static Object addAction(Call call) {
        Store.Account user = call.user();
        // The category must be the coach's own. Owner and clubId "0" are set before fill, and the
        // row joins the table only once fill has returned.
        JsonObject category = ownCategory(user, call.require("categoryId"));
        JsonObject row = new JsonObject();
        row.addProperty("stuffId", Backend.store().nextId());
        row.addProperty("categoryId", text(category, "categoryId"));
        row.addProperty("owner", user.userId);
        row.addProperty("clubId", MY_CLUB);
        row.addProperty("description", "");
        fill(row, call);
        table("stuff").add(row);
        return actionJson(row, user);
    }

    private static Object updateAction(Call call) {
        Store.Account user = call.user();
        // Only the coach's own actions can be edited, and fill overwrites the fields in place.
        JsonObject row = ownAction(user, call.require("stuffId"));
        fill(row, call);
        return actionJson(row, user);
    }

    private static Object deleteAction(Call call) {
        JsonObject row = ownAction(call.user(), call.require("stuffId"));
        table("stuff").remove(row);
        return new JsonObject();
    }

    /**
     * Actions whose name holds keyWord, within the library the search was opened from: the
     * categories under parentId of that club, or all the coach's own ones for clubId and parentId "0".
     */
    private static Object search(Call call) {
        Store.Account user = call.user();
        String keyWord = call.field("keyWord").trim();
        String clubId = call.field("clubId");
        String parentId = call.field("parentId");
        Set<String> scope = new HashSet<>();
        // The scope is the union of the subtrees of the categories under parentId. With clubId and
        // parentId both "0", that is every own top category and everything below it.
        for (JsonObject category : children(user, clubId, parentId)) {
            scope.addAll(subtree(text(category, "categoryId")));
        }
        JsonArray list = new JsonArray();
        for (JsonObject action : table("stuff")) {
            // actionVisible also drops other coaches' actions in those categories. An empty
            // keyWord matches every name, because contains("") is true.
            if (scope.contains(text(action, "categoryId")) && actionVisible(action, user)
                    && text(action, "stuffName").contains(keyWord)) {
                list.add(actionJson(action, user));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("dataList", list);
        return answer;
    }

    /**
     * The legacy club action list (ActionBean): filtered by movement type, muscle and appliance
     * ids of the system parameters and by keyWord, ten a page from startIndex.
     */
    private static Object clubActions(Call call) {
        Store.Account user = call.user();
        JsonArray list = new JsonArray();
        // startIndex counts matching actions to skip; text that is not a number makes parseInt
        // throw NumberFormatException.
        int skip = call.has("startIndex") ? Integer.parseInt(call.field("startIndex")) : 0;
        for (JsonObject action : table("stuff")) {
            // Only ownerless actions whose category belongs to the coach's club pass. The filters
            // read the row's runType, paramMuscle and paramEquip fields.
            if (!text(action, "owner").isEmpty() || !user.clubId.equals(clubOf(action))
                    || !matches(call, "runType", text(action, "runType"))
                    || !matches(call, "muscle", text(action, "paramMuscle"))
                    || !matches(call, "equip", text(action, "paramEquip"))
                    || !text(action, "stuffName").contains(call.field("keyWord").trim())) {
                continue;
            }
            // Only matching actions use up the skip. Example: startIndex 10 passes over the first
            // ten matches and returns up to the next ten.
            if (skip-- > 0) {
                continue;
            }
            // The check comes before adding, so the loop stops on reaching an eleventh match, once
            // ten are in the list.
            if (list.size() == 10) {
                break;
            }
            JsonObject json = new JsonObject();
            for (String field : new String[]{"stuffId", "stuffName", "image", "video", "description", "duration", "field"}) {
                json.addProperty(field, text(action, field));
            }
            json.addProperty("runType", movementName(text(action, "runType")));
            json.addProperty("equip", text(action.getAsJsonObject("equip"), "equipName"));
            StringBuilder names = new StringBuilder();
            JsonArray ids = new JsonArray();
            for (JsonElement muscle : action.getAsJsonArray("muscle")) {
                // Muscle names are joined with "、", and their ids are collected in the same order.
                names.append(names.length() == 0 ? "" : "、").append(text(muscle.getAsJsonObject(), "muscleName"));
                ids.add(text(muscle.getAsJsonObject(), "muscleId"));
            }
            json.addProperty("mainMuscle", names.toString());
            json.add("mainMuscleIds", ids);
            json.addProperty("otherMuscle", "");
            json.add("otherMuscleIds", new JsonArray());
            json.addProperty("isstuff", "0");
            json.add("fieldUnit", action.get("fieldUnit"));
            list.add(json);
        }
        JsonObject answer = new JsonObject();
        answer.add("dataList", list);
        return answer;
    }

    /** The name of a movement type of the system parameters (system?do=getParam), as the list shows it. */
    private static String movementName(String categoryId) {
        // Movement names are read from the store's catalogue at each call. An unknown id gives "".
        for (JsonElement element : Backend.store().catalogue().getAsJsonObject("param").getAsJsonArray("movement")) {
            if (text(element.getAsJsonObject(), "categoryId").equals(categoryId)) {
                return text(element.getAsJsonObject(), "categoryName");
            }
        }
        return "";
    }

    /** A parameter filter; absent, empty or "0" (不限) lets every action through. */
    private static boolean matches(Call call, String param, String value) {
        String wanted = call.field(param);
        // Example: wanted "0" or "" passes every value, while wanted "4" passes only the value
        // "4".
        return wanted.isEmpty() || "0".equals(wanted) || wanted.equals(value);
    }

    private static String clubOf(JsonObject action) {
        // An action whose category is gone gets "", which no clubId compared in this file is
        // checked against.
        JsonObject category = find("categories", "categoryId", text(action, "categoryId"));
        return category == null ? "" : text(category, "clubId");
    }

    // ---------------------------------------------------------------------------------- tags

    private static JsonObject tagJson(JsonObject row) {
        JsonObject json = new JsonObject();
        json.addProperty("tagId", text(row, "tagId"));
        json.addProperty("tagName", text(row, "tagName"));
        return json;
    }

    private static Object tags(Call call) {
        Store.Account user = call.user();
        JsonArray list = new JsonArray();
        for (JsonObject row : table("tags")) {
            // Only the coach's own tags are listed, since no tag here is shared by a club.
            if (mine(row, user)) {
                list.add(tagJson(row));
            }
        }
        return list;
    }

    private static Object addTag(Call call) {
        Store.Account user = call.user();
        // The name is trimmed before the empty check and the duplicate check, and the duplicate
        // check covers only the coach's own tags.
        String name = call.require("tagName").trim();
        if (name.isEmpty()) {
            throw new Failure("请输入标签名称");
        }
        for (JsonObject row : table("tags")) {
            if (mine(row, user) && text(row, "tagName").equals(name)) {
                throw new Failure("已有同名标签");
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("tagId", Backend.store().nextId());
        row.addProperty("tagName", name);
        row.addProperty("owner", user.userId);
        table("tags").add(row);
        return tagJson(row);
    }

    private static Object deleteTag(Call call) {
        Store.Account user = call.user();
        for (Iterator<JsonObject> it = table("tags").iterator(); it.hasNext(); ) {
            JsonObject row = it.next();
            // Only the coach's own tag with that id is removed. Actions keep their copies of it,
            // since fill copies each tag.
            if (mine(row, user) && text(row, "tagId").equals(call.field("tagId"))) {
                it.remove();
                return new JsonObject();
            }
        }
        // An unknown id and another coach's tag give the same failure.
        throw new Failure("标签不存在");
    }
}
