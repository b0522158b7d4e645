/*
 * Holds one named point's temperature, pressure, enthalpy and specific volume; all four stay 0
 * until getProperties has read them from the project.
 */
package cyveVia;

import java.util.Vector;

/** a point of the project: T (°C), P (bar), H (kJ/kg), V (m3/kg)
*/

public class PointThopt {

	Projet proj;
	String nom;

	double T;
	double P;
	double H;
	double V;

	public PointThopt(Projet proj, String nom)
	{
		this.proj = proj;
		this.nom = nom;
	}

	/**
	 * Reads the point from the project: substance, T, P, H, V.
	 */
	public void getProperties()
	{
		String [] args = {"point", nom};
		Vector vProp = proj.getProperties(args);
		// Value 0 is skipped, and values 1 to 4 must each be a Double or the cast throws
		// ClassCastException.
		T = ((Double)vProp.elementAt(1)).doubleValue();
		P = ((Double)vProp.elementAt(2)).doubleValue();
		H = ((Double)vProp.elementAt(3)).doubleValue();
		V = ((Double)vProp.elementAt(4)).doubleValue();
	}
}
