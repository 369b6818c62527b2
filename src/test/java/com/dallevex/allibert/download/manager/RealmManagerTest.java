package com.dallevex.allibert.download.manager;

import com.dallevex.allibert.model.Parcours;
import com.dallevex.allibert.requests.gpxHike.model.GpxPoint;

import io.realm.Realm;
import io.realm.RealmList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RealmManagerTest
{
    private final RealmManager manager = RealmManager.with();

    @Before
    public void empty()
    {
        manager.clearAll();
    }

    private void save(int id, String reference, String name, String... points)
    {
        Parcours hike = new Parcours();
        hike.setId(id);
        hike.setReference(reference);
        hike.setName(name);
        RealmList<GpxPoint> list = new RealmList<>();
        for (String point : points)
        {
            list.add(new GpxPoint(point, "0", 1000, 6.5, 45.2, 0, "0"));
        }
        hike.setGpxPoints(list);
        Realm realm = manager.getRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(hike);
        realm.commitTransaction();
    }

    @Test
    public void savingTheSameIdUpdatesTheHikeAndItsPoints()
    {
        save(7, "H7", "first", "p1", "p2");
        save(7, "H7", "second", "p3", "p1", "p4");

        assertEquals(1, manager.geHikes().size());
        Parcours hike = manager.getHike("H7");
        assertEquals("second", hike.getName());
        List<GpxPoint> points = hike.getGpxPoints();
        assertEquals(3, points.size());
        assertEquals("p3", points.get(0).getIdPoint());
        assertEquals("p4", points.get(2).getIdPoint());
        assertEquals(45.2, points.get(1).getLatitude(), 0);
    }

    @Test
    public void unknownReferenceGivesNoHike()
    {
        save(1, "H1", "one");

        assertNull(manager.getHike("H2"));
    }

    @Test
    public void clearAllRemovesEveryHike()
    {
        save(1, "H1", "one", "p1");
        save(2, "H2", "two");

        manager.clearAll();

        assertTrue(manager.geHikes().isEmpty());
        assertNull(manager.getHike("H1"));
    }
}
