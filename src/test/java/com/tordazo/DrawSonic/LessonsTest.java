/*
 * Checks the lesson flow under Robolectric: the menu grid's sixteen thumbnails and the index it
 * passes on, the column count and grid height for each screen width, the preview picture and step
 * count for a lesson index, and step navigation with the buttons it shows and hides. Drawables are
 * looked up by name through reflection on R.drawable, following the naming lesN_min for the
 * thumbnail, lesN_0 for the preview and lesN_1 onward for the steps. The lesson number is one more
 * than the index in the "i" extra.
 */
package com.tordazo.DrawSonic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lesson menu, a lesson's preview and its step viewer. */
@RunWith(RobolectricTestRunner.class)
public class LessonsTest {

    private static int drawable(String name) throws ReflectiveOperationException {
        // A missing name throws NoSuchFieldException and fails the test.
        return R.drawable.class.getField(name).getInt(null);
    }

    private static Activity preview(Intent intent) {
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

    @Test
    public void menuGridShowsLessonsInOrderAndOpensTheTappedOne() throws Exception {
        Activity menu = Robolectric.setupActivity(MenuAppActivity.class);
        GridView grid = menu.findViewById(R.id.gridView);
        assertEquals(16, grid.getAdapter().getCount());
        for (int k = 0; k < 16; k++) {
            ImageView cell = (ImageView) grid.getAdapter().getView(k, null, grid);
            // Cell k must show the thumbnail of lesson k+1; getCreatedFromResId reports which
            // resource the drawable came from.
            assertEquals(drawable("les" + (k + 1) + "_min"), shadowOf(cell.getDrawable()).getCreatedFromResId());
        }
        grid.performItemClick(grid.getAdapter().getView(5, null, grid), 5, 5);
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), next.getComponent().getClassName());
        // Tapping cell 5 sends index 5, which is lesson 6.
        assertEquals(5, next.getIntExtra("i", -1));
    }

    @Test
    public void menuColumnsFollowScreenWidth() {
        // Expected heights are 1600, 1100 and 780 times scaledDensity for two, three and four
        // columns. The density is read once at the default configuration, since the rows change
        // only the width qualifier.
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().scaledDensity;
        Object[][] widths = {{"w360dp", 2, (int) (1600 * density)}, {"w600dp", 3, (int) (1100 * density)},
                {"w800dp", 4, (int) (780 * density)}};
        for (Object[] width : widths) {
            RuntimeEnvironment.setQualifiers((String) width[0]);
            GridView grid = Robolectric.setupActivity(MenuAppActivity.class).findViewById(R.id.gridView);
            assertEquals(width[1], grid.getNumColumns());
            assertEquals(width[2], grid.getLayoutParams().height);
        }
    }

    @Test
    public void previewShowsLessonAndStartsItsSteps() throws Exception {
        Activity lesson4 = preview(new Intent().putExtra("i", 3));
        ImageView picture = lesson4.findViewById(R.id.imageViewPreview);
        assertEquals(drawable("les4_0"), shadowOf(picture.getDrawable()).getCreatedFromResId());
        // The count text has a leading space; lesson 4, at index 3, has 14 steps.
        assertEquals(" 14", ((TextView) lesson4.findViewById(R.id.textViewStepsCount)).getText().toString());

        lesson4.findViewById(R.id.imageButtonStart).performClick();
        Intent steps = shadowOf(lesson4).getNextStartedActivity();
        assertEquals(StepsTutorialsActivity.class.getName(), steps.getComponent().getClassName());
        assertEquals(3, steps.getIntExtra("i", -1));
        int[] frames = new int[14];
        for (int k = 0; k < 14; k++) {
            frames[k] = drawable("les4_" + (k + 1));
        }
        // The preview passes on the step frames les4_1 to les4_14 in order, without the les4_0
        // preview image.
        assertArrayEquals(frames, steps.getIntArrayExtra("array"));
    }

    @Test
    public void previewWithoutLessonShowsTheFirst() throws Exception {
        ImageView picture = preview(new Intent()).findViewById(R.id.imageViewPreview);
        // With no "i" extra the preview falls back to index 0, lesson 1.
        assertEquals(drawable("les1_0"), shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void stepsMoveOneAtATimeBetweenFirstAndLast() {
        int[] frames = {R.drawable.les11_1, R.drawable.les11_2, R.drawable.les11_3};
        Activity steps = Robolectric.buildActivity(StepsTutorialsActivity.class,
                new Intent().putExtra("i", 10).putExtra("array", frames)).setup().get();
        TextView index = steps.findViewById(R.id.textViewStepIndex);
        assertEquals("/3", ((TextView) steps.findViewById(R.id.textViewStepsCount)).getText().toString());
        // On the first step, Prev and Reload are replaced by grey images and Rate-next stays
        // hidden.
        assertFirstStep(steps, index);

        // Prev is hidden on the first step, and clicking it anyway must not move below step 1.
        steps.findViewById(R.id.imageButtonPrev).performClick();
        assertFirstStep(steps, index);

        steps.findViewById(R.id.imageButtonNext).performClick();
        assertEquals("2", index.getText().toString());
        assertShown(steps, R.id.imageButtonPrev, R.id.imageButtonReload, R.id.imageButtonNext);
        assertHidden(steps, R.id.imageViewGreyPrevButto, R.id.imageViewGrayReloadButton, R.id.imageButtonRateNext);

        steps.findViewById(R.id.imageButtonPrev).performClick();
        assertFirstStep(steps, index);

        steps.findViewById(R.id.imageButtonNext).performClick();
        steps.findViewById(R.id.imageButtonNext).performClick();
        assertEquals("3", index.getText().toString());
        // On the last step Next gives way to Rate-next, and clicking the hidden Next again must
        // not pass the last step.
        assertShown(steps, R.id.imageButtonRateNext);
        assertHidden(steps, R.id.imageButtonNext);
        steps.findViewById(R.id.imageButtonNext).performClick();
        assertEquals("3", index.getText().toString());

        // Reload jumps straight back to step 1 from any step.
        steps.findViewById(R.id.imageButtonReload).performClick();
        assertFirstStep(steps, index);
    }

    private static void assertFirstStep(Activity steps, TextView index) {
        assertEquals("1", index.getText().toString());
        assertShown(steps, R.id.imageButtonNext, R.id.imageViewGreyPrevButto, R.id.imageViewGrayReloadButton);
        assertHidden(steps, R.id.imageButtonPrev, R.id.imageButtonReload, R.id.imageButtonRateNext);
    }

    /**
     * Shown means exactly VISIBLE and hidden means exactly GONE, so INVISIBLE fails both checks.
     */
    private static void assertShown(Activity screen, int... views) {
        for (int view : views) {
            assertEquals(View.VISIBLE, screen.findViewById(view).getVisibility());
        }
    }

    private static void assertHidden(Activity screen, int... views) {
        for (int view : views) {
            assertEquals(View.GONE, screen.findViewById(view).getVisibility());
        }
    }
}
