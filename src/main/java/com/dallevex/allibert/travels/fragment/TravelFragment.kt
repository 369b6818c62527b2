/*
 * Lets a user pick one of their travels and then starts the downloads that prepare it. When the
 * view is created, it asks TravelPresenter for the user's travels and fills a RecyclerView. The
 * adapter reports taps through onTravelItemSelected, and a list with a single travel is selected
 * automatically. Validate checks the network, the selection and the storage permissions. Then
 * sendAllRequest clears old downloads, stores the travel in LoginManager and sends the partners,
 * messages and activities requests through TravelDownloadPresenter. onTravelActivitiesSuccess
 * turns the hike activities into Parcours and passes them to the host, which must implement
 * OnTravelFragmentInteractionListener.
 */
package com.dallevex.allibert.travels.fragment

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import com.dallevex.allibert.ApplicationStaticValues
import com.dallevex.allibert.R
import com.dallevex.allibert.authentification.manager.LoginManager
import com.dallevex.allibert.base.BaseFragment
import com.dallevex.allibert.model.Parcours
import com.dallevex.allibert.requests.getMessagesByTravel.model.TravelMessagesRequestContent
import com.dallevex.allibert.requests.getToursOperateurs.EntityContent
import com.dallevex.allibert.requests.partenersByParcours.model.GetPartnersDetailsContent
import com.dallevex.allibert.travels.adapter.TravelsAdapter
import com.dallevex.allibert.travels.model.Travel
import com.dallevex.allibert.travels.model.TravelActivity
import com.dallevex.allibert.travels.model.TravelRequestContent
import com.dallevex.allibert.travels.presenter.TravelDownloadPresenter
import com.dallevex.allibert.travels.presenter.TravelPresenter
import com.dallevex.allibert.travels.view.TravelActivitiesDownloadView
import com.dallevex.allibert.travels.view.TravelsView
import com.dallevex.allibert.utils.CompressHelper
import com.dallevex.allibert.utils.NetworkAvailable

import java.io.File
import java.io.FileOutputStream
import java.util.Locale

