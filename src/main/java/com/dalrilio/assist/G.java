/*
 * Connects the game's native code to Android services. Most public static methods post a Message
 * to AppActivity.m_NativeHandler, tagged with a HANDLER code. The matching underscore-prefixed
 * methods do the work: browsers, share sheets, ads, Google Play Games screens, Firebase setup.
 * Results return through the native declarations, some called on newly started threads. A Google
 * request that needs a login first stores its follow-up in the shared m_iGoogleLoginNext, which
 * successGoogleLogin or failGoogleLogin consumes and resets. Queries such as isGoogleLogin,
 * isADFront and isLoadedVideo answer directly on the caller's thread.
 */
package com.dalrilio.assist;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.ace.googleplayservice.CompleteListener;
import com.ace.googleplayservice.GooglePlayGameService;
import com.buzzpowder.quiz_catchosung.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dalrilio.ads.Ads;
import com.dalrilio.ads.BannerAds;
import com.dalrilio.ads.InterstitialAds;
import com.dalrilio.ads.VideoAds;
import com.dalrilio.framework.AppManager;

import java.io.File;

import org.cocos2dx.cpp.AppActivity;

public final class G
{
	/**
	 * These are Message.what codes for the one handler, AppActivity.m_NativeHandler, so each must
	 * stay distinct across every group below. For example, HANDLER_AD_CREATE uses 33 because 30 to
	 * 32 belong to the cross-ad and Firebase codes.
	 */
	public static final int HANDLER_REQUESTAPPINFO     = 0;
	public static final int HANDLER_CALLVIBRATE        = 1;
	public static final int HANDLER_CALLSHOWTOAST      = 2;
	public static final int HANDLER_CALLMARKETBROWSER  = 3;	// 마켓 리뷰 바로 들어가기
	public static final int HANDLER_CALLMOREPAGE       = 4;
	public static final int HANDLER_CALLURLBROWSER     = 5;
	public static final int HANDLER_PRIVACYPAGE        = 6;
	public static final int HANDLER_APPSHARE           = 7;
	public static final int HANDLER_APPSHARE_IMAGE     = 8;
	public static final int HANDLER_APPSHARE_STRING    = 9;

	// ADS
	public static final int HANDLER_AD_LOAD_FULL       = 11;
	public static final int HANDLER_AD_SHOW_FULL       = 12;
	public static final int HANDLER_AD_LOAD_VIDEO      = 13;
	public static final int HANDLER_AD_SHOW_VIDEO      = 14;
	public static final int HANDLER_AD_BANNER_SHOW     = 15;
	public static final int HANDLER_AD_BANNER_HIDE     = 16;
	public static final int HANDLER_AD_BANNER_MID_SHOW = 17;
	public static final int HANDLER_AD_BANNER_MID_HIDE = 18;
	public static final int HANDLER_AD_CREATE		   = 33;

	// CROSS-AD
	public static final int HANDLER_CALL_BOOK_AD       = 30;
	public static final int HANDLER_CALL_CROSS         = 31;
	public static final int HANDLER_STARTFIREBASE      = 32;

	// GAME ACHIEVEMENT, LEADER BOARD
	public static final int GOOGLE_LOGIN_NEXT_NONE         = -1;
	public static final int GOOGLE_LOGIN_NEXT_LEADER_MAX   = 50;
	public static final int GOOGLE_LOGIN_NEXT_LEADER       = 100;
	public static final int GOOGLE_LOGIN_NEXT_ACHIEVE      = 101;
	public static final int GOOGLE_LOGIN_NEXT_GOOGLE_SAVE  = 102;
	public static final int GOOGLE_LOGIN_NEXT_GOOGLE_LOAD  = 103;

	/**
	 * This is shared, mutable state. Request methods set it before starting a login,
	 * successGoogleLogin and failGoogleLogin read it, and most paths set it back to
	 * GOOGLE_LOGIN_NEXT_NONE once it is used.
	 */
	public static int m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_NONE;

	public static final int HANDLER_GOOGLE_LOGIN           = 19;
	public static final int HANDLER_GOOGLE_LOGOUT          = 20;
	public static final int HANDLER_CALLLEADERBOARD        = 21;
	public static final int HANDLER_SENDLEADERBOARD        = 22;
	public static final int HANDLER_CALLACHIEVEMENT        = 23;
	public static final int HANDLER_SENDACHIEVEMENT        = 24;
	public static final int HANDLER_GOOGLESAVE             = 25;
	public static final int HANDLER_GOOGLELOAD             = 26;

