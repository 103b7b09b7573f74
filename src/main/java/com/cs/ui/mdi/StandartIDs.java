/*
 * Numbers the standard file and edit commands 1 to 13, file commands first. The fields are static
 * but not final, so any code can reassign them.
 */
package com.cs.ui.mdi;

public class StandartIDs {
	public static int ID_FILE_NEW = 1;
	public static int ID_FILE_OPEN = 2;
	public static int ID_FILE_SAVE = 3;
	public static int ID_FILE_SAVEAS = 4;
	public static int ID_FILE_SAVEALL = 5;
	public static int ID_FILE_CLOSE = 6;
	public static int ID_FILE_CLOSEALL = 7;
	public static int ID_FILE_EXIT = 8;
	public static int ID_EDIT_COPY = 9;
	public static int ID_EDIT_PASTE = 10;
	public static int ID_EDIT_CUT = 11;
	public static int ID_EDIT_DELETE = 12;
	public static int ID_EDIT_SELECTALL = 13;
}
