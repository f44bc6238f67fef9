/*
 * Holds a gallery's path, id and name as a value fixed at construction, whose equality, hash and
 * text form all derive from those three fields. Two instances with equal fields, nulls included,
 * compare equal and hash alike.
 */
package app.gallery;

import java.util.Objects;

public final class GalleryInfo {
    public final String path;
    public final String galleryId;
    public final String galleryName;

    public GalleryInfo(String path, String galleryId, String galleryName) {
        this.path = path;
        this.galleryId = galleryId;
        this.galleryName = galleryName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof test also rejects null, and because the class is final no subclass can
        // make equality asymmetric.
        if (!(other instanceof GalleryInfo)) {
            return false;
        }
        var that = (GalleryInfo) other;
        // Fields are compared in order, stopping at the first mismatch; Objects.equals treats two
        // nulls as equal.
        if (!Objects.equals(this.path, that.path)) {
            return false;
        }
        if (!Objects.equals(this.galleryId, that.galleryId)) {
            return false;
        }
        if (!Objects.equals(this.galleryName, that.galleryName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null field hashes as 0, as equals allows nulls. Field hashes 1, 2, 3
        // give (1*31+2)*31+3 = 1026.
        var h = Objects.hashCode(path);
        h = h * 31 + Objects.hashCode(galleryId);
        h = h * 31 + Objects.hashCode(galleryName);
        return h;
    }

    @Override
    public String toString() {
        // Null fields print as "null", giving for example GalleryInfo(path=null, galleryId=7,
        // galleryName=x).
        return "GalleryInfo(" + ("path=" + this.path + ", galleryId=" + this.galleryId + ", galleryName=" + this.galleryName) + ")";
    }
}
