/*
 * C = √(2000·Δh) turns a drop in kJ/kg into m/s, so 550 kJ/kg gives about 1049 m/s. A is the
 * outlet volume flow over C. A rise in H makes C NaN.
 */
package cyveVia;

/** nozzle: exit velocity, the inlet velocity neglected, and exit section
*/

public class TechnoNozzle extends ExtTechnoDesign {

	double C;
	double A;

	public TechnoNozzle(Projet proj, String nomComposant, PointThopt amont, PointThopt aval)
	{
		super(proj,nomComposant,amont,aval);
	}

	String design()
	{
		readFlow();
		C = Math.sqrt(2000*(amont.H - aval.H));
		A = massFlow*aval.V/C;
		return "C=" + C + " m/s\tA=" + A + " m2";
	}
}
