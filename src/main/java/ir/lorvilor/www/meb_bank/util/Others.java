/*
 * Static helpers used across the app: they switch digits between Latin and Persian forms by
 * FontSettings' layout direction, add locale grouping to amounts, lay out card and account
 * numbers, break messages into lines, and read screen, package and device facts from Android. The
 * digit converters load their digit sets from string resources, so the character order in those
 * resources fixes the mapping.
 */
package ir.lorvilor.www.meb_bank.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;

import ir.lorvilor.www.fontcontrol.FontSettings;
import ir.lorvilor.www.meb_bank.R;

import java.text.NumberFormat;
import java.util.Random;
import java.util.UUID;

public class Others {

	public static String getApplicationName(Context context) {
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		int stringId = applicationInfo.labelRes;
		// A label resource id of 0 means the label is a literal, so nonLocalizedLabel is used
		// instead of a string lookup.
		return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
	}

	public static int getRandomNumber(int min,int max){
		Random rand = new Random();
		// The result lies in [min, max) because nextInt excludes its bound, e.g. min 10 and max 20
		// give 10 to 19; max <= min makes nextInt throw IllegalArgumentException.
		return rand.nextInt((max - min)) + min;
	}

	public static String toGlobalNumbers(Context context, String input){

		if(context == null || input == null || input.equals(""))
			return "";

		// An "rtl" direction selects Persian digits; any other direction turns Persian and Arabic
		// digits back into Latin ones.
		if(FontSettings.getLayoutDirection().equals("rtl")) {

			return xtoPersianNumber(context, input);

		} else {

			return xtoEnglishNumbers(context, input);

		}

	}

	public static String ccyMapper(String currency) {
		// Only under English is the Persian rial label swapped for IRR; every other input is
		// returned unchanged.
		if(FontSettings.getLanguage().equals("en") && currency.equals("ریال"))
			return "IRR";
		else
			return currency;
	}

	public static String xtoEnglishNumbers(Context context, String input)
	{
		String persianNumbers = Resources.getString(context,
				R.string.persian_numbers);
		String arabicNumbers = Resources.getString(context,
				R.string.arabic_numbers);
		// Each character's index in the resource string is the digit that replaces it, so the
		// character at index 3 becomes "3"; Persian forms are replaced first, then Arabic forms.
		Integer i0 = 0;
		for (char c : persianNumbers.toCharArray()) {
			input = input.replace(String.valueOf(c), i0.toString());
			i0++;
		}

		i0 = 0;
		for (char c : arabicNumbers.toCharArray()) {
			input = input.replace(String.valueOf(c), i0.toString());
			i0++;
		}

		return input;
	}

	public static String xtoPersianNumber(Context context, String input)
	{
		if(input == null || input.equals(""))
			return "";
		String charSet = Resources.getString(context,
				R.string.persian_numbers);
		for(char c : Resources.getString(context,
				R.string.english_numbers).toCharArray()){
			// Each character of the english_numbers resource must parse as an integer; its value
			// picks the same position in the Persian set, e.g. '7' is replaced by the character at
			// index 7.
			int position = Integer.valueOf(String.valueOf(c));
			input = input.replace(String.valueOf(c), charSet.substring(position, position+1));
		}
		return input;
	}

	public static String formatSeprator(int number) {
		NumberFormat formatter = NumberFormat.getIntegerInstance();
		return formatter.format(number); // 9,123 (depending on your locale)
	}
	public static String formatSeprator(String number) {
		// Null or empty yields "0"; text that is not a valid long throws NumberFormatException.
		if(number == null || number.equals(""))
			return "0";
		else
			return NumberFormat.getIntegerInstance().format(Long.valueOf(number)); // 9,123 (depending on your locale)
	}
	public static String formatSeprator(double number) {
		// The integer formatter rounds half-even, so 1234.5 prints as 1,234 and 1235.5 as 1,236
		// under comma grouping.
		NumberFormat formatter = NumberFormat.getIntegerInstance();
		return formatter.format(number); // 9,123 (depending on your locale)
	}


	public static String getRandomUUID(){
		return UUID.randomUUID().toString();
	}


	public static float getScreenWidthDp(Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		// Pixels divided by density give dp, e.g. 1080 px at density 3.0 is 360 dp.
		float density  =activity. getResources().getDisplayMetrics().density;
		float dpWidth  = outMetrics.widthPixels / density;
		return dpWidth;

	}

	public static int getScreenWidthPx(Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		return outMetrics.widthPixels;

	}

