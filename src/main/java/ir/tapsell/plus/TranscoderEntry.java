package ir.tapsell.plus;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * Holds one Glide ResourceTranscoder together with the resource class it takes and the class it
 * produces; all three fields are fixed at construction.
 */
public final class TranscoderEntry {
    public final Class transcodedClass;
    public final ResourceTranscoder transcoder;
    public final Class resourceClass;

    public TranscoderEntry(Class resourceClass, Class transcodedClass, ResourceTranscoder transcoder) {
        this.resourceClass = resourceClass;
        this.transcodedClass = transcodedClass;
        this.transcoder = transcoder;
    }


}
