/*
 * Groups the contracts between the partner screens and their presenters: the action interfaces are
 * implemented by presenters and the remote-view interfaces by screens. PartnersPreseneter
 * implements ActionPartnerByHike and reports to a PartnerByCoursesRemoteView.
 */
package com.dallevex.allibert.detailsHikes.view;

import com.dallevex.allibert.base.BaseView;
import com.dallevex.allibert.model.Parcours;
import com.dallevex.allibert.model.Partners;
import com.dallevex.allibert.requests.partenersByParcours.model.Partner;

import java.util.List;

public class PartnersView {

    public interface PartnersAction{
        void getPartnersList(Parcours parcours);
        void getPartnersList(String travelId);
        void startParcoursContinuousQuery();
        void stopPartnersContinuousQuery();
    }

    public interface PartnersRemoteView extends BaseView{
        void onPartnersSuccess(List<Partners> partnersList);
        void onPartnersFailure();
    }

    public interface PartnerByCoursesRemoteView{
        void displayPartnerByCoursesList(List<Partner> allPartenersByHike);
        void onPartnerByCoursesFailure();
        void showProgress();
        void hideProgress();
    }

    /**
     * The showProgress and hideProgress that PartnersPreseneter overrides come from BaseView,
     * since this interface declares only the lookup.
     */
    public interface ActionPartnerByHike extends BaseView{
        void getPartnerByHike(String hikeId);
    }

}
