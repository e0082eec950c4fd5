package jallerel.appbrainstormpuzzlerebus;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import jallerel.appbrainstormpuzzlerebus.Helper.SoundManager;

/**
 * Dialog shown after a level is solved. It offers a way back to the level menu and, when allowed,
 * on to the next level, showing an interstitial ad on either choice if one has finished loading.
 */
public class DialogFagmentWinner extends DialogFragment implements View.OnClickListener {

    int nextLevel;
    boolean getLevelReward, showBtnNextLevel;
    private AdRequest adRequest;
    private ImageButton buttonMenu, buttonNext;
    private TextView textViewInfo;
    private ImageView imageViewDiamond;
    private InterstitialAd mInterstitialAd;

    /**
     * Values travel in the arguments bundle rather than constructor fields so they survive the
     * fragment being recreated. nextLevel is passed as the "gameLevelNumber" extra when the
     * next-level button is used.
     */
    public static DialogFagmentWinner newInstance(boolean getLevelReward, boolean showBtnNextLevel, int nextLevel) {
        DialogFagmentWinner mFragment = new DialogFagmentWinner();
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("getLevelReward", getLevelReward);
        mBundle.putBoolean("showBtnNextLevel", showBtnNextLevel);
        mBundle.putInt("nextLevel", nextLevel);
        mFragment.setArguments(mBundle);
        return mFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(getString(R.string.id_interstitial));
        mInterstitialAd.loadAd(adRequest);
        // Reloading in onAdClosed keeps one ad ready for the next tap after each one is shown.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(adRequest);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dilaog_fragment_winner, container);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be dismissed with back or an outside touch, so the player must choose
        // one of the buttons.
        setCancelable(false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fallbacks apply only when a key is missing: a reward and the next button are shown
        // by default, and nextLevel falls back to 0.
        getLevelReward = getArguments().getBoolean("getLevelReward", true);
        showBtnNextLevel = getArguments().getBoolean("showBtnNextLevel", true);
        nextLevel = getArguments().getInt("nextLevel", 0);

        buttonMenu = view.findViewById(R.id.buttonNemu);
        buttonNext = view.findViewById(R.id.buttonNextLevel);
        textViewInfo = view.findViewById(R.id.textViewInfo);
        imageViewDiamond = view.findViewById(R.id.imageViewDiamond);
        buttonMenu.setOnClickListener(this);

        if (getLevelReward) {
            // The reward text comes from the constant DriverApp.level_reward, for example "+50".
            // This line only shows it and adds nothing to the balance.
            textViewInfo.setText("+" + Integer.toString(DriverApp.level_reward));
            imageViewDiamond.setVisibility(View.VISIBLE);
        } else {
            textViewInfo.setTextSize(28);
            textViewInfo.setText(getResources().getString(R.string.info_winner));
            imageViewDiamond.setVisibility(View.GONE);
        }


        if (showBtnNextLevel) {
            buttonNext.setVisibility(View.VISIBLE);
            // The click listener is attached only when the button is visible, so the hidden button
            // never starts LevelActivity.
            buttonNext.setOnClickListener(this);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the layout stays the same
            // either way.
            buttonNext.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonNemu:
                Intent intent = new Intent(getActivity(), GameMenuActivity.class);
                startActivity(intent);
                // The host activity is finished before the ad is shown, and the ad is created with
                // this fragment's context.
                getActivity().finish();
                getDialog().dismiss();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                break;
            case R.id.buttonNextLevel:
                Intent in = new Intent(getActivity(), LevelActivity.class);
                in.putExtra("gameLevelNumber", nextLevel);
                startActivity(in);
                getActivity().finish();
                getDialog().dismiss();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                break;
        }
        // The press sound plays after any click, including the navigation cases.
        SoundManager.getInstance().playButtonPress();
    }
}
