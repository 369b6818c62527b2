// Stands in for the backend SDK's state broadcast: which channel changed to which state.
package com.fenrero.android.broadcast;

import android.content.Intent;

import com.fenrero.android.network.clientchannel.ClientChannel;

public class ClientChannelIntent extends Intent {

    public static final String ACTION_STATE_CHANGED = "com.fenrero.android.network.clientchannel.ActionStateChanged";

    private final ClientChannel clientChannel;
    private final ClientChannel.State clientChannelState;

    public ClientChannelIntent(ClientChannel aClientChannel, ClientChannel.State aState) {
        super(ACTION_STATE_CHANGED);
        clientChannel = aClientChannel;
        clientChannelState = aState;
    }

    public ClientChannel getClientChannel() {
        return clientChannel;
    }

    public ClientChannel.State getClientChannelState() {
        return clientChannelState;
    }
}
