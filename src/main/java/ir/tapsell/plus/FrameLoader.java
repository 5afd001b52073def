package ir.tapsell.plus;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;

/**
 * The members of Glide's GifFrameLoader that CallbackHandler uses. Glide's own class (and its
 * DelayTarget) is package-private, so it cannot be named from here.
 */
public abstract class FrameLoader {
    public RequestManager requestManager;

    public abstract void onFrameReady(CustomTarget target);
}
