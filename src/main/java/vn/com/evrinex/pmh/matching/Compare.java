/*
 * Decides whether two names denote the same party, answering "Y" or "N". Both names lose extra
 * spaces, title words and the characters , . -; individuals must then be equal ignoring case,
 * while other names have synonyms mapped to canonical keys and are compared as unordered word
 * sets.
 */
package vn.com.evrinex.pmh.matching;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.regex.Pattern;

public class Compare {

	private Compare() {
		throw new IllegalStateException("Compare class");
	}

	private static final String PASS = "Y";
	private static final String FAIL = "N";
	/**
	 * Replacing with $1 drops leading and trailing spaces and shrinks each inner run of spaces to
	 * one space.
	 */
	private static final String TRIM_REGEXR_PATTERN = "^ +| +$|( )+";
	private static final String CHARS_EXCLUDE_REGEXR_PATTERN = "[,.-]";

	private static final TreeSet<String> PREFIXES = new TreeSet<>(Arrays.asList(
			"MR,MS,MRS,MISS,DR,MADAME,MME,MLE,SOEUR,MR.,MS.,MRS.,MISS.,DR.,MADAME.,MME.,MLE.,SOEUR.".split(",")));
	
	public static String compare(String messName, String hostName, boolean isIndividual, String keys,
			String values) {
		if (keys == null || keys.isEmpty()) {
			return "List keys is empty !!!";
		} else if (values == null || values.isEmpty()) {
			return "List values is empty !!!";
		}

		print("messNameTmp: "+messName);
		print("hostNameTmp: "+hostName);
		String messNameTmp = removePrefixes(messName.replaceAll(TRIM_REGEXR_PATTERN, "$1"));
		String hostNameTmp = removePrefixes(hostName.replaceAll(TRIM_REGEXR_PATTERN, "$1"));

		if (isIndividual) {
			return messNameTmp.equalsIgnoreCase(hostNameTmp) ? PASS : FAIL;
		}

		Map<String, String> dictionary = new HashMap<>();
		String[] listKeys = keys.split("#");
		String[] listValues = values.split("#");
		// Group i of values lists the comma-separated synonyms of key i; a synonym listed under
		// two keys keeps the later key.
		for (int i = 0; i < listKeys.length; i++) {
			String k = listKeys[i];
			String[] vTemp = listValues[i].split(",");
			for (String v : vTemp) {
				// The whitespace lookarounds make a synonym match only as a whole word, and
				// case-sensitively.
				dictionary.put("(?<!\\S)" + Pattern.quote(v.trim()) + "(?!\\S)", k);
			}
		}

		TreeSet<String> messNameSet = new TreeSet<>();
		TreeSet<String> hostNameSet = new TreeSet<>();
		for (Map.Entry<String, String> entry : dictionary.entrySet()) {
			String k = entry.getKey();
			String v = entry.getValue();
			if (Pattern.compile(k).matcher(messNameTmp).find()) {
				// Every occurrence is removed, so the leftover words hold only non-synonyms; e.g.
				// key "LTD" with values "LIMITED,LTD" turns both "ABC LIMITED" and "LTD ABC" into
				// [ABC, LTD], giving Y.
				messNameTmp = messNameTmp.replaceAll(k, "").replaceAll(TRIM_REGEXR_PATTERN, "$1");
				messNameSet.add(v);
			}
			if (Pattern.compile(k).matcher(hostNameTmp).find()) {
				hostNameTmp = hostNameTmp.replaceAll(k, "").replaceAll(TRIM_REGEXR_PATTERN, "$1");
				hostNameSet.add(v);
			}
		}

		messNameSet.addAll(Arrays.asList(messNameTmp.split(" ")));
		hostNameSet.addAll(Arrays.asList(hostNameTmp.split(" ")));
		print("messNameSet: "+messNameSet.toString());
		print("hostNameSet: "+hostNameSet.toString());

		// Sorted sets make word order and repeats irrelevant; a name reduced to nothing
		// contributes an empty-string entry.
		return messNameSet.toString().equals(hostNameSet.toString()) ? PASS : FAIL;
	}

	// Strips title prefixes (longest first via descending order), then removes punctuation
	private static String removePrefixes(String input) {
		// Descending order tries "MRS." before "MRS", so a dot goes with its title; matches are
		// case-sensitive and may sit anywhere, e.g. "NGUYEN DR. AN" becomes "NGUYEN AN".
		String tmp = input;
		for (Iterator<String> it = PREFIXES.descendingIterator(); it.hasNext();) {
			tmp = tmp.replaceAll("(?U)\\b" + Pattern.quote(it.next()) + "(?!\\w)" + CHARS_EXCLUDE_REGEXR_PATTERN + "?", "").replaceAll(TRIM_REGEXR_PATTERN, "$1");
		}

		// Hyphens go too, so "TRAN-VAN" becomes "TRANVAN".
		return tmp.replaceAll(CHARS_EXCLUDE_REGEXR_PATTERN, "");
	}

	
	private static void print(String message) {
		System.out.println(message);
	}
	
	public static void main(String[] args) {
		print("***Start Compare...");
		try{
			Properties prop = new Properties();
			// The file is read from the working directory, and isIndividual is true only for "Y"
			// in any case.
			FileInputStream inputStream = new FileInputStream("resource.properties");
			prop.load(inputStream);
			String messName = prop.getProperty("messName");
			String hostName = prop.getProperty("hostName");
			String isIndividual = prop.getProperty("isIndividual");
			String keys = prop.getProperty("keys");
			String values = prop.getProperty("values");
			
			print("Result: "+compare(messName,hostName,isIndividual.equalsIgnoreCase("Y"),keys,values));
			inputStream.close();
		} catch(IOException e){
			e.printStackTrace();
		}
		print("***End Compare...");
	}
}
