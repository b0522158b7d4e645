/*
 * Q = massFlow·DeltaH (kW) and mCp = Q/ΔT. A cooling stream has both negative, so mCp stays
 * positive. Equal inlet and outlet temperatures make mCp infinite or NaN.
 */
package cyveVia;

/** exchange process: heat flow and heat capacity flow
*/

public class TechnoExch extends ExtTechnoDesign {

	double Q;
	double mCp;

	public TechnoExch(Projet proj, String nomComposant, PointThopt amont, PointThopt aval)
	{
		super(proj,nomComposant,amont,aval);
	}

	String design()
	{
		readFlow();
		Q = massFlow*DeltaH;
		mCp = Q/(aval.T - amont.T);
		return "Q=" + Q + " kW\tmCp=" + mCp + " kW/K";
	}
}
