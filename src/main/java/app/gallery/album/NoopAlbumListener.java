package app.gallery.album;

/**
 * Only b() does work here. g() and h() are empty overrides.
 */
public class NoopAlbumListener extends y3.c_2 {
    public final PhotoAdapter.PhotoItemHolder owner;

    @Override
    public void g() {
    }

    @Override
    public void h() {
    }

    public NoopAlbumListener(PhotoAdapter.PhotoItemHolder owner) {
        this.owner = owner;
    }

    @Override
    public void b() {
        // Issue a fresh request on the holder's loader
        this.owner.adLoader.b(new y3.e_2.a().a());
    }
}