	public static int getExactDimentionResource(Context context, int resourceId){

		// getDimension returns pixels; dividing by density turns them back into dp and the cast
		// truncates, e.g. 126 px at density 2.625 gives 48.
		return  (int)(context.getResources().getDimension(resourceId) / context.getResources().getDisplayMetrics().density);
	}


	public static String cardNoFormatter(String cardNo, int spaceLenght){
		if (cardNo == null || cardNo.equals(""))
			return "";

		String seperator1 = spaceCreator(spaceLenght);
		String seperator2 = spaceCreator(spaceLenght);
		String seperator3 = spaceCreator(spaceLenght);

		// Needs at least 12 characters, and everything after index 12 forms the last group; with
		// spacing 1, "1234567812345678" becomes "1234 5678 1234 5678".
		return cardNo.substring(0,4) + seperator1 + cardNo.substring(4,8) + seperator2 + cardNo.substring(8,12) + seperator3 + cardNo.substring(12);

	}

	public static String spaceCreator(int lenght){
		StringBuilder builder = new StringBuilder();
		for(int i =0; i <lenght; i++){
			builder.append(" ");
		}
		return builder.toString();
	}


	public static String toString(Character[] cNo){
		StringBuilder insBuilder = new StringBuilder();

		for(int i=0; i < cNo.length; i++){
			// Null slots are skipped, so {'1', null, '2'} becomes "12".
			if(cNo[i] != null)
				insBuilder.append(cNo[i]);
		}
		return insBuilder.toString();
	}

	public static float calDistanceMeter(double latMe, double lngMe,double latTo, double lngTo){
		Location locationA = new Location("");
		locationA.setLatitude(latMe);
		locationA.setLongitude(lngMe);


		Location locationB = new Location("");
		locationB.setLatitude(latTo);
		locationB.setLongitude(lngTo);

		float distance = locationA.distanceTo(locationB); // Distance in Meters.

		return distance;

	}

	public static String getVersion(Context context){
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public static String breakBy(String message, String breakBy){
		if(message == null)
			return "";
		else {
			int pos = message.indexOf(breakBy);
			// A delimiter at index 0 or not found leaves the message as is; otherwise the
			// delimiter starts the second line, e.g. "Paid|Ref" with "|" gives "Paid\r\n|Ref".
			if(pos > 0)
				return  message.substring(0, pos) + "\r\n" + message.substring(pos);
		}
		return message;
	}

	public static String breakBy(String message, String breakBy, int maxfirstlineChar, boolean exceptFullFirstLine){
		if(message == null)
			return "";
		else {
			int pos = message.indexOf(breakBy);
			if(pos > 0)
			{
				String firstPart = message.substring(0, pos);
				// A first line longer than maxfirstlineChar is cut and gets "..."; with
				// exceptFullFirstLine every occurrence of breakBy is removed from the second line.
				if(firstPart.length() > maxfirstlineChar)
					firstPart = firstPart.substring(0, maxfirstlineChar) + "..." ;

				String secondPart = message.substring(pos);

				if (exceptFullFirstLine)
					secondPart = secondPart.replace(breakBy, "");

				return  firstPart + "\r\n" + secondPart;
			}
		}
		return message;
	}

	public static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		// The case-sensitive prefix check keeps the manufacturer from appearing twice when the
		// model already begins with it.
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		} else {
			return capitalize(manufacturer) + " " + model;
		}
	}


	private static String capitalize(String s) {
		if (TextUtils.isEmpty(s)) {
			return s;
		}
		char[] arr = s.toCharArray();
		boolean capitalizeNext = true;
		StringBuilder phrase = new StringBuilder();
		for (char c : arr) {
			// The first letter at the start or after whitespace is upper-cased; non-letters before
			// it keep the flag set, so "1plus one" becomes "1Plus One".
			if (capitalizeNext && Character.isLetter(c)) {
				phrase.append(Character.toUpperCase(c));
				capitalizeNext = false;
				continue;
			} else if (Character.isWhitespace(c)) {
				capitalizeNext = true;
			}
			phrase.append(c);
		}

		return phrase.toString();
	}

	public static String toAccountNo(String rawAcc){
		// Groups of 4, 2 and 3 characters and then the rest, e.g. "1234567890123" becomes
		// "1234/56/789/0123"; fewer than 9 characters throw.
		return rawAcc.substring(0,4) + "/" + rawAcc.substring(4,6) + "/" + rawAcc.substring(6,9) + "/" + rawAcc.substring(9, rawAcc.length());

	}

	public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
		try {
			packageManager.getPackageInfo(packagename, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}


}
