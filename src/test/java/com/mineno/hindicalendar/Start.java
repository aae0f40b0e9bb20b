/*
 * Starts MainActivity and draws its whole window at 1080×1920 into a PNG. It then prints the month
 * title, the date line of the current page and, for each cell of that page's grid, the day,
 * details and tithi.
 */
package com.mineno.hindicalendar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;

import com.mineno.hindicalendar.activity.MainActivity;
import com.mineno.hindicalendar.classes.mDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): launches MainActivity as the launcher does, prints what the screen shows and
 * saves it as target/main-screen.png. Run on its own: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        MainActivity main = App.start();
        View screen = main.getWindow().getDecorView();
        // Measure and layout must run before draw, otherwise the views have no size and nothing is
        // drawn into the bitmap.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The page number comes from MainActivity's static viewPager and picks the page view and
        // grid that are read below.
        int page = MainActivity.viewPager.getCurrentItem();
        View pageView = App.pageView(page);
        System.out.println("Title: " + App.text(main, R.id.currentMonth) + " (" + App.text(main, R.id.currentMonthdes) + ")");
        System.out.println("Date:  " + App.text(pageView, R.id.detail) + " " + App.text(pageView, R.id.day));
        GridView grid = App.grid(page);
        for (int i = 0; i < grid.getCount(); i++) {
            mDetails cell = (mDetails) grid.getItemAtPosition(i);
            // Cells whose day is "00" are left out of the printout.
            if (!cell.getDay().equals("00")) {
                System.out.println(cell.getDay() + "  " + cell.getDetails() + "  " + cell.getTithi());
            }
        }
        System.out.println("Screen saved as target/main-screen.png");
    }
}
