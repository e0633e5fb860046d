package com.dalrilio.framework;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Holds the main activity, which AppActivity hands in at start, for the classes that have no
 * context of their own.
 */
public class AppManager
{
    public static final String MODEL = Build.MODEL;

    private static final int REQUEST_WRITE_EXTERNAL_STORAGE = 1;

    private static Activity m_MainActivity;

    public static void SetMainActivity(Activity activity)
    {
        m_MainActivity = activity;
    }

    public static Activity GetMainActivity()
    {
        return m_MainActivity;
    }

    public static Context GetMainContext()
    {
        return m_MainActivity;
    }

    /**
     * True when WRITE_EXTERNAL_STORAGE, which the screen capture needs, is granted.
     */
    public static boolean isPermissionCheck()
    {
        return ContextCompat.checkSelfPermission(m_MainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void setPermissionCheck()
    {
        ActivityCompat.requestPermissions(m_MainActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_EXTERNAL_STORAGE);
    }
}