/**
 *
 * Use the [TravelFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class TravelFragment : BaseFragment(), TravelsView.RemoteView, TravelsAdapter.onTravelAdapterInteraction, TravelActivitiesDownloadView.TravelActivitiesDownloadRemoteView {


    /**
     * Read from the "userId" argument that newInstance writes. It stays null if the fragment was
     * created without arguments.
     */
    private var userId: String? = null
    private var mListener: OnTravelFragmentInteractionListener? = null
    private lateinit var travelAction: TravelsView.TravelAction
    /**
     * The travel that sendAllRequest and the download callbacks work on. It is set by an adapter
     * tap or by auto-selection, and cleared when permission is denied or the view is destroyed.
     */
    private var currentSelectedTravel: Travel? = null
    private lateinit var travelActivitiesAction: TravelActivitiesDownloadView.TravelActivitiesDownloadAction
    private var entityId: String? = null

    /**
     * The presenters are built here, before onCreateView, because onCreateView sends the travel
     * request through travelAction straight away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userId = it.getString("userId")
        }
        travelActivitiesAction = TravelDownloadPresenter(this)
        travelAction = TravelPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.travel_fragment, container, false)
        // The entity id comes from a string resource, not from the logged-in user.
        entityId = getString(R.string.entity_Id)
        val travelRequestIntent = TravelRequestContent()
        travelRequestIntent.entityId = entityId
        travelRequestIntent.userId = userId
        // The request is sent before the view is returned. Its reply arrives later in
        // displayTravelList or onTravelFailure.
        travelAction.sendRequestTravel(travelRequestIntent)
        displayOperator(LoginManager.getInstance().getCurrentEntityContent(mContext))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners are wired here rather than in onCreateView because this.view is only
        // non-null once onCreateView has returned.
        this.view!!.findViewById<Button>(R.id.myTravelsValidateK).setOnClickListener { clickValidate() }
        this.view!!.findViewById<TextView>(R.id.close).setOnClickListener { activity!!.onBackPressed() }
    }

    /**
     * The network is checked first, so no selection or permission prompt appears while offline.
     */
    private fun clickValidate() {
        if (NetworkAvailable.getInstance().isNetworkAvailable(mContext)) {
            getSelectedTravel()
        } else {
            showAlert(R.string.attention, R.string.login_check_internet_connexion)
        }
    }

    /**
     * With no selection an alert is shown. With missing permissions the flow pauses and resumes in
     * onRequestPermissionsResult. Otherwise the downloads start at once.
     */
    private fun getSelectedTravel() {
        if (currentSelectedTravel != null) {
            if (checkStoragePermission()) {
                requestStoragePermission()
            } else {
                sendAllRequest()
            }
        } else {
            showAlert(R.string.my_travels_fragment, R.string.select_travel)
        }
    }

    /**
     * A confirmation dialog that cannot be cancelled by tapping outside it. Only OK continues into
     * sendAllRequest; Cancel just closes it.
     */
    private fun showTravelAlert(title: Int, message: Int) {
        val alertDialog = AlertDialog.Builder(mContext)
        alertDialog.setTitle(mContext!!.resources.getString(title))
        alertDialog.setMessage(mContext!!.resources.getString(message)).setCancelable(false)
                .setPositiveButton(android.R.string.ok, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, id: Int) {
                        dialog!!.dismiss()
                        sendAllRequest()
                    }
                }).setNegativeButton(android.R.string.cancel, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, id: Int) {
                        dialog!!.dismiss()
                    }
                }).show()
    }

    /**
     * Fails fast with a RuntimeException when the host does not implement
     * OnTravelFragmentInteractionListener, because the download hand-off and the progress calls go
     * through mListener.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is OnTravelFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context!!.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    /**
     * A null argument is stored as given, which clears the selection.
     */
    override fun onTravelItemSelected(travel: Travel?) {
        currentSelectedTravel = travel
    }

    /**
     * Builds the download path plus "/" plus travelId and creates any missing folders. It also
     * tries to create a .nomedia file, and any exception from that is ignored. This requires
     * currentSelectedTravel to be non-null.
     */
    fun creatingDirectory() {
        val fileDirectory = File(ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH + "/" + currentSelectedTravel!!.travelId)

        if (!fileDirectory.isDirectory) {
            fileDirectory.mkdirs()
        }
        val nomedia = File(ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH + ".nomedia")
        try {
            nomedia.createNewFile()
            if (nomedia.exists()) {
                FileOutputStream(nomedia).close()
            }
        } catch (e: Exception) {
        }

    }

    /**
     * The directory is only prepared when a travel is still selected. When downloads are allowed,
     * the activity list, the selected travel and the zip URL are all asserted non-null before the
     * hand-off.
     */
    override fun onTravelActivitiesSuccess(travelActivities: ArrayList<TravelActivity>?, downloadAvailability: Boolean, urlTravelZip: String?) {
        if (currentSelectedTravel != null) {
            creatingDirectory()
        }
        if (!downloadAvailability) {
            showAlert(R.string.my_travels_fragment, R.string.limite_Download_popup)
        } else {
            // Only hike activities reach the host; other activity types are filtered out by
            // getListHikesFromTRavelActivities.
            mListener?.let { it.displayDownloadFragment(getListHikesFromTRavelActivities(travelActivities!!), currentSelectedTravel!!, urlTravelZip!!) }
        }
    }

    /**
     * Every failure type gets the same alert, and dismissing it leaves the screen.
     */
    override fun onTravelActivitiesFailure(typeFailure: Int) {
        showTravelAlertTimeOut(R.string.app_name, R.string.login_server_problm)
    }

    override fun hideProgress() {
        mListener?.let {
            it.hideProgress()
        }
    }

    override fun showProgress() {
        mListener?.let {
            it.showProgress()
        }
    }

    /**
     * A null entity is ignored, so updateEntityContentItem only ever receives a value.
     */
    override fun displayOperator(entityContent: EntityContent?) {

        entityContent?.let {
            updateEntityContentItem(it)
        }

    }

    /**
     * OK both closes the dialog and navigates back, so the user leaves this screen after any
     * timeout or no-data error.
     */
    override fun showTravelAlertTimeOut(title: Int, message: Int) {
        val alertDialog = AlertDialog.Builder(mContext)
        alertDialog.setTitle(activity!!.resources.getString(title))
        alertDialog.setMessage(activity!!.resources.getString(message)).setCancelable(false)
                .setPositiveButton(android.R.string.ok, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, id: Int) {
                        dialog!!.dismiss()
                        activity!!.onBackPressed()
                    }
                }).show()
    }

    override fun displayTravelList(travelList: MutableList<Travel>?) {
        // The list is cast to ArrayList<Travel>? so it can be passed to initTravelsRecycler.
        initTravelsRecycler(travelList as ArrayList<Travel>?)
    }

    /**
     * A new adapter is created on every call, and the list layout is made visible.
     */
    private fun initTravelsRecycler(travelList: ArrayList<Travel>?) {
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        view!!.findViewById<RecyclerView>(R.id.myTravelsRecyclerK).setHasFixedSize(true)
        view!!.findViewById<RecyclerView>(R.id.myTravelsRecyclerK).layoutManager = layoutManager
        val adapter = TravelsAdapter(mContext, travelList, this)
        view!!.findViewById<RecyclerView>(R.id.myTravelsRecyclerK).adapter = adapter
        adapter.notifyDataSetChanged()
        view!!.findViewById<RelativeLayout>(R.id.travelsLayoutK).visibility = View.VISIBLE
        // A list with exactly one travel preselects it, so Validate works without a tap. With 0 or
        // 3 travels nothing is preselected.
        if (travelList != null) {
            if (!travelList.isEmpty() && travelList.size == 1) {
                currentSelectedTravel = travelList[0]
            }
        }
    }

    /**
     * Hides the list container before the alert, whose OK button then navigates back.
     */
    override fun onTravelFailure() {
        if (view!!.findViewById<RelativeLayout>(R.id.travelsLayoutK) != null) {
            view!!.findViewById<RelativeLayout>(R.id.travelsLayoutK).visibility = View.GONE
        }
        showTravelAlertTimeOut(R.string.my_travels_fragment, R.string.no_data_message)
    }

    /**
     * The order matters here. Stale per-travel data is removed first: the preference keyed by
     * travelId, and then the whole download directory. Next the travel is recorded in
     * LoginManager. Only after that are the three requests sent.
     */
    private fun sendAllRequest() {
        val prefs = activity!!.applicationContext
                .getSharedPreferences("sosSharedPreferences", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        // The key is the travelId as a string; for example, travelId 42 removes key "42".
        editor.remove(currentSelectedTravel!!.travelId!!.toString() + "")
        editor.apply()
        CompressHelper.deleteDirectory(File(ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH))
        LoginManager.getInstance().setCurrentUserTravel(currentSelectedTravel, mContext)
        LoginManager.getInstance().setCurrentUserTravelId(currentSelectedTravel!!.travelId!!, mContext)
        val partenersContent = GetPartnersDetailsContent()
        partenersContent.travelId = currentSelectedTravel!!.travelId
        // The partners are requested in the device language, for example "fr" on a French locale.
        partenersContent.language = Locale.getDefault().language
        travelActivitiesAction.sendRequestPartenersByParcours(partenersContent)

        val messageContent = TravelMessagesRequestContent()
        messageContent.travelId = currentSelectedTravel!!.travelId!!
        travelActivitiesAction.sendRequestGetAllMessages(messageContent)

        // This reply reaches onTravelActivitiesSuccess, which recreates the per-travel folder
        // under the directory deleted above.
        travelActivitiesAction.getTravelActivitiesList(currentSelectedTravel)
    }

    /**
     * Clearing the selection means a recreated view starts with nothing selected. The progress
     * indicator is also hidden so it does not stay on screen after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        currentSelectedTravel?.let {
            currentSelectedTravel = null
        }
        hideProgress()
    }

    override fun onDetach() {
        super.onDetach()

        mListener = null
    }


    /**
     * Returns true when at least one of the two storage permissions is still missing. In that case
     * getSelectedTravel asks for permission instead of downloading.
     */
    private fun checkStoragePermission(): Boolean {
        val write = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val read = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
        return write != PackageManager.PERMISSION_GRANTED || read != PackageManager.PERMISSION_GRANTED
    }

    private fun requestStoragePermission() {
        // The request code 1 must match the case handled in onRequestPermissionsResult.
        val PERMISSION_ALL = 1
        val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        requestPermissions(permissions, PERMISSION_ALL)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Both results must be present and granted. A partial grant or a dismissed dialog (an
            // empty array) clears the selection, so the user has to choose again.
            1 -> if (!(grantResults.size == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                currentSelectedTravel = null
            } else {
                // The selection may have been cleared while the dialog was open, so the downloads
                // start only if a travel is still selected.
                if (currentSelectedTravel != null) {
                    sendAllRequest()
                }
            }
        }
    }

    /**
     * Copies every activity whose type is "hike" (ignoring case, so "Hike" matches) into a
     * Parcours, keeping their order. Other types are dropped, so an empty result is possible. The
     * activity's date is converted with toInt, and mbtilesDownloadUrl becomes tilesDownloadUrl.
     */
    fun getListHikesFromTRavelActivities(travelActivities: ArrayList<TravelActivity>): ArrayList<Parcours> {

        val parcours = ArrayList<Parcours>()

        for (travel in travelActivities) {

            if (travel.type.equals("hike", ignoreCase = true)) {
                val hike = Parcours()
                hike.id = travel.activityId
                hike.name = travel.name
                hike.travelId = travel.travelId
                hike.startTime = travel.startTime
                hike.climax = travel.climax
                hike.visibility = travel.visibility
                hike.durationInMinutes = travel.durationInMinutes
                hike.lastUpdated = travel.lastUpdated
                hike.difficultyDescription = travel.difficultyDescription
                hike.reference = travel.reference
                hike.heightDifferenceNegative = travel.heightDifferenceNegative
                hike.heightDifference = travel.heightDifference
                hike.subTypeDescription = travel.subTypeDescription
                hike.subTypeId = travel.subTypeId
                hike.presentationUrl = travel.presentationUrl
                hike.difficultyId = travel.difficultyId
                hike.lengthInMetres = travel.lengthInMetres
                hike.day = travel.day
                hike.positionInDay = travel.positionInDay
                hike.date = travel.date.toInt()
                hike.timeString = travel.timeString
                hike.downloadMessages = travel.downloadMessages
                hike.difficultyDescription = travel.difficultyDescription
                hike.pictureMainType = travel.pictureMainType
                hike.pictureSubType = travel.pictureSubType
                hike.tilesDownloadUrl = travel.mbtilesDownloadUrl
                hike.longitude = travel.longitude
                hike.latitude = travel.latitude
                hike.pictureUrl = travel.pictureUrl
                hike.urlSchema = travel.urlSchema
                parcours.add(hike)
            }

        }
        return parcours
    }

    companion object {


        /**
         * Stores userId under the same "userId" key that onCreate reads.
         */
        @JvmStatic
        fun newInstance(userId: String) =
                TravelFragment().apply {
                    arguments = Bundle().apply {
                        putString("userId", userId)
                    }
                }
    }

    /**
     * The host must also implement the base interaction listener, which supplies the progress
     * calls used by showProgress and hideProgress.
     */
    interface OnTravelFragmentInteractionListener : BaseFragment.OnBaseFragmentInteractionListener {
        /**
         * Receives the hike list, the selected travel and the zip URL once downloading is
         * permitted.
         */
        fun displayDownloadFragment(parcoursList: ArrayList<Parcours>, travel: Travel, urlTravelZip: String)
    }

    fun updateEntityContentItem(entityContentItem: EntityContent) {
    }


}
