/*
 * Each Get starts its own thread, so several fetches can run at once and finish in any order.
 * fetch turns every failure into a null result rather than an exception.
 */
package com.dalrilio.framework;

import android.app.Activity;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches a page off the UI thread and hands its body to the listener on the UI thread, or null
 * when the fetch fails.
 */
public class WebTask
{
    public interface StringListener
    {
        void onComplete(String strText);
    }

    /**
     * Applied separately to connecting and to each read, so a slow but steady body can take longer
     * than 10 s in total.
     */
    private static final int TIMEOUT_MS = 10000;

    private final Activity m_Activity;

    public WebTask(Activity activity)
    {
        m_Activity = activity;
    }

    public void Get(final String url, final StringListener listener)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                final String body = fetch(url);
                m_Activity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listener.onComplete(body);
                    }
                });
            }
        }).start();
    }

    private static String fetch(String url)
    {
        HttpURLConnection connection = null;
        try
        {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Only status 200 counts. Any other code, including other 2xx codes, gives the
            // listener null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
            {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; )
            {
                out.write(buffer, 0, n);
            }
            // Always decoded as UTF-8, whatever charset the response declares.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
        catch (IOException e)
        {
            // A MalformedURLException or a socket timeout is also an IOException, so a bad URL or
            // a stalled server ends here as null.
            Log.d("WebTask", "fetch failed: " + url, e);
            return null;
        }
        finally
        {
            // Runs on the non-200 return and on errors as well as on success.
            if (connection != null)
            {
                connection.disconnect();
            }
        }
    }
}
