// Stands in for the backend SDK's channel factory: reads the server address and the response class
// of each request type from two asset files.
package com.fenrero.android.network.clientchannel;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class ClientChannelFactory {

    private ClientChannelFactory() {
    }

    public static ClientChannel build(String aServerConfAsset, String aMappingAsset, Context aContext) {
        return new ClientChannel(aContext, load(aContext, aServerConfAsset), load(aContext, aMappingAsset));
    }

    private static Properties load(Context aContext, String aAsset) {
        Properties properties = new Properties();
        try (InputStream in = aContext.getAssets().open(aAsset)) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read asset " + aAsset, e);
        }
        return properties;
    }
}
