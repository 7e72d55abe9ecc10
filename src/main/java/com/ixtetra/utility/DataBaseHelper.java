/*
 * Wraps a SQLite database of baby names and returns Cursors for lookups by gender, origin, name
 * prefix, meaning text and paging offset. SQLiteOpenHelper runs onCreate when it creates the file,
 * and onCreate fills the database from a bundled SQL script. openDataBase then opens that same
 * file into myDataBase, which every query method reads, so it must be called before any fetch or
 * search. Category tables store a meaning id that joins to the Meaning table's id column. The
 * static getters expose the main table's column names, so callers can read Cursor columns by the
 * same strings.
 */
package com.ixtetra.utility;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.IOException;
import java.util.Scanner;

public class DataBaseHelper extends SQLiteOpenHelper{
	//The Android's default system path of your application database.
	private static String DB_PATH = "/data/data/com.ixtetra.freemuslimbabynames/";
	private static final String DB_NAME = "MuslimIxtetraBabyNames.db";
	/**
	 * Set only by openDataBase; until then every query method throws NullPointerException.
	 */
	private SQLiteDatabase myDataBase;
	private final Context myContext;
	private static final String TABLE_NAME = "uniquenames";
	private static final String NAME = "name";
	private static final String MEANING = "meaning";
	private static final String GENDER = "gender";
	private static final String ORIGIN = "origin";
	private static final String SIMILAR_NAME = "similarName";
	private static final String STARTING_CHARS_NAME = "startingCharacterName";
	private static final String POPULAR_CATEGORY_NAME = "popularCategoryName";
	private static final String POPULAR_CATEGORY_MEANING = "popularCategoryMeaning";
	private static final String POPULAR_CATEGORY_ORIGIN = "popularCategoryOrigin";
	/**
	 * Constructor
	 * Creates the helper for the bundled names database.
	 * @param context
	 */


