/*
 * Stores per-user settings and counters as typed accessors over SharedPrefs, each pairing a getter
 * and setter on one key and always passing the application instance as context. Missing values
 * read as "" for strings, -1 for type, allow and vip, false for most flags and true for isFirst.
 * VIP state is kept as strings tested against "0", and SOS counts live under keys built from the
 * current day or week, so they reset by moving to a fresh key rather than by clearing.
 */
package app.prefs;

import com.example.locationphone.MyApplication;

import java.util.Calendar;
import java.util.Date;

public class UserPrefs extends SharedPrefs {
    /**
     * User ID
     */

    public static String getUserId() {
        // Returns "" when no id has been saved, so callers check for empty rather than null.
        return getString(MyApplication.getInstance(), PrefKeys.USER_ID, "");
    }

    public static void setUserId(String userId) {
        putString(MyApplication.getInstance(), PrefKeys.USER_ID, userId);
    }

    public static boolean isFirst() {
        // Defaults to true, so a fresh install reads as first run until setFirst(false) is stored.
        return getBoolean(MyApplication.getInstance(), PrefKeys.IS_FIRST, true);
    }

    public static void setFirst(boolean isFirst) {
        putBoolean(MyApplication.getInstance(), PrefKeys.IS_FIRST, isFirst);
    }

    /**
     * 返回用户名字
     */
    public static String getName() {
        return getString(MyApplication.getInstance(), PrefKeys.NAME, "");
    }

    public static void setName(String name) {
        putString(MyApplication.getInstance(), PrefKeys.NAME, name);
    }


    /**
     * 返回Token
     */
    public static String getToken() {
        return getString(MyApplication.getInstance(), PrefKeys.TOKEN, "");
    }

    public static void setToken(String Token) {
        putString(MyApplication.getInstance(), PrefKeys.TOKEN, Token);
    }


    /**
     * 返回头像
     */
    public static String getAvatar() {
        return getString(MyApplication.getInstance(), PrefKeys.AVATAR, "");
    }

    public static void setAvatar(String avatar) {
        putString(MyApplication.getInstance(), PrefKeys.AVATAR, avatar);
    }


    /**
     * 返回phone
     */
    public static String getPhone() {
        return getString(MyApplication.getInstance(), PrefKeys.PHONE, "");
    }

    public static void setPhone(String phone) {
        putString(MyApplication.getInstance(), PrefKeys.PHONE, phone);
    }

    /**
     * 返回type
     */
    public static int getType() {
        // -1 means no type has been saved.
        return getInt(MyApplication.getInstance(), PrefKeys.TYPE, -1);
    }

    public static void setType(int type) {
        putInt(MyApplication.getInstance(), PrefKeys.TYPE, type);
    }


    /**
     * 返回allow
     */
    public static int getAllow() {
        return getInt(MyApplication.getInstance(), PrefKeys.ALLOW, -1);
    }

    public static void setAllow(int allow) {
        putInt(MyApplication.getInstance(), PrefKeys.ALLOW, allow);
    }

    /**
     * 返回 Province
     */
    public static String getProvince() {
        return getString(MyApplication.getInstance(), PrefKeys.PROVINCE, "");
    }

    public static void setProvince(String Province) {
        putString(MyApplication.getInstance(), PrefKeys.PROVINCE, Province);
    }

    /**
     * 返回 City
     */
    public static String getCity() {
        return getString(MyApplication.getInstance(), PrefKeys.CITY, "");
    }

    public static void setCity(String City) {
        putString(MyApplication.getInstance(), PrefKeys.CITY, City);
    }

    /**
     * 返回  Region
     */
    public static String getRegion() {
        return getString(MyApplication.getInstance(), PrefKeys.REGION, "");
    }

    public static void setRegion(String Region) {
        putString(MyApplication.getInstance(), PrefKeys.REGION, Region);
    }

    /**
     * 返回  MainHistory
     */
    public static String getMainHistory() {
        return getString(MyApplication.getInstance(), PrefKeys.MAIN_HISTORY, "");
    }

    public static void setMainHistory(String MainHistory) {
        putString(MyApplication.getInstance(), PrefKeys.MAIN_HISTORY, MainHistory);
    }

    /**
     * 返回  getAskHistory
     */
    public static String getAskHistory() {
        return getString(MyApplication.getInstance(), PrefKeys.ASK_HISTORY, "");
    }

    public static void setAskHistory(String AskHistory) {
        putString(MyApplication.getInstance(), PrefKeys.ASK_HISTORY, AskHistory);
    }

    /**
     * Returns -1 when no VIP level has been stored; this int is separate from the string flags
     * read by isVipBig and isVipSmall.
     */
    public static int getVip() {
        return getInt(MyApplication.getInstance(), PrefKeys.VIP, -1);
    }

    public static void setVip(int Vip) {
        putInt(MyApplication.getInstance(), PrefKeys.VIP, Vip);
    }

    /**
     * 返回  isWechatLogin
     */
    public static boolean isWechatLogin() {
        return getBoolean(MyApplication.getInstance(), PrefKeys.WECHAT_LOGIN, false);
    }

    public static void setWechatLogin(boolean WechatLogin) {
        putBoolean(MyApplication.getInstance(), PrefKeys.WECHAT_LOGIN, WechatLogin);
    }

