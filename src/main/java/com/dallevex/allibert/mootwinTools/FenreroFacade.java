/*
 * Keeps one process-wide client channel and one continuous query factory in static fields. Both
 * are created lazily, and only after initSettings has stored the application context and set
 * READY. Callers share the channel through a counter: connect opens it when the count goes from 0
 * to 1, disconnect only lowers the count, and checkForDisconnect closes the channel once the count
 * is back at 0. A local broadcast receiver turns channel state changes into calls on the
 * registered SessionStateListener. performDestroy undoes initSettings, so initSettings must run
 * again before the channel or factory can be used.
 */
package com.dallevex.allibert.mootwinTools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.google.common.base.Preconditions;
import com.fenrero.android.broadcast.ClientChannelIntent;
import com.fenrero.android.network.clientchannel.ClientChannel;
import com.fenrero.android.network.clientchannel.ClientChannelFactory;
import com.fenrero.android.notifmanager.registration.PushRegistrationManager;
import com.fenrero.android.streamdata.ContinuousQueryFactory;
import com.fenrero.android.streamdata.ContinuousQueryFactoryBuilder;

import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * gére la connexion et la création du client channel
 * 
 */
public final class FenreroFacade
{
	public static final String TAG = "FenreroFacade";

	private static final String CONF_SERVER = "server.properties";
	private static final String MAPPING_FILE = "mapping.properties";

	private static ContinuousQueryFactory CONTINUOUS_QUERY_FACTORY;
	public static Context APPLICATION_CONTEXT; 
	private static ClientChannel CLIENT_CHANNEL;
	private static AtomicInteger CONNECTED_SIZE;
	private static BroadcastReceiver CLIENT_CHANNEL_STATE_RECEIVER;
	

	private static SessionStateListener sessionStateListener;
	private static TimerTask DEESTROY_TASK;
	private static PushRegistrationManager PUSH_REGISTRATION_MANAGER;
	private static boolean READY;

	private FenreroFacade()
	{
	}

	/**
	 * Initialiser la session
	 * @param aContext
	 */
	public static void initSettings(Context aContext)
	{
		// Setup runs once per READY cycle, so a later context never replaces APPLICATION_CONTEXT
		// until performDestroy clears READY; later calls only update the listener below.
		if (!READY)
		{
			APPLICATION_CONTEXT = aContext.getApplicationContext();
			READY = true;

			// onReceive throws through checkArgument if a broadcast with this action is not a
			// ClientChannelIntent.
			CLIENT_CHANNEL_STATE_RECEIVER = new BroadcastReceiver()
			{
				@Override
				public void onReceive(Context context, Intent intent)
				{
					Preconditions.checkArgument(intent instanceof ClientChannelIntent, "Unexpected intent type %s", intent);
					handleClientChannelStateChanged((ClientChannelIntent) intent);
				}
			};

			// The receiver is registered on the LocalBroadcastManager, so only in-process
			// broadcasts with this exact action reach it.
			LocalBroadcastManager.getInstance(APPLICATION_CONTEXT).registerReceiver(
					CLIENT_CHANNEL_STATE_RECEIVER, new IntentFilter("com.fenrero.android.network.clientchannel.ActionStateChanged"));

			if (DEESTROY_TASK != null)
			{
				DEESTROY_TASK.cancel();
			}
			DEESTROY_TASK = new TimerTask()
			{
				@Override
				public void run()
				{
					performDestroy();
				}
			};

			// The counter is created only here, so connect, disconnect, checkForDisconnect and
			// isConnected throw a NullPointerException if called before the first initSettings.
			CONNECTED_SIZE = new AtomicInteger(0);
		}
		
		// This runs on every call, even after setup, so the most recent context that implements
		// the listener replaces the previous one.
		if(aContext instanceof FenreroFacade.SessionStateListener)
		{
			sessionStateListener = (FenreroFacade.SessionStateListener) aContext;
		}
	}

	public static void connect()
	{
		// Only the call that moves the count from 0 to 1 opens the channel; for example, two
		// connects give 1 and then 2, so the channel's connect runs once.
		if (CONNECTED_SIZE.incrementAndGet() == 1)
		{
			(FenreroFacade.getClientChannel()).connect();
		}
	}

