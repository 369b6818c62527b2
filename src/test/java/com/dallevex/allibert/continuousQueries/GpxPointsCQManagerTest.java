package com.dallevex.allibert.continuousQueries;

import android.database.Cursor;

import com.dallevex.allibert.StandInBackend;
import com.dallevex.allibert.continuousQueries.gpxPoints.GpxPointsCQCallback;
import com.dallevex.allibert.continuousQueries.gpxPoints.GpxPointsCQHelper;
import com.dallevex.allibert.continuousQueries.gpxPoints.GpxPointsCQManager;
import com.dallevex.allibert.travels.model.GpxPoints;
import com.fenrero.android.streamdata.ContinuousQueryController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

import static org.junit.Assert.assertEquals;

/**
 * The gpxPoints continuous query: the stand-in server's rows, kept in the local cache, reach the
 * helper as a Cursor of the app's own SQL.
 */
@RunWith(RobolectricTestRunner.class)
public class GpxPointsCQManagerTest implements GpxPointsCQCallback
{
    private StandInServer server;
    private final List<GpxPoints> points = new ArrayList<>();

    @Before
    public void setUp() throws Exception
    {
        StandInBackend.reset();
        server = StandInServer.start();
    }

    @After
    public void tearDown()
    {
        server.stop();
    }

    @Test
    public void theHikesPointsReachTheHelper() throws Exception
    {
        GpxPointsCQManager manager = new GpxPointsCQManager("H-101", 1748000000L);
        manager.addGpxPointsCallback(this);
        manager.startGpxPointsContinuousQuery();
        StandInBackend.await(() -> !points.isEmpty());
        manager.stopGpxPointsContinuousQuery();
        assertEquals(6200, points.size());
        assertEquals(31.0627, points.get(0).getLatitude(), 1e-9);
        assertEquals(-7.92047, points.get(6199).getLongitude(), 1e-9);
    }

    @Override
    public void onGpxPointsDataChanged(ContinuousQueryController controller, Cursor result)
    {
        points.addAll(GpxPointsCQHelper.getGpxPoints(result));
    }

    @Override
    public void onGpxPointsNoData()
    {
    }

    @Override
    public void onGpxPointsSyncStatusChanged(ContinuousQueryController controller, ContinuousQueryController.SyncStatus status)
    {
    }

    @Override
    public void continuousQueryGpxPointsDidTimeOut()
    {
    }
}
