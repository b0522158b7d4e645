/*
 * Shows a modal question dialog with a drop-down of the choices, the first preselected, so choices
 * must not be empty.
 */
package cyveVia;

import java.awt.Component;

import javax.swing.JOptionPane;

/** choice in a list
*/

public class JCombo {

	/**
	 * Returns the chosen String, or null when the choice is cancelled.
	 */
	public static String DemandeCombo(Component parent, String prompt, String [] choices)
	{
		return (String)JOptionPane.showInputDialog(parent, prompt, "Choice", JOptionPane.QUESTION_MESSAGE,
				null, choices, choices[0]);
	}
}
