/*
 * Robolectric tests for the smaller G helpers: toast, browser pages, the notice dialog, capture
 * permission and cross promotion. Each test starts the app through AppRun, sometimes more than
 * once, and reads the result from the shadows.
 */
package com.dalrilio.assist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class HelpersTest extends AppRun
{
    /**
     * Shared notice page; each test appends 버튼개수 and, for two buttons, the 버튼2 tags.
     */
    private static final String NOTICE = "{노출}1{/노출}{제목}Title{/제목}{내용}Body{/내용}{버튼1}OK{/버튼1}";

    @After
    public void googleBuild()
    {
        // The flag is static, so without this reset a test that clears it would change the tests
        // run after it.
        D.BUILD.GOOGLE = true;
    }

    @Test
    public void toastShowsTheText() throws Exception
    {
        start();
        G.ShowToast("hello");
        idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagesOpenTheirUrls() throws Exception
    {
        start();
        G.CallMarketBrowser();
        assertEquals(D.BUILD.APP_URL_GOOGLE, viewed());
        G.CallMorePage();
        assertEquals(D.BUILD.MARKET_URL_GOOGLE, viewed());
        G.CallUrlBrowser("https://quiz.example/page");
        assertEquals("https://quiz.example/page", viewed());
        G.CallPrivacy();
        assertEquals("https://privacy-policy.example/", viewed());

        D.BUILD.GOOGLE = false;
        G.CallMarketBrowser();
        // With GOOGLE off, the market page opens SHARE_URL_DEFAULT instead of APP_URL_GOOGLE.
        assertEquals(D.BUILD.SHARE_URL_DEFAULT, viewed());
    }

    private String viewed()
    {
        // idle runs first, so work left on the main looper has finished before the started intent
        // is read.
        idle();
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void otherStoresKeepTheirNoticeAddressOnRestart() throws Exception
    {
        D.BUILD.GOOGLE = false;
        start();
        String address = AppSet.GetInstance().공지사항주소;

        // recreate runs onCreate again on a new activity, and the notice address set by start has
        // to stay.
        controller.recreate();
        assertEquals(address, AppSet.GetInstance().공지사항주소);
    }

    @Test
    public void capturePermissionIsAskedForUntilGranted() throws Exception
    {
        start();
        assertFalse(G.isCapturePermission());

        G.setCapturePermission();
        idle();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);

        // Granting through the shadow application is enough, since isCapturePermission checks
        // again on each call.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(G.isCapturePermission());
    }

    @Test
    public void noticeShowsOnce() throws Exception
    {
        start(NOTICE + "{버튼개수}1{/버튼개수}");
        G.CallNotice();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Title", shadowOf(dialog).getTitle().toString());
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        dialog.dismiss();
        G.CallNotice();
        idle();
        // After a dismiss, the second CallNotice opens no new dialog, so the latest dialog is
        // still the first one.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void noticeSecondButtonOpensItsLink() throws Exception
    {
        start(NOTICE + "{버튼개수}2{/버튼개수}{버튼2}Go{/버튼2}{버튼2링크}https://quiz.example/new{/버튼2링크}");
        G.CallNotice();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With two buttons, 버튼1 moves to the negative button and 버튼2 takes the positive one, which
        // opens 버튼2링크.
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("https://quiz.example/new", viewed());
    }

    @Test
    public void noticeChecksHoldItBack() throws Exception
    {
        // Pages that must show nothing: 노출 0, no title, a button count of 3, a second button
        // without its link, and a 버전 tag.
        String[] pages = {
                NOTICE.replace("{노출}1", "{노출}0") + "{버튼개수}1{/버튼개수}",
                NOTICE.replace("{제목}Title{/제목}", "") + "{버튼개수}1{/버튼개수}",
                NOTICE + "{버튼개수}3{/버튼개수}",
                NOTICE + "{버튼개수}2{/버튼개수}{버튼2}Go{/버튼2}",
                NOTICE + "{버튼개수}1{/버튼개수}{버전}104{/버전}",
        };
        for (String page : pages)
        {
            // start resets 노출 and m_b공지사항 each time, so every page is judged on its own.
            start(page);
            G.CallNotice();
            idle();
            assertNull(page, ShadowAlertDialog.getLatestAlertDialog());
        }
    }

    @Test
    public void crossPicksOnlyPackagesNotInstalled() throws Exception
    {
        install(D.BUILD.CROSS_POP_PACKAGE[0]);
        install(D.BUILD.CROSS_POP_PACKAGE[2]);
        start();
        // With entries 0 and 2 installed, 1 is the id picked.
        assertEquals(1, G.GetCrossID());

        G.CallCross(1);
        assertEquals("market://details?id=" + D.BUILD.CROSS_POP_PACKAGE[1], viewed());

        install(D.BUILD.CROSS_POP_PACKAGE[1]);
        // start runs again before GetCrossID is read, and with entry 1 installed as well the
        // result is -1.
        start();
        assertEquals(-1, G.GetCrossID());
    }

    private static void install(String packageName)
    {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registering the PackageInfo on the shadow package manager makes getPackageInfo find the
        // name, which U.CheckInstallPackage treats as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
