/*
 * Stand-in for FFmpegKit (com.antonkarpenko:ffmpeg-kit, not served by any registry reachable here).
 * It hands each command on to the ffmpeg / ffprobe programs of Debian's ffmpeg package, so the
 * tools do real work on real files. Only the members this project calls.
 */
package com.antonkarpenko.ffmpegkit;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaInformationSession extends Session {
    private MediaInformation mediaInformation;

    MediaInformationSession(List<String> arguments) {
        super(arguments);
    }

    @Override
    boolean keepsOutput() {
        return true;
    }

    void parseOutput() {
        if (!ReturnCode.isSuccess(returnCode) || output == null) {
            return;
        }
        try {
            JSONArray streams = new JSONObject(output).optJSONArray("streams");
            List<StreamInformation> list = new ArrayList<>();
            for (int i = 0; streams != null && i < streams.length(); i++) {
                JSONObject stream = streams.getJSONObject(i);
                list.add(new StreamInformation(stream.optString("codec_type", null), stream.optString("sample_rate", null)));
            }
            mediaInformation = new MediaInformation(list);
        } catch (JSONException e) {
            mediaInformation = null;
        }
    }

    /** Null when ffprobe could not read the file. */
    public MediaInformation getMediaInformation() {
        return mediaInformation;
    }
}
