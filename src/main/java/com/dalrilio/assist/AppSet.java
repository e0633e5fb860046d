/*
 * Fetches a notice script over the network, parses its tagged sections into popup settings, and
 * later shows that notice as a dialog at most once. It also picks one cross-promotion package that
 * is not installed, by weighted random draw. onCreate must run first, because it stores the
 * Activity that every dialog, version lookup and link launch depends on. It then starts the
 * asynchronous fetch and sets m_iCrossID. The fetch callback fills the fields 노출 through 버튼2링크,
 * which fn_공지사항보기 reads. A call made before the fetch completes finds 노출 empty and returns without
 * setting m_b공지사항, so a later call can still show the notice.
 */
package com.dalrilio.assist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.dalrilio.framework.NetworkStatus;
import com.dalrilio.framework.WebTask;

import java.util.Random;

public class AppSet
{
    /**
     * The single shared instance is created lazily by GetInstance, so all callers see the same
     * fetched fields and flags.
     */
    private static AppSet m_instance;
    Activity m_Activity;
    /**
     * This flag is set only after a dialog has been queued, so failed or skipped attempts leave it
     * false and allow another try.
     */
    boolean m_b공지사항;

    String 공지사항주소 = "https://notice.example/214/notice";
    String 크로스설정주소 = "";

    //스크립트 변수
    String 노출;
    String 버전;
    String 제목;
    String 내용;
    String 버튼개수;
    String 버튼1;
    String 버튼2;
    String 버튼2링크;

    //크로스 팝업
    public int m_iCrossID = -1;

    private AppSet()
    {
    }

    public static AppSet GetInstance()
    {
        if (m_instance == null)
        {
            m_instance = new AppSet();
        }
        return m_instance;
    }

    /**
     * Returns the text between the first fromKey and the next toKey after it, or null if either
     * tag is absent. For example, "{제목}Hi{/제목}" with the 제목 tags finds fromKey at 0, so the value
     * starts at 0 + 4 and "Hi" is returned.
     */
    private String FindKeyValue(String str, String fromKey, String toKey)
    {
        int nFromStart = str.indexOf(fromKey);
        if (nFromStart == -1)
        {
            return null;
        }
        int nValueFrom = nFromStart + fromKey.length();
        // Searching from nValueFrom means a closing tag placed before the opening tag is ignored.
        int nValueTo = str.indexOf(toKey, nValueFrom);
        if (nValueTo == -1)
        {
            return null;
        }

        return str.substring(nValueFrom, nValueTo);
    }

    private int FindKeyIntValue(String AllStr, String KeyStart, String KeyEnd)
    {
        // A missing tag gives null, and Integer.parseInt(null) throws NumberFormatException, the
        // same as for non-numeric text.
        return Integer.parseInt(FindKeyValue(AllStr, KeyStart, KeyEnd));
    }

    public void onCreate(Activity activity)
    {
        m_Activity = activity;

        fn_설정가져오기();

        m_iCrossID = getCrossPackageCheck();
    }

