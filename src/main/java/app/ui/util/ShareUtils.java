/*
 * Offers two ways to share: a titled web link card sent through the Umeng share SDK to one chosen
 * platform, or plain text sent through Android's chooser. Neither method reports a result back to
 * the caller.
 */
package app.ui.util;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils {

    /**
     * A web card (title, description, link, optional icon) through Umeng to the given platform.
     */
    public static void shareWeb(Activity activity, String title, String desc, String url, String icon, SHARE_MEDIA media) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        // Without an icon the card is sent with no thumbnail; when an icon string is given,
        // UMImage loads it against the activity.
        if (icon != null) web.setThumb(new UMImage(activity, icon));
        new ShareAction(activity).setPlatform(media).withMedia(web).share();
    }

    /**
     * Plain text (title followed by text) through the system share sheet.
     */
    public static void shareText(Activity activity, String title, String text) {
        // Title and text are joined with no separator, so "Hi" and "there" send "Hithere"; the
        // title also heads the chooser.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, title + text);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
