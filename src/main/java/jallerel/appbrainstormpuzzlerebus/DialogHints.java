package jallerel.appbrainstormpuzzlerebus;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import jallerel.appbrainstormpuzzlerebus.Helper.SoundManager;

/**
 * Hint menu for one level. Each option is dimmed and made unclickable once it has been used or
 * cannot apply, and any chosen action is handed to the host LevelActivity.
 */
public class DialogHints extends DialogFragment implements View.OnClickListener {

    int clickPosition;
    DriverApp driverApp;

    public static DialogHints newInstance(int clickPosition) {
        DialogHints mFragment = new DialogHints();
        Bundle mBundle = new Bundle();
        mBundle.putInt("clickPosition", clickPosition);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_hints, container);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // clickPosition is a zero-based index into DriverApp's level list; the default of 0 is
        // used only if the argument is missing.
        clickPosition = getArguments().getInt("clickPosition", 0);

        View exitButton = view.findViewById(R.id.btnClose);
        exitButton.setOnClickListener(this);

        Button btnHint = view.findViewById(R.id.btnHint);
        btnHint.setOnClickListener(this);

        Button btnShowFirstLetter = view.findViewById(R.id.btnShowFirstLetter);
        btnShowFirstLetter.setOnClickListener(this);

        Button btnShowAllLetter = view.findViewById(R.id.btnShowAllLetter);
        btnShowAllLetter.setOnClickListener(this);

        Button btnSkipLevel = view.findViewById(R.id.btnSkipLevel);
        btnSkipLevel.setOnClickListener(this);

        Button btnRewardedVideo = view.findViewById(R.id.btnRewersedVideo);
        btnRewardedVideo.setOnClickListener(this);

        driverApp = (DriverApp) getActivity().getApplication();

        // A level with an empty hint string hides the hint button entirely instead of dimming it.
        if (driverApp.getDataGameLevelArray().get(clickPosition).getHint().isEmpty()) {
            btnHint.setVisibility(View.GONE);
        }
        if (driverApp.getDataGameLevelArray().get(clickPosition).isShowingHint()) {
            // setClickable(false) together with alpha 0.6 is the "disabled" look used throughout
            // this dialog. The listener stays attached, but clicks are not delivered.
            btnHint.setClickable(false);
            btnHint.setAlpha(0.6f);
        }
        if (driverApp.getDataGameLevelArray().get(clickPosition).isShowFirstLetter()) {
            btnShowFirstLetter.setClickable(false);
            btnShowFirstLetter.setAlpha(0.6f);
        }
        if (driverApp.getDataGameLevelArray().get(clickPosition).isShowAllLetters()) {
            btnShowAllLetter.setClickable(false);
            btnShowAllLetter.setAlpha(0.6f);
        }

        // Skipping is offered only when a following level exists and is still locked. On the last
        // level, or if the next one is already open, the button is disabled.
        if (clickPosition + 1 < driverApp.getDataGameLevelArray().size()) {
            if (!driverApp.getDataGameLevelArray().get(clickPosition + 1).isLocked()) {
                btnSkipLevel.setClickable(false);
                btnSkipLevel.setAlpha(0.6f);
            }
        } else {
            btnSkipLevel.setClickable(false);
            btnSkipLevel.setAlpha(0.6f);
        }
        // The cast assumes the host is always a LevelActivity. Any other host throws a
        // ClassCastException here and in onClick.
        if (!((LevelActivity) getActivity()).isLoadedVideo()) {
            btnRewardedVideo.setClickable(false);
            btnRewardedVideo.setAlpha(0.6f);

        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Every action dismisses the dialog after delegating to the activity, so each choice
            // is applied once per opening.
            case R.id.btnClose:
                getDialog().dismiss();
                break;

            case R.id.btnHint:
                ((LevelActivity) getActivity()).showHint();
                getDialog().dismiss();
                break;
            case R.id.btnShowFirstLetter:
                ((LevelActivity) getActivity()).showFirstCharacter();
                getDialog().dismiss();
                break;
            case R.id.btnShowAllLetter:
                ((LevelActivity) getActivity()).showAllLetters();
                getDialog().dismiss();
                break;
            case R.id.btnSkipLevel:
                ((LevelActivity) getActivity()).skipLevel();
                getDialog().dismiss();
                break;
            case R.id.btnRewersedVideo:
                ((LevelActivity) getActivity()).showRewardedVideo();
                getDialog().dismiss();
                break;
        }
        SoundManager.getInstance().playButtonPress();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }
}
