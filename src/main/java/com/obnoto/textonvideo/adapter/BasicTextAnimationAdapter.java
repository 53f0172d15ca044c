/*
 * Shows a grid of text-style thumbnails and turns a tap into a choice of where the video comes
 * from, then starts VideoEditorDemoActivity. Each thumbnail is loaded with Glide, into a GIF view
 * when fragname is "AnimatedFragment" and into a plain image view otherwise. A tap needs storage
 * permission. It may first show an interstitial ad; the ad's dismiss or failure callback then
 * opens the bottom sheet for the position kept in selected. The static countAds and
 * hasReachedSaveVidAct, the billing-lock preference and the Constant flags are the state shared
 * between the tap handler, the ad callbacks and the sheet's buttons.
 */
package com.obnoto.textonvideo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obnoto.textonvideo.R;
import com.obnoto.textonvideo.activity.HomePageNewActivity;
import com.obnoto.textonvideo.activity.SaveVideoActivity;
import com.obnoto.textonvideo.activity.VideoEditorDemoActivity;
import com.obnoto.textonvideo.databinding.SavedimageListBinding;
import com.obnoto.textonvideo.fragment.AnimatedtextFragment;
import com.obnoto.textonvideo.thumbsApi.model_for_outer_data_animatedThumbs;
import com.obnoto.textonvideo.utils.Constant;
import com.obnoto.textonvideo.utils.Permission_Utility;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter keeps at most one preloaded interstitial at a time. The ad is loaded here but only
 * shown from a tap in onBindViewHolder.
 */
public class BasicTextAnimationAdapter extends RecyclerView.Adapter<BasicTextAnimationAdapter.ViewHolder> {

    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;

    /**
     * Indexed directly by the adapter position in both binding and openDialog, so it must not be
     * null.
     */
    private List<model_for_outer_data_animatedThumbs> languageList = new ArrayList<>();
    /**
     * Replaced by the parent's context in onCreateViewHolder. It is cast to Activity when an ad is
     * shown, so it must be an Activity there.
     */
    private Context context;
    private SavedimageListBinding binding;
    /**
     * The last tapped position, -1 before any tap. The ad callbacks pass it to openDialog because
     * they run after the click handler has returned.
     */
    private int selected = -1;


    /**
     * Static and set outside this class. When openDialog finds it true, it clears it and resets
     * countAds to 0, so the three-ad cap starts over.
     */
    public static boolean hasReachedSaveVidAct = false;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final SavedimageListBinding binding;