	public DataBaseHelper(Context context) {
		super(context, DB_NAME,null, 1);
		myContext = context;
		// Takes the parent directory of the path SQLiteOpenHelper uses for DB_NAME and adds a
		// trailing slash so DB_NAME can be appended, which lets openDataBase reach the same file
		// the helper creates.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}	

	/**
	 * Open the database, so we can query it
	 * @throws SQLException
	 */
	public void openDataBase() throws SQLException {
		try{
		String myPath = DB_PATH + DB_NAME;
		// Opens the file directly rather than through the helper, so onCreate and onUpgrade do not
		// run here; without a create flag the call fails if the file does not yet exist, and that
		// failure is rethrown as the unchecked SQLException naming the path.
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		}catch(Exception e )
		{
			throw new SQLException("Cannot open " + DB_PATH + DB_NAME, e);
		}
	}

	@Override
	public synchronized void close() {
		// myDataBase and the helper's own connection are separate handles, so both are closed; the
		// null check covers a close before openDataBase.
		if(myDataBase != null)
			myDataBase.close();
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// builds the tables and rows from the schema-and-data file in the assets, one statement per ';'
		try(Scanner statements = new Scanner(myContext.getAssets().open("MuslimIxtetraBabyNames.sql")).useDelimiter(";\\s*")){
			while(statements.hasNext())
				db.execSQL(statements.next());
		}catch(IOException e){
			// A missing or unreadable asset becomes an unchecked SQLException, so creation fails
			// instead of leaving the database without tables.
			throw new SQLException("No schema for " + DB_NAME, e);
		}
	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		Log.v("DBUTIL","Upgrading database from version " + oldVersion + "" + newVersion + ", which will destroy all old data");
		// Drops only the main table before rerunning the full script.
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
		onCreate(db);
	}

	public Cursor fetchAllData(){
		return myDataBase.rawQuery("SELECT * FROM "+TABLE_NAME + " ORDER BY "+getName(),null);
	}

	public int countDatabaseContents() {
		return (int) DatabaseUtils.queryNumEntries(myDataBase, TABLE_NAME);
	}

	public Cursor fetchValues(String qryGender, String qryOrigin) {
		String sqlQry = "select " + NAME + ", "+MEANING + ", "+GENDER + ", "+ORIGIN + " from "+TABLE_NAME+" where " + GENDER +" = ? and " + ORIGIN + " = ?";
		// String.valueOf on a null argument yields the text "null", which is bound as an ordinary
		// value and matches only rows holding that text; the same holds for the other bound
		// arguments below.
		return myDataBase.rawQuery(sqlQry, new String[]{String.valueOf(qryGender), String.valueOf(qryOrigin)});
	}

	public Cursor fetchMeaning(String id){
		String meaningQry = "select meaning from Meaning where id =?";
		// Returns the text for one meaning id, the key the category tables store in their meaning
		// column.
		return myDataBase.rawQuery(meaningQry,new String[]{String.valueOf(id)});
	}

	public Cursor fetchName(String table_name,String id){
		// Reverse lookup: names in table_name whose stored meaning id equals id.
		String meaningQry = "select name from " +table_name+ " where meaning =?";
		return myDataBase.rawQuery(meaningQry,new String[]{String.valueOf(id)});
	}

	public Cursor fetchnameID(String name,String gender, String origin){
		String meaningQry = "select meaning from "+TABLE_NAME+" where name =?"+" and gender =?"+" and origin=?";
		return myDataBase.rawQuery(meaningQry,new String[]{String.valueOf(name), String.valueOf(gender), String.valueOf(origin)});
	}

	public Cursor fetchNameMeaningID(String nameQryString,String genderQryString,String originQryString){
		String meaningQry = "select name,meaning from "+TABLE_NAME+" where name like ?"+" and gender =?"+" and origin=?";
		// The appended '%' makes this a prefix match, e.g. "Ali" matches "Alia"; a '%' or '_' in
		// the input also acts as a wildcard.
		return myDataBase.rawQuery(meaningQry,new String[]{nameQryString+"%", String.valueOf(genderQryString), String.valueOf(originQryString)});
	}

	public Cursor fetchmodernNames(String tablename, String gender){
		String meaningQry = "select *from "+tablename+" where gender =?";
		return myDataBase.rawQuery(meaningQry,new String[]{String.valueOf(gender)});
	}	

	public Cursor fetchUnisexNames(String tablename, int limit){
		// SQLite reads LIMIT a, b as offset a then count b, so each call returns one page of up to
		// 100 rows; limit 200 gives rows 201 to 300.
		String UnisexNamesQry = "select *from "+tablename + " LIMIT '"+limit+"', 100";
		return myDataBase.rawQuery(UnisexNamesQry,null);
	}

	public Cursor modernNamesqry(String tablename, String gender , int limit){
		String modernNamesqry = "select *from "+tablename+" where gender =? LIMIT '"+limit+"', 100";
		return myDataBase.rawQuery(modernNamesqry,new String[]{String.valueOf(gender)});
	}

	public Cursor fetchyearNames(String gender, String year,int limit){
		String meaningQry = "select *from yearnames where gender =?"+" and year=?" + " LIMIT '"+limit+"', 100";
		return myDataBase.rawQuery(meaningQry,new String[]{String.valueOf(gender), String.valueOf(year)});
	}

	public Cursor fetch100(int limit){
		String meaningQry = "SELECT * FROM "+DataBaseHelper.TABLE_NAME +" ORDER BY "+DataBaseHelper.getName() + " LIMIT '"+limit+"', 100";
		return myDataBase.rawQuery(meaningQry,null);
	}

	public Cursor getTable(String tablename,int no_of_rows,int limit){
		// The offset counts back from no_of_rows: with 500 rows and limit 100 it starts at row 401
		// and returns the last 100.
		String meaningQry = "SELECT * FROM "+tablename + " LIMIT '"+(no_of_rows-limit)+"', 100";
		return myDataBase.rawQuery(meaningQry,null);
	}

	public Cursor searchNamemeaning(String tablename,String name){
		String meaningQry = "SELECT * FROM "+tablename+" where name=?";
		return myDataBase.rawQuery(meaningQry,new String[]{String.valueOf(name)});
	}

	public Cursor getTables(String tablename,int limit){
		// The join replaces each stored meaning id with its text, and ordering by name makes
		// successive offsets page through the same sequence.
		String meaningQry = "SELECT "+tablename+".name, Meaning.meaning "+"FROM "+tablename+" INNER JOIN Meaning ON "+tablename+".meaning=Meaning.id" + "	ORDER BY "+tablename+".name" + " LIMIT " + limit +",100";
		return myDataBase.rawQuery(meaningQry,null);
	}

	public Cursor getAllrecords(String tablename,int limit){
		// Same join with a page size of 25000, returning everything after the offset for tables up
		// to that size.
		String meaningQry = "SELECT "+tablename+".name, Meaning.meaning "+"FROM "+tablename+" INNER JOIN Meaning ON "+tablename+".meaning=Meaning.id" + "	ORDER BY "+tablename+".name" + " LIMIT " + limit +",25000";
		return myDataBase.rawQuery(meaningQry,null);
	}

	public Cursor checkTableExists(String tablename)
	{
		// sqlite_master lists tables, indexes, views and triggers, so the single count row is
		// above zero if any schema object has this name.
		String checkTableQry = "SELECT count(*) from sqlite_master WHERE name =?";
		return myDataBase.rawQuery(checkTableQry, new String[]{String.valueOf(tablename)});
	}

	public Cursor searchQry(String tablename,String nameStr,int limit) {
		// Here the single LIMIT value is a row count, not an offset: limit 50 returns the first 50
		// prefix matches.
		String searchQry = "SELECT * FROM " + tablename + " where name like ?"+" LIMIT '" + limit + "'";
		return myDataBase.rawQuery(searchQry,new String[]{nameStr+"%"});
	}
	
	public Cursor searchQry(String tablename, String nameStr) {
		String searchQry = "SELECT * FROM "+tablename + " where name like ?";
		return myDataBase.rawQuery(searchQry,new String[]{nameStr+"%"});
	}

	public Cursor searchSartingchar(String tablename, String name) {
		String meaningQry = "SELECT * FROM "+tablename+" where name like ?" +" LIMIT 0 ,500";
		return myDataBase.rawQuery(meaningQry,new String[]{name+"%"});
	}

	public Cursor meaningSearch(String meaning){
		String meaningQry = "SELECT * FROM Meaning where meaning like ? LIMIT 0 ,500";
		System.out.println("query :"+meaningQry);
		// Wrapping the term in '%' on both sides matches it anywhere in a meaning, with results
		// capped at 500.
		return myDataBase.rawQuery(meaningQry,new String[]{"%"+meaning+"%"});
	}

	public Cursor meaningidSearch(String table_name,String meaning){
		// The meaning filter sits in the join condition, and with an inner join this keeps only
		// names whose meaning text contains the term, up to 2000.
		String meaningQry = "SELECT "+table_name+".name, Meaning.meaning "+"FROM "+table_name	+ " INNER JOIN Meaning "+"ON "+table_name+".meaning=Meaning.id and Meaning.meaning "
				+ "like ? LIMIT 0 ,2000";
		System.out.println("query :"+meaningQry);
		return myDataBase.rawQuery(meaningQry,new String[]{"%"+meaning+"%"});
	}

	/**
	 * Returns the main table's name column for callers that read Cursor columns or build ORDER BY
	 * clauses; fetchAllData and fetch100 sort by it.
	 */
	public static String getName(){
		return NAME;
	}

	public static String getNameMeaningColumnName(){
		return MEANING;
	}

	public static String getGender(){
		return GENDER;
	}

	public static String getOriginColumnName(){
		return ORIGIN;
	}

	public static String getSimilarName(){
		return SIMILAR_NAME;
	}

	public static String getStartingName(){
		return STARTING_CHARS_NAME;
	}

	public static String getPopularCategoryName(){
		return POPULAR_CATEGORY_NAME;
	}

	public static String getPopularCategoryMeaning(){
		return POPULAR_CATEGORY_MEANING;
	}

	public static String getPopularCategoryOrigin(){
		return POPULAR_CATEGORY_ORIGIN;
	}



}
