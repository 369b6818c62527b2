/*
 * Settings screen that edits one in-memory Settings object and hands it to a presenter for saving.
 * onCreateView inflates the layout, binds the views, creates the SettingsPresenter and loads the
 * user's settings from it. It then attaches handlers for the sleep and audio toggles, three
 * mutually exclusive connection modes, an auto-close duration spinner and an off-track distance
 * seek bar that snaps to set steps. Each handler updates both the widget and the Settings object,
 * and nothing leaves the fragment until the save button calls saveUserSettings. displaySettings
 * repaints every widget from a given Settings, and navigation goes through the hosting activity,
 * which must implement OnSettingFragmentInteractionListener.
 */
package com.dallevex.allibert.settings.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallevex.allibert.R;
import com.dallevex.allibert.authentification.manager.LoginManager;
import com.dallevex.allibert.base.BaseFragment;
import com.dallevex.allibert.requests.getToursOperateurs.EntityContent;
import com.dallevex.allibert.settings.model.Settings;
import com.dallevex.allibert.settings.presenter.SettingsPresenter;
import com.dallevex.allibert.settings.view.SettingsView;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

/**
 * Fragment de configuration
 */
public class SettingsFragment extends BaseFragment implements SettingsView.SettingsRemoteView{

    /**
     * Host activity, set in onAttach and cleared in onDetach; every use checks for null because
     * callbacks may arrive after detach.
     */
    private OnSettingFragmentInteractionListener mListener;
    private SettingsView.SettingsAction settingsAction;
    private TextView textDistanceHorsTrace;
    private TextView OffDistanceHorsTrace;
    /**
     * Working copy edited by every handler; it is loaded in onCreateView and passed to the
     * presenter for saving only by saveSettings.
     */
    private Settings settings;
    @Bind(R.id.seek_bar_distance_hors_trace)
    IndicatorSeekBar seekBarDistanceHorsTrace;
    @Bind(R.id.sleep_check)
    ImageView sleepCheck;
    @Bind(R.id.audio_check)
    ImageView audioCheck;
    @Bind(R.id.mixte_mode)
    ImageView mixteMode;
    @Bind(R.id.offline_mode)
    ImageView offlineMode;
    /**
     * Current off-track distance and that distance times 1.75 truncated to an int, both recomputed
     * whenever the seek bar is released.
     */
    private int distanceHorsTraceOne;
    private int distanceHorsTraceTwo;
    @Bind(R.id.online_mode)
    ImageView onlineMode;
    @Bind(R.id.spinner)
    Spinner durationSpinner;
    @Bind(R.id.save_settings)
    Button saveSettings;
    @Bind(R.id.txt_cgu)
    TextView textCgu;
    /**
     * Replaced in onCreateView by the logged-in user's entity content; displayHome uses whether it
     * is null to choose the destination.
     */
    EntityContent entityContent = new EntityContent();

    public SettingsFragment() {
    }

    /**
     * Factory Method Nouvelle instance SettingsFragment
     *
     * @return A nouvelle instance de fragment SettingsFragment.
     */
    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Must run before any bound field is used below; it fills the @Bind fields through the
        // generated view binder.
        ButterKnife.bind(this, view);
        OffDistanceHorsTrace = (TextView) view.findViewById(R.id.off_distance_hors_trace);
        textDistanceHorsTrace = (TextView) view.findViewById(R.id.text_distance_hors_trace);
        settingsAction = new SettingsPresenter(this, getActivity().getApplicationContext());
        // Loaded here, before the seek bar listener is built further down, because that listener's
        // val field reads the stored distance when it is created.
        settings = settingsAction.getUserSettings();
        openLinkCgu();
        setSpinner();

        if (mListener != null) {
            mListener.setToolbarVisibility(View.VISIBLE);
            mListener.setHomeIcons(false);
            mListener.showListMapIconsTookBar(View.GONE);
            mListener.displayBackOrDrawerIconToolBar(true);
            mListener.changeTitleToolBar(getResources().getString(R.string.action_settings),
                    getResources().getColor(R.color.btn_text_color));
        }

        entityContent = LoginManager.getInstance().getCurrentEntityContent(mContext);

        // The stored distance seeds both the seek bar and the derived pair; a stored 40 gives
        // distanceHorsTraceTwo = (int) 70.0 = 70, and a stored 50 gives 87.5 truncated to 87.
        seekBarDistanceHorsTrace.setProgress(settings.getDistanceHorsTraceSettings());
        textDistanceHorsTrace.setText(R.string.setting_hors_trace);
        distanceHorsTraceOne = settings.getDistanceHorsTraceSettings();
        distanceHorsTraceTwo = (int) (settings.getDistanceHorsTraceSettings() * 1.75);

