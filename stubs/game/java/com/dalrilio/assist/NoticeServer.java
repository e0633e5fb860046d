// Stand-in for the server of the notice page: a small HTTP server on loopback that serves the page
// it is given, for the tests and the example.
package com.dalrilio.assist;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class NoticeServer
{
    private static HttpServer server;
    private static volatile String page = "";

    /** Serves page from now on, and returns the address to fetch it from. */
    public static synchronized String serve(String text) throws IOException
    {
        page = text;
        if (server == null)
        {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> {
                byte[] body = page.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody())
                {
                    out.write(body);
                }
            });
            server.start();
        }
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/214/notice";
    }
}
