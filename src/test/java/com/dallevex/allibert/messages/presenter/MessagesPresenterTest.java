/*
 * Stores three TravelMessage rows in Realm before each test and checks that
 * getAllTravelMessageFromRealm passes only one travel's messages to the view. The stub view keeps
 * the last list it was given in shown, or null on failure. Two rows share id 1 and the test
 * expects only the later text, so the second save is expected to replace the first.
 */
package com.dallevex.allibert.messages.presenter;

import com.dallevex.allibert.messages.view.MessagesView;
import com.dallevex.allibert.requests.getMessagesByTravel.model.TravelMessage;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class MessagesPresenterTest
{
    private List<TravelMessage> shown;

    private final MessagesPresenter presenter = new MessagesPresenter(new MessagesView.TravelMessageRemoteView()
    {
        @Override
        public void onTravelMessageSuccess(List<TravelMessage> messages)
        {
            shown = messages;
        }

        @Override
        public void onTravelMessageFailure()
        {
            // A failure leaves null, so the size check below throws rather than passing on a stale
            // list.
            shown = null;
        }

        @Override
        public void showProgress()
        {
        }

        @Override
        public void hideProgress()
        {
        }
    });

    @Before
    public void store()
    {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Cleared first so messages from earlier tests do not change the count.
        realm.clear(TravelMessage.class);
        save(realm, 1, 10, "hello");
        save(realm, 2, 11, "other travel");
        save(realm, 1, 10, "hello again");
        realm.commitTransaction();
        realm.close();
    }

    private static void save(Realm realm, int id, int travelId, String text)
    {
        TravelMessage message = new TravelMessage();
        message.setIdMessage(id);
        message.setTravelId(travelId);
        message.setMessage(text);
        realm.copyToRealmOrUpdate(message);
    }

    @Test
    public void theTravelsMessagesReachTheViewOnceEach()
    {
        // The call is expected to answer synchronously, since shown is read right after with no
        // wait.
        presenter.getAllTravelMessageFromRealm(10);

        assertEquals(1, shown.size());
        assertEquals("hello again", shown.get(0).getMessage());
        // A stored message starts unread.
        assertFalse(shown.get(0).isLu());
    }
}
