package com.obnoto.textonvideo.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The editor's save step: the text, drawn to a PNG, is laid over the video with FFmpeg.
 */
public class ImageInVideo {

    /** The last burnt video, which SaveVidActivity plays on the Basic and Text Art paths. */
    public static Uri imageInVideoUri;

    /**
     * Writes the text to Pictures/CroppedBitmap, centres it over the video and writes the result
     * into Movies/cloudTextOnVideo. Returns that file, or null when FFmpeg fails.
     */
    public static File burn(Context context, Uri video, Bitmap text) throws IOException {
        File pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CroppedBitmap");
        File movies = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "cloudTextOnVideo");
        pictures.mkdirs();
        movies.mkdirs();
        String stamp = String.valueOf(System.currentTimeMillis());
        File png = new File(pictures, "text_" + stamp + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            text.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // FFmpeg reads a file, while a picked video may be a content Uri: it is copied first.
        File input = new File(context.getCacheDir(), "input_" + stamp + ".mp4");
        try (InputStream in = context.getContentResolver().openInputStream(video);
             OutputStream out = new FileOutputStream(input)) {
            in.transferTo(out);
        }
        File result = new File(movies, "text_video" + stamp + ".mp4");
        FFmpegSession session = FFmpegKit.executeWithArguments(new String[]{"-y", "-i", input.getAbsolutePath(),
                "-i", png.getAbsolutePath(), "-filter_complex", "overlay=(W-w)/2:(H-h)/2", "-c:a", "copy",
                result.getAbsolutePath()});
        input.delete();
        return ReturnCode.isSuccess(session.getReturnCode()) ? result : null;
    }
}