    public static boolean isBindPhone() {
        return getBoolean(MyApplication.getInstance(), PrefKeys.BIND_PHONE, false);
    }

    public static void setBindPhone(boolean bindPhone) {
        putBoolean(MyApplication.getInstance(), PrefKeys.BIND_PHONE, bindPhone);
    }

    /**
     * 返回VipTime
     */
    public static String getVipTime() {
        return getString(MyApplication.getInstance(), PrefKeys.VIP_TIME, "");
    }

    public static void setVipTime(String VipTime) {
        putString(MyApplication.getInstance(), PrefKeys.VIP_TIME, VipTime);
    }

    /**
     * 返回  VipSmall
     */
    public static String getVipSmall() {
        return getString(MyApplication.getInstance(), PrefKeys.VIP_SMALL, "");
    }

    public static void setVipSmall(String VipSmall) {
        putString(MyApplication.getInstance(), PrefKeys.VIP_SMALL, VipSmall);
    }

    /**
     * 返回  VipBig
     */
    public static String getVipBig() {
        return getString(MyApplication.getInstance(), PrefKeys.VIP_BIG, "");
    }

    public static void setVipBig(String VipBig) {
        putString(MyApplication.getInstance(), PrefKeys.VIP_BIG, VipBig);
    }

    /**
     * True only when the stored string is exactly "0"; an unset value ("") or any other text reads
     * as false.
     */
    public static boolean isVipBig() {
        return "0".equals(getVipBig());
    }

    public static boolean isVipSmall() {
        return "0".equals(getVipSmall());
    }

    /**
     * True if either the big or the small flag holds "0".
     */
    public static boolean isAnyVip() {
        return isVipBig() || isVipSmall();
    }

    /**
     * This key and IS_PRIVACY sit outside PrefKeys but share the same config file, so their names
     * must not clash with a PrefKeys value.
     */
    private static final String JOIN_VIP_ACTIVITY = "JoinedVipActivity";

    public static boolean isJoinedVipActivity() {
        return getBoolean(MyApplication.getInstance(), JOIN_VIP_ACTIVITY, false);
    }

    /**
     * Only ever writes true; among these methods, only SharedPrefs.clearAll removes it again.
     */
    public static void markJoinedVipActivity() {
        putBoolean(MyApplication.getInstance(), JOIN_VIP_ACTIVITY, true);
    }


    private static final String IS_PRIVACY = "privacy";

    public static boolean isPrivacy() {
        // Defaults to false until setPrivacy(true) is stored.
        return getBoolean(MyApplication.getInstance(), IS_PRIVACY, false);
    }

    public static void setPrivacy(boolean bol) {
        putBoolean(MyApplication.getInstance(), IS_PRIVACY, bol);
    }

    public static void setDailySosCount(int count) {
        Date date = new Date();
        // The key joins Date.getYear() (years since 1900), getMonth() (zero based) and getDate()
        // (day of month), so every day has its own key; on a new day the count reads the default
        // 0, and old day keys stay in the file.
        putInt(MyApplication.getInstance(), date.getYear() + "_" + date.getMonth() + "_" + date.getDate() + "_" + PrefKeys.SOS_COUNT, count);
    }

    public static int getDailySosCount() {
        Date date = new Date();
        // Must build exactly the same key as setDailySosCount; changing one format without the
        // other loses the count.
        return getInt(MyApplication.getInstance(), date.getYear() + "_" + date.getMonth() + "_" + date.getDate() + "_" + PrefKeys.SOS_COUNT, 0);
    }

    /*   将本周的计数设为 count  */
    public static void clearWeekSosCount(int count) {
        // Monday is set as the first day before reading WEEK_OF_YEAR, and getWeekSosCount repeats
        // the same setup so both compute the same week number.
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.setTime(new Date());
        int week = cal.get(Calendar.WEEK_OF_YEAR);

        // The key holds only the week number, for example week_10_soscount, with no year, so the
        // same week number in another year maps to the same entry.
        putInt(MyApplication.getInstance(), "week_" + week + "_" + PrefKeys.SOS_COUNT, count);
    }

    public static int getWeekSosCount() {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.setTime(new Date());
        int week = cal.get(Calendar.WEEK_OF_YEAR);
        // Returns 0 when nothing has been stored for this week.
        return getInt(MyApplication.getInstance(), "week_" + week + "_" + PrefKeys.SOS_COUNT, 0);
    }

    /**
     * The string values are the stored key names; editing one, even to fix its spelling, leaves
     * previously saved data under the old name where the new key cannot read it.
     */
    public interface PrefKeys {

        String IS_FIRST = "isFirst";
        /**
         * 保存用户相关的key
         */
        String NAME = "name";
        String TOKEN = "token";
        String AVATAR = "avaral";
        String TYPE = "type";

        String ALLOW = "allow";

        String PROVINCE = "provice";
        String CITY = "city";
        String REGION = "region";
        String MONEY = "money";
        String MAIN_HISTORY = "mainhistory";
        String ASK_HISTORY = "askhistory";
        String VIP = "vip";
        String USER_ID = "usreid";
        String WECHAT_LOGIN = "wehcatlogin";
        String BIND_PHONE = "bindphone";
        String PHONE = "phone";
        String VIP_TIME = "viptime";
        String VIP_SMALL = "vipsmall";
        String VIP_BIG = "vipbig";
        String SOS_COUNT = "soscount";
    }
}
