package com.dalrilio.assist;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.dalrilio.framework.AppManager;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Locale;

/**
 * Singleton of small helpers that work on the main context held by AppManager.
 */
public class U
{
    private static U m_instance;

    /**
     * Codes that nativeCallAppInfo sends for the device locale, by index:
     * 0 any other, 1 Korea / Korean, 2 United States / English, 3 Japan / Japanese,
     * 4 China / Chinese.
     */
    private static final String[] COUNTRY_CODES = {"", "KR", "US", "JP", "CN"};
    private static final String[] LANGUAGE_CODES = {"", "ko", "en", "ja", "zh"};

    private U()
    {
    }

    public static U GetInstance()
    {
        if (m_instance == null)
        {
            m_instance = new U();
        }
        return m_instance;
    }

    public boolean IsStringEmptyOrNull(String str)
    {
        return str == null || str.isEmpty();
    }

    public boolean CheckInstallPackage(String sPackage)
    {
        try
        {
            AppManager.GetMainContext().getPackageManager().getPackageInfo(sPackage, 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    public void ToastMessage(String szMessage)
    {
        Toast.makeText(AppManager.GetMainContext(), szMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the URL with ACTION_VIEW, so market:// links go to the store app.
     */
    public void CallWebBrowser(String url)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        AppManager.GetMainContext().startActivity(intent);
    }

    public int getCountry()
    {
        return indexOrZero(COUNTRY_CODES, Locale.getDefault().getCountry());
    }

    public int getLanguage()
    {
        return indexOrZero(LANGUAGE_CODES, Locale.getDefault().getLanguage());
    }

    private static int indexOrZero(String[] codes, String code)
    {
        return Math.max(0, Arrays.asList(codes).indexOf(code));
    }

    /**
     * The id that AdMob's test mode expects of this device: the MD5 of ANDROID_ID in upper-case
     * hex.
     */
    public String getDeviceID()
    {
        Context context = AppManager.GetMainContext();
        String sAndroidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try
        {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(sAndroidId).getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        }
        catch (NoSuchAlgorithmException e)
        {
            return "";
        }
    }
}
