/*
 * Checks three rules of the detail screens, each opened directly on a launched MainActivity
 * through displayDetailsHikes or displayPartnerDetails, with the main looper idled so the fragment
 * is shown. Partners stored in Realm for a hike appear grouped under type headers. A long
 * description is cut behind read more and carries clickable email and phone links. A partner with
 * empty fields hides those rows. link finds a ClickableSpan by the exact text it covers.
 */
package com.dallevex.allibert.detailsHikes;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.dallevex.allibert.MainActivity;
import com.dallevex.allibert.R;
import com.dallevex.allibert.StandInBackend;
import com.dallevex.allibert.TravelDownload;
import com.dallevex.allibert.model.Parcours;
import com.dallevex.allibert.model.Partners;
import com.dallevex.allibert.requests.partenersByParcours.model.Partner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the detail screens rest on: partners under their type, read more with links (lines are
 * counted with real text measures), empty rows hidden.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailsRulesTest
{
    /** No earlier test's backend left in the facade. */
    @Before
    public void setUp()
    {
        StandInBackend.reset();
    }

    /**
     * Long enough to exceed the collapsed length at the measures the NATIVE graphics mode gives,
     * and it holds both an email and a phone number so both links can be clicked.
     */
    private static final String LONG = "Montée par le vallon, puis l'arête jusqu'au sommet, atteint au lever du soleil. "
            + "Descente par le même itinéraire et déjeuner au refuge. Prévoir vêtements chauds, gants et bonnet. "
            + "Les bâtons sont conseillés dans les éboulis, la frontale indispensable au départ de nuit. "
            + "Panorama sur tout le Haut Atlas et, par temps clair, jusqu'au Sahara. Eau au refuge seulement. "
            + "Guide : guide@allibert.example ou +212 661 23 45 67. Retour à Imlil par Sidi Chamharouch, "
            + "puis transfert à Marrakech en fin de journée, avec une halte au souk d'Asni. "
            + "Le soir, dîner libre sur la place Jemaa el-Fna et nuit à l'hôtel, avant le vol du lendemain. "
            + "Les bagages suivent à dos de mule entre Imlil et le refuge : un sac de 15 kg au plus par personne.";

    @Test
    public void partnersAreListedUnderTheirType()
    {
        // Partners are written straight to Realm before the screen opens, with a Refuge stored
        // first, so the expected order shows the screen putting types in alphabetical order.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (String[] partner : new String[][]{{"Refuge B", "Refuge"}, {"Gîte A", "Gîte"}, {"Refuge C", "Refuge"}})
        {
            Partner row = new Partner();
            row.setPartnerHikeId(partner[0]);
            // H-9 matches the reference set in details, which ties these partners to the opened
            // hike.
            row.setHikeId("H-9");
            row.setName(partner[0]);
            row.setType(partner[1]);
            realm.copyToRealmOrUpdate(row);
        }
        // copyToRealmOrUpdate needs an open transaction, hence the begin and commit around the
        // loop.
        realm.commitTransaction();
        realm.close();
        MainActivity activity = details("Court.");
        RecyclerView rows = activity.findViewById(R.id.partnersList);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++)
        {
            TextView header = rows.getChildAt(i).findViewById(R.id.partner_type_name);
            // Header rows are told apart by having a partner_type_name view and are marked with "#
            // ", so the expected list shows where each header sits. Only laid-out children are
            // read.
            shown.add(header != null ? "# " + header.getText() : ((TextView) rows.getChildAt(i).findViewById(R.id.txt_title_address)).getText().toString());
        }
        assertEquals(Arrays.asList("# Gîte", "Gîte A", "# Refuge", "Refuge B", "Refuge C"), shown);
    }

    @Test
    public void aLongDescriptionReadsMoreAndLinksMailAndPhone() throws Exception
    {
        MainActivity activity = details(LONG);
        TextView description = activity.findViewById(R.id.hike_description);
        String more = activity.getString(R.string.read_more);
        // The cut happens after layout, so the text is polled rather than read at once.
        StandInBackend.await("the description cut behind read more", () -> description.getText().toString().endsWith(more));
        // Shorter than LONG proves the text was truncated, not just given a read more suffix.
        assertTrue(description.getText().length() < LONG.length());

        // Spans are clicked directly because a view click is not routed to a span at a position.
        link(description, "guide@allibert.example").onClick(description);
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("guide@allibert.example", mail.getData().getSchemeSpecificPart());
        link(description, "+212 661 23 45 67").onClick(description);
        assertEquals("tel:+212 661 23 45 67", shadowOf(activity).getNextStartedActivity().getDataString());

        // Read more expands to the whole text followed by read less.
        link(description, more).onClick(description);
        assertTrue(description.getText().toString().startsWith(LONG));
        assertTrue(description.getText().toString().endsWith(activity.getString(R.string.read_less)));

        // a short one is shown whole
        TextView shortOne = details("Montée tranquille.").findViewById(R.id.hike_description);
        // Idling runs the pass that would cut the text before the check that it was left whole.
        ShadowLooper.idleMainLooper();
        assertEquals("Montée tranquille.", shortOne.getText().toString());
    }

    @Test
    public void aPartnerWithoutContactOrPlaceHidesThem()
    {
        Partners partner = new Partners();
        partner.setName("Bivouac");
        // Every contact and place field is an empty string, not null; that is the case checked for
        // hiding.
        partner.setAddress("");
        partner.setPostCode("");
        partner.setCity("");
        partner.setPhone("");
        partner.setEmail("");
        partner.setWebsite("");
        partner.setDescription("<p>Sous tente</p>");
        MainActivity activity = TravelDownload.launch();
        // Opens the partner screen directly, with no backend involved.
        activity.displayPartnerDetails(partner);
        ShadowLooper.idleMainLooper();
        for (int id : new int[]{R.id.view_partener, R.id.btn_navigate, R.id.adresse_partener, R.id.city_partener,
                R.id.phone_partener, R.id.mail_partener, R.id.txt_web_site})
        {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
    }

    /** The hike's details as my hikes opens them. */
    private static MainActivity details(String description)
    {
        Parcours hike = new Parcours();
        hike.setName("Ascension");
        hike.setReference("H-9");
        hike.setDescription(description);
        MainActivity activity = TravelDownload.launch();
        activity.displayDetailsHikes(hike);
        // The fragment transaction runs only when the looper is idled, so the views exist when the
        // caller reads them.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static ClickableSpan link(TextView view, String text)
    {
        Spanned spanned = (Spanned) view.getText();
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class))
        {
            if (spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString().equals(text))
            {
                return span;
            }
        }
        // Fails the test when no span covers exactly that text, rather than returning null.
        throw new AssertionError("no link on " + text);
    }
}
