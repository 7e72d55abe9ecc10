/*
 * Checks each DataBaseHelper query against the rows of its database. Every test opens a new helper
 * on the application context in the same order as the activity, and closes it afterwards. rows()
 * flattens any cursor into strings, so one assertEquals compares a whole result set. The data
 * holds 18 names, and the expected lists also fix the order each query returns.
 */
package com.ixtetra.utility;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.database.Cursor;
import android.database.SQLException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {
	private DataBaseHelper helper;

	@Before
	public void openAsTheAppDoes() {
		helper = new DataBaseHelper(RuntimeEnvironment.getApplication());
		helper.getWritableDatabase();
		helper.openDataBase();
	}

	@After
	public void close() {
		helper.close();
	}

	/** The rows of the cursor, each as its columns joined by '|'. */
	private static List<String> rows(Cursor c) {
		List<String> rows = new ArrayList<String>();
		while (c.moveToNext()) {
			// Column 0 comes first and '|' goes before each further column, so a four-column row
			// reads like Ahmad|1|Boy|Arabic; the cursor is closed here, so each call needs a fresh
			// cursor.
			StringBuilder row = new StringBuilder(c.getString(0));
			for (int i = 1; i < c.getColumnCount(); i++)
				row.append('|').append(c.getString(i));
			rows.add(row.toString());
		}
		c.close();
		return rows;
	}

	@Test
	public void allNamesAToZAndTheirCount() {
		List<String> all = rows(helper.fetchAllData());
		assertEquals(18, all.size());
		assertEquals(18, helper.countDatabaseContents());
		assertEquals("Ahmad|1|Boy|Arabic", all.get(0));
		// fetch100 from 0 returns all 18 rows in fetchAllData's order, and from 17 it returns only
		// the last one, Zalmai.
		assertEquals(all, rows(helper.fetch100(0)));
		assertEquals(Arrays.asList("Zalmai|3|Boy|Afghan"), rows(helper.fetch100(17)));
	}

	@Test
	public void namesByTheirFirstLetters() {
		assertEquals(Arrays.asList("Ahmad|1|Boy|Arabic", "Aisha|5|Girl|Arabic", "Ayesha|5|Girl|Pakistani", "Amira|16|Girl|Egyptian"), rows(helper.searchQry("uniquenames", "A")));
		// The extra argument limits the four A names to the first two.
		assertEquals(Arrays.asList("Ahmad|1|Boy|Arabic", "Aisha|5|Girl|Arabic"), rows(helper.searchQry("uniquenames", "A", 2)));
		assertEquals(Arrays.asList("Ahmad|1|Boy|2015", "Aisha|5|Girl|2015"), rows(helper.searchSartingchar("yearnames", "A")));
		assertEquals(Arrays.asList("Aisha|5"), rows(helper.fetchNameMeaningID("A", "Girl", "Arabic")));
		// No name starts with Q, so an empty result is expected rather than an error.
		assertEquals(0, rows(helper.searchQry("uniquenames", "Q")).size());
	}

	@Test
	public void aNamesRowAMeaningsTextAndTheNamesWithAMeaning() {
		assertEquals(Arrays.asList("Noor|11|Unisex|Arabic"), rows(helper.searchNamemeaning("uniquenames", "Noor")));
		assertEquals(Arrays.asList("Light"), rows(helper.fetchMeaning("11")));
		assertEquals(Arrays.asList("Aisha", "Ayesha"), rows(helper.fetchName("uniquenames", "5")));
	}

	@Test
	public void namesByWordsOfTheirMeaning() {
		// Lowercase light matches both Ray of light and Light.
		assertEquals(Arrays.asList("8|Ray of light", "11|Light"), rows(helper.meaningSearch("light")));
		assertEquals(Arrays.asList("Palwasha|Ray of light", "Noor|Light"), rows(helper.meaningidSearch("uniquenames", "light")));
	}

	@Test
	public void aNamesTableByPagesByGenderWithMeanings() {
		assertEquals(Arrays.asList("Noor|11|Unisex|Arabic", "Iman|12|Unisex|Islamic", "Ihsan|15|Unisex|Muslim"), rows(helper.fetchmodernNames("uniquenames", "Unisex")));
		assertEquals(Arrays.asList("Ahmad|1|Boy|2015", "Zalmai|3|Boy|2016"), rows(helper.modernNamesqry("yearnames", "Boy", 1)));
		assertEquals(Arrays.asList("Layla|7|Girl|2016", "Noor|11|Unisex|2016"), rows(helper.fetchUnisexNames("yearnames", 4)));
		assertEquals(Arrays.asList("Noor|11|Unisex|2016"), rows(helper.getTable("yearnames", 6, 1)));
		assertEquals(Arrays.asList("Ahmad|Most praiseworthy", "Aisha|Alive, living", "Layla|Night", "Noor|Light", "Omar|Long-lived", "Zalmai|Young man"), rows(helper.getTables("yearnames", 0)));
		assertEquals(Arrays.asList("Yasmin|Jasmine flower", "Zalmai|Young man"), rows(helper.getAllrecords("uniquenames", 16)));
	}

	@Test
	public void namesOfOneYearAndGender() {
		// Omar comes before Ahmad here, so this query's order differs from the A to Z order of
		// fetchAllData.
		assertEquals(Arrays.asList("Omar|2|Boy|2015", "Ahmad|1|Boy|2015"), rows(helper.fetchyearNames("Boy", "2015", 0)));
	}

	@Test(expected = SQLException.class)
	public void noDatabaseFileToOpen() {
		// The helper is closed and its file deleted first, so openDataBase finds no file and
		// throws SQLException.
		helper.close();
		RuntimeEnvironment.getApplication().deleteDatabase("MuslimIxtetraBabyNames.db");
		helper.openDataBase();
	}

	@Test
	public void whetherATableExists() {
		// A missing table still gives one row, holding 0 rather than 1, instead of an empty
		// cursor.
		assertEquals(Arrays.asList("1"), rows(helper.checkTableExists("yearnames")));
		assertEquals(Arrays.asList("0"), rows(helper.checkTableExists("babynames")));
	}
}