    /**
     * Starts the notice download and returns at once, leaving the fields unchanged when the
     * network is down.
     */
    private void fn_설정가져오기()
    {
        if (!NetworkStatus.isConnected())
        {
            return;
        }

        String s공지사항주소 = 공지사항주소;
        // Builds where D.BUILD.GOOGLE is false read a separate script whose address ends in
        // "_one".
        if (!D.BUILD.GOOGLE)
        {
            s공지사항주소 = 공지사항주소 + "_one";
        }

        //스크립트 가져오기
        WebTask task = new WebTask(m_Activity);
        task.Get(s공지사항주소, new WebTask.StringListener()
        {
            @Override
            public void onComplete(String strText)
            {
                // An empty or null response keeps whatever the fields held before.
                if (U.GetInstance().IsStringEmptyOrNull(strText))
                {
                    return;
                }
                // Each missing tag simply stores null in its field, and fn_공지사항보기 rejects those
                // null fields later.
                try
                {
                    노출 = FindKeyValue(strText, "{노출}", "{/노출}");
                    버전 = FindKeyValue(strText, "{버전}", "{/버전}");
                    제목 = FindKeyValue(strText, "{제목}", "{/제목}");
                    내용 = FindKeyValue(strText, "{내용}", "{/내용}");
                    버튼개수 = FindKeyValue(strText, "{버튼개수}", "{/버튼개수}");
                    버튼1 = FindKeyValue(strText, "{버튼1}", "{/버튼1}");
                    버튼2 = FindKeyValue(strText, "{버튼2}", "{/버튼2}");
                    버튼2링크 = FindKeyValue(strText, "{버튼2링크}", "{/버튼2링크}");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Checks the fields in order and returns silently at the first one that is missing or out of
     * range. Any parse or package lookup exception is caught and printed.
     */
    public void fn_공지사항보기()
    {
        if (m_b공지사항)
        {
            return;
        }
        if (U.GetInstance().IsStringEmptyOrNull(노출))
        {
            return;
        }
        try
        {
            int nResult = Integer.parseInt(노출);
            // Only 0 and 1 are accepted for 노출, and 0 suppresses the notice.
            if (IntValueErrorCheck(nResult, 0, 1))
            {
                return;
            }

            //관리자가 노출막기
            if (nResult == 0)
            {
                return;
            }

            if (U.GetInstance().IsStringEmptyOrNull(제목))
            {
                return;
            }
            if (U.GetInstance().IsStringEmptyOrNull(내용))
            {
                return;
            }
            if (U.GetInstance().IsStringEmptyOrNull(버튼개수))
            {
                return;
            }
            if (U.GetInstance().IsStringEmptyOrNull(버튼1))
            {
                return;
            }
            // With 버전 empty, the value stays 0 and the installed-version test below is skipped.
            // With 버전 "105", an install whose versionCode is 104 still gets the notice, while 105
            // or higher does not.
            int nBuildVersion = 0;
            if (!U.GetInstance().IsStringEmptyOrNull(버전))
            {
                nBuildVersion = Integer.parseInt(버전);
            }
            int nButtonNum = Integer.parseInt(버튼개수);
            // 버튼개수 must be 1 or 2; with 2, both 버튼2 and 버튼2링크 are required as well.
            if (IntValueErrorCheck(nButtonNum, 1, 2))
            {
                return;
            }
            if (nButtonNum == 2)
            {
                if (U.GetInstance().IsStringEmptyOrNull(버튼2))
                {
                    return;
                }
                if (U.GetInstance().IsStringEmptyOrNull(버튼2링크))
                {
                    return;
                }
            }
            //현재 버전이거나 그 이상이면 표시하지 않음
            if (nBuildVersion > 0 && m_Activity.getPackageManager().getPackageInfo(m_Activity.getPackageName(), PackageManager.GET_META_DATA).versionCode >= nBuildVersion)
            {
                return;
            }

            if (nButtonNum == 2)
            {
                ShowDialog2();
            }
            else
            {
                ShowDialog1();
            }

            // The flag is set here, on the calling thread, while the dialog itself appears later
            // on the UI thread.
            m_b공지사항 = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Collects the indices of packages that are not installed together with the sum of their
     * weights, then draws a number below that sum. For example, with rates {40, 40, 20} and
     * package 0 installed, the ready list is [1, 2] and the total is 60. A draw of 0 to 39 returns
     * 1, and a draw of 40 to 59 returns 2.
     */
    public int getCrossPackageCheck()
    {
        int[] arrReady = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0}; //최대 10
        int nReadyCount = 0;
        //확률
        int nTotalReadyValue = 0;

        for (int i = 0; i < D.BUILD.CROSS_POP_TOTAL; i++)
        {
            String sPackage = D.BUILD.CROSS_POP_PACKAGE[i];
            if (!U.GetInstance().CheckInstallPackage(sPackage))
            {
                arrReady[nReadyCount] = i;
                nTotalReadyValue = nTotalReadyValue + D.BUILD.CROSS_POP_RATE[i];
                nReadyCount = nReadyCount + 1;
            }
        }

        // If every listed package is already installed, -1 tells the caller there is nothing to
        // promote.
        if (nReadyCount < 1)
        {
            return -1;
        }
        int nRand = new Random().nextInt(nTotalReadyValue);
        int nRateNow = 0;
        for (int i = 0; i < nReadyCount; i++)
        {
            int nArrayIndex = arrReady[i];
            nRateNow = nRateNow + D.BUILD.CROSS_POP_RATE[nArrayIndex];

            if (nRand < nRateNow)
            {
                return nArrayIndex;
            }
        }
        return -1;
    }

    /**
     * AlertDialog must be built on the UI thread, and fn_공지사항보기 may run from the fetch callback,
     * so both dialog methods post to runOnUiThread.
     */
    private void ShowDialog1()
    {
        m_Activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                new AlertDialog.Builder(m_Activity)
                        .setTitle(제목)
                        .setMessage(내용)
                        .setPositiveButton(버튼1, null)
                        .show();
            }
        });
    }

    private void ShowDialog2()
    {
        m_Activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // In the two-button form, 버튼2 is the positive button that opens 버튼2링크, and 버튼1
                // only dismisses the dialog.
                new AlertDialog.Builder(m_Activity)
                        .setTitle(제목)
                        .setMessage(내용)
                        .setPositiveButton(버튼2, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(버튼2링크));
                                m_Activity.startActivity(it);
                            }
                        })
                        .setNegativeButton(버튼1, null)
                        .show();
            }
        });
    }

    /**
     * Returns true when nValue lies outside the inclusive range nLow to nHigh.
     */
    private boolean IntValueErrorCheck(int nValue, int nLow, int nHigh)
    {
        return nValue < nLow || nValue > nHigh;
    }
}
