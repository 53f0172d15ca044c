/*
 * Builds the final video behind a progress dialog: it optionally muxes the edited video with a
 * chosen music track, then center-crops the source video to the aspect ratio of the home screen's
 * video. onCreate reads static state from cloudTextAnimActivity_ABTest to set vidFile and resolve
 * a real file path, then starts TrimTask with that path. TrimTask picks a free output name on the
 * main thread, runs FFmpegKit on the background thread, and sets the static fileUri that
 * SaveVidActivity reads. When the crop succeeds it opens SaveVidActivity, otherwise the home
 * screen, and finishes either way. getPath and its helpers turn document, content and file URIs
 * into filesystem paths through the _data column.
 */
package com.obnoto.textonvideo.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;
import com.obnoto.textonvideo.R;
import com.gowtham.library.utils.TrimmerUtils;

import java.io.File;
import java.io.IOException;

public class SaveVideoActivity extends Activity {

    private String path;
    private ProgressDialog pd;
    /**
     * Static so other screens can read them: fileUri is set by TrimTask for SaveVidActivity, and
     * vidFile starts as the source video and is reassigned to the crop output in
     * startFFmpegVideoCropping.
     */
    public static Uri fileUri, vidFile;
    /**
     * Muxed output path, chosen in TrimTask.onPreExecute before the background work starts.
     */
    public static String finaloutputPath;
    private String outputPath, realvideopath;
    private ContentResolver resolver;
    private ContentValues contentValues;
    /**
     * Length of video to mux, capped at 20000 ms in onCreate.
     */
    private int timeInMillisec;
    boolean purchased = false;
    SharedPreferences sharedPreferences;
    VideoView videoView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_saved_gif);
        pd = new ProgressDialog(this);
        pd.setMessage("Video is Processing wait....");
        pd.setCanceledOnTouchOutside(false);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key reads as true.
        purchased = sharedPreferences.getBoolean("InAppPurchased", true);

        // Caps the mux length at 20 seconds: a 35000 ms source gives 20000, a 12500 ms source
        // keeps 12500.
        if(TrimmerUtils.duration_millisec>=20000){
            timeInMillisec = 20000;
        }else{
            timeInMillisec = TrimmerUtils.duration_millisec;
        }


        videoView = findViewById(R.id.videoView);



        // From Android 10 the source is cloudTextAnimActivity_ABTest.mUri; from Android 11 the
        // music URI is also turned into a path, since ffmpeg is given paths. Below Android 10 the
        // file is Movies/cloudTextOnVideo/ plus mCurrentFilePath plus .mp4.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            SaveVideoActivity.vidFile = cloudTextAnimActivity_ABTest.mUri;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (cloudTextAnimActivity_ABTest.musicPathQ != null)
                    cloudTextAnimActivity_ABTest.musicPath = getPath(getApplicationContext(), cloudTextAnimActivity_ABTest.musicPathQ);
            }
        } else {
            SaveVideoActivity.vidFile = Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/cloudTextOnVideo" + File.separator + cloudTextAnimActivity_ABTest.mCurrentFilePath + ".mp4"));
        }

        // A real path is resolved only when there is music or isFirstTime is set; otherwise the
        // video just plays in the preview, realvideopath stays null, and TrimTask skips the mux.
        if (cloudTextAnimActivity_ABTest.musicPath != null || cloudTextAnimActivity_ABTest.isFirstTime) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                realvideopath = getPath(getApplicationContext(), SaveVideoActivity.vidFile);
                Log.e("outputpath", "" + outputPath);
            } else {
                if (SaveVideoActivity.vidFile != null){
                    realvideopath = SaveVideoActivity.vidFile.getPath();
                }
            }
        } else {
            videoView.setVideoURI(SaveVideoActivity.vidFile);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(@NonNull MediaPlayer mp) {

                    mp.setLooping(true);
                    videoView.start();
                }
            });
        }

        // Shown before the task starts and dismissed in onPostExecute, so it covers all of the
        // ffmpeg work.
        if (pd != null) {
            pd.show();
        }

        // realvideopath may be null here; TrimTask treats a null path as nothing to mux.
        new TrimTask(realvideopath).execute();

    }



    /**
     * Runs the mux and crop off the main thread; its Boolean result decides which screen comes
     * next.
     */
    class TrimTask extends AsyncTask<Void, Void, Boolean> {

        private String videopath;
        /**
         * Stays false unless the crop runs and succeeds, so a successful mux alone still leads to
         * the home screen.
         */
        private Boolean success = false;

        TrimTask(String videopath) {
            this.videopath = videopath;
        }

        @Override
        public void onPreExecute() {
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/cloudTextOnVideo";
            File dir = new File(path);
            // mkdir creates only the last folder level, and its result is not checked.
            if (!dir.exists())
                dir.mkdir();

            // Takes the first free name: finaltext_video.mp4, then finaltext_video1.mp4,
            // finaltext_video2.mp4 and so on, so earlier outputs are not overwritten by this step.
            File dest = new File(dir, "finaltext_video.mp4");
            int i = 0;
            while (dest.exists()) {
                dest = new File(dir, "finaltext_video" + ++i + ".mp4");
            }

            Log.d("ContentValues", "startTrim: dest: " + dest.getAbsolutePath());

            finaloutputPath = dest.getAbsolutePath();

        }

        @Override
        public Boolean doInBackground(Void... voids) {


            // Integer division drops the fraction: 12500 ms gives 12 seconds, so the muxed clip
            // can be up to a second shorter than the source.
            int durationSeconds = timeInMillisec / 1000;

            Log.e("hhhhhh", String.valueOf(durationSeconds));
            // Input 0 is the video, read for durationSeconds seconds, and input 1 is the music. The
            // video stream is copied untouched, and the first audio stream of the music is
            // re-encoded to AAC. -strict -2 lets ffmpeg use its experimental encoders.
            String[] muxCommand = {"-y", "-ss", String.valueOf(1000 * 0), "-t", String.valueOf(durationSeconds), "-i", videopath, "-ss", String.valueOf(0), "-i", cloudTextAnimActivity_ABTest.musicPath, "-c:v", "copy", "-c:a", "aac", "-strict", "-2", "-map", "0:v:" + 0, "-map", "1:a:" + 0, "-t", String.valueOf(durationSeconds), finaloutputPath};

            // Without a video or music path there is nothing to mux, and the source video stands
            // in for the muxed one. A failed mux fails the task: the crop below runs only when rc
            // is 0.
            final boolean mux = videopath != null && cloudTextAnimActivity_ABTest.musicPath != null;
            // Blocks this background thread until ffmpeg finishes; with nothing to mux rc is 0, so
            // the crop still runs.
            final int rc = mux ? FFmpegKit.executeWithArguments(muxCommand).getReturnCode().getValue() : 0;

            // 0 means success, 255 means cancelled
            if (rc == 0) {
                Log.i("mobile-ffmpeg", "Command execution completed successfully.");
            } else if (rc == 255) {
                Log.i("mobile-ffmpeg", "Command execution cancelled by user.");
            } else {
                Log.i("mobile-ffmpeg", String.format("Command execution failed with rc=%d and the output below.", rc));
            }

            // SaveVidActivity reads fileUri: the muxed output as a plain path with no scheme, or
            // the source video when nothing was muxed.
            fileUri = mux ? Uri.parse(finaloutputPath) : vidFile;

            // The crop reads vidFile, the source video, not finaloutputPath. Its result goes to a
            // separate timestamped file.
            if (rc == 0 && vidFile != null) {
                // Reads the source's frame size; the retriever is released on each branch before
                // the crop or on error.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    String resultVideoPath = getPath(getApplicationContext(), vidFile);
                    Log.d("ContentValues", "File path: " + resultVideoPath);
                    // A missing file is only logged, and the code goes on to setDataSource with
                    // the same path.
                    File resultVideoFile = new File(resultVideoPath);
                    if (!resultVideoFile.exists()) {
                        Log.e("ContentValues", "File does not exist: " + resultVideoPath);
                    }

                    retriever.setDataSource(resultVideoPath);
                    String widthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    String heightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    if (widthStr != null && heightStr != null) {
                        int width = Integer.parseInt(widthStr);
                        int height = Integer.parseInt(heightStr);
                        retriever.release();
                        // The target frame is 20 pixels shorter than the home video's original
                        // height.
                        int newHeight = HomePageNewActivity.originalVideoHeight-20;
                        // Target ratio comes from the home screen's static original size, with the
                        // height reduced by 20 pixels.
                        int newWidth = HomePageNewActivity.originalVideoWidth;
                        // The crop's outcome becomes the task's result.
                        success = startFFmpegVideoCropping(newHeight, newWidth, width, height, resultVideoPath);
                    } else {
                        retriever.release();
                        Log.e("ContentValues", "Failed to retrieve video width and height metadata.");
                    }
                } catch (Exception e) {
                    // Any exception during metadata reading or the crop lands here and leaves
                    // success false, so the task ends on the home screen.
                    Log.e("ContentValues", "Exception while retrieving video metadata: " + e.getMessage());
                    try {
                        // release is declared to throw IOException on newer API levels, hence the
                        // nested catch.
                        retriever.release();
                    } catch (IOException ignored) {
                    }
                }
            }
            return success;
        }


        @Override
        public void onPostExecute(Boolean result) {
            if (pd != null) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
            }
            // true opens the preview screen and false returns home; this activity finishes in both
            // cases, so back does not return to it.
            if (result) {
                startActivity(new Intent(SaveVideoActivity.this, SaveVidActivity.class));
                SaveVideoActivity.this.finish();
            } else {
                startActivity(new Intent(SaveVideoActivity.this, HomePageNewActivity.class));
                SaveVideoActivity.this.finish();
            }
            // Only a hint to the runtime to collect memory left from the ffmpeg work.
            System.gc();
        }
    }

    /**
     * Document URIs are handled by provider: external storage "primary:rel" becomes the storage
     * root plus "/" plus rel, downloads are looked up by numeric id, and media "type:id" is looked
     * up in the matching MediaStore table. Plain content URIs query _data, and file URIs return
     * their path. A null URI, a missing scheme, other volumes, other schemes or any exception give
     * null.
     */
    private String getPath(Context context, Uri uri) {

        try {
            if (uri == null || uri.getScheme() == null) {
                return null;
            } else if (DocumentsContract.isDocumentUri(context, uri)) {
                if (isExternalStorageDocument(uri)) {
                    String docId = DocumentsContract.getDocumentId(uri);
                    // For example "primary:Movies/a.mp4" gives type "primary" and relative path
                    // "Movies/a.mp4".
                    String[] split = docId.split(":");
                    String type = split[0];
                    if ("primary".equalsIgnoreCase(type)) {
                        return Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                    // non-primary volumes are not handled
                } else if (isDownloadsDocument(uri)) {
                    String id = DocumentsContract.getDocumentId(uri);
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                    return getDataColumn(context, contentUri, null, null);
                } else if (isMediaDocument(uri)) {
                    String docId = DocumentsContract.getDocumentId(uri);
                    String[] split = docId.split(":");
                    String type = split[0];
                    Uri contentUri = null;
                    // Only image, video and audio are mapped; any other type leaves contentUri
                    // null.
                    switch (type) {
                        case "image":
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            break;
                        case "video":
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                            break;
                        case "audio":
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                            break;
                    }
                    final String selection = "_id=?";
                    final String[] selectionArgs = new String[] { split[1] };
                    return getDataColumn(context, contentUri, selection, selectionArgs);
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                return getDataColumn(context, uri, null, null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        } catch (Exception e) {
            Log.e("ContentValues", "Could not resolve " + uri, e);
        }
        return null;
    }

    /**
     * Queries only the _data column and returns it from the first row; no cursor, no rows or any
     * exception give null, and the finally block closes any cursor that was opened.
     */
    private String getDataColumn(Context context, Uri uri, String selection,
                                 String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Each of these three checks compares the URI authority with a fixed system provider name; a
     * null authority gives false.
     */
    private boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Center-crops to the newWidth/newHeight ratio, keeping the full height when the source is
     * wider and the full width otherwise. For a 1080x1900 target (ratio 0.568), a 1920x1080 source
     * gets width (int)(1080*0.568)=613 and left margin (1920-613)/2=653. A 720x1280 source gets
     * height (int)(720/0.568)=1266 and top margin (1280-1266)/2=7.
     */
    public Boolean startFFmpegVideoCropping( int newHeight, int newWidth, int originalWidth, int originalHeight,String resultVideoPath) {

        // using simple logic to determine width and height for cropping
        float defaultWidthHeightRatio = (float) newWidth / newHeight;
        int widthInVideo = originalWidth;
        int heightInVideo = originalHeight;
        int finalWidth = 0;
        int finalHeight = 0;
        int leftMargin = 0;
        int topMargin = 0;
        if ((float) widthInVideo / heightInVideo > defaultWidthHeightRatio) {
            finalWidth = (int) (heightInVideo * defaultWidthHeightRatio);
            finalHeight = heightInVideo;
            leftMargin = (widthInVideo - finalWidth) / 2;
            topMargin = 0;
        } else {
            finalHeight = (int) (widthInVideo / defaultWidthHeightRatio);
            finalWidth = widthInVideo;
            leftMargin = 0;
            topMargin = (heightInVideo - finalHeight) / 2;
        }

        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/cloudTextOnVideo";
        File dir = new File(path);
        if (!dir.exists())
            dir.mkdir();

        // A millisecond timestamp names the crop output, separate from the finaltext_video files.
        String rand = String.valueOf(System.currentTimeMillis());
        File dest = new File(dir, rand + ".mp4");

        // realvideopath and the static vidFile point to the new file before ffmpeg runs, whatever
        // the crop's outcome.
        realvideopath = dest.getAbsolutePath();
        vidFile = Uri.parse(dest.getAbsolutePath());

        // One command string that FFmpegKit splits into arguments; the quotes keep the crop filter
        // (width:height:x:y) as a single argument. Audio is copied unchanged and the video is
        // re-encoded through the filter.
        String cropCommand = "-i " + resultVideoPath + " -vf \"crop=" + finalWidth + ":" + finalHeight + ":" + leftMargin + ":" + topMargin + "\" -c:a copy " + dest;
        FFmpegSession session = FFmpegKit.execute(cropCommand);
        // Only a success code returns true; cancellation returns false, and any other failure is
        // logged with its state and stack trace before returning false.
        if (ReturnCode.isSuccess(session.getReturnCode())) {
            // SUCCESS
            return true;
        } else if (ReturnCode.isCancel(session.getReturnCode())) {
            // CANCEL
            return false;
        } else {
            // FAILURE
            Log.d("ContentValues", String.format("Command failed with state %s and rc %s.%s", session.getState(), session.getReturnCode(), session.getFailStackTrace()));

            return false;
        }
    }

}
