/*
 * Static helpers to read a key's value from a tab-separated key=value line, convert between int
 * and text, and ask a two-button question.
 */
package cyveVia;

import java.awt.Component;

import javax.swing.JOptionPane;

/** reading of key=value lines, number conversions and confirmation
*/

public class Util {

	/**
	 * Returns the value of key in a line of tab-separated key=value pairs, "" when absent. The key
	 * is matched whole.
	 */
	public static String extr_value(String ligne, String key)
	{
		String [] pairs = ligne.split("\t");
		for (int i=0;i<pairs.length;i++)
		{
			// The "=" makes the match whole. In "nProc0=A\tnProc=5", key nProc skips the first
			// pair and gives "5". With a repeated key, the first one wins.
			if (pairs[i].startsWith(key + "="))
			{
				return pairs[i].substring(key.length()+1);
			}
		}
		// An absent key and an empty value both give "", which lit_i rejects with
		// NumberFormatException.
		return "";
	}

	public static int lit_i(String s)
	{
		return Integer.parseInt(s.trim());
	}

	public static String aff_i(int i)
	{
		return Integer.toString(i);
	}

	/**
	 * Asks the question and returns true when the yes button is chosen.
	 */
	public static boolean Confirm(Component parent, String yes, String no, String title, String message)
	{
		Object [] options = {yes, no};
		int resp = JOptionPane.showOptionDialog(parent, message, title, JOptionPane.YES_NO_OPTION,
				JOptionPane.WARNING_MESSAGE, null, options, options[0]);
		// 0 is the index of the yes option; closing the dialog gives CLOSED_OPTION (−1), so the
		// result is false.
		return resp == 0;
	}
}
