/*
 * Runs the activity once, prints the listed names and saves a screenshot; it asserts nothing and
 * fails only if setup, drawing or the file write throws.
 */
package com.ixtetra.freemuslimbabynames;

import java.io.FileOutputStream;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app under Robolectric (README: mvn test -Dtest=StartApp): prints the names the list shows, saves the window as target/BabyNames.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		BabyNamesActivity activity = Robolectric.buildActivity(BabyNamesActivity.class).setup().get();
		ListView names = activity.findViewById(R.id.names);
		for (int i = 0; i < names.getCount(); i++)
			System.out.println(names.getItemAtPosition(i));
		View window = activity.getWindow().getDecorView();
		// The bitmap takes its size from the decor view after setup has laid it out, and native
		// graphics mode is what makes the draw produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so target must already exist; the quality
		// value 100 is ignored for PNG, which is lossless.
		try (FileOutputStream png = new FileOutputStream("target/BabyNames.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
	}
}
