// Part of the backend replacement for the tests and the start (see Backend): its in-memory data.
package cc.coach.bodyplus.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The backend's in-memory data, filled at each start from the catalogue file. Handlers run one at
 * a time, so nothing here needs its own locking.
 */
public final class Store {

    private final SecureRandom random = new SecureRandom();
    private final JsonObject catalogue;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<String> messages = new ArrayList<>();
    private final Map<String, Multipart.Upload> files = new HashMap<>();
    private final Set<String> pendingBinds = new HashSet<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private int lastId = 1000;

    Store(JsonObject catalogue) {
        this.catalogue = catalogue;
        if (catalogue.has("users")) {
            for (JsonElement element : catalogue.getAsJsonArray("users")) {
                JsonObject seed = element.getAsJsonObject();
                Account account = newAccount();
                for (Map.Entry<String, JsonElement> field : seed.entrySet()) {
                    account.set(field.getKey(), field.getValue().getAsString());
                }
            }
        }
    }

    /**
     * A fresh id for anything the store creates.
     */
    public String nextId() {
        return String.valueOf(++lastId);
    }

    /**
     * The starting content read from backend-data.json (app version, parameters, clubs …).
     */
    public JsonObject catalogue() {
        return catalogue;
    }

    /**
     * A named list of records for the areas that only keep JSON objects; created empty on first use.
     */
    public List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    // ------------------------------------------------------------------ accounts

    public Account newAccount() {
        Account account = new Account(nextId());
        JsonObject club = catalogue.getAsJsonArray("clubs").get(0).getAsJsonObject();
        account.clubId = club.get("clubId").getAsString();
        account.clubName = club.get("clubName").getAsString();
        account.profile.put("qrCodeUrl", saveQrCode("qr/coach_" + account.userId + ".png", "coach:" + account.userId));
        accounts.put(account.userId, account);
        return account;
    }

    public void remove(Account account) {
        accounts.remove(account.userId);
        sessions.values().removeIf(session -> session.userId.equals(account.userId));
    }

    public Account byMobile(String mobile) {
        for (Account account : accounts.values()) {
            if (!mobile.isEmpty() && mobile.equals(account.mobile)) {
                return account;
            }
        }
        return null;
    }

    public Account byEmail(String email) {
        for (Account account : accounts.values()) {
            if (!email.isEmpty() && email.equalsIgnoreCase(account.email)) {
                return account;
            }
        }
        return null;
    }

    /**
     * By phone number or e-mail address, whichever the account name is.
     */
    public Account byAccountName(String name) {
        Account account = byMobile(name);
        return account != null ? account : byEmail(name);
    }

    public Account byOpenId(String loginType, String openId) {
        for (Account account : accounts.values()) {
            if (!openId.isEmpty() && openId.equals(account.openIds.get(loginType))) {
                return account;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ tokens

    /**
     * Starts a session; the token (plain, the app receives it LoginUtil-encoded) is returned.
     */
    public String issueToken(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(account.userId));
        return token;
    }

    /**
     * The account of a known session, expired or not; null for an unknown token.
     */
    public Account sessionOwner(String token) {
        Session session = sessions.get(token);
        return session == null ? null : accounts.get(session.userId);
    }

    public void endSession(String token) {
        sessions.remove(token);
    }

    public void expireSessions() {
        for (Session session : sessions.values()) {
            session.expired = true;
        }
    }

    Account userByToken(String token) {
        Session session = sessions.get(token);
        if (session == null || !accounts.containsKey(session.userId)) {
            throw new Failure(Failure.TOKEN_EXPIRED, "请先登录");
        }
        if (session.expired) {
            throw new Failure(Failure.TOKEN_EXPIRED, "登录已过期");
        }
        return accounts.get(session.userId);
    }

    // ------------------------------------------------------------------ codes and messages

    /**
     * Sends a fresh 4-digit code (the app's code fields take four digits) to a phone number or an e-mail address (the address is the key).
     */
    public String sendCode(String channel, String address) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(address, code);
        String text = channel + " → " + address + ": 验证码 " + code;
        messages.add(text);
        System.out.println("[backend] " + text);
        return code;
    }

    public String lastCode(String address) {
        return codes.get(address);
    }

    public List<String> messages() {
        return messages;
    }

    /**
     * Checks the code last sent to the address; used up only when consume is true.
     */
    public void checkCode(String address, String code, boolean consume) {
        String sent = codes.get(address);
        if (sent == null || !sent.equals(code)) {
            throw new Failure("验证码错误");
        }
        if (consume) {
            codes.remove(address);
        }
    }

    // ------------------------------------------------------------------ confirmations

    /**
     * True the second time the same confirmation is asked for (the user said yes); the first time it
     * is only remembered.
     */
    public boolean confirmed(String what) {
        if (pendingBinds.remove(what)) {
            return true;
        }
        pendingBinds.add(what);
        return false;
    }

    // ------------------------------------------------------------------ files

    /**
     * Keeps an upload and returns its address on this server: a folder of its own, under the name
     * it was sent with (the app finds a downloaded session file by that name).
     */
    public String saveFile(Multipart.Upload upload) {
        return saveFile(nextId() + "/" + upload.fileName.replaceAll("[^A-Za-z0-9._-]", "_"), upload);
    }

    /**
     * Keeps a file the server makes itself under the name given (unique for the caller).
     */
    String saveFile(String name, Multipart.Upload upload) {
        files.put(name, upload);
        return Backend.url() + "files/" + name;
    }

    /**
     * Keeps a QR code image of the text (PNG, 200 pixels square, the size of the app's QR dialog)
     * under the name given; returns its address.
     */
    String saveQrCode(String name, String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return saveFile(name, new Multipart.Upload(name, "image/png", png.toByteArray()));
        } catch (WriterException | IOException e) {
            throw new IllegalStateException("cannot make the QR code", e);
        }
    }

