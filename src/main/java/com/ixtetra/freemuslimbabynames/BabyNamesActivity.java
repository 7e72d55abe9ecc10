/*
 * Lists baby names for the gender and origin picked in two spinners, and shows a tapped name's
 * meaning in a dialog. Each spinner change queries DataBaseHelper for the current pair and
 * replaces the list adapter. A tap first looks up the name's id for that same pair, then the
 * meaning for that id. The helper is opened in onCreate and closed in onDestroy.
 */
package com.ixtetra.freemuslimbabynames;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.ixtetra.utility.DataBaseHelper;
import com.ixtetra.utility.GeneralUtility;

public class BabyNamesActivity extends Activity implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {
	private DataBaseHelper dataBaseHelper;
	private Spinner genderSpinner, originSpinner;
	private ListView namesList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		dataBaseHelper = new DataBaseHelper(this);
		// getWritableDatabase is called before openDataBase, the same order DataBaseHelperTest
		// uses in its setup.
		dataBaseHelper.getWritableDatabase();
		dataBaseHelper.openDataBase();
		genderSpinner = fillChooser(R.id.gender, GeneralUtility.genderTypes);
		originSpinner = fillChooser(R.id.origin, GeneralUtility.countryNames);
		namesList = findViewById(R.id.names);
		namesList.setOnItemClickListener(this);
	}

	/**
	 * Both spinners share this adapter setup and this activity as listener, so the items arrays
	 * decide the strings gender() and origin() pass to the queries.
	 */
	private Spinner fillChooser(int id, String[] items) {
		Spinner spinner = findViewById(id);
		spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, items));
		spinner.setOnItemSelectedListener(this);
		return spinner;
	}

	private String gender() {
		return (String) genderSpinner.getSelectedItem();
	}

	private String origin() {
		return (String) originSpinner.getSelectedItem();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		List<String> names = new ArrayList<String>();
		Cursor c = dataBaseHelper.fetchValues(gender(), origin());
		while (c.moveToNext())
			names.add(c.getString(0));
		c.close();
		namesList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String name = (String) parent.getItemAtPosition(position);
		// The id is looked up with the same gender and origin that filled the list, and column 0
		// of the first row keys the meaning lookup; for example, Baryalai gives Successful.
		Cursor c = dataBaseHelper.fetchnameID(name, gender(), origin());
		c.moveToFirst();
		Cursor meaning = dataBaseHelper.fetchMeaning(c.getString(0));
		meaning.moveToFirst();
		showDialog(name, meaning.getString(0));
		meaning.close();
		c.close();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, GeneralUtility.MENU_INDEX_FEEDBACK, GeneralUtility.MENU_INDEX_FEEDBACK, R.string.feedback);
		menu.add(0, GeneralUtility.MENU_INDEX_ABOUT, GeneralUtility.MENU_INDEX_ABOUT, R.string.about);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		String appName = getString(R.string.app_name);
		if (item.getItemId() == GeneralUtility.MENU_INDEX_FEEDBACK)
			startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_SUBJECT, appName + " feedback"));
		else if (item.getItemId() == GeneralUtility.MENU_INDEX_ABOUT)
			showDialog(GeneralUtility.getAboutAppTitle(appName), Html.fromHtml(GeneralUtility.getAboutAppDescription(appName)));
		else
			return super.onOptionsItemSelected(item);
		// Returning true marks feedback and about as handled; any other item goes to super.
		return true;
	}

	private void showDialog(String title, CharSequence message) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(message).show();
	}

	@Override
	protected void onDestroy() {
		// Closes the database that was opened in onCreate.
		dataBaseHelper.close();
		super.onDestroy();
	}
}
