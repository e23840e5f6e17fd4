package com.solvelix.wordchums;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Platform helpers behind c_Util: device and locale facts, clock and calendar, small stores in
 * shared preferences (records, prefs, and the "perma" values that the notification code also
 * reads), files, and the intents that open other apps.
 */
class NativeUtil {
    static long startupMs = SystemClock.elapsedRealtime();

    static Activity activity() {
        return BBAndroidGame.AndroidGame().GetActivity();
    }

    static SharedPreferences prefs(String name) {
        return activity().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Called once the app is created; the startup clock runs from here.
     */
    public static void OnCreate() {
        startupMs = SystemClock.elapsedRealtime();
    }

    public static void SetOrientationPortrait() {
        final Activity activity = activity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
    }

    public static void ForceCrash() {
        throw new RuntimeException("Forced crash");
    }

    /**
     * Android shows no number on the app icon, so there is nothing to set.
     */
    public static void SetBadgeNumber(int number) {
    }

    /**
     * From Android 13 on, posting notifications needs the user's permission, asked for here.
     */
    public static void RegisterForNotification() {
        if (!AndroidVersionNeedsNotificationPrompt() || HasNotificationPermission()) return;
        final Activity activity = activity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, AndroidGame.NOTIF_REQUEST_CODE);
            }
        });
    }

    public static boolean HasNotificationPermission() {
        NotificationManager manager = (NotificationManager) activity().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && !manager.areNotificationsEnabled()) return false;
        if (AndroidVersionNeedsNotificationPrompt()) {
            return activity().checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    public static boolean AndroidVersionNeedsNotificationPrompt() {
        return Build.VERSION.SDK_INT >= 33;
    }

    public static boolean IsKindle() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * True when the app is installed on external storage.
     */
    public static boolean ExternalInstall() {
        ApplicationInfo info = activity().getApplicationInfo();
        return (info.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0;
    }

    /**
     * Seconds since the app was created.
     */
    public static float TimeSinceStartup() {
        return (SystemClock.elapsedRealtime() - startupMs) / 1000.0f;
    }

    public static String GetDevice() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String GetLocale() {
        return Locale.getDefault().toString();
    }

    public static String GetOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String GetDeviceModel() {
        return Build.MODEL;
    }

    public static String Country() {
        return Locale.getDefault().getCountry();
    }

    public static String MusicExtension() {
        return ".ogg";
    }

    public static String SoundExtension() {
        return ".ogg";
    }

    /**
     * Hours east of UTC, now (daylight saving included).
     */
    public static float TimeZone() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000.0f;
    }

    /**
     * A microsecond counter for measuring spans; it wraps around.
     */
    public static int Microsecs() {
        return (int) (System.nanoTime() / 1000);
    }

    /**
     * Seconds since 1970-01-01 UTC.
     */
    public static int UTCTime() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * Fills year, month (1-12), day, hour, minute, second, millisecond; a 9-slot array also gets
     * the weekday (0 = Sunday) and the day of the year (1-366).
     */
    static void FillDate(Calendar calendar, int[] date) {
        int[] fields = {
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND),
                calendar.get(Calendar.MILLISECOND), calendar.get(Calendar.DAY_OF_WEEK) - 1, calendar.get(Calendar.DAY_OF_YEAR)};
        for (int i = 0; i < date.length && i < fields.length; ++i) date[i] = fields[i];
    }

    public static void LocalDate(int timeUtc, int[] date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeUtc * 1000L);
        FillDate(calendar, date);
    }

    public static void UTCDateNow(int[] date) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(System.currentTimeMillis());
        FillDate(calendar, date);
    }

    public static void UTCDate(int timeUtc, int[] date) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(timeUtc * 1000L);
        FillDate(calendar, date);
    }

    /**
     * Free space of the app's files folder, in megabytes.
     */
    public static int GetRemainingDiskSpace() {
        long bytes = activity().getFilesDir().getUsableSpace();
        return (int) Math.min(Integer.MAX_VALUE, bytes / (1024 * 1024));
    }

    /**
     * Data files are looked up among the assets, other paths on disk.
     */
    public static boolean FileExists(String path) {
        BBAndroidGame game = BBAndroidGame.AndroidGame();
        if (path.startsWith("monkey://data/")) {
            InputStream in = game.OpenInputStream(path);
            if (in == null) return false;
            try {
                in.close();
            } catch (IOException ex) {
            }
            return true;
        }
        String file = game.PathToFilePath(path);
        return !file.isEmpty() && new File(file).isFile();
    }

    public static void Vibrate() {
        Vibrator vibrator = (Vibrator) activity().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) return;
        vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
    }

    public static void CopyToClipboard(final String text) {
        final Activity activity = activity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
            }
        });
    }

    public static boolean AppExists(String identifier) {
        try {
            activity().getPackageManager().getPackageInfo(identifier, 0);
            return true;
        } catch (PackageManager.NameNotFoundException ex) {
        }
        return false;
    }

    public static void OpenApp(String identifier) {
        Activity activity = activity();
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(identifier);
        if (launch == null) return;
        try {
            activity.startActivity(launch);
        } catch (ActivityNotFoundException ex) {
        }
    }

    /**
     * Opens the store page of the package pName, through the store app (market:) or the web. With
     * pAskLeave the user first confirms leaving the game.
     */
    public static void OpenAppStore(String pName, int pId, boolean pAskLeave, boolean pUseMarket) {
        final Activity activity = activity();
        final String url = pUseMarket ? "market://details?id=" + pName : "https://play.google.com/store/apps/details?id=" + pName;
        final Runnable open = new Runnable() {
            public void run() {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException ex) {
                }
            }
        };
        if (!pAskLeave) {
            activity.runOnUiThread(open);
            return;
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                new AlertDialog.Builder(activity)
                        .setMessage("Leave the game and open the store?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                open.run();
                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .show();
            }
        });
    }

    public static void ShareText(String text, String subject) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        send.putExtra(Intent.EXTRA_SUBJECT, subject);
        try {
            activity().startActivity(Intent.createChooser(send, null));
        } catch (ActivityNotFoundException ex) {
        }
    }

    /**
     * Makes text safe to embed in quoted JSON text (URL encoding, UTF-8).
     */
    public static String EncodeString(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
        }
        return text;
    }

    public static String DecodeString(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException ex) {
        }
        return text;
    }

    static final String DIGITS62 = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * Writes a decimal number in base 62 (digits, then a-z, then A-Z). Text that is not a number
     * is read as the number its UTF-8 bytes spell.
     */
    public static String ToStr62(String text) {
        BigInteger value;
        try {
            value = new BigInteger(text.trim());
        } catch (NumberFormatException ex) {
            try {
                value = new BigInteger(1, text.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException ex2) {
                return "";
            }
        }
        boolean negative = value.signum() < 0;
        value = value.abs();
        BigInteger base = BigInteger.valueOf(62);
        StringBuilder out = new StringBuilder();
        do {
            BigInteger[] qr = value.divideAndRemainder(base);
            out.append(DIGITS62.charAt(qr[1].intValue()));
            value = qr[0];
        } while (value.signum() > 0);
        if (negative) out.append('-');
        return out.reverse().toString();
    }

    /**
     * Reads the leading integer of the text, as C's atoi: spaces, a sign, then digits up to the
     * first other character. No digits give 0.
     */
    public static int StrToInt(String text) {
        int i = 0, n = text.length();
        while (i < n && Character.isWhitespace(text.charAt(i))) ++i;
        boolean negative = false;
        if (i < n && (text.charAt(i) == '-' || text.charAt(i) == '+')) {
            negative = text.charAt(i) == '-';
            ++i;
        }
        long value = 0;
        while (i < n && text.charAt(i) >= '0' && text.charAt(i) <= '9') {
            value = value * 10 + (text.charAt(i) - '0');
            if (value > 0xffffffffL) break;
            ++i;
        }
        return (int) (negative ? -value : value);
    }

    public static int Lsl(int x, int y) {
        return x << y;
    }

    public static int Lsr(int x, int y) {
        return x >>> y;
    }

    /**
     * The callers pass the expression first and the text second; the whole text must match.
     */
    public static boolean RegexMatch(String expression, String text) {
        return Pattern.compile(expression).matcher(text).matches();
    }

    /**
     * The 64-bit value with pBigFlag as the high word and pSmallFlag as the low word, as an
     * unsigned decimal.
     */
    public static String Flag64ToString(int pBigFlag, int pSmallFlag) {
        long value = ((long) pBigFlag << 32) | (pSmallFlag & 0xffffffffL);
        return Long.toUnsignedString(value);
    }

    /**
     * The inverse of Flag64ToString, as 64 slots of 0 or 1: slots 0-31 are the bits of the high
     * word, slots 32-63 those of the low word, so c_Flags reads back the words it wrote. Text that
     * is not a number gives no bits.
     */
    public static int[] Int64StringToBitArray(String text) {
        long value;
        try {
            value = Long.parseUnsignedLong(text.trim());
        } catch (NumberFormatException ex) {
            return new int[0];
        }
        int[] bits = new int[64];
        int high = (int) (value >>> 32);
        int low = (int) value;
        for (int i = 0; i < 32; ++i) {
            bits[i] = (high >>> i) & 1;
            bits[32 + i] = (low >>> i) & 1;
        }
        return bits;
    }

    public static String GenerateUUID() {
        return NativeUUID.GenerateUUID();
    }

    public static void StoreRecordString(String key, String value) {
        prefs("records").edit().putString(key, value).commit();
    }

    public static String GetRecordString(String key) {
        return prefs("records").getString(key, "");
    }

    /**
     * Stored in the "perma" preferences, which the notification code reads as well.
     */
    public static void SetPermaString(String key, String value) {
        prefs("perma").edit().putString(key, value).commit();
    }

    public static void SetPref(String key, String value) {
        prefs("prefs").edit().putString(key, value).commit();
    }

    public static String GetPref(String key) {
        return prefs("prefs").getString(key, "");
    }
}
