// Stand-in for the app's backend server (not available): login, registration, SMS codes,
// password reset, third-party (Facebook/Zalo) accounts and the follow-after-sign-up batch.
package com.live.fox.stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Accounts by phone: a code is sent only after the captcha passed (its validate string is
 * "validate:" + the captcha id of /captcha/config), is kept in the Store (tests read it there),
 * checked by /sms/check (which marks the phone verified for sign-up) and used up by the request
 * it authorises. Passwords, verified phones and third-party links live here. Sign-ins answer a
 * fresh token. The code and third-party endpoints answer success with code 200, as the app reads
 * them.
 */
public class LoginHandlers {
    /** Captcha id handed out by the captcha config. */
    static final String CAPTCHA_ID = "captcha-login";
    /** Seeded credentials of the viewer account (Store.VIEWER_UID). */
    public static final String VIEWER_PHONE = "0912345678";
    public static final String VIEWER_PASSWORD = "abc123";
    private static final String[][] THIRD_TYPES = {{"facebook", "Facebook"}, {"zalo", "Zalo"}};

    private final Store store;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Long> phones = new HashMap<>();
    private final Map<Long, String> passwords = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    /** "type:accessToken" of a third-party account -> uid. */
    private final Map<String, Long> links = new LinkedHashMap<>();

    public LoginHandlers(Store store) {
        this.store = store;
        setPhone(Store.VIEWER_UID, VIEWER_PHONE, VIEWER_PASSWORD);
    }

    private void setPhone(long uid, String phone, String password) {
        phones.put(phone, uid);
        passwords.put(uid, password);
        store.setUserField(uid, "phone", phone);
    }

    private long requireUid(Request r) {
        Long uid = store.uidOf(r.token());
        if (uid == null) {
            throw new ApiException(ApiException.NOT_LOGGED_IN, "please sign in");
        }
        return uid;
    }

    private static String phoneOf(Request r, String key) {
        String phone = r.string(key, "");
        if (phone.length() != 10 || !phone.startsWith("0") || !phone.chars().allMatch(Character::isDigit)) {
            throw new ApiException(ApiException.FAILED, "invalid phone number");
        }
        return phone;
    }

    private static String passwordOf(Request r) {
        String password = r.string("password", "");
        if (password.length() < 6 || password.length() > 12) {
            throw new ApiException(ApiException.FAILED, "password must have 6 to 12 characters");
        }
        return password;
    }

    /** Checks vcode against the last code sent to phone; use=true spends it. */
    private void checkCode(String phone, String vcode, boolean use) {
        String sent = store.smsCode(phone);
        if (sent == null || !sent.equals(vcode)) {
            throw new ApiException(ApiException.FAILED, "wrong verification code");
        }
        if (use) {
            store.saveSmsCode(phone, null);
        }
    }

