/*
 * W = massFlow·DeltaH, tau = outlet over inlet pressure, and Ns uses the inlet volume flow. For
 * example, 2 kg/s at 0.8 m3/kg gives Qv 1.6 m3/s.
 */
package cyveVia;

/** turbocompressor: power, pressure ratio and specific speed
*/

public class TechnoTurboCompr extends ExtTechnoDesign {

	double W;
	double tau;
	double Ns;

	public TechnoTurboCompr(Projet proj, String nomComposant, PointThopt amont, PointThopt aval)
	{
		super(proj,nomComposant,amont,aval);
	}

	String design()
	{
		readFlow();
		W = massFlow*DeltaH;
		tau = aval.P/amont.P;
		Ns = specificSpeed(massFlow*amont.V,DeltaH);
		return "W=" + W + " kW\ttau=" + tau + "\tNs=" + Ns;
	}
}
