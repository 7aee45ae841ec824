/*
 * Holds a fixed, ordered table of six share targets. Each SocialItem pairs a ShareTarget with an
 * icon drawable, a second numeric resource id, an app package name and a title string. The final
 * MORE entry has no package or title and uses ic_more for both drawable slots.
 */
package app.preview2;

import java.util.Arrays;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

import java.util.List;

public abstract class SocialAppRegistry {

    /**
     * A shared, fixed-size list: elements can be replaced, but add or remove throws
     * UnsupportedOperationException.
     */
    public static final List apps = Arrays.asList(new SocialItem[]{
        new SocialItem(ShareTarget.YOUTUBE, R.drawable.ic_yt, 2131231890,
            "com.google.android.youtube", R.string.youtube_title),
        new SocialItem(ShareTarget.INSTAGRAM, R.drawable.ic_ins, 2131231881,
            "com.instagram.android", R.string.instagram_title),
        new SocialItem(ShareTarget.TIKTOK, R.drawable.ic_tiktok, 2131231886,
            "com.zhiliaoapp.musically", R.string.tiktok_title),
        new SocialItem(ShareTarget.X, R.drawable.ic_x, 2131231888,
            "com.twitter.android", R.string.twitter_title),
        new SocialItem(ShareTarget.FACEBOOK, R.drawable.ic_fb, 2131231879,
            "com.facebook.katana", R.string.facebook_title),
        new SocialItem(ShareTarget.MORE, R.drawable.ic_more, R.drawable.ic_more,
            null, null)
    });
}
