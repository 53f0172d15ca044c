/*
 * Shows the finished video in a looping preview, lets the user mark it saved or share it, and
 * offers an interstitial ad on leaving unless the purchase flag in shared preferences is set.
 * onCreate takes the video URI from a static field set by an earlier screen, then deletes leftover
 * files in two working folders. The back arrow, the system back button and home all go through
 * showInterAds, which either shows the loaded ad or navigates at once. Where the user ends up
 * depends on isHomeClicked, read right away by callActivity or later in the ad's dismissal
 * callback, so the ad must be loaded by loadAndShowInterAds before it can appear.
 */
package com.obnoto.textonvideo.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.obnoto.textonvideo.R;
import com.obnoto.textonvideo.adapter.BasicTextAnimationAdapter;
import com.obnoto.textonvideo.utils.TransferBitmap;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.io.File;

public class SaveVidActivity extends AppCompatActivity  {

    private VideoView ivUser;
    private TextView tvSave, tvShare;
    private Uri vidUri;
    /**
     * Set only by callHome and never cleared, so it chooses the home screen over back navigation
     * both in callActivity and when the ad is dismissed.
     */
    private boolean isHomeClicked = false;
    /**
     * Null until an ad finishes loading, and set back to null on dismissal, on show failure and on
     * load failure; while null, showInterAds navigates without an ad.
     */
    private InterstitialAd localInterstitial;
    private SharedPreferences global_billing_lock_bool_pref; // holds the ad-removal purchase lock flag

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_vidsave);

        // The key global_billing_lock_bool in this file is read again in showInterAds; a missing
        // key counts as false, so ads load by default.
        global_billing_lock_bool_pref = getSharedPreferences("MainSharedPrefsForBillingData", Context.MODE_PRIVATE);

        ivUser = findViewById(R.id.ivUser);
        tvSave = findViewById(R.id.tsave);
        tvShare = findViewById(R.id.tshare);
        // Static flag on the adapter class recording that this screen was reached.
        BasicTextAnimationAdapter.hasReachedSaveVidAct = true;
        // The initialization callback is empty, so the ad load below starts without waiting for
        // it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        if (!global_billing_lock_bool_pref.getBoolean("global_billing_lock_bool", false)) {
            loadAndShowInterAds();
        }
        // The static flag is cleared as soon as it is read, so a later visit without it set takes
        // SaveVideoActivity.fileUri instead of the ImageInVideo URI.
        if (VideoEditorDemoActivity.isFromSimpleTextActivity){
            VideoEditorDemoActivity.isFromSimpleTextActivity = false;
            // With no URI from the chosen source the screen finishes.
            if (ImageInVideo.imageInVideoUri == null){
                finish();
            }else {
                vidUri = ImageInVideo.imageInVideoUri;
            }
        }
        else {
            if (SaveVideoActivity.fileUri == null) {
                finish();
            } else {
                vidUri = SaveVideoActivity.fileUri;
            }
        }
        ivUser.setVideoURI(vidUri);
        ivUser.requestFocus();
        ivUser.start();
        // Looping is switched on once the player is prepared, so the preview repeats for as long
        // as the screen is open.
        ivUser.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped button gets the amber highlight and the other is reset to white, so
                // only one looks selected at a time.
                tvSave.setBackgroundColor(Color.parseColor("#FFB31A"));
                tvShare.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                clickSave();

            }
        });

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvShare.setBackgroundColor(Color.parseColor("#FFB31A"));
                tvSave.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                clickShare();
            }
        });


        // Deletes each entry directly inside Movies/cloudTextOnVideoAnimation; list() returns null
        // on an I/O error, which the loop bound treats as zero entries, and File.delete does not
        // recurse, so only files and empty subfolders go.
        File file1;
        File videoDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                + File.separator + "cloudTextOnVideoAnimation");
        if (videoDirectory.isDirectory()) {
            String[] children = videoDirectory.list();
            for (int i = 0; i < (children != null ? children.length : 0); i++) {
                file1 = new File(videoDirectory, children[i]);
                file1.delete();

            }
        }

        // Same cleanup for the Pictures/CroppedBitmap folder.
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                + File.separator + "CroppedBitmap");
        if (directory.isDirectory()) {
            String[] children = directory.list();
            for (int i = 0; i < (children != null ? children.length : 0); i++) {
                file1 = new File(directory, children[i]);
                file1.delete();

            }
        }


    }


    /**
     * Requests an in-app review flow and launches it only when the request succeeds; a failed
     * request or any thrown exception is swallowed, and the launch result is not inspected.
     */
    public void showRateApp() {
        final ReviewManager manager = ReviewManagerFactory.create(SaveVidActivity.this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            try {
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(SaveVidActivity.this, reviewInfo);
                    flow.addOnCompleteListener(task1 -> {
                    });
                }
            } catch (Exception e) {
            }
        });
    }


    /**
     * True only when an active network exists and reports connected; with no active network
     * getActiveNetworkInfo gives null and the result is false.
     */
    public boolean isNetworkAvailable(final Context context) {
        final NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onResume() {
        // Restarts the preview whenever the screen returns to the foreground.
        ivUser.start();

        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    /**
     * The drawing cache is copied into a mutable ARGB_8888 bitmap before the cache is disabled,
     * because disabling it discards the cached bitmap.
     */
    public Bitmap getCache(View v) {
        v.setDrawingCacheEnabled(true);

        v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        final Bitmap cachedBitmap = v.getDrawingCache();
        Bitmap copyBitmap = cachedBitmap.copy(Bitmap.Config.ARGB_8888, true);

        v.setDrawingCacheEnabled(false);

        return copyBitmap;
    }
    /**
     * Back arrow handler; it takes the same ad-then-navigate path as the system back button.
     */
    public void clickBack(View v) {
        showInterAds();
    }

    @Override
    public void onBackPressed() {
        showInterAds();
    }
    /**
     * Only shows the toast; when TransferBitmap.isShowCount is true it is cleared first and the
     * review prompt is requested, so the prompt appears once each time that flag is set.
     */
    public void clickSave() {

        Toast.makeText(this, "Video Saved!!", Toast.LENGTH_SHORT).show();
        if (TransferBitmap.isShowCount){
            TransferBitmap.isShowCount=false;
            showRateApp();
        }
    }

    public void clickShare() {
        toShare();
    }

    /**
     * Sends vidUri as the stream through the system chooser, with a share message and the store
     * link for this package as extra text.
     */
    public void toShare()
    {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("video/mp4");
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                "I love TextOnVideo App. Try it \n" + "http://play.google.com/store/apps/details?id=" + this.getPackageName());

        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE,"title");
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");

        shareIntent.putExtra(Intent.EXTRA_STREAM, vidUri);
        startActivity(Intent.createChooser(shareIntent, "Share Video"));

    }

    /**
     * Home button handler: marks the home choice before going through the ad path.
     */
    public void callHome(View view) {
        isHomeClicked = true;
        showInterAds();
    }

    /**
     * Loads an interstitial for the ad unit id in R.string.interAd and only stores it; showing
     * happens later in showInterAds.
     */
    public void loadAndShowInterAds() {
        AdRequest interRequest = new AdRequest.Builder().build();
        InterstitialAd.load(SaveVidActivity.this, getResources().getString(R.string.interAd), interRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The dismissal and failure callbacks are attached here, before the ad can
                        // be shown, so navigation follows whichever way the ad ends.
                        SaveVidActivity.this.localInterstitial = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                SaveVidActivity.this.localInterstitial = null;
                                // After the ad closes, the user goes where they asked: home for
                                // the home button, back for back.
                                if (isHomeClicked) {
                                    HomeClick();
                                } else {
                                    BackClick();
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                SaveVidActivity.this.localInterstitial = null;
                                // A show failure falls back to callActivity, which reads the same
                                // isHomeClicked flag.
                                callActivity();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    // A load failure leaves the field null, so every later exit skips the ad.
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError interstitialAd) {
                        // Handle the error
                        SaveVidActivity.this.localInterstitial = null;
                    }
                });
    }

    public void showInterAds() {
        if(global_billing_lock_bool_pref != null && !global_billing_lock_bool_pref.getBoolean("global_billing_lock_bool",false)){ // no ads once the lock has been purchased
            // A loaded ad is shown and its dismissal callback does the navigation; with none
            // loaded, navigation happens at once.
            if (localInterstitial != null) {
                localInterstitial.show(SaveVidActivity.this);
            } else {
                callActivity();
            }
        } else {
            callActivity();
        }
    }

    /**
     * Navigation with no ad in between: home starts HomePageNewActivity.LongOperation and opens
     * home with CLEAR_TOP; otherwise it runs the default back and empties the Music/cache folder
     * on external storage.
     */
    private void callActivity() {
        if (isHomeClicked) {
            new HomePageNewActivity.LongOperation(SaveVidActivity.this).execute("");
            Intent i = new Intent(SaveVidActivity.this, HomePageNewActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        } else {
            super.onBackPressed();
            File file = null;
            String path = Environment.getExternalStorageDirectory()
                    + File.separator + Environment.DIRECTORY_MUSIC
                    + "/cache";
            File fileDirectory = new File(path);
            File[] children = fileDirectory.listFiles();
            // A null listing (missing folder or I/O error) makes the loop run zero times.
            for (int i = 0; i < (children != null ? children.length : 0); i++) {
                file = children[i];
                file.delete();
            }
        }
    }
    /**
     * Same as the home branch of callActivity; used after the ad is dismissed.
     */
    private void HomeClick() {
        new HomePageNewActivity.LongOperation(SaveVidActivity.this).execute("");
        Intent i = new Intent(SaveVidActivity.this, HomePageNewActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    /**
     * Like the back branch of callActivity, but afterwards opens the home screen with CLEAR_TOP
     * and CLEAR_TASK, so the task restarts from a single home screen.
     */
    private void BackClick() {
        super.onBackPressed();
        File file = null;
        String path = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_MUSIC
                + "/cache";
        File fileDirectory = new File(path);
        File[] children = fileDirectory.listFiles();
        for (int i = 0; i < (children != null ? children.length : 0); i++) {
            file = children[i];
            file.delete();
        }

        Intent i = new Intent(SaveVidActivity.this, HomePageNewActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

   }
