/*
 * Native graphics mode makes Robolectric draw real pixels, so the window's picture can be saved;
 * the test first checks that the start fragment shows under the START tag.
 */
package com.mostore.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import ui.start.StartFragment;

/** Starts the app as its launcher does and writes the start screen to target/start-screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends AppTestSupport {

    @Test
    public void launcherShowsTheStartScreen() throws Exception {
        startApp();
        assertTrue(screen() instanceof StartFragment);
        assertEquals("START", screenTag());

        View decor = activity.getWindow().getDecorView();
        // setup must already have laid the window out, since createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The target folder must exist for the stream to open; try-with-resources closes it, and
        // PNG is lossless, so the quality 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
