// Stands in for the backend SDK's builder of the continuous query factory.
package com.fenrero.android.streamdata;

import android.content.Context;

import com.fenrero.android.network.clientchannel.ClientChannel;

public final class ContinuousQueryFactoryBuilder {

    private ContinuousQueryFactoryBuilder() {
    }

    public static ContinuousQueryFactory build(String aDatabaseName, Context aContext, ClientChannel aClientChannel) {
        return new ContinuousQueryFactory(aDatabaseName, aContext, aClientChannel);
    }
}
