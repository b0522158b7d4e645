/*
 * W = massFlow times the enthalpy drop, tauTurb = inlet over outlet pressure, and Ns uses the
 * outlet volume flow. For example, 2 kg/s over a 550 kJ/kg drop gives 1100 kW.
 */
package cyveVia;

/** turbine: power, expansion ratio and specific speed
*/

public class TechnoTurb extends ExtTechnoDesign {

	double W;
	double tauTurb;
	double Ns;

	public TechnoTurb(Projet proj, String nomComposant, PointThopt amont, PointThopt aval)
	{
		super(proj,nomComposant,amont,aval);
	}

	String design()
	{
		readFlow();
		W = massFlow*(amont.H - aval.H);
		tauTurb = amont.P/aval.P;
		Ns = specificSpeed(massFlow*aval.V,amont.H - aval.H);
		return "W=" + W + " kW\ttauTurb=" + tauTurb + "\tNs=" + Ns;
	}
}
