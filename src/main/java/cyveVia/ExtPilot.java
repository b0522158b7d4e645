/*
 * Keeps the project handed in and a Vector of technological designs for a JFrame pilot. Each entry
 * is an Object[3]: the component name, the ExtTechnoDesign instance and that instance's simple
 * class name. addTechnoVector appends an entry, updateTechnoVector swaps in a new design for the
 * same component, and setupTechnoDesigns prints a list of entries.
 */
package cyveVia;

import java.util.Vector;

import javax.swing.JFrame;

/** base of the external pilots that the host loads: the host hands in its project, and the pilot
 * keeps its technological designs
*/

public class ExtPilot extends JFrame {

	String type = "";
	// the project handed in by the host, and the one the pilot works on once init_ has copied it
	Projet projet;
	Projet proj;

	// technological designs : <componentName, technoDesign, technoDesignName>
	Vector vTechno = new Vector();

	public void setProjet(Projet projet)
	{
		this.projet = projet;
	}

	public Projet getProjet()
	{
		return projet;
	}

	void addTechnoVector(ExtTechnoDesign technoDesign)
	{
		vTechno.addElement(technoEntry(technoDesign));
	}

	/**
	 * Replaces the entry of the design's component.
	 */
	void updateTechnoVector(ExtTechnoDesign technoDesign)
	{
		for (int i=0;i<vTechno.size();i++)
		{
			Object [] ob = (Object [])vTechno.elementAt(i);
			// Entries match on the component name in slot 0. Only the first match is replaced.
			// When no entry matches, nothing is added.
			if (ob[0].equals(technoDesign.nomComposant))
			{
				vTechno.setElementAt(technoEntry(technoDesign),i);
				break;
			}
		}
	}

	Object [] technoEntry(ExtTechnoDesign technoDesign)
	{
		Object [] ob = new Object [3];
		ob[0] = technoDesign.nomComposant;
		ob[1] = technoDesign;
		ob[2] = technoDesign.getClass().getSimpleName();
		return ob;
	}

	/**
	 * Lists the current designs on the console: component and design class.
	 */
	void setupTechnoDesigns(Vector vTechno)
	{
		// Prints the Vector passed in, which need not be the vTechno field.
		for (int i=0;i<vTechno.size();i++)
		{
			Object [] ob = (Object [])vTechno.elementAt(i);
			System.out.println(ob[0] + "\t" + ob[2]);
		}
		System.out.println();
	}
}