        public ViewHolder(@NonNull SavedimageListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Null until a load succeeds, and set back to null after a dismiss, a failed show or a failed
     * load. A tap shows an ad only while this is non-null.
     */
    private InterstitialAd mInterstitialAd;
    public static boolean isHasTime = false;
    /**
     * Static, so the count is shared by every instance of the adapter. It is raised when an ad is
     * shown and checked against 3 before loading or showing. For example, after the third shown ad
     * it is 3, so no more loads start and taps open the sheet at once.
     */
    public static int countAds = 0;
    /**
     * Compared with "AnimatedFragment" in onBindViewHolder, so it must not be null.
     */
    String fragname;

    /**
     * The boolean global_billing_lock_bool in this file turns ads off when true. It is read again
     * on each tap, so a change after construction still stops ads from showing.
     */
    private SharedPreferences global_billing_lock_bool_pref;

    public BasicTextAnimationAdapter(List<model_for_outer_data_animatedThumbs> languageList, Context context, String name) {
        this.languageList = languageList;
        this.context = context;
        this.fragname = name;

        global_billing_lock_bool_pref = context.getSharedPreferences("MainSharedPrefsForBillingData", Context.MODE_PRIVATE);

        if (global_billing_lock_bool_pref != null) {
            // With the lock off, the SDK is initialized and, if under the cap, one ad is preloaded
            // so it is ready by the first tap.
            if (!global_billing_lock_bool_pref.getBoolean("global_billing_lock_bool", false)) {
                MobileAds.initialize(context, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
                if (countAds < 3) {
                    loadAndShowInterAds();
                }
            }
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is the one openDialog and the ad show use from here on.
        context = parent.getContext();
        return new ViewHolder(SavedimageListBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Holders are recycled, so both visibility pairs are set on every bind rather than relying
        // on the inflated defaults.
        holder.binding.videoView.setVisibility(View.GONE);
        holder.binding.card.setVisibility(View.VISIBLE);
        if (fragname.equals("AnimatedFragment")) {
            holder.binding.image.setVisibility(View.GONE);
            holder.binding.gifimageview.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(languageList.get(position).getLanguage_image())
                    .into(holder.binding.gifimageview);
        } else {
            holder.binding.image.setVisibility(View.VISIBLE);
            holder.binding.gifimageview.setVisibility(View.GONE);

            Glide.with(context)
                    .load(languageList.get(position).getLanguage_image())
                    .into(holder.binding.image);
        }

        // The listener captures the position passed to this bind. That position is what gets
        // stored in selected and passed to openDialog.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected = position;
                // Without permission, nothing opens and Permission_Utility.analyze handles the
                // request. With permission, a loaded ad is shown only when fewer than 3 have run
                // and the billing lock is off. In that case the sheet opens after the ad is
                // dismissed; in every other case it opens at once.
                if (Permission_Utility.checkPermission(context)) {
                    if (countAds < 3) {
                        if (mInterstitialAd != null) {
                            if (!global_billing_lock_bool_pref.getBoolean("global_billing_lock_bool", false)) {
                                // countAds goes up as soon as show is called. The sheet is not
                                // opened here but from onAdDismissedFullScreenContent or
                                // onAdFailedToShowFullScreenContent.
                                mInterstitialAd.show((Activity) context);
                                countAds++;
                            } else {
                                openDialog(position);
                            }
                        } else {
                            openDialog(position);
                        }
                    } else {
                        openDialog(position);
                    }
                } else {
                    Permission_Utility.analyze(context);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws if languageList is null; an empty list gives an empty grid.
        return languageList.size();
    }

    /**
     * position indexes languageList, except in the camera branch for animated text, which reads
     * HomePageNewActivity's list instead. The index must be valid in whichever list is used.
     */
    public void openDialog(int position) {
        // Runs on every sheet open, including those triggered by the ad callbacks, so the cap
        // reset happens on the first sheet after the flag is set.
        if (hasReachedSaveVidAct) {
            hasReachedSaveVidAct = false;
            countAds = 0;
        }

        // A new sheet is built on every call, with fresh listeners bound to this position.
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.import_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // The transparent background lets the layout's own shape show. dialog.getWindow() must be
        // non-null here.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // The current window attributes are copied into a new LayoutParams and applied back
        // unchanged.
        wmlp.copyFrom(window.getAttributes());
        window.setAttributes(wmlp);

        LinearLayout openCamera = dialog.findViewById(R.id.open_camera);
        LinearLayout openGallery = dialog.findViewById(R.id.open_gallery);
        LinearLayout importVideoLayout = dialog.findViewById(R.id.importVideoLayout);
        LinearLayout ll = dialog.findViewById(R.id.bottom_sheet);
        // The import choices are shown and the bottom_sheet section is hidden, so only the two
        // source buttons are visible.
        importVideoLayout.setVisibility(View.VISIBLE);
        ll.setVisibility(View.GONE);

        Log.d("LanguageCheck", Constant.checkclick);

        openGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // "Basic" and "Text Art" open the editor directly, with textOnVideo true only for
                // "Basic". Any other checkclick value goes to gallery picking through
                // AnimatedtextFragment.
                if (Constant.checkclick.equals("Basic") || Constant.checkclick.equals("Text Art")) {
                    // Constant's fields are static, so they are set before the activity starts and
                    // stay set for later screens.
                    Constant.fromCamera = false;
                    if (Constant.checkclick.equals("Basic"))
                        Constant.textOnVideo = true;
                    else if (Constant.checkclick.equals("Text Art"))
                        Constant.textOnVideo = false;

                    // Clears any previous static output path before a new edit starts.
                    if (SaveVideoActivity.finaloutputPath != null) {
                        SaveVideoActivity.finaloutputPath = null;
                    }

                    Intent intent = new Intent(context, VideoEditorDemoActivity.class);
                    // Only Name and Color are sent on this path; the open_camera path also sends
                    // inAppValue and fragmentName.
                    intent.putExtra("Name", languageList.get(position).getLanguage_name());
                    intent.putExtra("Color", languageList.get(position).getLanguage_color());
                    context.startActivity(intent);

                } else {
                    // False here and true on the open_camera animated path; the two paths set
                    // Constant.isHasTime in opposite ways.
                    Constant.isHasTime = false;
                    AnimatedtextFragment animatedtextFragment = new AnimatedtextFragment();
                    // A fresh fragment instance is created only to call pickFromGallery with this
                    // context and the position.
                    animatedtextFragment.pickFromGallery(context, position);
                }

                // Runs after either branch, so the sheet closes whether the editor or the gallery
                // picker was started.
                dialog.dismiss();

            }
        });

        openCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Constant.checkclick.equals("Basic") || Constant.checkclick.equals("Text Art")) {
                    Constant.fromCamera = true;
                    if (Constant.checkclick.equals("Basic"))
                        Constant.textOnVideo = true;
                    else if (Constant.checkclick.equals("Text Art"))
                        Constant.textOnVideo = false;
                    if (SaveVideoActivity.finaloutputPath != null) {
                        SaveVideoActivity.finaloutputPath = null;
                    }

                    Intent intent = new Intent(context, VideoEditorDemoActivity.class);
                    intent.putExtra("Name", languageList.get(position).getLanguage_name());
                    intent.putExtra("Color", languageList.get(position).getLanguage_color());
                    // The fragmentName extra is "Basic" for both "Basic" and "Text Art".
                    intent.putExtra("inAppValue", languageList.get(position).getInApp());
                    intent.putExtra("fragmentName", "Basic");
                    context.startActivity(intent);
                } else {
                    //Do Action related to animation gif - text

                    List<model_for_outer_data_animatedThumbs> languageList = HomePageNewActivity.getAnimatedTextArtImageAndColorList(context);

                    Constant.isHasTime = true;
                    Constant.fromCamera = true;

                    Intent intent = new Intent(context, VideoEditorDemoActivity.class);
                    // The item's language_name is sent as fontNo, and the position itself is sent
                    // as animationNo.
                    intent.putExtra("animationNo", position);
                    intent.putExtra("Color", languageList.get(position).getLanguage_color());
                    intent.putExtra("fontNo", languageList.get(position).getLanguage_name());
                    intent.putExtra("inAppValue", languageList.get(position).getInApp());
                    intent.putExtra("fragmentName", "Animated");
                    context.startActivity(intent);

                }

                dialog.dismiss();
            }
        });


        dialog.show();

    }


    /**
     * Only loads an ad; showing it is left to the tap handler. The unit id comes from the string
     * resource interAd. The result arrives later through the callback, so mInterstitialAd may
     * still be null for taps made in the meantime.
     */
    public void loadAndShowInterAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, context.getResources().getString(R.string.interAd), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;

                        // The callbacks are attached before any show, so every shown ad reports
                        // back here and the sheet is opened for the tapped item.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // A shown interstitial is single-use. It is dropped, the sheet
                                // opens for the stored tap, and another ad is loaded only while
                                // countAds is below 3.
                                mInterstitialAd = null;
                                openDialog(selected);
                                if (countAds < 3) {
                                    loadAndShowInterAds();
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d("TAG", "The ad failed to show.");
                                // The tap that tried it opens the sheet, and it does not count.
                                mInterstitialAd = null;
                                countAds--;
                                // No new load starts here, so later taps open the sheet directly
                                // until loadAndShowInterAds runs again.
                                openDialog(selected);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // No retry is made, so taps go straight to openDialog until another load
                        // succeeds.
                        mInterstitialAd = null;
                    }
                });
    }
}
