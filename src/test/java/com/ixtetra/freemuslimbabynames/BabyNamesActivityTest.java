/*
 * Robolectric tests that drive BabyNamesActivity against its database and check the listed names,
 * the meaning dialog and both menu items. JUnit makes a new instance for each test, so the field
 * initialisers give every test a freshly set-up activity whose list is already filled.
 */
package com.ixtetra.freemuslimbabynames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.ixtetra.utility.GeneralUtility;

@RunWith(RobolectricTestRunner.class)
public class BabyNamesActivityTest {
	private final BabyNamesActivity activity = Robolectric.buildActivity(BabyNamesActivity.class).setup().get();
	private final ListView namesList = activity.findViewById(R.id.names);

	private List<String> shownNames() {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < namesList.getCount(); i++)
			names.add((String) namesList.getItemAtPosition(i));
		return names;
	}

	private void choose(int chooser, int position) {
		((Spinner) activity.findViewById(chooser)).setSelection(position);
		// The selection callback is posted to the main looper, so the looper is idled before the
		// list is read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ShadowAlertDialog latestDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Fails early if no dialog is showing, before its title or message is compared.
		assertTrue(dialog.isShowing());
		return shadowOf(dialog);
	}

	@Test
	public void startBuildsTheBundledDatabaseAndListsTheFirstChoice() {
		assertTrue(activity.getDatabasePath("MuslimIxtetraBabyNames.db").isFile());
		assertEquals(Arrays.asList("Zalmai", "Baryalai"), shownNames());
	}

	@Test
	public void choosingGenderOrOriginRefreshesTheNames() {
		choose(R.id.gender, 1);
		assertEquals(Arrays.asList("Palwasha"), shownNames());
		// Gender stays at position 1 while origin changes, so each result is for the pair; origin
		// 1 with that gender has no rows, so the list is empty.
		choose(R.id.origin, 2);
		assertEquals(Arrays.asList("Aisha", "Layla"), shownNames());
		choose(R.id.origin, 1);
		assertEquals(0, namesList.getCount());
	}

	@Test
	public void tappingANameShowsItsMeaning() {
		// Position 1 of the initial list is Baryalai; the view is null because onItemClick reads
		// only the parent and the position.
		namesList.performItemClick(null, 1, 1);
		assertEquals("Baryalai", latestDialog().getTitle().toString());
		assertEquals("Successful", latestDialog().getMessage().toString());
	}

	@Test
	public void feedbackOpensTheEmailComposer() {
		// The handler is called directly with the menu item instead of through a real menu click.
		activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().getItem(GeneralUtility.MENU_INDEX_FEEDBACK));
		Intent email = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("mailto:", email.getDataString());
		assertEquals("Free Muslim Baby Names feedback", email.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void aboutShowsTheDescriptionAsHtml() {
		activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().getItem(GeneralUtility.MENU_INDEX_ABOUT));
		assertEquals("About Muslim Baby Names", latestDialog().getTitle().toString());
		String about = latestDialog().getMessage().toString();
		assertTrue(about.contains("Developed by"));
		// Html.fromHtml turns the markup into styled text, so no literal tag is left in the
		// message.
		assertFalse(about.contains("<b>"));
	}
}