	public static final int HANDLER_CALL_NOTICE            = 27;

	// PURCHASE
	public static final int HANDLER_STARTPURCHASE          = 28;

	// DANGEROUS PERMISSION
	public static final int HANDLER_SET_CAPTURE_PERMISSION = 29;

	/**
	 * These are JNI entry points implemented in native code; the Java side only declares them and
	 * passes results or app details across.
	 */
	public static native void   nativeAchieveSyncComplete(int iAchieveIndex, int iUnlock);
	public static native void   nativeAppFinish();
	public static native void   nativeCallAppInfo(String sMarketID, String sMarketCode, String sVerCode, String sVerStr, String sUserID, String sModel, int iCountry, int iLanguage);
	public static native void   nativeCallLoadGoogle(byte[] data);
	public static native void   nativeEndPurchase(int iPayedStore, int iItemIndex, String szRecpit, boolean bSubs);
	public static native long   nativeGetInt64Value(int iKey);
	public static native int    nativeGetIntValue(int iKey);
	public static native String nativeGetStringValue(int iKey);
	public static native void   nativeGoogleLoginSuccess();
	public static native void   nativeOnSendIntValue(int iValue);

	public static void StartPurchase(int iPriceIndex)
	{
		EndPurchaseFail();
	}

	/**
	 * Reports a purchase outcome of store 0, item -1, receipt "0" and non-subscription to native
	 * code, calling nativeEndPurchase on a newly started thread rather than the caller's.
	 */
	public static void EndPurchaseFail()
	{
		final Runnable r = new Runnable() {
			public void run() {
				G.nativeEndPurchase(0, -1, "0", false);
			}
		};
		new Thread(r).start();
	}

	public static void _StartPurchase(final Message message)
	{

	}

	public static void EndPurchase()
	{

	}

	/**
	 * Calls nativeCallAppInfo directly on the caller's thread, passing "000" as the user ID,
	 * whereas _CallAppInfo passes null on a new thread.
	 */
	public static void CallAppInfo()
	{
		nativeCallAppInfo(D.BUILD.APPID, D.GetMarketCode(), D.GetVersionCode(), D.GetVersionString(), "000", AppManager.MODEL, U.GetInstance().getCountry(), U.GetInstance().getLanguage());
	}

	public static void _CallAppInfo()
	{
		final Runnable r = new Runnable() {
			public void run() {
				G.nativeCallAppInfo(D.BUILD.APPID, D.GetMarketCode(), D.GetVersionCode(), D.GetVersionString(), null, AppManager.MODEL, U.GetInstance().getCountry(), U.GetInstance().getLanguage());
			}
		};
		new Thread(r).start();
	}

	/**
	 * Runs nativeAppFinish on a newly started thread, so this method returns without waiting for
	 * the native side.
	 */
	public static void NativeAppFinishCall()
	{
		final Runnable r = new Runnable() {
			public void run() {
				G.nativeAppFinish();
			}
		};
		new Thread(r).start();
	}

	/**
	 * The int is boxed into an Integer for Message.obj; Handler.sendMessage queues the message on
	 * the handler's looper instead of running it inline.
	 */
	public static void Vibrate( int value )
	{
		final Message message = new Message();
		message.what        = HANDLER_CALLVIBRATE;
		message.obj         = value;
		AppActivity.m_NativeHandler.sendMessage(message);
	}

	public static void _Vibrate( final Message message )
	{
		// Looks up the system Vibrator from the main context and vibrates for 20 milliseconds.
		final Vibrator vibrator = (Vibrator)AppManager.GetMainContext().getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(20);
	}

	public static void ShowToast( String szLog )
	{
		final Message message = new Message();
		message.what        = HANDLER_CALLSHOWTOAST;
		message.obj         = szLog;
		AppActivity.m_NativeHandler.sendMessage(message);
	}

	public static void _ShowToast( final Message message )
	{
		// Message.obj carries the String set by ShowToast; the cast throws if another type was
		// posted under this code.
		String szLog = (String)message.obj;
		U.GetInstance().ToastMessage( szLog );
	}

