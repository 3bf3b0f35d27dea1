/*
 * Gathers a device's IMEI and IMSI values, including on phones with two SIM slots whose
 * vendor-specific telephony APIs differ. getImeiList and getImsiList first ask the standard and
 * numbered telephony services. They then ask three reflection-based vendor lookups and one lookup
 * that uses hidden TelephonyManager methods taking a slot id. Every value passes through
 * validNumber, which keeps strings of 11 to 19 characters that are not one repeated character, and
 * the results are merged into a list without duplicates. Failures in any source are swallowed, so
 * a source that does not exist on a device simply adds nothing.
 */
package com.bravitor.account.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SimInfoUtils {
    /**
     * Marker name in mServiceNames; TelephonyManagerFactory recognises it and asks PhoneFactory
     * for the real service name instead of passing it to getSystemService.
     */
    private static final String SPREAD_DOUBLE_SIM_SERVICE_NAME = "SpreadDoubleSim";
    /**
     * Selector values passed as type or infotype to the per-vendor lookups. Any other value gives
     * an empty list, except in getMtkDoubleSimNumber, where the method lookup fails and null is
     * returned.
     */
    private static final int SIM_INFO_TYPE_IMEI = 0;
    private static final int SIM_INFO_TYPE_IMSI = 1;

    /**
     * Service names tried in this order by getImeiList and getImsiList: the standard telephony
     * service, the same name with "1" and "2" appended, and the marker above.
     */
    private static String[] mServiceNames = {
            Context.TELEPHONY_SERVICE,
            Context.TELEPHONY_SERVICE + "1",
            Context.TELEPHONY_SERVICE + "2",
            SPREAD_DOUBLE_SIM_SERVICE_NAME
    };

    /**
     * Returns the primary device id from the default TelephonyManager, with no validNumber check.
     * It returns "" when there is no manager, when the call throws (for example a
     * SecurityException without phone-state permission), or when the id is null or empty, so it
     * never returns null.
     */
    public static String getImei(Context context) {
        String imeiStr = "";
        try {
            TelephonyManager localTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (localTelephonyManager != null) {
                try {
                    imeiStr = localTelephonyManager.getDeviceId();
                } catch (Exception e) {
                    return "";
                }
            }
        } catch (Exception e) {
            return "";
        }
        if (TextUtils.isEmpty(imeiStr)) {
            return "";
        }
        return  imeiStr;
    }

    /**
     * Reads the slot ids SIM_ID_1 and SIM_ID_2 from the hidden PhoneConstants class, using 0 and 1
     * if those fields cannot be read. It then calls the hidden getDeviceId(int) or
     * getSubscriberId(int) on TelephonyManager for each slot. Returns only the valid values, so
     * zero, one or two entries. Returns null if there is no manager, PhoneConstants cannot be
     * loaded or a reflective call fails.
     */
    private static List<String> getAndroidLDoubleSimNumber(Context context, int infotype) {
        try {
            TelephonyManager telephonyManager = getTelephonyManager(context);
            if (telephonyManager == null) {
                return null;
            }
            Class<?> myPhoneConstantsClass = Class
                    .forName("com.android.internal.telephony.PhoneConstants");
            Field field = null;
            Object obj = null;

            Integer SIM_ID_1;
            Integer SIM_ID_2;
            try {
                field = myPhoneConstantsClass.getField("SIM_ID_1");
                field.setAccessible(true);
                obj = field.get(null);
                SIM_ID_1 = (Integer) obj;

                field = myPhoneConstantsClass.getField("SIM_ID_2");
                field.setAccessible(true);
                obj = field.get(null);
                SIM_ID_2 = (Integer) obj;
            } catch (Exception e) {
                SIM_ID_1 = 0;
                SIM_ID_2 = 1;
            }

            Method method = null;
            String number_sim1 = "";
            String number_sim2 = "";

            if (infotype == SIM_INFO_TYPE_IMEI) {
                // getDeviceId
                method = TelephonyManager.class.getDeclaredMethod("getDeviceId",
                        new Class[]{int.class});
                number_sim1 = (String) method.invoke(telephonyManager, SIM_ID_1);
                number_sim2 = (String) method.invoke(telephonyManager, SIM_ID_2);
                // An empty slot returns null; it becomes "null", which validNumber rejects.
                number_sim1 = String.valueOf(number_sim1).trim();
                number_sim2 = String.valueOf(number_sim2).trim();
            } else if (infotype == SIM_INFO_TYPE_IMSI) {
                // getSubscriberId
                method = TelephonyManager.class.getDeclaredMethod("getSubscriberId",
                        new Class[]{int.class});
                number_sim1 = (String) method.invoke(telephonyManager, SIM_ID_1);
                number_sim2 = (String) method.invoke(telephonyManager, SIM_ID_2);
                number_sim1 = String.valueOf(number_sim1).trim();
                number_sim2 = String.valueOf(number_sim2).trim();
            }

            List<String> simInfoList = new ArrayList<String>();
            if (validNumber(number_sim1)) {
                simInfoList.add(number_sim1);
            }
            if (validNumber(number_sim2)) {
                simInfoList.add(number_sim2);
            }
            return simInfoList;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 比较全面的获取iemi号
     */
    public static List<String> getImeiList(Context context) {
        // Collects candidates into strList, first from the four service names and then from the
        // four dual-SIM lookups. Each is re-checked with validNumber, and the HashMap keys drop
        // duplicates. An IMEI reported by several sources is therefore returned once, and the
        // order follows HashMap iteration, not the order in which the sources were asked.
        Map<String, String> map = new HashMap<String, String>();
        List<String> imeiList = new ArrayList<String>();
        List<String> strList = new ArrayList<String>();
        // The try wraps the whole loop, so an exception from one service skips the remaining
        // service names, but the vendor lookups below still run.
        try {
            for (String serviceName: mServiceNames) {
                TelephonyManager tm = TelephonyManagerFactory.factory(context, serviceName);
                if (tm != null) {
                    String imei = tm.getDeviceId();
                    // Values from the services are stored untrimmed; only the check uses the
                    // trimmed form.
                    if (imei != null && validNumber(imei.trim())) {
                        strList.add(imei);
                    }
                }
            }
        } catch (Exception e) {
        }

        List<String> qualcomm_imei_infos = getQualcommDoubleSimNumber(context,
                SIM_INFO_TYPE_IMEI);
        if (qualcomm_imei_infos != null && qualcomm_imei_infos.size() > 0) {
            strList.addAll(qualcomm_imei_infos);
        }

        List<String> mtk_imei_infos = getMtkDoubleSimNumber(context, SIM_INFO_TYPE_IMEI);
        if (null != mtk_imei_infos && mtk_imei_infos.size() > 0) {
            strList.addAll(mtk_imei_infos);
        }
        List<String> mtk_second_imei_infos = getMtkSecondDoubleSimNumber(context, SIM_INFO_TYPE_IMEI);
        if (null != mtk_second_imei_infos && mtk_second_imei_infos.size() > 0) {
            strList.addAll(mtk_second_imei_infos);
        }
        List<String> android_l_imei_infos = getAndroidLDoubleSimNumber(context,
                SIM_INFO_TYPE_IMEI);
        if (null != android_l_imei_infos && android_l_imei_infos.size() > 0) {
            strList.addAll(android_l_imei_infos);
        }

        // Skips null entries and applies validNumber once more to the values from all sources
        // before they become map keys.
        for (String str : strList) {
            if (str != null && validNumber(str.trim())) {
                map.put(str, "");
            }
        }

        for (String str : map.keySet()) {
            imeiList.add(str);
        }
        return imeiList;
    }

    /**
     * Same collection and de-duplication as getImeiList, but reads subscriber ids from each
     * source.
     */
    public static List<String> getImsiList(Context context) {
        Map<String, String> map = new HashMap<String, String>();
        List<String> imsiList = new ArrayList<String>();

        List<String> strList = new ArrayList<String>();
        try {
            for (String serviceName: mServiceNames) {
                TelephonyManager tm = TelephonyManagerFactory.factory(context, serviceName);
                if (tm != null) {
                    String subscriberId = tm.getSubscriberId();
                    if (subscriberId != null && validNumber(subscriberId.trim())) {
                        strList.add(subscriberId);
                    }
                }
            }
        } catch (Exception e) {
        }

        List<String> qualcomm_imsi_infos = getQualcommDoubleSimNumber(context,
                SIM_INFO_TYPE_IMSI);
        if (qualcomm_imsi_infos != null && qualcomm_imsi_infos.size() > 0) {
            strList.addAll(qualcomm_imsi_infos);
        }
        List<String> mtk_imsi_infos = getMtkDoubleSimNumber(context, SIM_INFO_TYPE_IMSI);
        if (null != mtk_imsi_infos && mtk_imsi_infos.size() > 0) {
            strList.addAll(mtk_imsi_infos);
        }
        List<String> mtk_second_imsi_infos = getMtkSecondDoubleSimNumber(context, SIM_INFO_TYPE_IMSI);
        if (null != mtk_second_imsi_infos && mtk_second_imsi_infos.size() > 0) {
            strList.addAll(mtk_second_imsi_infos);
        }
        List<String> android_l_imsi_infos = getAndroidLDoubleSimNumber(context,
                SIM_INFO_TYPE_IMSI);
        if (null != android_l_imsi_infos && android_l_imsi_infos.size() > 0) {
            strList.addAll(android_l_imsi_infos);
        }
        for (String str : strList) {
            if (str != null && validNumber(str.trim())) {
                map.put(str, "");
            }
        }

        for (String str : map.keySet()) {
            imsiList.add(str);
        }
        return imsiList;
    }

    /**
     * Reads GEMINI_SIM_1 and GEMINI_SIM_2 from the hidden Phone class, using 0 and 1 if they
     * cannot be read. It then calls getDeviceIdGemini or getSubscriberIdGemini on the default
     * TelephonyManager once per slot. Returns the valid values, or null when any reflective step
     * fails. That includes a type that is neither selector, because no method has an empty name.
     */
    private static List<String> getMtkDoubleSimNumber(Context context, int type) {
        try {
            TelephonyManager telephonyManager = getTelephonyManager(context);
            if (telephonyManager == null) {
                return null;
            }
            Class<?> myPhoneClass = Class.forName("com.android.internal.telephony.Phone");
            Field field = null;
            Object obj = null;

            Integer GEMINI_SIM_1;
            Integer GEMINI_SIM_2;
            try {
                field = myPhoneClass.getField("GEMINI_SIM_1");
                field.setAccessible(true);
                obj = field.get(null);
                GEMINI_SIM_1 = (Integer) obj;

                field = myPhoneClass.getField("GEMINI_SIM_2");
                field.setAccessible(true);
                obj = field.get(null);
                GEMINI_SIM_2 = (Integer) obj;
            } catch (Exception e) {
                GEMINI_SIM_1 = 0;
                GEMINI_SIM_2 = 1;
            }

            String func_name = "";
            if (type == SIM_INFO_TYPE_IMEI) {
                func_name = "getDeviceIdGemini";
            } else if (type == SIM_INFO_TYPE_IMSI) {
                func_name = "getSubscriberIdGemini";
            }
            // getDeclaredMethod finds only methods declared on TelephonyManager itself, not
            // inherited ones.
            Method method = TelephonyManager.class.getDeclaredMethod(func_name,
                    new Class[]{int.class});
            String number_sim1 = (String) method.invoke(telephonyManager, GEMINI_SIM_1);
            String number_sim2 = (String) method.invoke(telephonyManager, GEMINI_SIM_2);
            number_sim1 = String.valueOf(number_sim1).trim();
            number_sim2 = String.valueOf(number_sim2).trim();
            List<String> simInfoList = new ArrayList<String>();
            if (validNumber(number_sim1)) {
                simInfoList.add(number_sim1);
            }
            if (validNumber(number_sim2)) {
                simInfoList.add(number_sim2);
            }
            return simInfoList;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Uses the same slot ids as getMtkDoubleSimNumber, but reads the ids through one manager per
     * slot instead of through a method that takes a slot.
     */
    private static List<String> getMtkSecondDoubleSimNumber(Context context, int type) {
        try {
            TelephonyManager telephonyManager = getTelephonyManager(context);
            if (telephonyManager == null) {
                return null;
            }
            Class<?> myPhoneClass = Class.forName("com.android.internal.telephony.Phone");
            Field field = null;
            Object obj = null;

            Integer GEMINI_SIM_1;
            Integer GEMINI_SIM_2;
            try {
                field = myPhoneClass.getField("GEMINI_SIM_1");
                field.setAccessible(true);
                obj = field.get(null);
                GEMINI_SIM_1 = (Integer) obj;

                field = myPhoneClass.getField("GEMINI_SIM_2");
                field.setAccessible(true);
                obj = field.get(null);
                GEMINI_SIM_2 = (Integer) obj;
            } catch (Exception e) {
                GEMINI_SIM_1 = 0;
                GEMINI_SIM_2 = 1;
            }
            // Gets a separate TelephonyManager for each slot through getDefault(int). A null
            // manager makes the method return null; a null id becomes "null", which validNumber rejects.
            Method method = TelephonyManager.class.getMethod("getDefault", new Class[]{int.class});
            TelephonyManager telephonyManager1 = (TelephonyManager) method.invoke(telephonyManager,new Object[]{GEMINI_SIM_1});
            TelephonyManager telephonyManager2 = (TelephonyManager) method.invoke(telephonyManager,new Object[]{GEMINI_SIM_2});
            String number_sim1 = "";
            String number_sim2 = "";
            if (type == SIM_INFO_TYPE_IMEI) {
                number_sim1 = String.valueOf(telephonyManager1.getDeviceId()).trim();
                number_sim2 = String.valueOf(telephonyManager2.getDeviceId()).trim();
            } else if (type == SIM_INFO_TYPE_IMSI) {
                number_sim1 = String.valueOf(telephonyManager1.getSubscriberId()).trim();
                number_sim2 = String.valueOf(telephonyManager2.getSubscriberId()).trim();
            }

            List<String> simInfoList = new ArrayList<String>();
            if (validNumber(number_sim1)) {
                simInfoList.add(number_sim1);
            }
            if (validNumber(number_sim2)) {
                simInfoList.add(number_sim2);
            }
            return simInfoList;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns "" only when no TelephonyManager is available; otherwise it returns whatever
     * getNetworkOperatorName gives, which may itself be empty.
     */
    public static String getNetworkOperatorName(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager == null) {
            return "";
        }
        return telephonyManager.getNetworkOperatorName();
    }

    /**
     * Gets the multi-SIM manager registered under the telephony service name plus "_msim" and
     * calls its public getDeviceId(int) or getSubscriberId(int) for the fixed slots 0 and 1.
     * Returns null when the MSimTelephonyManager class is absent, no such service is registered or
     * a call fails; otherwise it returns the valid values.
     */
    public static List<String> getQualcommDoubleSimNumber(Context context, int type) {
        try {
            // Loading the class first means that on a device without it the method stops before
            // calling getSystemService.
            Class<?> myMsimMan = Class.forName("android.telephony.MSimTelephonyManager");
            Object obj = context.getSystemService(Context.TELEPHONY_SERVICE+"_msim");

            if (obj == null) {
                return null;
            }
            Integer SIM_ID_1 = 0;
            Integer SIM_ID_2 = 1;
            String number_sim1 = "";
            String number_sim2 = "";
            if (type == SIM_INFO_TYPE_IMEI) {
                Method method = myMsimMan.getMethod("getDeviceId", new Class[]{int.class});
                number_sim1 = (String) method.invoke(obj, SIM_ID_1);
                number_sim2 = (String) method.invoke(obj, SIM_ID_2);

                number_sim1 = String.valueOf(number_sim1).trim();
                number_sim2 = String.valueOf(number_sim2).trim();
            } else if (type == SIM_INFO_TYPE_IMSI) {
                Method method = myMsimMan.getMethod("getSubscriberId", new Class[]{int.class});
                number_sim1 = (String) method.invoke(obj, SIM_ID_1);
                number_sim2 = (String) method.invoke(obj, SIM_ID_2);

                number_sim1 = String.valueOf(number_sim1).trim();
                number_sim2 = String.valueOf(number_sim2).trim();
            }
            List<String> simInfoList = new ArrayList<String>();
            if (validNumber(number_sim1)) {
                simInfoList.add(number_sim1);
            }
            if (validNumber(number_sim2)) {
                simInfoList.add(number_sim2);
            }
            return simInfoList;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Same fallback as getNetworkOperatorName, but returns the SIM operator code (MCC plus MNC)
     * from getSimOperator.
     */
    public static String getSimOperater(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager == null) {
            return "";
        }
        return telephonyManager.getSimOperator();
    }

    /**
     * instanceof rejects both a null service and an object of another type, so callers only need a
     * null check.
     */
    private static TelephonyManager getTelephonyManager(Context context) {
        if (context == null) {
            return null;
        }
        Object obj = context.getSystemService(Context.TELEPHONY_SERVICE);
        if (obj instanceof TelephonyManager) {
            return (TelephonyManager) obj;
        }
        return null;
    }

    /**
     * Same as the one-argument form, but for any service name; used for the numbered services and
     * for the name resolved for the marker.
     */
    private static TelephonyManager getTelephonyManager(Context context, String serviceName) {
        if (context == null) {
            return null;
        }
        Object obj = context.getSystemService(serviceName);
        if (obj instanceof TelephonyManager) {
            return (TelephonyManager) obj;
        }
        return null;
    }

    /**
     * Checks only the first character: "[0-9]*" applied to one character matches exactly when it
     * is a digit, so "8abc" gives true and "a123" gives false. str must be non-null and non-empty,
     * because charAt(0) is read without a check.
     */
    public static boolean isStartWithNumber(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        String s = "" + str.charAt(0);
        Matcher isNum = pattern.matcher(s);
        if (!isNum.matches()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Accepts only lengths 11 to 19, measured before trimming, and rejects strings made of one
     * repeated character. For example, "000000000000000" (15 zeros) fails the repeat test, and
     * "null", which String.valueOf makes from a null id, fails the length test with 4 characters.
     */
    private static Boolean validNumber(String str) {
        if (str == null) {
            return false;
        }
        Integer len = str.length();
        if (len <= 10 || len >= 20 || validNumberSame(str.trim())) {
            return false;
        }
        return true;
    }

    private static Boolean validNumberSame(String str) {
        if (str == null) {
            return false;
        }
        // An empty string keeps refChar '0', skips the loop and counts as all the same character.
        // So a string of 11 to 19 spaces, which passes the length test but trims to empty, is
        // rejected too.
        char refChar = '0';
        if (str.length() > 0) {
            refChar = str.charAt(0);
        }
        Boolean result = true;
        for (int i = 0; i < str.length(); i++) {
            if (refChar != str.charAt(i)) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * TelephonyManager工厂类，按服务名创建，展讯双卡需先解析实际服务名
     */
    private static class TelephonyManagerFactory {

        /**
         * For the marker name, asks the hidden PhoneFactory.getServiceName for the telephony
         * service name of phone index 1 and looks that up; any other name goes to getSystemService
         * directly. Returns null when the service is missing or is not a TelephonyManager. It also
         * returns null on any reflective failure, which is logged.
         */
        static public TelephonyManager factory(Context context, String serviceName) {
            TelephonyManager tm = null;
            try {
                if (serviceName.equals(SPREAD_DOUBLE_SIM_SERVICE_NAME)) {
                    Class<?> clazz = Class.forName("com.android.internal.telephony.PhoneFactory");
                    Method method = clazz.getMethod("getServiceName", String.class, int.class);
                    String spreadServiceName = (String) method.invoke(clazz, Context.TELEPHONY_SERVICE, 1);
                    tm = SimInfoUtils.getTelephonyManager(context, spreadServiceName);
                } else {
                    tm = SimInfoUtils.getTelephonyManager(context, serviceName);
                }
            } catch (Exception e) {
                YDLogger.self("Invoke TelephonyManagerFactory factory fail");
            }

            return tm;
        }
    }
}
