/*
 * Checks that GalleryInfo acts as a value over its path, gallery id and gallery name: equality
 * compares all three fields, the hash folds them together, and the text form lists each one by
 * name.
 */
package app.gallery

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class GalleryInfoTest {
    private val info = GalleryInfo("/sdcard/DCIM/a.jpg", "7", "Camera")

    @Test
    fun equalityCoversEveryField() {
        assertEquals(info, GalleryInfo("/sdcard/DCIM/a.jpg", "7", "Camera"))
        assertNotEquals(info, GalleryInfo("/sdcard/DCIM/b.jpg", "7", "Camera"))
        assertNotEquals(info, GalleryInfo("/sdcard/DCIM/a.jpg", "8", "Camera"))
        assertNotEquals(info, GalleryInfo("/sdcard/DCIM/a.jpg", "7", "Screenshots"))
        assertEquals(GalleryInfo(null, null, null), GalleryInfo(null, null, null))
        assertNotEquals(info, "/sdcard/DCIM/a.jpg")
    }

    @Test
    fun hashAndText() {
        // Each field's hash is added after the running total is multiplied by 31, starting from
        // the path's hash alone.
        assertEquals(("/sdcard/DCIM/a.jpg".hashCode() * 31 + "7".hashCode()) * 31 + "Camera".hashCode(), info.hashCode())
        // A null field adds 0, so with a null id only "p" scaled twice by 31 plus "n" remains.
        assertEquals("p".hashCode() * 31 * 31 + "n".hashCode(), GalleryInfo("p", null, "n").hashCode())
        assertEquals("GalleryInfo(path=/sdcard/DCIM/a.jpg, galleryId=7, galleryName=Camera)", info.toString())
    }
}
