// Stand-in for the native game library (C++, not in this repository): a Robolectric shadow of G that
// implements G's native methods. Each call is printed with its arguments and kept for tests; number
// getters answer 0.
package com.dalrilio.assist;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Implements(G.class)
public class ShadowG
{
    private static final List<String> calls = new ArrayList<>();

    /** The calls so far, each as printed, e.g. "nativeEndPurchase(0, -1, 0, false)". */
    public static synchronized List<String> calls()
    {
        return new ArrayList<>(calls);
    }

    public static synchronized void clear()
    {
        calls.clear();
    }

    private static synchronized void call(String name, Object... args)
    {
        StringBuilder line = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++)
        {
            if (i > 0) line.append(", ");
            line.append(args[i] instanceof byte[] ? Arrays.toString((byte[]) args[i]) : String.valueOf(args[i]));
        }
        String text = line.append(')').toString();
        calls.add(text);
        System.out.println("native: " + text);
    }

    @Implementation
    protected static void nativeAchieveSyncComplete(int iAchieveIndex, int iUnlock)
    {
        call("nativeAchieveSyncComplete", iAchieveIndex, iUnlock);
    }

    @Implementation
    protected static void nativeAppFinish()
    {
        call("nativeAppFinish");
    }

    @Implementation
    protected static void nativeCallAppInfo(String sMarketID, String sMarketCode, String sVerCode, String sVerStr, String sUserID, String sModel, int iCountry, int iLanguage)
    {
        call("nativeCallAppInfo", sMarketID, sMarketCode, sVerCode, sVerStr, sUserID, sModel, iCountry, iLanguage);
    }

    @Implementation
    protected static void nativeCallLoadGoogle(byte[] data)
    {
        call("nativeCallLoadGoogle", (Object) data);
    }

    @Implementation
    protected static void nativeEndPurchase(int iPayedStore, int iItemIndex, String szRecpit, boolean bSubs)
    {
        call("nativeEndPurchase", iPayedStore, iItemIndex, szRecpit, bSubs);
    }

    @Implementation
    protected static long nativeGetInt64Value(int iKey)
    {
        call("nativeGetInt64Value", iKey);
        return 0;
    }

    @Implementation
    protected static int nativeGetIntValue(int iKey)
    {
        call("nativeGetIntValue", iKey);
        return 0;
    }

    @Implementation
    protected static String nativeGetStringValue(int iKey)
    {
        call("nativeGetStringValue", iKey);
        return null;
    }

    @Implementation
    protected static void nativeGoogleLoginSuccess()
    {
        call("nativeGoogleLoginSuccess");
    }

    @Implementation
    protected static void nativeOnSendIntValue(int iValue)
    {
        call("nativeOnSendIntValue", iValue);
    }
}
