package com.dallevex.allibert.utils;

import com.dallevex.allibert.ApplicationStaticValues;
import com.dallevex.allibert.requests.partenersByParcours.model.Partner;
import com.dallevex.sdknavigation.navigation.utils.MpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * App helpers. getDateFromTimeStampForList and getColorWithAlpha are the SDK's (MpUtils).
 */
public class Utils extends MpUtils {

    /**
     * Epoch milliseconds as dd/MM/yyyy in the default time zone.
     */
    public static String getDateFromTimeStamp(long aTimeStamp) {
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date(aTimeStamp));
    }

    /**
     * The hike's picture in its downloaded data folder.
     */
    public static String getThumb(String travelId, String reference) {
        return TracksZippedFileHelper.getDataContentPath(travelId, reference, ApplicationStaticValues.THUMB);
    }

    /**
     * The hike's list picture in its downloaded data folder.
     */
    public static String getThumbList(String travelId, String reference) {
        return TracksZippedFileHelper.getDataContentPath(travelId, reference, ApplicationStaticValues.THUMB_LIST);
    }

    /**
     * Partners sorted by type, each type preceded by a header item (cell type 1) that carries it;
     * the partners get cell type 2, the one the navigation's maps show.
     */
    public static List<Partner> sortListPartner(List<Partner> partners) {
        List<Partner> sorted = new ArrayList<>(partners);
        Collections.sort(sorted, new Comparator<Partner>() {
            @Override
            public int compare(Partner a, Partner b) {
                return typeOf(a).compareTo(typeOf(b));
            }
        });
        List<Partner> list = new ArrayList<>();
        String type = null;
        for (Partner partner : sorted) {
            if (!typeOf(partner).equals(type)) {
                type = typeOf(partner);
                Partner header = new Partner();
                header.setType(partner.getType());
                header.setCellType(1);
                list.add(header);
            }
            partner.setCellType(ApplicationStaticValues.CELL_TYPE);
            list.add(partner);
        }
        return list;
    }

    private static String typeOf(Partner partner) {
        return partner.getType() == null ? "" : partner.getType();
    }
}
