package com.dallevex.allibert.base;

import android.app.Application;

import com.dallevex.allibert.ApplicationStaticValues;
import com.dallevex.allibert.mootwinTools.FenreroFacade;
import com.dallevex.sdknavigation.base.MpApplicationStaticValues;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

/**
 * The application: keeps its instance for the static values that read resources, sets the
 * folder every download is written to, and connects to the backend named in server.properties.
 */
public class AllibertApplication extends Application
{
    private static AllibertApplication instance;

    public static AllibertApplication getInstance()
    {
        return instance;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
        ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH = getExternalFilesDir(null) + File.separator;
        // the SDK reads the same files, also before the navigation opens (hikes map)
        MpApplicationStaticValues.SDK_DOWNLOAD_PATH = ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH;
        redirectHosts();
        FenreroFacade.initSettings(this);
        FenreroFacade.connect();
    }

    /**
     * Sends the HTTP traffic of the hosts server.properties lists (redirectedHosts) to its server,
     * so the addresses written in the code stay as they are.
     */
    private void redirectHosts()
    {
        Properties server = new Properties();
        try (InputStream in = getAssets().open("server.properties"))
        {
            server.load(in);
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e);
        }
        final List<String> hosts = Arrays.asList(server.getProperty("redirectedHosts", "").split(","));
        final Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(server.getProperty("host"), Integer.parseInt(server.getProperty("port"))));
        final ProxySelector system = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector()
        {
            @Override
            public List<Proxy> select(URI uri)
            {
                return hosts.contains(uri.getHost()) ? Collections.singletonList(proxy) : system.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e)
            {
                system.connectFailed(uri, address, e);
            }
        });
    }
}
