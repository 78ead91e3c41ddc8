/*
 * Hosts the Flutter UI, binds three method channels to their handlers, and copies the first audio
 * track of a video into an .m4a file in the app cache. extractAudio accepts a content URI or a
 * file path and picks the first track whose MIME type starts with audio/. It then builds an output
 * name from the media store row or the path. Finally it passes that track's compressed samples,
 * without re-encoding, through MediaMuxer into an MPEG-4 container and returns the output path and
 * name in a map.
 */
package cn.ralmelix.bkgf;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.media3.extractor.mp4.AppAndroidChannelHandler;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.HashMap;

import channel.ChannelHandler;

public class MainActivity extends FlutterActivity {

    /**
     * MPEG-4 is the container the muxer writes, which matches the .m4a extension forced onto the
     * output name further down.
     */
    public static final int muxerFormat = MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4;

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent means later getIntent calls see the latest launch intent rather
        // than the one that first created the activity.
        setIntent(intent);
    }

    @Override
    public final void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        

        // Each channel name gets its own handler instance; "app" and "audio_extractor" use the
        // same handler type and differ only in the int passed to it.
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "app-android")
            .setMethodCallHandler(new AppAndroidChannelHandler(11));

        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "app")
            .setMethodCallHandler(new ChannelHandler(this, 0));

        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "audio_extractor")
            .setMethodCallHandler(new ChannelHandler(this, 1));
    }

    public final HashMap extractAudio(String videoPath) throws Exception {
        String outputPath = null;
        String outputFileName = null;
        MediaExtractor extractor = new MediaExtractor();

        // A content URI reaches the extractor as a Uri; a file path as it is.
        if (videoPath.startsWith("content://")) {
            extractor.setDataSource(this, Uri.parse(videoPath), null);
        } else {
            extractor.setDataSource(videoPath);
        }

        int audioTrack = -1;
        MediaFormat audioFormat = null;
        // Only the first audio track is kept, so any further audio tracks in the video are
        // ignored.
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("audio/")) {
                audioTrack = i;
                audioFormat = format;
                break;
            }
        }

        // The extractor is released here because the try/finally that releases it later has not
        // been entered yet.
        if (audioTrack == -1 || audioFormat == null) {
            extractor.release();
            throw new Exception("视频中没有音频轨道");
        }

        // After selection, readSampleData and getSampleTime refer only to this track.
        extractor.selectTrack(audioTrack);

        if (videoPath.startsWith("content://")) {
            Uri uri = Uri.parse(videoPath);
            Cursor cursor = null;
            try {
                String[] projection = { 
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.TITLE,
                    MediaStore.Video.Media.DATA
                };
                // The name falls back from DISPLAY_NAME to TITLE to the last segment of DATA. Any
                // failure in the query is swallowed, so the generic fallbacks below still run.
                cursor = getContentResolver().query(uri, projection, null, null, null);
                
                if (cursor != null && cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
                    if (nameIndex != -1) {
                        outputFileName = cursor.getString(nameIndex);
                    }

                    if (outputFileName == null || outputFileName.isEmpty()) {
                        int titleIndex = cursor.getColumnIndex(MediaStore.Video.Media.TITLE);
                        if (titleIndex != -1) {
                            outputFileName = cursor.getString(titleIndex);
                        }
                    }

                    if (outputFileName == null || outputFileName.isEmpty()) {
                        int dataIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                        if (dataIndex != -1) {
                            String path = cursor.getString(dataIndex);
                            if (path != null) {
                                File file = new File(path);
                                outputFileName = file.getName();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.getMessage();
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        if (outputFileName == null || outputFileName.isEmpty()) {
            try {
                File videoFile = new File(videoPath);
                outputFileName = videoFile.getName();
            } catch (Exception e) {
                e.getMessage();
            }
        }

        // An all-digit name such as 42 from a content URI is replaced by a timestamped name like
        // extracted_video_ followed by the current milliseconds.
        if (outputFileName == null || outputFileName.isEmpty() || outputFileName.matches("^\\d+$")) {
            outputFileName = "extracted_video_" + System.currentTimeMillis();
        }

        // Clip.MP4 becomes Clip.m4a here, while clip.ts matches no listed extension and becomes
        // clip.ts.m4a at the next step.
        outputFileName = outputFileName.replaceAll("(?i)\\.(mp4|mov|avi|mkv|flv|wmv|3gp|webm|m4v)$", ".m4a");

        if (!outputFileName.toLowerCase().endsWith(".m4a")) {
            outputFileName += ".m4a";
        }

        File outDir = getCacheDir();
        File outputFile = new File(outDir, outputFileName);
        outputPath = outputFile.getAbsolutePath();

        MediaMuxer muxer = new MediaMuxer(outputPath, muxerFormat);
        // The muxer and the extractor are released however the copy ends.
        try {
            // The track must be added before start; the extractor's audio format is passed
            // straight through, so samples keep their original encoding.
            int muxerTrack = muxer.addTrack(audioFormat);
            muxer.start();

            // One sample at a time is read into this 1 MiB buffer; readSampleData returns a
            // negative size at end of stream, which ends the loop.
            ByteBuffer buffer = ByteBuffer.allocate(1048576);
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

            while (true) {
                int sampleSize = extractor.readSampleData(buffer, 0);
                if (sampleSize < 0)
                    break;

                bufferInfo.offset = 0;
                bufferInfo.size = sampleSize;
                // Copying the time and flags from the extractor keeps the original timing and sync
                // markers in the output.
                bufferInfo.presentationTimeUs = extractor.getSampleTime();
                bufferInfo.flags = extractor.getSampleFlags();

                muxer.writeSampleData(muxerTrack, buffer, bufferInfo);
                // Without advance the extractor would return the same sample again and the loop
                // would never end.
                extractor.advance();
            }

            // stop finalizes the container and is reached only when every sample was copied.
            muxer.stop();
        } finally {
            muxer.release();
            extractor.release();
        }

        // 返回结果
        HashMap<String, String> result = new HashMap<>();
        // The map carries the absolute output path and the final .m4a name.
        result.put("audioPath", outputPath);
        result.put("fileName", outputFileName);
        return result;
    }
}