	public static void CallMarketBrowser()
	{
		final Message message = new Message();
		message.what = HANDLER_CALLMARKETBROWSER;
		AppActivity.m_NativeHandler.sendMessage(message);
	}

	public static void _CallMarketBrowser()
	{
		// Opens the review page URL supplied by D in a browser through U's helper.
		U.GetInstance().CallWebBrowser(D.GetReviewURL());
	}

	public static void CallMorePage()
	{
		final Message message = new Message();
		message.what = HANDLER_CALLMOREPAGE;
		AppActivity.m_NativeHandler.sendMessage(message);
	}

	public static void _CallMorePage()
	{
		U.GetInstance().CallWebBrowser(D.GetMarketUrl());
	}

	public static void CallUrlBrowser( String url )
	{
		final Message message = new Message();
		message.what = HANDLER_CALLURLBROWSER;
		message.obj  = url;
		AppActivity.m_NativeHandler.sendMessage(message);
	}

	public static void _CallUrlBrowser( final Message message )
	{
		String url = (String)message.obj;
		U.GetInstance().CallWebBrowser(url);
	}

	public static void CallPrivacy()
	{
		final Message message = new Message();
		message.what = HANDLER_PRIVACYPAGE;
		AppActivity.m_NativeHandler.sendMessage(message);	
	}

	public static void _CallPrivacy()
	{
		U.GetInstance().CallWebBrowser("https://privacy-policy.example/");	
	}
	
	public static void CallAppShare()
	{
		final Message message = new Message();
		message.what = HANDLER_APPSHARE;
		AppActivity.m_NativeHandler.sendMessage(message);
	}
	
	public static void _CallAppShare()
	{
		Resources res = AppManager.GetMainActivity().getResources();
		// The text is the app name, a newline, then the share URL from D, and it goes through the
		// plain-text chooser in sendAppShare.
		String szShareMessage = res.getString(R.string.app_name) + "\n" + D.GetShareURL();
		sendAppShare(szShareMessage);
	}

	public static void CallAppShareWithImage( String szImage )
	{
		final Message message = new Message();
		message.what = HANDLER_APPSHARE_IMAGE;
		message.obj = szImage;
		AppActivity.m_NativeHandler.sendMessage(message);
	}

	/**
	 * Shares a JPEG from the file path in Message.obj. The subject is the app name in brackets,
	 * for example "[Name]", and the text is the share message, a newline and the share URL.
	 */
	public static void _CallAppShareWithImage( final Message message )
	{
		Resources res = AppManager.GetMainActivity().getResources();

		String szShareMessage = res.getString(R.string.app_share_msg);
		String szShareTitle = "[" + res.getString(R.string.app_name) + "]";
		String szURL = szShareMessage + "\n" + D.GetShareURL();

		Intent intent = new Intent(Intent.ACTION_SEND);

		File sourceFile = new File((String)message.obj);
		// If the file is missing, the method logs and returns without opening any chooser.
		if(!sourceFile.exists()) {
			Log.d("share image dalrilio", "no share image file");
			return;
		}

		// FileProvider.getUriForFile throws IllegalArgumentException unless this authority is
		// declared and its configured paths cover the file, so the string must match the provider
		// set up for this package.
		Uri uri = FileProvider.getUriForFile(AppManager.GetMainContext(),
				"com.buzzpowder.quiz_catchosung.fileprovider",
				sourceFile);

		intent.putExtra(Intent.EXTRA_SUBJECT, szShareTitle);
		intent.putExtra(Intent.EXTRA_TEXT, szURL);
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		intent.setType("image/jpeg");

		// 실행 시킨다.
		AppManager.GetMainActivity().startActivity(Intent.createChooser(intent, szShareTitle));
	}

	private static String getExternalPath() {
		String sdPath;
		String ext = Environment.getExternalStorageState();
		if (ext.equals(Environment.MEDIA_MOUNTED)) {
			sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		} else {
			sdPath = Environment.getRootDirectory().getAbsolutePath();
		}
		sdPath = sdPath + "/com.buzzpowder.quiz_catchosung/";
		File file = new File(sdPath);
		if (!file.exists())
			file.mkdirs();
		return sdPath;
	}

