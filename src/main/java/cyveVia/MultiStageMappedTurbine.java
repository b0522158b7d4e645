/*
 * Runs TechnoTurb's design first, which sets massFlow and tauTurb, then splits tauTurb into stages
 * sized on the outlet volume flow.
 */
package cyveVia;

/** turbine in stages
*/

public class MultiStageMappedTurbine extends TechnoTurb {

	public MultiStageMappedTurbine(Projet proj, String nomComposant, PointThopt amont, PointThopt aval)
	{
		super(proj,nomComposant,amont,aval);
	}

	String design()
	{
		return super.design() + stages(tauTurb,amont.H - aval.H,massFlow*aval.V);
	}
}