        seekBarDistanceHorsTrace.setOnSeekChangeListener(new OnSeekChangeListener() {
            // Holds the last snapped value between onSeeking and onStopTrackingTouch; starts at the
            // stored distance for this listener.
            int val = settings.getDistanceHorsTraceSettings();
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Only user drags are snapped, so progress changes not made by the user leave val
                // unchanged.
                if (seekParams.fromUser) {
                    val = seekParams.progress;

                    // Snapping steps: up to 10 becomes 0, 11 to 30 becomes 30, 31 to 99 moves to
                    // the next multiple of ten above, and 100 or more is kept as dragged.
                    if (val <= 10) {
                        seekParams.progress = 0;
                        val = seekParams.progress;
                        seekParams.seekBar.setProgress(0);
                    } else if (val <= 30) {
                        seekParams.progress = 30;
                        val = seekParams.progress;
                        seekParams.seekBar.setProgress(30);
                    } else{
                        if (val > 30 && val < 100) {
                            // Drops the units digit and then adds ten, so 47 becomes 40 + 10 = 50,
                            // and an exact 40 also moves up to 50.
                            int arrondit = val - (val % 10);
                            val = arrondit + 10;
                            seekParams.seekBar.setProgress(val);
                        }
                    }

                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                // Commits the last snapped value to the settings object on release, so only the
                // final position is kept, not every intermediate drag value.
                settings.setDistanceHorsTraceSettings(val);
                distanceHorsTraceOne = settings.getDistanceHorsTraceSettings();
                distanceHorsTraceTwo = (int) (settings.getDistanceHorsTraceSettings() * 1.75);
            }

        });