	public static void disconnect()
	{
		// Lowering the count does not close the channel; checkForDisconnect does that once the
		// count reaches 0.
		CONNECTED_SIZE.decrementAndGet();
	}

	public static void checkForDisconnect()
	{
		// The READY check matters because getClientChannel throws when the facade is not
		// initialised.
		if (CONNECTED_SIZE.intValue() == 0 && READY)
		{
			(FenreroFacade.getClientChannel()).disconnect();
		}
	}
	
	public static ClientChannel getClientChannel()
	{
		Preconditions.checkState(READY, "Fenrero Facade is not ready. Use initSettings before this");
		// The channel is built on first use and reused until performDestroy sets it back to null.
		if (CLIENT_CHANNEL == null)
		{
			CLIENT_CHANNEL = ClientChannelFactory.build(CONF_SERVER, MAPPING_FILE, APPLICATION_CONTEXT);
		}
		return CLIENT_CHANNEL;
	}
	
	public static void destroy()
	{
		// Teardown is skipped while any connect is not yet matched by a disconnect.
		if (CONNECTED_SIZE.intValue() == 0)
		{
			performDestroy();
		}
	}

	public static void setREADY(boolean aREADY)
	{
		READY = aREADY;
	}

	private static synchronized void performDestroy()
	{
		// The count is checked again here because the timer task calls this method directly,
		// without the check in destroy.
		if (CONNECTED_SIZE.intValue() == 0)
		{
			if (CLIENT_CHANNEL_STATE_RECEIVER != null)
			{
				(LocalBroadcastManager.getInstance(APPLICATION_CONTEXT))
				.unregisterReceiver(CLIENT_CHANNEL_STATE_RECEIVER);
			}
			// Once these fields and READY are cleared, getClientChannel throws until initSettings
			// runs again and builds a fresh context and receiver.
			CLIENT_CHANNEL = null;
			APPLICATION_CONTEXT = null;
			CLIENT_CHANNEL_STATE_RECEIVER = null;
			if (CONTINUOUS_QUERY_FACTORY != null)
			{
				CONTINUOUS_QUERY_FACTORY.close();
				CONTINUOUS_QUERY_FACTORY = null;
			}
			READY = false;

			sessionStateListener = null;
		}
	}

	private static void handleClientChannelStateChanged(ClientChannelIntent aIntent)
	{
		Preconditions.checkNotNull(aIntent, "aIntent cannot be null");
		// Broadcasts about any other channel are ignored, including one that belonged to a channel
		// released by performDestroy.
		if (aIntent.getClientChannel().equals(CLIENT_CHANNEL))
		{
			switch (aIntent.getClientChannelState())
			{
				case SESSION_OPENED:
					if (sessionStateListener != null)
					{
						sessionStateListener.sessionDidOpened();
					}
					break;

				case CONNECTED :
					if (sessionStateListener != null)
					{
						sessionStateListener.sessionConnectionStateChanged(true);
					}
					break;

				case DISCONNECTED :
					if (sessionStateListener != null)
					{
						sessionStateListener.sessionConnectionStateChanged(false);
					}
					break;

				default :
					break;
			}
		}
	}

	// Thread safe
	public static synchronized ContinuousQueryFactory getContinuousQueryFactory()
	{
		// The factory is bound to the shared channel and to the M.DATABASE_NAME database;
		// getClientChannel also enforces the READY check before the factory is built.
		if (CONTINUOUS_QUERY_FACTORY == null)
		{
			CONTINUOUS_QUERY_FACTORY = ContinuousQueryFactoryBuilder.build(
					M.DATABASE_NAME,
					APPLICATION_CONTEXT, 
					getClientChannel());
		}
		return CONTINUOUS_QUERY_FACTORY;
	}
	
	public static synchronized ContinuousQueryFactory getNewContinuousQueryFactory()
	{
		// Only the stored reference is dropped; whoever already holds the previous factory keeps
		// it. The nested synchronized call succeeds because the lock is reentrant.
		CONTINUOUS_QUERY_FACTORY = null;
		return getContinuousQueryFactory();
	}
	
	public interface SessionStateListener 
	{
		void sessionConnectionStateChanged(boolean connected);
		void sessionDidOpened();
	}

	public static boolean isConnected()
	{
		return CONNECTED_SIZE.intValue() != 0;
	}
	

	public static boolean isREADY()
	{
		return READY;
	}
}
