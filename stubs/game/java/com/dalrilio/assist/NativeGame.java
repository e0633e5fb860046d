// The example that the README starts: a few lines in the native game's place. Robolectric launches
// AppActivity, this calls G as the game would, and prints what the app did.
package com.dalrilio.assist;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class NativeGame extends AppRun
{
    @Test
    public void play() throws Exception
    {
        start("{노출}1{/노출}{제목}공지{/제목}{내용}새 문제가 추가되었습니다.{/내용}{버튼개수}1{/버튼개수}{버튼1}확인{/버튼1}");
        System.out.println("app: AppActivity started");

        G.CallAppInfo();

        G.ShowToast("정답입니다!");
        idle();
        System.out.println("app: toast \"" + ShadowToast.getTextOfLatestToast() + "\"");

        G.CallUrlBrowser("https://quizapp.example/help");
        idle();
        System.out.println("app: opened " + nextStarted().getDataString());

        G.CallNotice();
        idle();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("app: notice \"" + shadowOf(notice).getTitle() + "\": " + shadowOf(notice).getMessage());
    }
}
