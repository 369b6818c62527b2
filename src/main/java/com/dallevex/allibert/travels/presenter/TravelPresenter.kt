/*
 * Forwards travel requests from the view to TravelManager and turns the manager's callbacks,
 * received through the listener this presenter registers at creation, into view updates. Progress
 * is shown once a request is sent and hidden on every callback, so the view's spinner always ends
 * whichever outcome arrives.
 */
package com.dallevex.allibert.travels.presenter

import com.dallevex.allibert.requests.travel.TravelManager
import com.dallevex.allibert.requests.travel.travelListener
import com.dallevex.allibert.travels.model.TravelRequestContent
import com.dallevex.allibert.travels.model.TravelResponse
import com.dallevex.allibert.travels.view.TravelsView

class TravelPresenter(
        var remoteView: TravelsView.RemoteView
) : TravelsView.TravelAction, travelListener {

    var travelManager = TravelManager()

    init {
        travelManager.setTravelRequestListener(this)
    }

    override fun sendRequestTravel(travelRequestContent: TravelRequestContent?) {
        travelManager.sendTravelRequest(travelRequestContent)
        remoteView.showProgress()
    }

    override fun getTravelRequestSucceeded(response: TravelResponse?, code: Int) {
        val errorId = 100
        // Only code 100 with a non-empty travel list shows the list; code 100 with an empty list,
        // or code 200 with data, both fall to onTravelFailure.
        if (errorId == code && response != null && response.travels != null && !response.travels.isEmpty())
            remoteView.displayTravelList(response.travels)
        else
            remoteView.onTravelFailure()

        remoteView.hideProgress()

    }

    override fun getTravelRequestFailed() {
        remoteView.hideProgress()
        remoteView.onTravelFailure()
    }

    override fun getTravelRequestDidtimeOut() {
        remoteView.hideProgress()
        remoteView.onTravelFailure()
    }
}
