package effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.melneNix.gallery.activitys.MainEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectListenerTest {
    private MainEditActivity activity;
    private Bitmap photo;

    @Before
    public void editorWithPhoto() {
        activity = Robolectric.buildActivity(MainEditActivity.class).get();
        photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                photo.setPixel(x, y, Color.rgb(20 + 30 * x, 20 + 30 * y, 120));
            }
        }
        activity.originalBitmap = photo;
        activity.mainImageView = new ImageView(activity);
        activity.magicButton = new ImageView(activity);
        activity.magicButton.setVisibility(View.GONE);
    }

    private Bitmap shown() {
        return ((BitmapDrawable) activity.mainImageView.getDrawable()).getBitmap();
    }

    private static String pixels(Bitmap b) {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return Arrays.toString(px);
    }

    @Test
    public void eachBlendItemShowsItsOwnChangedPhotoWithTheMagicMark() {
        String original = pixels(photo);
        View.OnClickListener[] listeners = {new EffectListenerTen(activity), new EffectListener2(activity),
                new EffectListenerEleven(activity), new EffectListenerTwelve(activity),
                new EffectListenerThirteen(activity), new EffectListenerFourteen(activity),
                new EffectListener8(activity), new EffectListener9(activity), new EffectListenerOne(activity),
                new EffectListenerTwo(activity), new EffectListenerThree(activity), new EffectListenerFour(activity),
                new EffectListenerFive(activity), new EffectListenerSix(activity), new EffectListenerSeven(activity),
                new EffectListenerEight(activity), new EffectListener18(activity)};
        Set<String> results = new HashSet<>();
        for (View.OnClickListener listener : listeners) {
            activity.magicButton.setVisibility(View.GONE);
            listener.onClick(null);
            String name = listener.getClass().getSimpleName();
            assertSame(name, activity.processedBitmap, shown());
            assertTrue(name + " looks like another blend", results.add(pixels(shown())));
            assertFalse(name, pixels(shown()).equals(original));
            assertEquals(name, View.VISIBLE, activity.magicButton.getVisibility());
        }
        assertEquals(original, pixels(photo));
        // item 7 darkens the corners, item 13 adds gold everywhere
        listeners[7].onClick(null);
        assertTrue(Color.red(shown().getPixel(0, 0)) < Color.red(photo.getPixel(0, 0)) / 2);
        listeners[13].onClick(null);
        assertTrue(Color.red(shown().getPixel(3, 3)) > Color.red(photo.getPixel(3, 3)));
    }
}