	public static void CallAppShareWithString( String szString )
	{
		final Message message = new Message();
		message.what = HANDLER_APPSHARE_STRING;
		message.obj  = szString;
		AppActivity.m_NativeHandler.sendMessage(message);
	}

	/**
	 * Builds the share text as the app_share_msg resource, a blank line, then the caller's string,
	 * and shares it as plain text.
	 */
	public static void _CallAppShareWithString( final Message message )
	{
		String szString = (String)message.obj;
		Resources res = AppManager.GetMainActivity().getResources();
		String szShareMessage = res.getString(R.string.app_share_msg) + "\n\n" + szString;
		sendAppShare(szShareMessage);
	}

	/**
	 * Shared by the text-share paths: sends an ACTION_SEND text/plain intent wrapped in a chooser
	 * titled with the app name, started from the main activity.
	 */
	private static void sendAppShare(String szOpenString)
	{
		Resources res = AppManager.GetMainActivity().getResources();
		String szAppName = res.getString(R.string.app_name);

		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, szOpenString);
		sendIntent.setType("text/plain");
		AppManager.GetMainActivity().startActivity(Intent.createChooser(sendIntent, szAppName));
	}

	/**
	 * Answered synchronously from AppManager, unlike setCapturePermission, which goes through the
	 * handler.
	 */
	public static boolean isCapturePermission()
	{

		return AppManager.isPermissionCheck();
	}

	public static void setCapturePermission()
	{
		final Message message = new Message();
		message.what = HANDLER_SET_CAPTURE_PERMISSION;
		AppActivity.m_NativeHandler.sendMessage(message);
	}

	public static void _setCapturePermission()
	{
		AppManager.setPermissionCheck();
	}

	/**
	 * The mode is boxed into Message.obj; _CreateAds unboxes it and turns it into the boolean
	 * passed to Ads.onCreate.
	 */
	public static void CreateAds(int iAdMode)
	{
		final Message message = new Message();
		message.what				= HANDLER_AD_CREATE;
		message.obj					= iAdMode;
		AppActivity.m_NativeHandler.sendMessage(message);
	}

	public static void _CreateAds(Message message)
	{
		// Unboxes the Integer placed by CreateAds. Mode 1 passes false for b13세이하, and any other
		// value passes true.
		int iAdMode = (int)message.obj;
		boolean b13세이하 = iAdMode != 1;

		Ads.GetInstance().onCreate(AppManager.GetMainActivity(), b13세이하);
	}


	public static void LoadADFront()
	{
		final Message message = new Message();
		message.what        = HANDLER_AD_LOAD_FULL;
		AppActivity.m_NativeHandler.sendMessage(message);
	}
	
	public static void _LoadADFront( )
	{
		// the native value is queried but not used for the decision
		nativeGetIntValue(1313);
		InterstitialAds.GetInstance().LoadAD();
	}
	
	/**
	 * Posts HANDLER_AD_SHOW_FULL with no payload; isADFront can be checked first to see whether an
	 * interstitial has loaded.
	 */
	public static void ShowADFront()
	{
		final Message message = new Message();
		message.what = HANDLER_AD_SHOW_FULL;
		AppActivity.m_NativeHandler.sendMessage(message);
	}

	public static boolean isADFront()
	{
		return InterstitialAds.GetInstance().isLoadedAds();
	}

	/**
	 * The ad ID travels as a boxed Integer in Message.obj, the same way LoadVideoAD sends it.
	 */
	public static void ShowVideoAD(int iAdID)
	{
		final Message message = new Message();
		message.what = HANDLER_AD_SHOW_VIDEO;
		message.obj = iAdID;
		AppActivity.m_NativeHandler.sendMessage(message);
	}

	public static void LoadVideoAD(int iAdID)
	{
		final Message message = new Message();
		message.what = HANDLER_AD_LOAD_VIDEO;
		message.obj = iAdID;
		AppActivity.m_NativeHandler.sendMessage(message);
	}

	public static boolean isLoadedVideo()
	{
		return VideoAds.GetInstance().isLoadedVideo();
	}

	public static void ShowBannerAd()
	{
		final Message message = new Message();
		message.what = HANDLER_AD_BANNER_SHOW;
		AppActivity.m_NativeHandler.sendMessage(message);
	}
	
	public static void _ShowBannerAd( )
	{
		BannerAds.GetInstance().showBannerAd();
	}
	
	public static void HideBannerAd()
	{
		final Message message = new Message();
		message.what = HANDLER_AD_BANNER_HIDE;
		AppActivity.m_NativeHandler.sendMessage(message);
	}
	
	public static void _HideBannerAd( )
	{
		BannerAds.GetInstance().hideBannerAd();
	}


	public static void ShowBannerMidAd()
	{
		final Message message = new Message();
		message.what = HANDLER_AD_BANNER_MID_SHOW;
		AppActivity.m_NativeHandler.sendMessage(message);
	}

	public static void _ShowBannerMidAd( )
	{
		BannerAds.GetInstance().showBannerMidAd();
	}

	public static void HideBannerMidAd()
	{
		final Message message = new Message();
		message.what = HANDLER_AD_BANNER_MID_HIDE;
		AppActivity.m_NativeHandler.sendMessage(message);
	}

	public static void _HideBannerMidAd( )
	{
		BannerAds.GetInstance().hideBannerMidAd();
	}

	public static void CallNotice()
	{
		final Message message = new Message();
		message.what = HANDLER_CALL_NOTICE;
		AppActivity.m_NativeHandler.sendMessage(message);
	}

	public static void _CallNotice( )
	{
		// Delegates to AppSet's notice display on the handler's thread.
		AppSet.GetInstance().fn_공지사항보기();
	}

	public static void CallCross( int iProductID )
	{
		final Message message = new Message();
		message.what = HANDLER_CALL_CROSS;
		message.obj = iProductID;
		AppActivity.m_NativeHandler.sendMessage(message);
	}

	public static void _CallCross(Message message )
	{
		int nProductID = (Integer)message.obj;
		String szMarketUrl = "market://details?id=" + D.BUILD.CROSS_POP_PACKAGE[nProductID];
		U.GetInstance().CallWebBrowser(szMarketUrl);
	}

	public static int GetCrossID()
	{
		// Read directly from AppSet's field with no handler round trip.
		return AppSet.GetInstance().m_iCrossID;
	}

	public static void GoogleLogin() {
		final Message message = new Message();
		message.what = HANDLER_GOOGLE_LOGIN;
		AppActivity.m_NativeHandler.sendMessage(message);
	}

	/**
	 * Starts a login only when none is active, so repeated requests do not restart it; success or
	 * failure comes back through successGoogleLogin or failGoogleLogin.
	 */
	public static void _GoogleLogin() {
		if (!GooglePlayGameService.isLogin())
			GooglePlayGameService.Login();
	}

	// Google Logout
	public static void GoogleLogOut() {
		final Message message = new Message();
		message.what = HANDLER_GOOGLE_LOGOUT;
		AppActivity.m_NativeHandler.sendMessage(message);
	}

	public static void _GoogleLogOut() {
		if (GooglePlayGameService.isLogin())
			GooglePlayGameService.LogOut();
	}

	public static boolean isGoogleLogin() {
		return GooglePlayGameService.isLogin();
	}

	/**
	 * Notifies native code first, then acts on the pending follow-up. For example,
	 * CallLeaderBoard(3) while logged out stores 3, and here 3 falls in 0 to 100, so
	 * openLeaderBoard shows board 3 and the state returns to -1.
	 */
	public static void successGoogleLogin()
	{
		nativeGoogleLoginSuccess();
		if( m_iGoogleLoginNext == GOOGLE_LOGIN_NEXT_ACHIEVE) {
			openAchievement();
		}
		else if (m_iGoogleLoginNext == GOOGLE_LOGIN_NEXT_GOOGLE_SAVE)		{
			// pending save request is kept
			return;
		}
		else if (m_iGoogleLoginNext == GOOGLE_LOGIN_NEXT_GOOGLE_LOAD)       {
			// pending load request is kept
			return;
		}
		else if ( m_iGoogleLoginNext >= 0 && m_iGoogleLoginNext <= GOOGLE_LOGIN_NEXT_LEADER )
			openLeaderBoard();

		m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_NONE;
	}

	/**
	 * Clears the pending follow-up in every case, so a later login success does not replay an old
	 * request.
	 */
	public static void failGoogleLogin()
	{
		if(m_iGoogleLoginNext == GOOGLE_LOGIN_NEXT_GOOGLE_SAVE || m_iGoogleLoginNext == GOOGLE_LOGIN_NEXT_GOOGLE_LOAD)
			nativeOnSendIntValue(-100); // 로그인 안되었다는 값을 cocos 로 전달;

		m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_NONE;
	}

	public static void CallLeaderBoard(int iIndex) {
		final Message message = new Message();
		message.what = HANDLER_CALLLEADERBOARD;
		message.obj = iIndex;
		AppActivity.m_NativeHandler.sendMessage(message);
	}

	/**
	 * Stores the requested index before either branch, because openLeaderBoard reads
	 * m_iGoogleLoginNext, either now or after the login completes.
	 */
	public static void _CallLeaderBoard(Message message) {
		m_iGoogleLoginNext = (int) message.obj;

		if(!GooglePlayGameService.isLogin())    GooglePlayGameService.Login();
		else                                    openLeaderBoard();

	}

	/**
	 * 100 opens the default leaderboard screen and 0 to 49 open the board whose ID D returns for
	 * that index. Other values show nothing, and the state is cleared in every case.
	 */
	public static void openLeaderBoard()
	{
		if( m_iGoogleLoginNext == GOOGLE_LOGIN_NEXT_LEADER )			GooglePlayGameService.ShowLeaderBoard();
		else if ( m_iGoogleLoginNext >= 0 && m_iGoogleLoginNext < GOOGLE_LOGIN_NEXT_LEADER_MAX)		GooglePlayGameService.ShowLeaderBoard(D.GetLeaderBoardID(m_iGoogleLoginNext));
		m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_NONE;
	}

	/**
	 * Groups index and score into one object because Message.obj holds a single value.
	 */
	static class SendLeaderBoardMessage	{
		public int iIndex;
		public long llScore;

		public SendLeaderBoardMessage(int index, long score)	{
			iIndex = index;
			llScore = score;
		}
	}

	public static void SendLeaderBoard(int iIndex, long llScore) {
		final Message message = new Message();
		message.what = HANDLER_SENDLEADERBOARD;
		message.obj = new SendLeaderBoardMessage( iIndex, llScore );
		AppActivity.m_NativeHandler.sendMessage(message);
	}

	/**
	 * Scores are dropped while logged out, and no login is started. An index whose leaderboard ID
	 * is null or empty is skipped.
	 */
	public static void _SendLeaderBoard(Message message) {

		if(GooglePlayGameService.isLogin())	{
			SendLeaderBoardMessage obj = (SendLeaderBoardMessage) message.obj;

			String szLeaderBoardID = D.GetLeaderBoardID(obj.iIndex);
			if( szLeaderBoardID != null && !szLeaderBoardID.isEmpty() )
				GooglePlayGameService.RegisterLeaderBoardScore(szLeaderBoardID, obj.llScore);
		}
	}

	public static void googleSave()
	{
		final Message message = new Message();
		message.what = HANDLER_GOOGLESAVE;
		AppActivity.m_NativeHandler.sendMessage(message);
	}

	/**
	 * The save intent is recorded before the login check, so a login started here carries it to
	 * successGoogleLogin. When already logged in, the state is cleared before the save runs on
	 * AppActivity.
	 */
	public static void _googleSave()
	{
		m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_GOOGLE_SAVE;

		if( !GooglePlayGameService.isLogin() )
			GooglePlayGameService.Login();
		else{
			m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_NONE;
			((AppActivity)AppManager.GetMainActivity()).GoogleGamesSave();
		}
	}

	public static void googleLoad()
	{
		final Message message = new Message();
		message.what = HANDLER_GOOGLELOAD;
		AppActivity.m_NativeHandler.sendMessage(message);
	}

	/**
	 * Mirrors _googleSave with the load code, calling AppActivity.GoogleGamesLoad at once when
	 * already logged in.
	 */
	public static void _googleLoad()
	{
		m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_GOOGLE_LOAD;

		if( !GooglePlayGameService.isLogin() )
			GooglePlayGameService.Login();
		else{
			m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_NONE;
			((AppActivity)AppManager.GetMainActivity()).GoogleGamesLoad();
		}
	}

	public static void CallAchievement(){
		final Message message = new Message();
		message.what = HANDLER_CALLACHIEVEMENT;
		AppActivity.m_NativeHandler.sendMessage(message);
	}

	/**
	 * Sets the achievement follow-up so that successGoogleLogin opens the achievements screen
	 * after a login started here.
	 */
	public static void _CallAchievement()
	{
		m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_ACHIEVE;

		if( !GooglePlayGameService.isLogin() )
			GooglePlayGameService.Login();
		else
			openAchievement();
	}

	/**
	 * Also clears m_iGoogleLoginNext, so it is back to -1 whether this ran directly or after a
	 * login.
	 */
	public static void openAchievement()
	{
		GooglePlayGameService.ShowAchievement();
		m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_NONE;
	}

	/**
	 * Groups achievement index and value into one object for Message.obj.
	 */
	static class SendAchievementMessage	{
		public int iIndex;
		public int iValue;

		public SendAchievementMessage(int index, int value)	{
			iIndex = index;
			iValue = value;
		}
	}

	public static void SendAchievement(int iIndex, int iValue) {
		final Message message = new Message();
		message.what = HANDLER_SENDACHIEVEMENT;
		message.obj = new SendAchievementMessage( iIndex, iValue );
		AppActivity.m_NativeHandler.sendMessage(message);
	}

	public static void _SendAchievement(Message message) {

		// Dropped while logged out. iIndex must be a valid position in D.achieveList or the lookup
		// throws. Entries flagged bUnlock are unlocked outright and iValue is ignored. Other
		// entries pass iValue to RegisterAchievementStep.
		if(GooglePlayGameService.isLogin())	{
			SendAchievementMessage obj = (SendAchievementMessage) message.obj;

			String szAchievementID = D.achieveList[obj.iIndex].sAchieveId;
			boolean bUnLock = D.achieveList[obj.iIndex].bUnlock;

			if( szAchievementID != null && !szAchievementID.isEmpty() )	{

				if( bUnLock )	{
					GooglePlayGameService.RegisterAchievementUnlock( szAchievementID );
				}
				else	{
					GooglePlayGameService.RegisterAchievementStep( szAchievementID, obj.iValue );
				}
			}
		}
	}

	/**
	 * Once loading completes, reports each achievement's unlock state to native code as 1 or 0,
	 * for every entry of D.achieveList. A final call with index -1 marks the end of the sync.
	 */
	public static void SyncAchievementSteps()
	{
		GooglePlayGameService.LoadAchievements(new CompleteListener() {
			@Override
			public void onComplete() {
				// 동기화가 끝나고, 초기화 작업진행
				boolean bUnlock;
				for( int i = 0; i < D.achieveList.length; i++)
				{
					// Reads each achievement's state by its ID from D.achieveList, passing false
					// as the second argument.
					bUnlock = GooglePlayGameService.GetCurrentUnlockState(D.achieveList[i].sAchieveId, false);
					G.nativeAchieveSyncComplete(i, bUnlock?1:0);
				}

				G.nativeAchieveSyncComplete(-1, 0);
			}
		});
	}

	public static void StartFireBase()
	{
		final Message message = new Message();
		message.what        = HANDLER_STARTFIREBASE;
		AppActivity.m_NativeHandler.sendMessage(message);
	}

	/**
	 * Turns on analytics collection, requests the Firebase instance ID asynchronously, and then
	 * enables messaging auto-init. Auto-init does not wait for the ID request to finish.
	 */
	public static void _StartFireBase( )
	{
		FirebaseAnalytics.getInstance(AppManager.GetMainContext()).setAnalyticsCollectionEnabled(true);

		FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
			@Override
			public void onComplete(@NonNull Task<InstanceIdResult> task) {
				// A failed instance-ID request returns silently; on success only a fixed log line
				// is written and the token itself is not logged.
				if (!task.isSuccessful()) {
					return;
				}
				Log.d("FCM" , "FCM token received");
			}
		});

		G.runtimeEnableAutoInit();
	}

	/**
	 * Sets FirebaseMessaging auto-init to true; it is public, so it can also be called outside
	 * _StartFireBase.
	 */
	public static void runtimeEnableAutoInit() {
		FirebaseMessaging.getInstance().setAutoInitEnabled(true);
	}
}