    Multipart.Upload file(String name) {
        return files.get(name);
    }

    private static final class Session {
        final String userId;
        boolean expired;

        Session(String userId) {
            this.userId = userId;
        }
    }

    /**
     * A coach account. The profile fields carry the names of the app's UserBean.User and are never
     * null, as the app stores each one.
     */
    public static final class Account {
        public final String userId;
        public String mobile = "";
        public String areaCode = "86";
        public String email = "";
        public String password = "";
        public String inviteCode = "";
        public String clubId = "";
        public String clubName = "";
        public final Map<String, String> openIds = new HashMap<>();
        final Map<String, String> profile = new LinkedHashMap<>();

        private static final String[] PROFILE_FIELDS = {"nickname", "avatarUrl", "birth", "gender",
                "height", "weight", "province", "city", "maxHeartRate", "profile", "qrCodeUrl",
                "adjustNum", "emUser", "isBeta", "hasCoach", "clubNum", "isPerfect"};

        Account(String userId) {
            this.userId = userId;
            for (String field : PROFILE_FIELDS) {
                profile.put(field, "");
            }
            profile.put("gender", "0");
            profile.put("height", "0");
            profile.put("weight", "0");
            profile.put("adjustNum", "0");
            profile.put("isBeta", "0");
            profile.put("hasCoach", "1");
            profile.put("isPerfect", "0");
        }

        public String get(String field) {
            return profile.get(field);
        }

        /**
         * Sets a profile field or one of mobile, areaCode, email, password, inviteCode; other names
         * are ignored.
         */
        public void set(String field, String value) {
            switch (field) {
                case "mobile": mobile = value; break;
                case "areaCode": areaCode = value; break;
                case "email": email = value; break;
                case "password": password = value; break;
                case "inviteCode": inviteCode = value; break;
                default:
                    if (profile.containsKey(field)) {
                        profile.put(field, value);
                    }
            }
        }

        public static boolean isProfileField(String field) {
            for (String name : PROFILE_FIELDS) {
                if (name.equals(field)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * The account as the app's UserBean.User (also read as FillBodyDataBean and
         * EditorProfileInfo); authToken is added by the login answer.
         */
        public JsonObject toJson() {
            JsonObject user = new JsonObject();
            user.addProperty("userId", userId);
            for (Map.Entry<String, String> field : profile.entrySet()) {
                user.addProperty(field.getKey(), field.getValue());
            }
            user.addProperty("mobile", mobile);
            user.addProperty("weChat", openIds.containsKey(LoginRoutes.LOGIN_TYPE_WECHAT) ? "1" : "0");
            user.addProperty("loginType", openIds.isEmpty() ? "1" : openIds.keySet().iterator().next());
            return user;
        }
    }

}
