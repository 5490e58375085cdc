/*
 * The accounts area of the backend stand-in: users kept by phone with their passwords
 * (data/users.json), image and SMS codes that it issues and checks, and login tokens that it
 * issues at login and registration and checks on later calls (code 1003 when refused). Passwords
 * arrive as Base64 of the typed text, encrypted with the public key of the startup configuration.
 * A signed-in user reads and changes the profile (nickname, avatar, phone, password); third-party
 * accounts (platform 1 WeChat, 2 QQ, 3 Weibo, by openid) are bound to phone accounts in the user's
 * "thirdParty" object.
 * Other areas keep what belongs to an account (its coin balance, cards, coupons ...) in the
 * account's record through account(request) and changeBalance.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class UserApi {

    /** Codes of the replies the app tells apart. */
    static final int CODE_REGISTERED = 1002;
    static final int CODE_TOKEN_INVALID = 1003;
    static final int CODE_NEED_IMAGE_CODE = 1006;
    static final int CODE_WRONG_IMAGE_CODE = 1007;
    static final int CODE_HAS_BIND = 1008;

    private static final Map<BackendServer, UserApi> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();
    /** By phone: the code of the last image drawn for it. */
    private final Map<String, String> imageCodes = new HashMap<>();
    /** By phone and SMS type ("13800000001:0"): the code texted last. */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** By phone: the code texted last, of any type. */
    private final Map<String, String> lastSms = new HashMap<>();
    /** By phone: the signature of a checked password-reset code, good for one new password. */
    private final Map<String, String> resetSigns = new HashMap<>();
    /** Custom ids whose owner has confirmed the old phone with a code and may bind a new one. */
    private final java.util.Set<String> phoneChanges = new java.util.HashSet<>();
    /** By "customid:version": the avatars uploaded, as /custom/avatar.do serves them. */
    private final Map<String, BufferedImage> avatars = new HashMap<>();

    private UserApi(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        UserApi api = new UserApi(server);
        BY_SERVER.put(server, api);
        server.on("/public/checkPhone.do", api::checkPhone);
        server.onImage("/public/imgYzm.do", api::imageCode);
        server.on("/public/sendSms.do", api::sendSms);
        server.on("/custom/register.do", api::register);
        server.on("/custom/login.do", api::login);
        server.on("/public/findPwdOneStep.do", api::findPwdOneStep);
        server.on("/public/findPwdTwoStep.do", api::findPwdTwoStep);
        server.on("/custom/logout.do", api::logout);
        server.on("/custom/getUserInfo.do", api::userInfo);
        server.on("/custom/modifyNickId.do", api::modifyNickname);
        server.on("/custom/upLoadPhoto.do", api::uploadPhoto);
        server.onImage("/custom/avatar.do", api::avatar);
        server.on("/public/sendSmsSec.do", api::sendSmsSec);
        server.on("/custom/unBindPhone.do", api::unbindPhone);
        server.on("/custom/bindPhone.do", api::bindPhone);
        server.on("/public/modifyPassword.do", api::modifyPassword);
        server.on("/custom/quickLogin.do", api::quickLogin);
        server.on("/custom/checkQuickBind.do", api::checkQuickBind);
        server.on("/custom/bindQuick.do", api::bindQuick);
        server.on("/custom/quickRegist.do", api::quickRegister);
    }

    /** The accounts area of the server. */
    public static UserApi of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    /** The SMS code texted last to the phone, as its owner reads it; null if none. */
    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    /** The code of the image drawn last for the phone, as a person reads it; null if none. */
    public synchronized String lastImageCode(String phone) {
        return imageCodes.get(phone);
    }

    /** The account's coins, as the app shows them: its record's "balance", 0 when it has none. */
    static double balance(JsonObject user) {
        return user.has("balance") ? user.get("balance").getAsDouble() : 0;
    }

    /** Sets the account's coins; callers hold the users data's lock. */
    static void setBalance(JsonObject user, double coins) {
        user.addProperty("balance", coins);
    }

    /**
     * The record of the account whose login token the request carries (code 1003 if none), for the
     * other areas; they change it only while holding the lock of server.data("users").
     */
    JsonObject account(BackendServer.Request request) throws BackendServer.ApiError {
        return signedIn(request);
    }

    /** The record of the phone's account (null if none), on the same terms as account(request). */
    JsonObject account(String phone) {
        return user(phone);
    }

    /** The coins on the phone's account, as its owner reads them. */
    public double balance(String phone) {
        JsonObject user = user(phone);
        synchronized (server.data("users")) {
            return user.has("balance") ? user.get("balance").getAsDouble() : 0;
        }
    }

    /**
     * Adds delta coins to the account (a negative delta spends them) and returns the new balance;
     * null, and nothing changed, if the balance would fall below 0.
     */
    Double changeBalance(JsonObject account, double delta) {
        synchronized (server.data("users")) {
            double balance = account.has("balance") ? account.get("balance").getAsDouble() : 0;
            double next = java.math.BigDecimal.valueOf(balance).add(java.math.BigDecimal.valueOf(delta)).doubleValue();
            if (next < 0) {
                return null;
            }
            account.addProperty("balance", next);
            return next;
        }
    }

    private JsonElement checkPhone(BackendServer.Request request) throws BackendServer.ApiError {
        if (user(phone(request)) != null) {
            throw new BackendServer.ApiError(CODE_REGISTERED, "该手机号已注册");
        }
        return JsonNull.INSTANCE;
    }

    /** Each fetch draws a new code for the phone. */
    private synchronized BufferedImage imageCode(BackendServer.Request request) {
        String code = String.format("%04d", random.nextInt(10000));
        imageCodes.put(request.param("phone"), code);
        BufferedImage image = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xFFF3E0));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x5D4037));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 32));
        g.drawString(code, 18, 36);
        g.dispose();
        return image;
    }

    /** yzmType 0 texts a registration code, 1 a password-reset code; the image code must come along. */
    private synchronized JsonElement sendSms(BackendServer.Request request) throws BackendServer.ApiError {
        String phone = phone(request);
        String type = request.param("yzmType");
        if ("0".equals(type) && user(phone) != null) {
            throw new BackendServer.ApiError(CODE_REGISTERED, "该手机号已注册");
        }
        if ("1".equals(type) && user(phone) == null) {
            throw new BackendServer.ApiError(1, "该手机号未注册");
        }
        if (!"0".equals(type) && !"1".equals(type)) {
            throw new BackendServer.ApiError(1, "验证码类型错误");
        }
        if (request.param("imgYzm") == null) {
            throw new BackendServer.ApiError(CODE_NEED_IMAGE_CODE, "请输入图形验证码");
        }
        checkImageCode(request);
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + ":" + type, code);
        lastSms.put(phone, code);
        return JsonNull.INSTANCE;
    }

    private synchronized JsonElement register(BackendServer.Request request) throws BackendServer.ApiError {
        return session(newUser(request));
    }

    /** A new account from a registration request: its phone, image and SMS codes and password. */
    private JsonObject newUser(BackendServer.Request request) throws BackendServer.ApiError {
        String phone = phone(request);
        if (user(phone) != null) {
            throw new BackendServer.ApiError(CODE_REGISTERED, "该手机号已注册");
        }
        checkImageCode(request);
        useSmsCode(phone, "0", request.param("random"));
        String password = newPassword(request);
        JsonObject data = server.data("users");
        synchronized (data) {
            int id = data.get("nextCustomId").getAsInt();
            data.addProperty("nextCustomId", id + 1);
            JsonObject user = new JsonObject();
            user.addProperty("phone", phone);
            user.addProperty("password", password);
            user.addProperty("nickid", "用户" + phone.substring(phone.length() - 4));
            user.addProperty("customid", String.valueOf(id));
            user.addProperty("appid", "a" + id);
            user.addProperty("headImgPath", "");
            data.getAsJsonArray("users").add(user);
            return user;
        }
    }

    private JsonElement login(BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject user = passwordUser(request);
        synchronized (server.data("users")) {
            return session(user);
        }
    }

    /** The account of the phone, if the password sent is its password. */
    private JsonObject passwordUser(BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject user = user(phone(request));
        if (user == null) {
            throw new BackendServer.ApiError(1, "该手机号未注册");
        }
        String password = password(request);
        synchronized (server.data("users")) {
            if (!password.equals(user.get("password").getAsString())) {
                throw new BackendServer.ApiError(1, "密码错误，请重新输入");
            }
        }
        return user;
    }

    /** Checks the reset code texted to the phone and hands out the signature for the new password. */
    private synchronized JsonElement findPwdOneStep(BackendServer.Request request) throws BackendServer.ApiError {
        String phone = phone(request);
        if (user(phone) == null) {
            throw new BackendServer.ApiError(1, "该手机号未注册");
        }
        checkImageCode(request);
        useSmsCode(phone, "1", request.param("random"));
        String sign = Long.toHexString(random.nextLong());
        resetSigns.put(phone, sign);
        JsonObject data = new JsonObject();
        data.addProperty("signMsg", sign);
        return data;
    }

    /** Sets the new password; the sessions of the old one end. */
    private synchronized JsonElement findPwdTwoStep(BackendServer.Request request) throws BackendServer.ApiError {
        String phone = phone(request);
        String sign = resetSigns.get(phone);
        if (sign == null || !sign.equals(request.param("signMsg"))) {
            throw new BackendServer.ApiError(1, "验证已失效，请重新获取验证码");
        }
        String password = newPassword(request);
        resetSigns.remove(phone);
        JsonObject user = user(phone);
        synchronized (server.data("users")) {
            user.addProperty("password", password);
            user.remove("token");
        }
        return JsonNull.INSTANCE;
    }

    private JsonElement logout(BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject user = signedIn(request);
        synchronized (server.data("users")) {
            user.remove("token");
        }
        return JsonNull.INSTANCE;
    }

    /** The signed-in user's profile. */
    private JsonElement userInfo(BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject user = signedIn(request);
        JsonObject info = new JsonObject();
        synchronized (server.data("users")) {
            info.add("nickId", user.get("nickid"));
            info.add("phone", user.get("phone"));
            info.add("customId", user.get("customid"));
            info.addProperty("headPath", server.absolute(user.get("headImgPath").getAsString()));
            info.addProperty("balance", user.has("balance") ? user.get("balance").getAsDouble() : 0);
            info.addProperty("couponNum", usableCoupons(user));
        }
        return info;
    }

    /** The account's coupons neither used nor ended (their end in days from now, or a time). */
    private static int usableCoupons(JsonObject user) {
        if (!user.has("coupons")) {
            return 0;
        }
        int count = 0;
        for (JsonElement e : user.getAsJsonArray("coupons")) {
            JsonObject coupon = e.getAsJsonObject();
            boolean ended = coupon.has("endDays") ? coupon.get("endDays").getAsLong() < 0
                    : coupon.get("endTime").getAsLong() < System.currentTimeMillis();
            if (!coupon.get("used").getAsBoolean() && !ended) {
                count++;
            }
        }
        return count;
    }

    /** A nickname of 4 to 16 characters that no other user has. */
    private JsonElement modifyNickname(BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject user = signedIn(request);
        String nickname = request.param("newNickId") == null ? "" : request.param("newNickId").trim();
        if (nickname.length() < 4 || nickname.length() > 16) {
            throw new BackendServer.ApiError(1, "昵称须为4-16个字符");
        }
        JsonObject data = server.data("users");
        synchronized (data) {
            for (JsonElement e : data.getAsJsonArray("users")) {
                if (e != user && nickname.equals(e.getAsJsonObject().get("nickid").getAsString())) {
                    throw new BackendServer.ApiError(1, "该昵称已被使用");
                }
            }
            user.addProperty("nickid", nickname);
        }
        return JsonNull.INSTANCE;
    }

    /** The picture in the part "file" becomes the user's avatar; the reply is its address. */
    private JsonElement uploadPhoto(BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject user = signedIn(request);
        byte[] file = request.files.get("file");
        BufferedImage image;
        try {
            image = file == null ? null : ImageIO.read(new ByteArrayInputStream(file));
        } catch (IOException e) {
            image = null;
        }
        if (image == null) {
            throw new BackendServer.ApiError(1, "请上传图片文件");
        }
        String path;
        synchronized (this) {
            String id = user.get("customid").getAsString();
            int version = 1;
            while (avatars.containsKey(id + ":" + version)) {
                version++;
            }
            avatars.put(id + ":" + version, image);
            path = "/custom/avatar.do?customid=" + id + "&v=" + version;
        }
        synchronized (server.data("users")) {
            user.addProperty("headImgPath", path);
        }
        return new com.google.gson.JsonPrimitive(server.absolute(path));
    }

    /** An uploaded avatar by custom id and version; null (an error reply) for an unknown one. */
    private synchronized BufferedImage avatar(BackendServer.Request request) {
        return avatars.get(request.param("customid") + ":" + request.param("v"));
    }

    /**
     * yzmType 2 texts a phone-change code: to the signed-in user's own phone (to unbind it) or to
     * a phone without an account (to bind it).
     */
    private synchronized JsonElement sendSmsSec(BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject user = signedIn(request);
        String phone = phone(request);
        if (!"2".equals(request.param("yzmType"))) {
            throw new BackendServer.ApiError(1, "验证码类型错误");
        }
        JsonObject owner = user(phone);
        if (owner != null && owner != user) {
            throw new BackendServer.ApiError(CODE_REGISTERED, "该手机号已注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + ":2", code);
        lastSms.put(phone, code);
        return JsonNull.INSTANCE;
    }

    /** The first step of a phone change: the code texted to the current phone. */
    private synchronized JsonElement unbindPhone(BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject user = ownAccount(request);
        String phone = phone(request);
        if (!phone.equals(user.get("phone").getAsString())) {
            throw new BackendServer.ApiError(1, "与当前绑定的手机号不符");
        }
        useSmsCode(phone, "2", request.param("random"));
        phoneChanges.add(user.get("customid").getAsString());
        return JsonNull.INSTANCE;
    }

    /** The second step: the new phone, with the code texted to it, replaces the old one. */
    private synchronized JsonElement bindPhone(BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject user = ownAccount(request);
        String id = user.get("customid").getAsString();
        if (!phoneChanges.contains(id) || !user.get("phone").getAsString().equals(request.param("oldPhone"))) {
            throw new BackendServer.ApiError(1, "请先验证原手机号");
        }
        String phone = phone(request);
        if (user(phone) != null) {
            throw new BackendServer.ApiError(CODE_REGISTERED, "该手机号已注册");
        }
        useSmsCode(phone, "2", request.param("random"));
        synchronized (server.data("users")) {
            user.addProperty("phone", phone);
        }
        phoneChanges.remove(id);
        return JsonNull.INSTANCE;
    }

    /** The old password for a new one (sent twice); the sessions of the old one end. */
    private JsonElement modifyPassword(BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject user = signedIn(request);
        if (!user.get("phone").getAsString().equals(request.param("phone"))) {
            throw new BackendServer.ApiError(1, "与当前绑定的手机号不符");
        }
        String old = decrypt(request.param("oldPassword"));
        String password = checkNewPassword(decrypt(request.param("newPassword")));
        if (!password.equals(decrypt(request.param("newSecPassword")))) {
            throw new BackendServer.ApiError(1, "两次输入的新密码不一致");
        }
        synchronized (server.data("users")) {
            if (!old.equals(user.get("password").getAsString())) {
                throw new BackendServer.ApiError(1, "原密码错误");
            }
            user.addProperty("password", password);
            user.remove("token");
        }
        return JsonNull.INSTANCE;
    }

    /** A third-party account bound to a phone account logs in to it; else bindPhone is false. */
    private JsonElement quickLogin(BackendServer.Request request) throws BackendServer.ApiError {
        String platform = platform(request);
        String openid = openid(request);
        JsonObject data = server.data("users");
        synchronized (data) {
            for (JsonElement e : data.getAsJsonArray("users")) {
                JsonObject user = e.getAsJsonObject();
                if (user.has("thirdParty") && user.getAsJsonObject("thirdParty").has(platform)
                        && openid.equals(user.getAsJsonObject("thirdParty").get(platform).getAsString())) {
                    JsonObject account = session(user);
                    account.addProperty("bindPhone", true);
                    return account;
                }
            }
        }
        JsonObject unbound = new JsonObject();
        unbound.addProperty("bindPhone", false);
        return unbound;
    }

    /**
     * How a phone stands towards the platform: code 0 without an account (register), 1002 with an
     * account free to bind (log in), 1008 with an account already bound on the platform.
     */
    private JsonElement checkQuickBind(BackendServer.Request request) throws BackendServer.ApiError {
        String platform = platform(request);
        JsonObject user = user(phone(request));
        if (user == null) {
            return JsonNull.INSTANCE;
        }
        synchronized (server.data("users")) {
            if (user.has("thirdParty") && user.getAsJsonObject("thirdParty").has(platform)) {
                throw new BackendServer.ApiError(CODE_HAS_BIND, "该手机号已绑定其他" + request.param("plateName") + "账号");
            }
        }
        throw new BackendServer.ApiError(CODE_REGISTERED, "该手机号已注册");
    }

    /** Logs in with phone and password and binds the third-party account to it. */
    private JsonElement bindQuick(BackendServer.Request request) throws BackendServer.ApiError {
        String platform = platform(request);
        String openid = openid(request);
        JsonObject user = passwordUser(request);
        synchronized (server.data("users")) {
            bind(user, platform, openid, request.param("plateName"));
            return session(user);
        }
    }

    /** Registers a phone account for the third-party account and binds it. */
    private synchronized JsonElement quickRegister(BackendServer.Request request) throws BackendServer.ApiError {
        String platform = platform(request);
        String openid = openid(request);
        synchronized (server.data("users")) {
            checkOpenidFree(platform, openid);
        }
        JsonObject user = newUser(request);
        synchronized (server.data("users")) {
            String nickname = request.param("nickName");
            if (nickname != null && !nickname.trim().isEmpty()) {
                user.addProperty("nickid", nickname.trim());
            }
            if (request.param("headimgurl") != null) {
                user.addProperty("headImgPath", request.param("headimgurl"));
            }
            bind(user, platform, openid, request.param("plateName"));
            return session(user);
        }
    }

    private void bind(JsonObject user, String platform, String openid, String platformName) throws BackendServer.ApiError {
        if (user.has("thirdParty") && user.getAsJsonObject("thirdParty").has(platform)) {
            throw new BackendServer.ApiError(CODE_HAS_BIND, "该手机号已绑定其他" + platformName + "账号");
        }
        checkOpenidFree(platform, openid);
        if (!user.has("thirdParty")) {
            user.add("thirdParty", new JsonObject());
        }
        user.getAsJsonObject("thirdParty").addProperty(platform, openid);
    }

    /** Fails when another account has the third-party account already. */
    private void checkOpenidFree(String platform, String openid) throws BackendServer.ApiError {
        for (JsonElement e : server.data("users").getAsJsonArray("users")) {
            JsonObject other = e.getAsJsonObject();
            if (other.has("thirdParty") && other.getAsJsonObject("thirdParty").has(platform)
                    && openid.equals(other.getAsJsonObject("thirdParty").get(platform).getAsString())) {
                throw new BackendServer.ApiError(CODE_HAS_BIND, "该第三方账号已绑定其他手机号");
            }
        }
    }

    private static String platform(BackendServer.Request request) throws BackendServer.ApiError {
        String platform = request.param("plateform");
        if (!"1".equals(platform) && !"2".equals(platform) && !"3".equals(platform)) {
            throw new BackendServer.ApiError(1, "不支持的登录平台");
        }
        return platform;
    }

    private static String openid(BackendServer.Request request) throws BackendServer.ApiError {
        String openid = request.param("openid");
        if (openid == null || openid.isEmpty()) {
            throw new BackendServer.ApiError(1, "第三方授权信息缺失");
        }
        return openid;
    }

    /** The signed-in user, if the request's customid is that user's own. */
    private JsonObject ownAccount(BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject user = signedIn(request);
        if (!user.get("customid").getAsString().equals(request.param("customid"))) {
            throw new BackendServer.ApiError(1, "账号信息不符");
        }
        return user;
    }

    /** The user whose token and app id the request carries; code 1003 if there is none. */
    JsonObject signedIn(BackendServer.Request request) throws BackendServer.ApiError {
        String token = request.param("usertoken");
        JsonObject data = server.data("users");
        synchronized (data) {
            for (JsonElement e : data.getAsJsonArray("users")) {
                JsonObject user = e.getAsJsonObject();
                if (token != null && user.has("token") && token.equals(user.get("token").getAsString())
                        && user.get("appid").getAsString().equals(request.param("appid"))) {
                    return user;
                }
            }
        }
        throw new BackendServer.ApiError(CODE_TOKEN_INVALID, "登录已过期，请重新登录");
    }

    /** A new token for the user (ending its other session) and the account as the app reads it. */
    private JsonObject session(JsonObject user) {
        user.addProperty("token", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
        JsonObject account = new JsonObject();
        for (String key : new String[]{"nickid", "phone", "customid", "token", "appid"}) {
            account.add(key, user.get(key));
        }
        account.addProperty("headImgPath", server.absolute(user.get("headImgPath").getAsString()));
        return account;
    }

    private JsonObject user(String phone) {
        JsonObject data = server.data("users");
        synchronized (data) {
            for (JsonElement e : data.getAsJsonArray("users")) {
                if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static String phone(BackendServer.Request request) throws BackendServer.ApiError {
        String phone = request.param("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new BackendServer.ApiError(1, "请输入正确的手机号");
        }
        return phone;
    }

    /** A sent image code must be the one drawn last for the phone. */
    private void checkImageCode(BackendServer.Request request) throws BackendServer.ApiError {
        String sent = request.param("imgYzm");
        if (sent != null && !sent.equals(imageCodes.get(request.param("phone")))) {
            throw new BackendServer.ApiError(CODE_WRONG_IMAGE_CODE, "图形验证码错误");
        }
    }

    /** The code texted last for the phone and type, good once. */
    private void useSmsCode(String phone, String type, String sent) throws BackendServer.ApiError {
        String code = smsCodes.get(phone + ":" + type);
        if (code == null || !code.equals(sent)) {
            throw new BackendServer.ApiError(1, "短信验证码错误");
        }
        smsCodes.remove(phone + ":" + type);
    }

    /** The typed password: the RSA-decrypted Base64 text, decoded. */
    private String password(BackendServer.Request request) throws BackendServer.ApiError {
        return decrypt(request.param("password"));
    }

    private String decrypt(String sent) throws BackendServer.ApiError {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, server.privateKey());
            byte[] base64 = cipher.doFinal(Base64.getDecoder().decode(sent));
            return new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new BackendServer.ApiError(1, "密码格式错误");
        }
    }

    /** A password to set: 6-16 characters with letters and digits. */
    private String newPassword(BackendServer.Request request) throws BackendServer.ApiError {
        return checkNewPassword(password(request));
    }

    private static String checkNewPassword(String password) throws BackendServer.ApiError {
        if (!password.matches("^(?=.*\\d)(?=.*[a-zA-Z]).{6,16}$")) {
            throw new BackendServer.ApiError(1, "密码须为6-16位，且同时包含字母和数字");
        }
        return password;
    }
}