        // These views are already bound by ButterKnife; looking them up again returns the same
        // views from this layout, and the listeners set here route clicks to setConnectionMode.
        mixteMode = (ImageView) view.findViewById(R.id.mixte_mode);
        mixteMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                           setConnectionMode(R.id.mixte_mode);
            }
        });

        onlineMode = (ImageView) view.findViewById(R.id.online_mode);
        onlineMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setConnectionMode(R.id.online_mode);

            }
        });
        offlineMode = (ImageView) view.findViewById(R.id.offline_mode);
        offlineMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setConnectionMode(R.id.offline_mode);

            }
        });
        OffDistanceHorsTrace.setText(getString(R.string.setting_hors_trace_off));
        textDistanceHorsTrace.setText(getString(R.string.setting_hors_trace));
        return view;
    }

    @OnClick(R.id.save_settings)
    public void saveSettings() {
        // The only place the edited settings leave this fragment; toggles and mode changes made
        // before this exist in memory only.
        settingsAction.saveUserSettings(settings);
    }

    @OnClick(R.id.sleep_check)
    public void setSleep() {
        // Toggles from the model's current flag, not from the icon, then sets the checked icon on
        // a filled circle or clears it to an empty circle to match.
        if (!settings.isSleepEnabled()) {
            sleepCheck.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.checked_icon));
            sleepCheck.setBackgroundResource(R.drawable.circle_check_icon);
            settings.setSleepEnabled(true);
        }
        else {
            sleepCheck.setBackgroundResource(R.drawable.circle_check_mark_empty);
            sleepCheck.setImageDrawable(null);
            settings.setSleepEnabled(false);
        }
    }

    @OnClick(R.id.audio_check)
    public void setAudio() {
        if (!settings.isAudioEnabled()) {
            audioCheck.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.checked_icon));
            audioCheck.setBackgroundResource(R.drawable.circle_check_icon);
            settings.setAudioEnabled(true);
        }
        else {
            audioCheck.setBackgroundResource(R.drawable.circle_check_mark_empty);
            audioCheck.setImageDrawable(null);
            settings.setAudioEnabled(false);
        }
    }

    private void setSpinner() {
        durationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Position 0 turns auto-close off with a duration of 0; any other entry turns it
                // on and parses the entry's text as the duration.
                if (i == 0) {
                    settings.setAutoCloseEnabled(false);
                    settings.setDuration(0);
                }
                else {
                    String selectedItemText = (String) adapterView.getItemAtPosition(i);
                    settings.setAutoCloseEnabled(true);
                    // Integer.valueOf throws NumberFormatException if the entry still holds
                    // non-digit text after the quote is stripped.
                    settings.setDuration(Integer.valueOf(getIntFromSpinner(selectedItemText)));

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Removes every double-quote character, so an entry such as 15" becomes 15; any other text is
     * left as it is.
     */
    private String getIntFromSpinner(String stringToConvert){
        String returnValue = null;
        stringToConvert = stringToConvert.replace("\"", "");
        returnValue = stringToConvert;
        return returnValue;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other context fails fast with a
        // RuntimeException when the fragment is attached.
        if (context instanceof OnSettingFragmentInteractionListener) {
            mListener = (OnSettingFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSettingFragmentInteractionListener");
        }

    }

    /**
     * Clears all three mode views before checking the given one, so exactly one mode shows as
     * selected.
     */
    private void setCheckedConnectionMode(ImageView mode) {
        onlineMode.setBackgroundResource(R.drawable.circle_check_mark_empty);
        onlineMode.setImageDrawable(null);
        mixteMode.setBackgroundResource(R.drawable.circle_check_mark_empty);
        mixteMode.setImageDrawable(null);
        offlineMode.setBackgroundResource(R.drawable.circle_check_mark_empty);
        offlineMode.setImageDrawable(null);
        mode.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.checked_icon));
        mode.setBackgroundResource(R.drawable.circle_check_icon);

    }

    /**
     * Maps the clicked view id to a mode code (2 for mixte, 1 for offline, 0 for online) and does
     * nothing when that mode is already current; ids other than these three are ignored.
     */
    public void setConnectionMode(int which) {
        if (which == R.id.mixte_mode) {
            if (settings.getWhichConnectionMode() != 2) {
                setCheckedConnectionMode(mixteMode);
                settings.setWhichConnectionMode(2);
            }
        }
        else if (which == R.id.offline_mode) {
            if (settings.getWhichConnectionMode() != 1) {
                setCheckedConnectionMode(offlineMode);
                settings.setWhichConnectionMode(1);
            }
        }
        else if (which == R.id.online_mode) {
            if (settings.getWhichConnectionMode() != 0) {
                setCheckedConnectionMode(onlineMode);
                settings.setWhichConnectionMode(0);
            }

        }
    }


    public void openLinkCgu() {
        textCgu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.openCgu();
                }
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that later callbacks, such as the CGU link or displayHome, do nothing instead
        // of calling a detached host.
        mListener = null;
    }

    @Override
    public void displayHome() {
        if (mListener != null) {
           // With an entity content for the logged-in user the hike list is shown; otherwise the
           // home screen is shown.
           if (entityContent != null) {
               mListener.displayListHikesFragment(true, true);
            } else {
               mListener.displayHomeFragment();
           }
       }
    }

    @Override
    public void displaySettings(Settings userSettings) {
        initSettings(userSettings);
    }

    /**
     * Repaints the widgets from the given settings without changing the fragment's working copy;
     * connection codes other than 0, 1 and 2 leave all three mode views as they were.
     */
    private void initSettings(Settings userSettings) {

        if (userSettings.isSleepEnabled()) {
            sleepCheck.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.checked_icon));
            sleepCheck.setBackgroundResource(R.drawable.circle_check_icon);
        }
        else {
            sleepCheck.setBackgroundResource(R.drawable.circle_check_mark_empty);
            sleepCheck.setImageDrawable(null);
        }

        if (userSettings.getWhichConnectionMode() == 1) {
            setCheckedConnectionMode(offlineMode);
        }
        else if (userSettings.getWhichConnectionMode() == 0) {
            setCheckedConnectionMode(onlineMode);
        }
       else if (userSettings.getWhichConnectionMode() == 2) {
            setCheckedConnectionMode(mixteMode);
        }

        if (userSettings.isAudioEnabled()) {
            audioCheck.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.checked_icon));
            audioCheck.setBackgroundResource(R.drawable.circle_check_icon);
        }
        else {
            audioCheck.setBackgroundResource(R.drawable.circle_check_mark_empty);
            audioCheck.setImageDrawable(null);
        }

        // The adapter is rebuilt on each call from the duration string array; closed and drop-down
        // views share the text colour and centred text, with 16 sp text in the closed view and a
        // white background in the list.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, getActivity().getResources().getStringArray(R.array.array_duration_to_close_input)) {

            @NonNull
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View view = super.getView(position, convertView, parent);

                TextView tv = (TextView) view;
                tv.setTextSize(16);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(getResources().getColorStateList(R.color.sdk_settings_spinner_text_color));

                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;

                tv.setTextColor(getResources().getColorStateList(R.color.sdk_settings_spinner_text_color));
                tv.setGravity(Gravity.CENTER);
                view.setBackgroundColor(getResources().getColor(R.color.white));

                return view;
            }
        };

        durationSpinner.setAdapter(adapter);

        durationSpinner.setVerticalScrollBarEnabled(true);
        // Selects the entry whose text equals the stored duration followed by a double quote, so
        // 15 matches 15"; a duration of 0 selects position 0, and a value with no matching entry
        // leaves the adapter's default selection.
        for (int i = 0; i < durationSpinner.getCount(); i++) {
            if (userSettings.getDuration() == 0) {
                durationSpinner.setSelection(0);
            }

            else if (durationSpinner.getItemAtPosition(i).equals(String.valueOf(userSettings.getDuration() + "\""))) {
                durationSpinner.setSelection(i);
                break;
            }
        }

    }

    /**
     * Host callbacks the fragment needs beyond the base ones: openCgu is invoked when the CGU text
     * is tapped.
     */
    public interface OnSettingFragmentInteractionListener extends OnBaseFragmentInteractionListener {

        void openCgu();
    }
}