    private Map<String, Object> session(long uid, String accessToken) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("token", store.issueToken(uid));
        out.put("uid", uid);
        out.put("accessToken", accessToken);
        out.put("flagBangingPhone", passwords.containsKey(uid));
        return out;
    }

    /** POST /center-client/sys/user/checkPhone {phone} : "1" when registered, else "0". */
    public synchronized Object checkPhone(Request r) {
        return phones.containsKey(phoneOf(r, "phone")) ? "1" : "0";
    }

    /** GET /center-client/sys/captcha/config : the captcha id and its language (2 = English). */
    public Object captchaConfig(Request r) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("verificationNo", CAPTCHA_ID);
        out.put("language", 2);
        return out;
    }

    /**
     * POST /center-client/sys/sms/send {name, type, verification, verify, voice} : after a passed
     * captcha, a new 6-digit code for phone name; type "2" (password reset) needs an account.
     */
    public synchronized Object sendCode(Request r) {
        String phone = phoneOf(r, "name");
        if (!CAPTCHA_ID.equals(r.string("verification", ""))
                || !("validate:" + CAPTCHA_ID).equals(r.string("verify", ""))) {
            throw new ApiException(ApiException.FAILED, "captcha not passed");
        }
        if ("2".equals(r.string("type", "")) && !phones.containsKey(phone)) {
            throw new ApiException(ApiException.FAILED, "phone not registered");
        }
        store.saveSmsCode(phone, String.format("%06d", random.nextInt(1_000_000)));
        return null;
    }

    /** POST /center-client/sys/sms/check {phone, vcode} : 200 when it matches; the phone counts as verified. */
    public synchronized Object checkSmsCode(Request r) {
        String phone = phoneOf(r, "phone");
        checkCode(phone, r.string("vcode", ""), false);
        verified.add(phone);
        return new Reply(200, null);
    }

    /**
     * POST /center-client/sys/user/register {phone, password, avatar, sex, nickname, agent} : a new
     * account for a verified, unregistered phone; answers its token.
     */
    public synchronized Object register(Request r) {
        String phone = phoneOf(r, "phone");
        if (phones.containsKey(phone)) {
            throw new ApiException(ApiException.FAILED, "phone already registered");
        }
        if (!verified.contains(phone)) {
            throw new ApiException(ApiException.FAILED, "verify the phone first");
        }
        String password = passwordOf(r);
        String nickname = r.string("nickname", "").trim();
        if (nickname.isEmpty() || nickname.length() > 12) {
            throw new ApiException(ApiException.FAILED, "nickname must have 1 to 12 characters");
        }
        long uid = store.createUser(nickname, (int) r.number("sex", 1), r.string("avatar", ""));
        store.setUserField(uid, "agent", r.string("agent", ""));
        setPhone(uid, phone, password);
        verified.remove(phone);
        return session(uid, "");
    }

    /** POST /center-client/sys/user/login {phone, password | vcode} : the account's new token. */
    public synchronized Object login(Request r) {
        String phone = phoneOf(r, "phone");
        Long uid = phones.get(phone);
        String vcode = r.string("vcode", "");
        if (!vcode.isEmpty()) {
            if (uid == null) {
                throw new ApiException(ApiException.FAILED, "phone not registered");
            }
            checkCode(phone, vcode, true);
        } else if (uid == null || !passwords.get(uid).equals(r.string("password", ""))) {
            throw new ApiException(ApiException.FAILED, "wrong phone or password");
        }
        return session(uid, "");
    }

    /** POST /center-client/sys/user/password/reset {phone, vcode, password} : sets a new password. */
    public synchronized Object resetPassword(Request r) {
        String phone = phoneOf(r, "phone");
        Long uid = phones.get(phone);
        if (uid == null) {
            throw new ApiException(ApiException.FAILED, "phone not registered");
        }
        String password = passwordOf(r);
        checkCode(phone, r.string("vcode", ""), true);
        passwords.put(uid, password);
        return null;
    }

    private String linkKey(Request r) {
        String type = r.string("type", "");
        String accessToken = r.string("accessToken", "");
        if (type.isEmpty() || accessToken.isEmpty()) {
            throw new ApiException(ApiException.FAILED, "third-party account missing");
        }
        return type + ":" + accessToken;
    }

    /** POST /center-client/sys/third/login {type, accessToken} : signs in the linked account, creating one without phone. */
    public synchronized Object thirdLogin(Request r) {
        String key = linkKey(r);
        Long uid = links.get(key);
        if (uid == null) {
            String type = r.string("type", "");
            uid = store.createUser(type + " user", 1, "");
            links.put(key, uid);
        }
        return new Reply(200, session(uid, r.string("accessToken", "")));
    }

    /**
     * POST /center-client/sys/third/bindPhone {accessToken, type, phone, vcode, uid?} : links the
     * third-party account to the phone's existing account and signs it in.
     */
    public synchronized Object bindPhone(Request r) {
        String phone = phoneOf(r, "phone");
        Long target = phones.get(phone);
        if (target == null) {
            throw new ApiException(ApiException.FAILED, "phone not registered");
        }
        long uid = r.number("uid", 0);
        if (uid > 0 && uid != target) {
            throw new ApiException(ApiException.FAILED, "phone belongs to another account");
        }
        checkCode(phone, r.string("vcode", ""), true);
        if (!r.string("type", "").isEmpty() && !r.string("accessToken", "").isEmpty()) {
            links.put(linkKey(r), target);
        }
        return new Reply(200, session(target, r.string("accessToken", "")));
    }

    /**
     * POST /center-client/sys/third/password {accessToken, type, phone, vcode, password, uid?} :
     * an unregistered phone with a password, given to account uid (binding a phone from the
     * settings) or to a new account linked to the third-party one; signs it in.
     */
    public synchronized Object thirdPassword(Request r) {
        String phone = phoneOf(r, "phone");
        if (phones.containsKey(phone)) {
            throw new ApiException(ApiException.FAILED, "phone already registered");
        }
        String password = passwordOf(r);
        long uid = r.number("uid", 0);
        if (uid > 0 && (store.user(uid) == null || passwords.containsKey(uid))) {
            throw new ApiException(ApiException.FAILED, "account cannot take a phone");
        }
        checkCode(phone, r.string("vcode", ""), true);
        if (uid <= 0) {
            uid = store.createUser("user" + phone.substring(6), 1, "");
        }
        setPhone(uid, phone, password);
        if (!r.string("type", "").isEmpty() && !r.string("accessToken", "").isEmpty()) {
            links.put(linkKey(r), uid);
        }
        return new Reply(200, session(uid, r.string("accessToken", "")));
    }

    private List<Map<String, Object>> thirdInfos(long uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] t : THIRD_TYPES) {
            boolean bound = false;
            for (Map.Entry<String, Long> e : links.entrySet()) {
                bound |= e.getValue() == uid && e.getKey().startsWith(t[0] + ":");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("type", t[0]);
            row.put("name", t[1]);
            row.put("icon", "");
            row.put("flagBanging", bound);
            out.add(row);
        }
        return out;
    }

    /** POST /center-client/sys/third/list : the caller's Facebook and Zalo bindings. */
    public synchronized Object thirdList(Request r) {
        return thirdInfos(requireUid(r));
    }

    /** POST /center-client/sys/third/bind {uid, type, accessToken} : links a third-party account to the caller. */
    public synchronized Object thirdBind(Request r) {
        long uid = requireUid(r);
        String key = linkKey(r);
        Long owner = links.get(key);
        if (owner != null && owner != uid) {
            throw new ApiException(ApiException.FAILED, "already bound to another account");
        }
        links.put(key, uid);
        return "ok";
    }

    /** POST /center-client/sys/third/unbind {type, phone, vcode} : unlinks the caller's account of type. */
    public synchronized Object thirdUnbind(Request r) {
        long uid = requireUid(r);
        String phone = phoneOf(r, "phone");
        if (!Long.valueOf(uid).equals(phones.get(phone))) {
            throw new ApiException(ApiException.FAILED, "not your phone");
        }
        checkCode(phone, r.string("vcode", ""), true);
        String prefix = r.string("type", "") + ":";
        links.entrySet().removeIf(e -> e.getValue() == uid && e.getKey().startsWith(prefix));
        return thirdInfos(uid);
    }

    /** POST /center-client/live/follow/batch {anchorIds: "1,2"} : follows them all; answers how many the caller follows. */
    public Object batchFollow(Request r) {
        long uid = requireUid(r);
        List<Long> ids = new ArrayList<>();
        for (String id : r.string("anchorIds", "").split(",")) {
            try {
                ids.add(Long.parseLong(id.trim()));
            } catch (NumberFormatException e) {
                throw new ApiException(ApiException.FAILED, "bad id: " + id);
            }
        }
        for (long id : ids) {
            if (store.user(id) == null || id == uid) {
                throw new ApiException(ApiException.FAILED, "cannot follow " + id);
            }
        }
        for (long id : ids) {
            store.setFollow(uid, id, true);
        }
        return store.follows(uid).size();
    }
}
