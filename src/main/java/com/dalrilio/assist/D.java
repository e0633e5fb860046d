/*
 * Holds build-time constants and static helpers that return the Google or default variant of the
 * market code, version, share, review and market URL. The choice depends on BUILD.GOOGLE, the one
 * non-final field in BUILD. That flag steers every helper here and the notice address chosen in
 * AppSet. The achievement entry class, the achievement list and the leaderboard lookup hold
 * per-game ids.
 */
package com.dalrilio.assist;

public final class D
{
    public static final class BUILD
    {
        public static final String DEFAULT_MARKET_CODE = "0";
        public static final String GOOGLE_MARKET_CODE = "2";

        /**
         * This field is not final, so code can change it at run time, and each helper below reads
         * it on every call rather than caching it.
         */
        public static boolean GOOGLE = true;

        public static final String MARKET_URL_DEFAULT = "https://play.google.com/store/apps/dev?id=YOUR_MARKET_ID";
        public static final String MARKET_URL_GOOGLE = "https://play.google.com/store/apps/dev?id=YOUR_MARKET_ID";
        public static final String MARKET_KEYWORD = "SampleDeveloper";
        public static final String MARKET_ID = "YOUR_MARKET_ID";

        public static final String SHARE_URL_DEFAULT = "https://quizapp.example/share";
        public static final String SHARE_URL_GOOGLE = "https://quizapp.example/share";

        public static final String APP_URL_GOOGLE = "https://apps.example/details?id=quiz_catchosung";
        public static final String APPID = "214";
        public static final String PACKAGE_NAME = "com.buzzpowder.quiz_catchosung";
        public static final String BUILD_NUM_DEFAULT = "100";
        public static final String BUILD_VER_DEFAULT = "ver 1.0.0";
        public static final String BUILD_NUM_GOOGLE = "104";
        public static final String BUILD_VER_GOOGLE = "ver 1.0.4";
        /**
         * GAME_SAVE_FILE and LOCAL_SAVE_NAME are the same string, so whichever name a caller uses
         * points to the same save.
         */
        public static final String GAME_SAVE_FILE = "uCQuizCat.101";
        public static final String LOCAL_SAVE_NAME = GAME_SAVE_FILE;
        public static final String GOOGLE_PUBLIC_KEY = "";

        public static final String PRIVACYPAGE_URL = "https://privacy.example/";
        public static final String COMMUNITY_URL = "";

        //크로스 팝업
        public static final String[] CROSS_POP_PACKAGE = {"com.buzzpowder.quiz_puppychosung", "kr.caramel.quiz_stickman", "com.buzzpowder.quiz_FindDifferences"};
        /**
         * CROSS_POP_PACKAGE and CROSS_POP_RATE are read in parallel by index, and AppSet loops
         * over exactly CROSS_POP_TOTAL entries of both arrays.
         */
        public static final int CROSS_POP_TOTAL = 3; //패키지 개수와 같이 수정
        /**
         * The rates are relative weights among the packages that are not installed, not fixed
         * percentages. If only the two 40-weight packages are missing, each is picked half the
         * time.
         */
        public static final int[] CROSS_POP_RATE = {40, 40, 20};
    }

    /**
     * Google builds report market code "2", and all other builds report "0".
     */
    public static String GetMarketCode()
    {
        if (D.BUILD.GOOGLE)
        {
            return D.BUILD.GOOGLE_MARKET_CODE;
        }
        return D.BUILD.DEFAULT_MARKET_CODE;
    }

    public static String GetVersionCode()
    {
        if (D.BUILD.GOOGLE)
        {
            return D.BUILD.BUILD_NUM_GOOGLE;
        }
        return D.BUILD.BUILD_NUM_DEFAULT;
    }

    public static String GetVersionString()
    {
        if (D.BUILD.GOOGLE)
        {
            return D.BUILD.BUILD_VER_GOOGLE;
        }
        return D.BUILD.BUILD_VER_DEFAULT;
    }

    public static String GetShareURL()
    {
        if (BUILD.GOOGLE)
        {
            return BUILD.SHARE_URL_GOOGLE;
        }
        return BUILD.SHARE_URL_DEFAULT;
    }

    /**
     * Non-Google builds return the default share address here rather than an app page.
     */
    public static String GetReviewURL()
    {
        if (BUILD.GOOGLE)
        {
            return D.BUILD.APP_URL_GOOGLE;
        }
        return BUILD.SHARE_URL_DEFAULT;
    }

    public static String GetMarketUrl()
    {
        if (BUILD.GOOGLE)
        {
            return BUILD.MARKET_URL_GOOGLE;
        }
        return BUILD.MARKET_URL_DEFAULT;
    }

    /*******************
     * 업적 정보
     ********************/
    public static class AcievementEntry
    {
        /**
         * iIndex, sAchieveId and bUnlock are package-private, so only code in com.dalrilio.assist
         * can read them directly.
         */
        int iIndex;
        String sAchieveId;
        boolean bUnlock;

        public AcievementEntry(int iIndex, String sAchieveId, boolean bUnlock)
        {
            this.iIndex = iIndex;
            this.sAchieveId = sAchieveId;
            this.bUnlock = bUnlock;
        }
    }

    /*******************
     * Achievement List
     ********************/
    public static final AcievementEntry[] achieveList = new AcievementEntry[]
            {
                    new AcievementEntry(0, "", true)
            };

    /*******************
     * LeaderBoard List
     ********************/
    public static String GetLeaderBoardID(int index)
    {
        // Index 0 is the only case that is mapped; any other index falls through and returns null.
        String sId = null;
        switch (index)
        {
            case 0:
                sId = "YOUR_LEADERBOARD_ID";
                break;
        }
        return sId;
    }
}
